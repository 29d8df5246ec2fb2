package com.brinevik.Utilities.Jar;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Utilities.File.Filters.JarFilenameFilter;
import com.brinevik.Utilities.File.LargoFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.ImageIcon;

/**
* A wrapper around a JarFile providing resource lookup and extraction helpers.
*/

public class LargoJarFile
{
	/**
	* The JarFile representing the jar file itself.
	*/
	
	private JarFile jarFile;


	/**
	* Constructor
    *
    * @param path a string representing the path of the jar file to process.
	*/

	public LargoJarFile(String path) throws IOException
	{
		// The jar is opened here and stays open until jarFile is closed; methods in this class
		// that open jars close them after use.
		LargoFile file = new LargoFile(path);
		jarFile = new JarFile(file);
	}


	/**
	* Constructor
    *
    * @param file a file handle representing the jar file to process.
	*/

	public LargoJarFile(File file) throws IOException
	{
		jarFile = new JarFile(file);
	}
    
    
	/**
	* Utility method to take a single filename as a String and return a pointer to the
	* ImageIcon object contained therein.
	*
	* @param fileName the filename to be found.
    *
	* @return the associated ImageIcon, an empty ImageIcon if the resource cannot
    *   be found.
	*/

    public static ImageIcon getImageIcon(String fileName)
    {
		 try
		 {
			return new ImageIcon(getURL(fileName));
		 }
		 catch (NoSuchResourceException exception) {}
		 
		 // An ImageIcon with no image, so callers never receive null.
		 return new ImageIcon();
    }


	/**
	* Utility method to take a single filename as a String and open an InputStream
	* on that resource.
	*
	* @param fileName the filename to be found.
    *
	* @return an InputStream for the resource, or a stream holding a single zero
    *   byte if the resource cannot be found or opened.
	*/

    public static InputStream getInputStream(String fileName)
    {
        try
        {
            // The caller owns the returned stream and must close it.
            return getURL(fileName).openStream();
        }
        catch(NoSuchResourceException exception)
        {
            // A stream holding one zero byte is returned instead of null, so callers can always
            // read without a null check.
            return new ByteArrayInputStream(new byte[1]);
        }
        catch(IOException io)
        {
            return new ByteArrayInputStream(new byte[1]);
        }
    }

    
	/**
	* Utility method to take a single filename as a String and return a URL for that file.
    *
	* @param fileName the filename to be found.
    *
    * @return a URL pointing to the fileName.
    */

    public static URL getURL(String fileName) throws NoSuchResourceException
    {
        URL url = null;
        
        try
        {
            // A classloader resource takes precedence over a local file of the same name.
            url = LargoJarFile.class.getClassLoader().getResource(fileName);
            
            if(null == url) // didn't find it in classloader, try to use it as local filename.
            {
                url = new LargoFile(fileName).toURI().toURL();
                // toURL does not check that the file exists, so a stream is opened and closed at
                // once as a probe; a missing file throws IOException here.
                url.openStream().close();
            }
        }
        catch(MalformedURLException malformed)
        {
            throw new NoSuchResourceException(fileName);
        }
        catch(IOException io)
        {
            throw new NoSuchResourceException(fileName);
        }
        
        // Never null: the classloader result is used only when non-null, and every other failure
        // throws NoSuchResourceException.
        return url;
    }    


	/**
	* Attempt to extract every jar file in the lib directory and the default directory
	* whose manifest allows it into the current directory tree. Entries that already
	* exist on the local filesystem are skipped.
	*/
	
	public static void extractAllJars() throws IOException
	{
		// Every jar is opened by getAllJarFiles before any of them is extracted.
		Iterator iterator = getAllJarFiles().iterator();
		
		while(true == iterator.hasNext())
		{
			LargoJarFile jar = (LargoJarFile) iterator.next();
			try
			{
				jar.extract();
			}
			finally
			{
				// An exception from one jar stops the loop, but the jar that failed is still
				// closed first.
				jar.jarFile.close();
			}
		}
	}


	/**
	* Attempt to build a vector of all the jar files in the lib directory and in the
	* default LargoFile directory. Any file accepted by the JarFilenameFilter is
	* considered to be a valid jar file.
	*/
		
