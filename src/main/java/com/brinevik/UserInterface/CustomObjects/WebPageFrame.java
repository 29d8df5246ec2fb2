/*
 * Builds a bulk selection window that lists the names Facade.queryNameOnly returns for "Recipe"
 * with an empty Vector, puts a title field on top and registers WebPageGoListener to act on it.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.LargoSwing.BulkSelectFrame;
import com.brinevik.Utilities.LargoResourceBundle;

import java.util.Vector;

public class WebPageFrame extends BulkSelectFrame
{
    //****################     Class Constructors      ################****\\
    public WebPageFrame()
    throws UnrecoverableException
    {
        super(  new LargoResourceBundle(WebPageFrame.class),
                Facade.queryNameOnly("Recipe", (new Vector())),
                new WebPageTitlePane(new LargoResourceBundle(WebPageFrame.class)));
        this.addActionListener(new WebPageGoListener(this));
    }
}
