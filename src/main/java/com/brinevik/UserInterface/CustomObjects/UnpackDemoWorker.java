/*
 * Prepares the demo data in a background worker. It checks that the demo folder exists, clears
 * everything in it except jar archives, empties the demodata directory, extracts the matching demo
 * jar, saves the current class indices, points the Data directory property at demodata and reads
 * the indices again. Progress text from the resource bundle is sent through update before each
 * phase. Failures are not thrown out of doTask but returned as its result.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.Threads.LargoWorker;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUtilities;
import com.brinevik.Utilities.Locale.LocaleManager;

import java.io.File;
import java.io.IOException;

class UnpackDemoWorker extends LargoWorker
{
    private LargoResourceBundle bundle;

    public UnpackDemoWorker(LargoResourceBundle bundle)
    {
        super();
        this.bundle = bundle;
    }

    /**
     * Returns null when every step succeeds, otherwise the exception that stopped it. The steps
     * run in sequence, so a failure such as a bad extraction leaves the later steps, including the
     * property change, undone.
     */
    public Object doTask()
    {
        Exception e = null;

        LargoFile demoFolder = new LargoFile("demo");

        try
        {
            if (false == demoFolder.exists() || false == demoFolder.isDirectory())
            {
                LargoExceptionMessage exceptionMessage = new LargoExceptionMessage(
                                                                     "DemoManagerNoFolder",
                                                                     demoFolder.getAbsolutePath());
                throw new IOException(exceptionMessage.toString());
            }

            //remove previously extracted files, keeping the jar archives
            this.update(this.bundle.getString("AnimationUpdateDelete"));

            File[] contents = demoFolder.listFiles();
            for (int i = 0; i < contents.length; ++i)
            {
                if (false == contents[i].getName().endsWith(".jar"))
                {
                    contents[i].delete();
                }
            }

            LargoFile dataDirectory = new LargoFile("demodata");
            // demodata is removed with its whole tree and recreated empty, so no data from an
            // earlier unpack survives.
            LargoUtilities.recursiveDeleteFile(dataDirectory);
            dataDirectory.mkdir();
    
            //unpack new archive
            this.update(this.bundle.getString("AnimationUpdateUnpack"));

            String demoFile = LocaleManager.findFileMatch("demo/LargoRecipesDemo", ".jar");
            // The matched path is built with forward slashes and is converted to the platform
            // separator before the jar is opened.
            demoFile = demoFile.replace('/', LargoFile.separatorChar);
            LargoJarFile demoJar = new LargoJarFile(demoFile);
            demoJar.extract();

            //Save the current class indices.
            ClassIndexer.save();

            //Set data directory property to demodata.
            LargoProperties systemProperties = LargoProperties.getSystemProperties();
            LargoProperty dataDir = systemProperties.getProperty("Data directory");

            /*
             * Refresh to default value first.
             *
             */
            dataDir.refresh();
            dataDir.setValue("demodata");

            this.update(this.bundle.getString("AnimationUpdateReading"));

            // Indices are read only after the property points at demodata; any result other than
            // INDEX_READ_OK is reported as a missing data file.
            int result = ClassIndexer.read();
            if (ClassIndexer.INDEX_READ_OK != result)
            {
                LargoExceptionMessage exceptionMessage = new LargoExceptionMessage(
                                                                 "DemoManagerNoDataFile",
                                                                 "LargoRecipesDataFile");
                throw new IOException(exceptionMessage.toString());
            }
        }
        catch (Exception exception)
        {
            e = exception;
        }

        return e;
    }
}