	private static Vector getAllJarFiles() throws IOException
	{
		Vector thisVector = new Vector();
		LargoFile path = new LargoFile("lib");
		// listFiles returns null, not an empty array, when the directory cannot be listed.
		File[] jarFiles = path.listFiles(new JarFilenameFilter());

        // If there's no directory, the underlying OS may not allow directory access.
        // The only known way to assert this is to attempt to access the directory
        // and hope you get the right answer!
        
        if(null == jarFiles)
        {
            LargoExceptionMessage m = new LargoExceptionMessage(
                "LargoJarFileNoDir", path.getAbsolutePath());
            // A missing or unreadable lib directory fails the whole call rather than being
            // skipped.
            throw new IOException(m.toString());
        }

		for(int i = 0; i < jarFiles.length; i++)
		{
			// Each jar is opened here; the caller must close every jar in the returned vector.
			LargoJarFile jar = new LargoJarFile(jarFiles[i]);
			thisVector.add(jar);
		}
		
		// Run the same deal for the default directory.
		
		LargoFile classPath = new LargoFile();
		// With no path, LargoFile names the default directory; its jars follow those from lib in
		// the vector.
		jarFiles = classPath.listFiles(new JarFilenameFilter());

        if(null == jarFiles)
        {
            LargoExceptionMessage m = new LargoExceptionMessage(
                "LargoJarFileNoDir", classPath.getAbsolutePath());
            throw new IOException(m.toString());
        }

		for(int i = 0; i < jarFiles.length; i++)
		{
			LargoJarFile jar = new LargoJarFile(jarFiles[i]);
			thisVector.add(jar);
		}
		
		return thisVector;
	}
    
    
	/**
	* Retrieves all resources under the main directory and all jar internal directories
    * which satisfy the provided filter. The search is non-recursive and returns files
    * only, not directories, in the resulting vector.
    * <p>
    * Resources are searched for in the local directory first, then the external
    * .jar files.
    *
    * @param directory the directory to be searched.
    * @param filter a FilenameFilter class to filter the filenames found. As resources
    *   are returned as filenames, not URLs, the url prefix is handled automatically.
    *   Pass null to accept any valid resource.
    *
    * @return a vector containing all resources found which were accepted by the filter
    *   and in the indicated directory, in sorted order. Resources are returned as
    *   simple filenames, not as URLs.
	*/

    public static Vector getResources(String directory, FilenameFilter filter)
    throws IOException
    {
        // Grab all of the local resource files first. Names found both locally
        // and in a jar are only listed once, as they are collected in a set.
        
        File dir = new LargoFile(directory);
        // A TreeSet keeps names sorted and drops duplicates, so a name found locally and in a jar
        // appears once.
        TreeSet resources = new TreeSet();
		File[] files = dir.listFiles(filter);

        // A missing local directory is not an error here; only the jar search contributes.
        if(null != files)
        {
            for(int i = 0; i < files.length; i++)
            {
                if(true == files[i].isFile()) // ignore directories.
                    resources.add(files[i].getName()); // add just the name, not the path.
            }
        }
        
        // Now grab all of the external resources. Jar entry names use '/', so
        // convert the separatorChar where necessary.
        
        String dirPath = directory.replace(File.separatorChar, '/') + "/";
        
        // Ok, now iterate over all the jars and find the matching directories.
        
        Iterator iterator = getAllJarFiles().iterator();
        
        // Example: directory "images\flags" on Windows gives dirPath "images/flags/", so only
        // entry names under that prefix are considered.
        while(true == iterator.hasNext())
        {
            LargoJarFile file = (LargoJarFile) iterator.next();
            Enumeration e = file.entries();

            while(true == e.hasMoreElements())
            {
                LargoJarEntry entry = (LargoJarEntry) e.nextElement();
                String jarEntryPath = entry.getName();

                // For external searches, don't add if:
                //   1. The path does not at least conform to the base path criteria.
                //   2. The entry is a directory.
                //   3. The entry is in a subdirectory. No recursion, so discard files
                //      from subdirectories.
                
                if(false == jarEntryPath.startsWith(dirPath))
                    continue; // Ignore if entry does not match directory.
                if(true == entry.isDirectory())
                    continue;
                // Any '/' after the prefix means a deeper level: "images/flags/a/b.gif" is
                // skipped, "images/flags/b.gif" is kept.
                if(0 <= jarEntryPath.indexOf('/', dirPath.length()))
                    continue; // subdirectory.
                    
                // filename is the remainder of the entry after the matched base
                // path is removed.
                
                String filename = jarEntryPath.substring(dirPath.length());
                
                // External file. The set ensures we won't multiple-add.
                
                if(null == filter || true == filter.accept(dir, filename))
                    resources.add(filename);
            }

            // Each jar is closed once its entries have been read.
            file.jarFile.close();
        }
        
        // Add all collected resources to a final vector for manipulation by the caller.
        
        return new Vector(resources);
    }


