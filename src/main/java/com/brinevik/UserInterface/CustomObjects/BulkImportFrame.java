package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFile;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.Threads.LargoWorker;
import com.brinevik.Threads.LargoWorkerAdapter;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoProgressIndicator;
import com.brinevik.UserInterface.LargoSwing.BulkSelectFrame;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.File.Filters.MealMasterFilenameFilter;
import com.brinevik.Utilities.File.Filters.XMLFilenameFilter;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.event.ActionEvent;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * BulkImportFrame is a frame which imports the chosen RecipeML files of the xml directory and
 * MealMaster files of the mealmaster directory. The list shows how the import of each file went;
 * selecting a file shows its status and errors in the status pane.
 *
 **/
public class BulkImportFrame extends BulkSelectFrame
{
    /**
     * The status of the import of each file listed.
     **/
    private FileStatusMap fileStatusMap;

    /**
     * The pane showing the status of the selected file and the summary of the last import.
     **/
    private StatusPane statusPane;

    /**
     * Represents the ResourceBundle of strings used within the GUI.
     */
    private LargoResourceBundle bundle;

    /**
     * Creates a BulkImportFrame listing the files that can be imported.
     * @throws UnrecoverableException -- If the frame cannot be set up.
     **/
    public BulkImportFrame()
        throws UnrecoverableException
    {
        this(findImportableFiles(), new StatusPane());
    }

    /**
     * Creates a BulkImportFrame listing the given files.
     * @param files -- The files to choose from, as paths relative to the LargoRecipes folder.
     * @param pane -- The status pane shown below the lists.
     * @throws UnrecoverableException -- If the frame cannot be set up.
     **/
    private BulkImportFrame(Vector files, StatusPane pane)
        throws UnrecoverableException
    {
        super(new LargoResourceBundle(BulkImportFrame.class), files, pane);
        bundle = new LargoResourceBundle(BulkImportFrame.class);
        statusPane = pane;
        fileStatusMap = new FileStatusMap(files);

        Iterator iterator = fileStatusMap.getFiles().iterator();
        while(true == iterator.hasNext())
        {
            String filename = (String) iterator.next();
            applyColour(filename, fileStatusMap.getFileColour(filename));
        }

        StatusListSelectionListener selectionListener =
            new StatusListSelectionListener(statusPane, fileStatusMap);
        addSourceListSelectionListener(selectionListener);
        addSelectedListSelectionListener(selectionListener);

        addActionListener(new BulkImportGoListener());
    }

    /**
     * Finds the RecipeML files in the xml directory and the MealMaster files in the mealmaster
     * directory.
     * @return The paths of the files, relative to the LargoRecipes folder.
     **/
    private static Vector findImportableFiles()
    {
        Vector files = new Vector();
        addFiles(files, "xml", new XMLFilenameFilter());
        addFiles(files, "mealmaster", new MealMasterFilenameFilter());
        return files;
    }

    /**
     * Adds the files of one directory; a missing directory adds none.
     * @param files -- The paths found so far.
     * @param directory -- The directory, relative to the LargoRecipes folder.
     * @param filter -- The filter accepting the files to import.
     **/
    private static void addFiles(Vector files, String directory, FilenameFilter filter)
    {
        String[] names = new LargoFile(directory).list(filter);
        if(null == names)
        {
            return;
        }
        for(int i = 0; i < names.length; i++)
        {
            files.add(directory + LargoFile.separator + names[i]);
        }
    }

    /**
     * Records the results of an import: the status and colour of each file, the summary, and
     * takes the files imported off the chosen list.
     * @param results -- The errors of each file imported, in order; none if the import succeeded.
     **/
    private void showResults(Map results)
    {
        int good = 0;
        int bad = 0;

        Iterator iterator = results.entrySet().iterator();
        while(true == iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            String filename = (String) entry.getKey();
            List errors = (List) entry.getValue();

            if(0 == errors.size())
            {
                fileStatusMap.update(filename, FileStatusMap.IMPORT_SUCCEEDED, errors);
                good++;
            }
            else
            {
                fileStatusMap.update(filename, FileStatusMap.IMPORT_FAILED, errors);
                bad++;
            }
            applyColour(filename, fileStatusMap.getFileColour(filename));

            if(0 == errors.size())
            {
                removeChosenItem(filename);
            }
        }

        statusPane.updateSummary(good, bad);
    }

