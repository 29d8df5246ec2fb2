package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;

import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

/**
 * ReferenceFrameGenerator is a factory class that generates all available JInternalFrame subclasses using a
 * single String.
 *
 */
public class ReferenceFrameGenerator
{
    /**
     * The name of all available reference frames
     * @return all available reference frames with the proper naming scheme.
     **/
    public static Vector getNames()
    {
        Vector result = new Vector();

        result.add("View_measures_and_ingredients");
        result.add("New_measure");
        result.add("New_ingredient");
        result.add("Import");
        result.add("Bulk_import");
        result.add("About");
        result.add("WebPage");
        result.add("Translate");
        result.add("Properties");
        result.add("Developer");

        return result;
    }

    /**
     * Generate an internal frame object based on the passed name.
     * @param name -- A name describing what type of frame is to be generated.
     * @return A newly popped frame of "name" type.
     **/
    public static JInternalFrame generate(String name, JFrame parent)
    {
        JInternalFrame result = null;

        try
        {
            if(name.equalsIgnoreCase("New_measure"))
            {
                result = new MeasureInternalFrame();
            }
            else if(name.equalsIgnoreCase("New_ingredient"))
            {
                result = new IngredientInternalFrame();
            }
            else if(name.equalsIgnoreCase("View_measures_and_ingredients"))
            {
                result = new ReferenceListInternalFrame();
            }
            else if(name.equalsIgnoreCase("Import"))
            {
                result = new ImportInternalFrame();
            }
            else if(name.equalsIgnoreCase("About") && (null != parent))
            {
                result = new AboutInternalFrame();
            }
            else if(name.equalsIgnoreCase("WebPage"))
            {
                result = new WebPageFrame();
            }
            else if(name.equalsIgnoreCase("Translate"))
            {
                result = new TranslateFrame();
            }
            else if(name.equalsIgnoreCase("Properties"))
            {
                result = new PropertiesInternalFrame();
            }
            else if(name.equalsIgnoreCase("Bulk_import"))
            {
                result = new BulkImportFrame();
            }
            else if(name.equalsIgnoreCase("Developer"))
            {
                result = new DeveloperInternalFrame();
            }
        }
        catch(UnrecoverableException ue)
        {
            (new LargoErrorPane("OpeningFrame", ue)).show();
        }
        catch(IOException ie)
        {
            (new LargoErrorPane("OpeningFrame", ie)).show();
        }

        return result;
    }

    /**
     * Generate an internal frame object based on the passed name, without a parent.
     * @param name -- A name describing what type of frame is to be generated.
     * @return result -- A newly popped frame of "name" type.
     **/
    public static JInternalFrame generate(String name)
    { return generate(name, null); }

    /**
     * Blanks the default constructor to prevent instantiation.
     **/
    private ReferenceFrameGenerator()
    {
    }
}