	/**
	* Mapped version of the exists() method. The resource is first looked up via the
	* local classloader. If it is not found there, it is accessed like a regular file.
    *
    * @param resource a string containing the name of the resource to check.
    *
	* @return true if the resource is available, false otherwise.
	*/

    public static boolean exists(String resource)
    {
        // If we have a classloader resource, good. Otherwise look for an
        // external file using that same file name.
        
        try
        {
            // Same lookup order as getURL: classloader first, then a local file probed by opening
            // it.
            URL url = LargoJarFile.class.getClassLoader().getResource(resource);
            
            if(null == url) // didn't find it in classloader, try to use it as local filename.
            {
                url = new LargoFile(resource).toURI().toURL();
                url.openStream().close(); // see if it exists
            }
            
            return true; // if anything throws the file doesn't exist.
        }
        catch(MalformedURLException malformed)
        {
            // fall through to return false.
        }
        catch(IOException io)
        {
            // fall through to return false.
        }
        
        return false;
    }


	/**
	* Mapped version of the entries() method. The method returns a mapped version
	* of the JarEntry class, extending it to include mapped entry methods.
	*/

	public Enumeration entries()
	{
		if(null == jarFile)
			return new Vector().elements();

		// The wrapper reads from the jar's own enumeration, so it is only usable while jarFile is
		// open.
		final Enumeration E = jarFile.entries();

		Enumeration ee = new Enumeration()
		{
			public boolean hasMoreElements()
			{
				return E.hasMoreElements();
			}


			public Object nextElement()
			{
				JarEntry entry = (JarEntry) E.nextElement();
				// Entries are wrapped one at a time as they are requested, not all up front.
				LargoJarEntry jarEntry = new LargoJarEntry(entry);
				return jarEntry;
			}
		};

		return ee;
	}
	
	
	/**
	* Extract this entire jar file into the current working directory tree if
    * the main attributes of its manifest contain an "UnpackAll" "Yes" entry.
	*/

	public void extract() throws IOException
	{
		if(null == jarFile)
			return;
		
		// Check its manifest to see if its contents need to be extracted or
		// not. Unless the manifest explicitly allows extraction, we simply return.

		Manifest manifest = jarFile.getManifest();

		if(null == manifest)
			return; // no manifest == don't touch the jar file contents.

		Attributes att = manifest.getMainAttributes();

		if(null == att)
			return; // no attributes == don't touch the jar file contents.
			
		// Only the main attributes are consulted, and the match ignores case, so "yes" also
		// unpacks.
		String value = att.getValue("UnpackAll");
			
		if(null == value || false == value.equalsIgnoreCase("Yes"))
			return; // not unpackable == don't touch the jar file contents.

		// Extract all entries.
		
		Enumeration entries = entries();
		// honorUnpack is true here, so an entry with "Unpack: No" is still left out of a full
		// unpack.
		while(true == entries.hasMoreElements())
			extract((LargoJarEntry) entries.nextElement(), true);
	}


	/**
	* Extract a single named jar entry into the current working directory tree unless
    * it already exists. If honorUnpack == true then the manifest is checked for an
    * individual entry which may indicate "do not extract this file".
    *
    * @param entryName the name of the jar entry to extract.
    * @param honorUnpack true if the method should obey any possible restriction
    *   the manifest might put on the extraction, or false if it should not.        
	*/
	