    /**
     * Imports the chosen files when Go is pressed.
     **/
    private class BulkImportGoListener extends LargoActionListener
    {
        /**
         * Import the chosen files in a worker, behind a progress indicator.
         **/
        protected void safeActionPerformed(ActionEvent e)
        {
            try
            {
                // The status pane would show the status from before the import.
                clearSelections();

                LargoWorker worker =
                    new BulkImportWorker(getChosenItems(), statusPane.isStopOnError());

                Vector workerListeners = new Vector();
                final Vector results = new Vector();
                final Vector errors = new Vector();

                workerListeners.add(new LargoWorkerAdapter()
                                    {
                                        public void done(Object result)
                                        { results.add(result); }

                                        public void handleException(Exception e)
                                        { errors.add(e); }
                                    });

                JLabel iconLabel = new JLabel(bundle.getString("Importing"));
                String shortDesc = bundle.getString("Starting");
                LargoProgressIndicator progressIndicator =
                    new LargoProgressIndicator((JFrame) getTopLevelAncestor(), iconLabel, shortDesc);
                workerListeners.add(progressIndicator);

                // Start the worker.
                worker.addListeners(workerListeners);
                worker.start();
                progressIndicator.show();

                if(0 < errors.size())
                { throw (Exception) errors.firstElement(); }

                showResults((Map) results.firstElement());
            }
            catch(Exception ex)
            { (new LargoErrorPane("Importing", ex)).show(); }
        }
    }

    /**
     * Imports files one after the other, as the import frame does, and gives the errors of each.
     **/
    private class BulkImportWorker extends LargoWorker
    {
        /**
         * The paths of the files to import, relative to the LargoRecipes folder.
         **/
        private Collection filenames;

        /**
         * Whether to stop at the first file that fails.
         **/
        private boolean stopOnError;

        /**
         * Creates a worker importing the given files.
         * @param filenames -- The paths of the files, relative to the LargoRecipes folder.
         * @param stopOnError -- Whether to stop at the first file that fails.
         **/
        public BulkImportWorker(Collection filenames, boolean stopOnError)
        {
            super();
            this.filenames = filenames;
            this.stopOnError = stopOnError;
        }

        /**
         * Imports the files.
         * @return A Map from each file imported, in order, to the List of its errors.
         **/
        public Object doTask()
        {
            Map results = new LinkedHashMap();

            Iterator iterator = this.filenames.iterator();
            while(true == iterator.hasNext())
            {
                String filename = (String) iterator.next();
                this.update(bundle.getString("Importing_file", filename));

                List errors = this.importFile(filename);
                results.put(filename, errors);

                if((0 < errors.size()) && (true == this.stopOnError))
                {
                    break;
                }
            }

            return results;
        }

        /**
         * Imports the recipes of one file and saves them, unless the file has ingredients
         * LargoRecipes does not know.
         * @param filename -- The path of the file, relative to the LargoRecipes folder.
         * @return The ingredients not known or the error met; empty if the file was imported.
         **/
        private List importFile(String filename)
        {
            Vector errors = new Vector();

            try
            {
                InterfaceFile interfaceFile =
                    InterfaceFileFactory.createInterfaceFile(new LargoFile(filename));

                errors.addAll(interfaceFile.scanIngredients());
                if(0 == errors.size())
                {
                    Iterator recipes = interfaceFile.doImport().iterator();
                    while(true == recipes.hasNext())
                    {
                        RecipeFacade recipe = (RecipeFacade) recipes.next();
                        recipe.save();
                    }
                }
            }
            catch(Exception e)
            {
                String message = e.getMessage();
                if((null == message) || (0 == message.length()))
                {
                    message = e.toString();
                }
                errors.add(message);
            }

            return errors;
        }
    }
}
