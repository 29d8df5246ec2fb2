package com.brinevik.Utilities.Jar;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
* A simple subclass of JarFile which allows references to jar files to be sorted by
* the version numbers in their manifests, newest version first. The versions are
* compared based on Major version, Minor Version, Major patch, Minor patch.
*/

public class SortableJarFile extends JarFile implements Comparable
{
    /**
    * An array of the key names sought in each manifest.
    */
    
    String[] names = {"Major-Version", "Minor-Version", "Major-Patch", "Minor-Patch"};


    /**
    * An array of Integers corresponding to the version/patch numbers sought.
    */
    
    Integer[] values = new Integer[names.length];
    
    
    /**
    * A handle to the file to be sorted. This is used to generate the URL associated
    * with this jar file when needed.
    */
    
    File file;


    /**
    * Constructor.
    *
    * @param thisFile a File representing the jar file to be sorted. The file is read
    *   for its version attributes such that subsequent comparisons can take
    *   place without reading the manifest during each comparison.
    */
    
    public SortableJarFile(File thisFile) throws IOException
    {
        // JarFile opens the jar here; if that fails nothing is left open.
        super(thisFile); // owning class handles exceptions.
        
        file = thisFile;
        
        // The jar is open from here on: close it again if its manifest cannot be read.

        try
        {
            // Initialise all to zero first. Thus we won't have to worry about any nulls
            // when finding values below.
        
            Arrays.fill(values, new Integer(0));
        
            // Do we have a quality manifest? If not, give up immediately.
        
            Manifest manifest = getManifest();
        
            if(null == manifest)
                return; // no manifest == all version values stay zero.

            Attributes att = manifest.getMainAttributes();

            if(null == att)
                return; // no attributes == all version values stay zero.

            // Load all of the items into the sort manifest.
        
            for(int i = 0; i < names.length; i++)
            {
                // Use the Integer constructor string equivalent to convert the
                // attribute value (a string) into an Integer object.
            
                String s = att.getValue(names[i]);
            
                if(null == s)
                    s = "0"; // a null value for one version is the same as zero.
                
                // A non-numeric value throws NumberFormatException, caught below as a
                // RuntimeException so the jar is closed before it propagates.
                values[i] = new Integer(s);
            }
        }
        catch(IOException | RuntimeException e)
        {
            // A constructor that throws hands no reference back, so this is the only place the
            // open jar can be closed.
            close();
            throw e;
        }
    }


    /**
    * Compare this file to another input file. The class uses the natural ordering of
    * integers to determine the results of comparisons.
    *
    * @param thisObject an object representing another jar file to be sorted. The
    *   object must be an instance of SortableJarFile.
    *
    * @return 0 if thisObject is equal to this file, a positive value if thisObject is
    *   newer than this file, and a negative value if thisObject is older than this file.
    */
    
    public int compareTo(Object thisObject)
    {
        if(false == thisObject instanceof SortableJarFile)
        {
            LargoExceptionMessage m = new LargoExceptionMessage(
                "SortableJarFileClassCast", thisObject.getClass().getName());
            throw new ClassCastException(m.toString());
        }
            

        SortableJarFile that = (SortableJarFile) thisObject;

        // We compare against the external data, that stored in the other object.
        // The first differing item decides the order.
        
        for(int i = 0; i < names.length; i++)
        {
            int rc = that.values[i].compareTo(values[i]);
            
            if(0 != rc)
                return rc;
        }
        
        // If all items are equal they are the same version.
        
        return 0;
    }


    /**
    * Utility method to dump the contents of a sortable jar file.
    *
    * @return a string containing the name and version of the file.
    */
    
    public String toString()
    {
        return getName() + ":" + getVersionString();
    }


    /**
    * Utility method to return the version string associated with this jar file.
    *
    * @return a string containing the version for this file, with the form
    n.n.n.n where n is an integer.
    */
    
    public String getVersionString()
    {
        String version = "";
        
        for(int i = 0; i < values.length; i++)
        {
            version += values[i];
            
            if(i < (values.length - 1))
                version += ".";
        }
        
        return version;
    }

    /**
    * Attempt to get a URL for the file this object represents.
    *
    * @return a java.net.URL representing the sortable jar file.
    */
    
    public URL toURL() throws MalformedURLException
    {
        // Built from the File given to the constructor.
        return file.toURL();
    }
}
