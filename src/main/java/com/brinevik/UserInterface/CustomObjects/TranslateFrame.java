package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.LargoSwing.BulkSelectFrame;
import com.brinevik.Utilities.File.Filters.MealMasterFilenameFilter;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;

import java.util.Arrays;

/**
 * TranslateFrame is a frame which looks in the Mealmaster directory for
 * the files to be translated.
 *
 **/
public class TranslateFrame extends BulkSelectFrame
{
    /**
     * Represents the mealmaster directory.
     **/
    private static LargoFile mealmasterDir = new LargoFile("mealmaster");

    /**
     * Creates a TranslateFrame.
     * @throws UnrecoverableException -- If the frame cannot be set up.
     **/
    public TranslateFrame()
        throws UnrecoverableException
    {
        super(new LargoResourceBundle(TranslateFrame.class),
              Arrays.asList(true == mealmasterDir.isDirectory() ? mealmasterDir.list(new MealMasterFilenameFilter()) : new String[0]), null);
        addActionListener(new TranslateGoListener(this));
    }
}