	public void extract(String entryName, boolean honorUnpack)
	throws IOException, NoSuchResourceException
	{
		if(null == jarFile)
			return;

		LargoJarEntry jarEntry = getLargoJarEntry(entryName);
		// getLargoJarEntry throws NoSuchResourceException when the name is not in the jar.
		extract(jarEntry, honorUnpack);
	}


	/**
	* Extract a single jar entry into the current working directory tree unless
    * it already exists. If honorUnpack == true then the manifest is checked for an
    * individual entry which may indicate "do not extract this file". Directory
    * entries are created as directories.
    *
    * @param jarEntry the jar entry to extract.
    * @param honorUnpack true if the method should obey any possible restriction
    *   the manifest might put on the extraction, or false if it should not.        
	*/
	
	private void extract(LargoJarEntry jarEntry, boolean honorUnpack)
	throws IOException
	{
		// Never over-write existing entries.
	
		if(null == jarFile || true == jarEntry.exists())
			return;

		// Entries must resolve to a location within the current directory tree.

		if(false == isWithinBase(jarEntry.getName()))
			throw new IOException("Jar entry outside extraction directory: " + jarEntry.getName());

		// Check its manifest to see if this entry needs to be extracted or
		// not. If the entry's attributes forbid extraction, then we simply return.

		Manifest manifest = jarFile.getManifest();

		if(null != manifest)
		{
			// Per-entry attributes are keyed by the exact entry name. The existence check above
			// runs first, so an entry already on disk is skipped before its name is validated.
			Attributes att = manifest.getAttributes(jarEntry.getName());

			// With honorUnpack false the per-entry Unpack attribute is ignored.
			if(true == honorUnpack && null != att)
			{
				String value = att.getValue("Unpack");
				
				if(null != value && true == value.equalsIgnoreCase("No"))
					return; // not unpackable.
			}
		}
		
		if(true == jarEntry.isDirectory())
		{
			// Directory entries are only created; nothing is copied.
			jarEntry.mkdir();
		}
		else
		{
			// Input is opened before output, and the nested finally blocks close output first,
			// then input, even when the copy throws.
			BufferedInputStream bis = new BufferedInputStream(jarFile.getInputStream(jarEntry));
			try
			{
				BufferedOutputStream bos = new BufferedOutputStream(jarEntry.getOutputStream());
				try
				{
					int read = bis.read();
					
					// read returns -1 at end of stream; the copy is byte by byte, with the buffers
					// batching the actual reads and writes.
					while(0 <= read)
					{
						bos.write(read);
						read = bis.read();
					}
				}
				finally
				{
					bos.close();
				}
			}
			finally
			{
				bis.close();
			}
		}
	}

	
	/**
	* Determine whether a jar entry name is a relative path that stays within the
	* directory it is extracted into.
	*
	* @param name the jar entry name.
	*
	* @return true if the name is relative and has no parent directory segments.
	*/

	private static boolean isWithinBase(String name)
	{
		// Rejects names starting with either separator, absolute names, and drive prefixes such as
		// "C:" that are not absolute on every platform.
		if(name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()
			|| name.matches("^[A-Za-z]:.*"))
			return false;

		// Both separators are split on, so "a\..\b" is caught as well as "a/../b"; only a whole
		// ".." segment counts, so "..b" passes.
		String[] parts = name.split("[/\\\\]");

		for(int i = 0; i < parts.length; i++)
		{
			if(parts[i].equals(".."))
				return false;
		}

		return true;
	}


	/**
	* Mapped version of the getJarEntry() method. The method returns a mapped version
	* of the JarEntry, extending it to include mapped entry methods.
    *
    * @param entryName the name of the entry sought, in "META-INF/" format.
    *
    * @return a LargoJarEntry based handle to the named entry.
	*/

	private LargoJarEntry getLargoJarEntry(String entryName) throws NoSuchResourceException
	{
        if(null == jarFile)
            return null;
        
        // getJarEntry returns null for an unknown name; it is turned into NoSuchResourceException
        // so callers never get a null entry from an open jar.
        JarEntry e = jarFile.getJarEntry(entryName);
        
        if(null == e)
            throw new NoSuchResourceException(entryName);
        
        LargoJarEntry entry = new LargoJarEntry(e);
		return entry;
	}
}
