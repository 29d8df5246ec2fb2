/*
 * Unpacks each .jar entry bundled in the application jar onto disk, then creates a
 * LargoClassLoader rooted at the working directory and calls Startup.startup through it by
 * reflection. Extraction runs first so the unpacked jars exist before the loader is built. Any
 * Throwable from either stage is printed, and startup does not happen.
 */
package com.brinevik.UserInterface.Main;

import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class Main
{

	private Main()
	{
	}

	public static void main()
	{
		try
		{
			//unpack the bundled jars that haven't been extracted yet
			unpackJars();
			String userDir = System.getProperty("user.dir");
			final LargoClassLoader largoClassLoader = new LargoClassLoader(userDir);
			String version = largoClassLoader.getVersion();
			// Set before Startup is loaded, so code that asks the thread for its loader gets
			// largoClassLoader.
			Thread.currentThread().setContextClassLoader(largoClassLoader);
			final Class startupClass = largoClassLoader.loadClass("com.brinevik.UserInterface.Main.Startup");
			// Startup is called on the class obtained from largoClassLoader, passing the working
			// directory, the loader's version and true for gui.
			startupClass.getMethod("startup", new Class[]{String.class, String.class, Boolean.class}).invoke(null, new Object[]{userDir, version, new Boolean(true)});
		}
		catch(Throwable e)
		{
			System.out.println("Error in main: " + e);
			e.printStackTrace();
		}
	}
	
	private static void neverCall()
	{
		Startup.startup("", "", new Boolean(false));
	}
	
	private static void unpackJars() throws Throwable
	{
		// Treats java.class.path as one file, so the class path must be just the application jar.
		File largoRecipesJar = new File(System.getProperty("java.class.path"));
		JarFile jarFile = new JarFile(largoRecipesJar);
		try
		{
		for(Enumeration e = jarFile.entries(); true == e.hasMoreElements();)
		{
			ZipEntry zipEntry = (ZipEntry)e.nextElement();
			String jarName = zipEntry.getName();
			if(true == jarName.endsWith(".jar"))
			{
				unpackJar(jarName);
			}
		}
		}
		finally
		{
			jarFile.close();
		}
	}
	
	private static void unpackJar(String jarFileName) throws Throwable
	{
		//if the jar has already been extracted, then don't extract it again.
		LargoFile outputFile = new LargoFile(jarFileName.replace('/', File.separatorChar));
		if(true == outputFile.exists()) return;
		
		//create any directories required
		String[] directories = jarFileName.split("/");
		LargoFile parentDirectory = new LargoFile(directories[0]);
		// Makes every directory on the path except the last element; for "lib/ext/a.jar" it
		// creates lib, then lib/ext, and for "a.jar" it creates none.
		for(int ii = 0; ii < directories.length - 1; ii++)
		{
			if(0 < ii)
			{
				parentDirectory = new LargoFile(parentDirectory, directories[ii]);
			}
			if(false == parentDirectory.exists())
			{
				parentDirectory.mkdir();
			}
			
		}
		
		InputStream inputStream = ClassLoader.getSystemResource(jarFileName).openStream();
		BufferedInputStream input = new BufferedInputStream(inputStream);
		BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(outputFile));
		boolean copied = false;
		try
		{
		// Copies byte by byte until read returns -1.
		for(int ii = input.read(); 0 <= ii; ii = input.read())
		{
			output.write(ii);
		}
		copied = true;
		}
		finally
		{
		input.close();
		output.close();
		//a part-copied jar would pass for extracted next time
		if(false == copied) outputFile.delete();
		}
	}


}
