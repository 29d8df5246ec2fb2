package com.brinevik.Utilities;

import com.brinevik.Utilities.File.Filters.JarFilenameFilter;
import com.brinevik.Utilities.Jar.SortableJarFile;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
*
* LargoClassLoader - ClassLoader to load Largo classes from .jar files.
*
* This class is a direct subclass of URLClassLoader.
*
*/
public class LargoClassLoader extends URLClassLoader {

	private String version;

	/**
	* Constructs a new Largo Class Loader.
	*
	* @param directory 	The directory in which to look for Jar files. Jar files in its
	*					"lib" subdirectory are also used.
	*
	*/
	public LargoClassLoader(String directory) {

		// Starts with no URLs; jars are added below with addURL. The parent is the loader that
		// loaded this class, and it may be null.
		super(
			new URL[0],
			LargoClassLoader.class.getClassLoader()
		);

		try {

			int numJars;

			// Get the .Jar files in the directory.
			File[] jarFiles = new File(directory).listFiles(new JarFilenameFilter());

			// listFiles returns null when the directory is missing or can't be read. That case is
			// treated as holding no jars, and the same goes for "lib".
			if(null == jarFiles) {
				jarFiles = new File[0];
			}

			// Also get the .Jar files in the lib directory.
			File[] libJars = new File(directory,"lib").listFiles(new JarFilenameFilter());

			if(null == libJars) {
				libJars = new File[0];
			}

			// Sort the jar files by version.

			Vector<SortableJarFile> sortedJars = new Vector<SortableJarFile>();

			// Put the jars in the directory into the vector.
			for(int i = 0; i < jarFiles.length; i++) {
				sortedJars.add(new SortableJarFile(jarFiles[i]));
			}

			// Also put in the lib jar files.
			for(int i = 0; i < libJars.length; i++) {
				sortedJars.add(new SortableJarFile(libJars[i]));
			}

			// URLClassLoader searches URLs in the order they were added. After this sort, the
			// earliest jar wins when several hold the same class.
			Collections.sort(sortedJars);

			if(0 < sortedJars.size()) {
				// The version comes from the first sorted jar. It stays null when neither
				// directory holds a jar.
				version = sortedJars.firstElement().getVersionString();
			}

			// Add them to the URL list.

			Iterator iter = sortedJars.iterator();
			numJars = 0;
			while(true == iter.hasNext())
			{
				SortableJarFile jarFile = (SortableJarFile) iter.next();

				addURL(jarFile.toURL());
				// Only the URL is registered, so the jar handle is closed once its URL has been
				// added.
				jarFile.close();
				numJars++;
			}

		}
		catch (IOException e) {
			// An IOException stops adding further jars. The loader is still built with whatever
			// URLs were added before it.
			e.printStackTrace();
		}
	}

	/**
	*
	* Overrides loadClass to allow Largo classes to augment URLClassLoader list.
	*
	*/
	public synchronized Class loadClass(String className,boolean resolve)
		throws ClassNotFoundException {

		Class	clazz;
		ClassLoader	delegateTo;

		delegateTo = getParent();

		// Falls back to the system loader when there is no parent.
		if(null == delegateTo) delegateTo = getSystemClassLoader();

		// Don't even try - delegate.
		if(className.startsWith("org.")) {
			// Names starting with "org." are never looked up in the jars, even if a jar contains
			// them.
			clazz = delegateTo.loadClass(className);
			return clazz;
		}

		// First, check if the class has already been loaded
		clazz = findLoadedClass(className);

		// Child-first: the jars are searched before the parent, the reverse of normal delegation.
		// The parent is only a fallback.
		if (null == clazz) {
			try {
				// Looks now for the class in our list of .jar files
				clazz = findClass(className);
			} catch (ClassNotFoundException e) {
				// If the class is not in our list, try to have the delegate load it.
				clazz = delegateTo.loadClass(className);
			}
		}

		if(true == resolve) {
			resolveClass(clazz);
		}

		return clazz;
	}

	/**
	* Overrides the Object.toString method to provide a list of the
	* URLS that are being used by this classloader.
	*
	*/
	public String toString() {

		String result = "LargoClassLoader: \n";

		URL urls[] = getURLs();

		for(int i = 0;i < urls.length;i++) {
				result += urls[i].toString() + "\n";
		}
		result += "Parent: " + getParent().toString();

		return result;
	}

	/**
	* Returns the version of the first jar after sorting.
	* May be null.
	*
	*/
   public String getVersion() {

	   return version;
   }

}
