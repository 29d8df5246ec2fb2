/*
 * Converts a batch of recipe files into one XML file per recipe, as background work. doTask walks
 * the filename collection in order, reports progress through update and hands each name to
 * translate. translate parses the file with MealMasterFile and exports every recipe it yields
 * through XMLFile. Output names come from the recipe titles, with a numeric suffix added when a
 * name is already taken.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Interface.MealMaster.MealMasterFile;
import com.brinevik.Interface.RecipeML.XMLFile;
import com.brinevik.Threads.LargoWorker;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUtilities;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

class TranslationWorker extends LargoWorker
{
    /**
     * Elements must be String filenames, or the cast in doTask fails.
     */
    private Collection               filenames;
    private LargoResourceBundle      bundle;

    public TranslationWorker(Collection filenames, LargoResourceBundle bundle)
    {
        super();
        this.filenames = filenames;
        this.bundle = bundle;
    }

    public Object doTask()
    {
        Object answer = null;

        try
        {
            Iterator iterator = this.filenames.iterator();
            while(true == iterator.hasNext())
            {
                String filename = (String) iterator.next();
                this.update(this.bundle.getString("Translating_file", filename));
                this.translate(filename);
            }
            // A plain Object marks success, and callers tell it apart from the exception returned
            // below.
            answer = new Object();
        }
        catch (Exception e)
        {
            // The first failure ends the loop, so later files are skipped, and the exception
            // itself becomes the result instead of propagating.
            answer = e;
        }

        return answer;
    }

    private void translate(String filename) throws UnrecoverableException, IOException
    {
        LargoFile file = new LargoFile("mealmaster", filename);
        MealMasterFile mealMasterFile = new MealMasterFile(file);

        Collection interfaceRecipes = mealMasterFile.importInterfaceRecipes();
        Iterator iterator = interfaceRecipes.iterator();
        while(true == iterator.hasNext())
        {
            InterfaceRecipe recipe = (InterfaceRecipe) iterator.next();
            // For the title "Apple Pie" the name becomes "Apple_Pie.xml", and characters rejected
            // by replaceIllegalFilenameCharacters also become underscores.
            String fixedTitle = recipe.title.replace(' ', '_');
            fixedTitle = LargoUtilities.replaceIllegalFilenameCharacters(fixedTitle, "_");
            String xmlFilename = fixedTitle + ".xml";

            this.update(this.bundle.getString("Creating", xmlFilename));

            LargoFile xmlFile = new LargoFile("xml", xmlFilename);
            if (true == xmlFile.exists())
            {
                /*
                 * Append a counter until an unused filename is found.
                 *
                 */

                int counter = 2;
                while (true == xmlFile.exists())
                {
                    // If "Apple_Pie.xml" is taken, this tries "Apple_Pie_2.xml", then
                    // "Apple_Pie_3.xml", until a name does not exist, so an existing file is not
                    // overwritten.
                    String newFilename = fixedTitle + "_" + counter + ".xml";
                    xmlFile = new LargoFile("xml", newFilename);
                    counter++;
                }
            }

            XMLFile xmlrecipe = new XMLFile(xmlFile);
            xmlrecipe.export(recipe, true);
        }
    }
}
