package com.brinevik.Utilities.Jar;

import com.brinevik.Utilities.File.LargoFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.jar.JarEntry;

/**
* This class extends the JarEntry class, mapping logical jar entry names to
* filesystem equivalents as necessary and providing a getOutputStream method
* the JarEntry class lacks.
*/

class LargoJarEntry extends JarEntry
{
	/**
	* A LargoFile object representing the filesystem location of the JarEntry
	* data. The file itself may not exist; whether it does can be determined
	* via a call to the exists() method.
	*/
	
	private LargoFile file;
    
    /**
    * The name of the JarEntry converted to a filesystem path.
    */
    
    private String path;


	/**
	* Constructor.
    *
    * @param entry a JarEntry object representing a jar/classfile resource.
	*/

	public LargoJarEntry(JarEntry entry)
	{
		super(entry);

		path = getName().replace('/', LargoFile.separatorChar);

        if(true == isDirectory()) // toss the trailing slash off directories.
        	path = path.substring(0, (path.length() - 1));

        file = new LargoFile(path);
	}

    /**
    * Mapped version of the exists() method. Paths beginning with either the prefix
    * "com" or "META" are always treated as present. Otherwise the real file within
    * the file system is checked.
    *
    * @return true if the jar resource is already present in the filesystem, false otherwise.
    */
    
	public boolean exists()
	{
		if (true == path.startsWith("com") || true == path.startsWith("META"))
			return true;
        
		return file.exists();
	}


	/**
	* Mapped version of the mkdir() method. According to the javadoc, the method only works
	* if the directory doesn't exist and creates the directory denoted by the abstract path.
	*/

	public void mkdir()
	{
		file.mkdir();
	}


	/**
	* Mapped version of the getOutputStream() method. The method creates a
	* java.io.FileOutputStream for the LargoFile.
	*
	* @return a java.io.FileOutputStream writing to the LargoFile.
	*/

	public OutputStream getOutputStream() throws IOException
	{
		return new FileOutputStream(file);
	}

    /**
    * Mapped version of the toString() method. The method simply calls toString on the internal
    * LargoFile object.
    */
    
    public String toString()
    {
        return file.toString();
    }
}
