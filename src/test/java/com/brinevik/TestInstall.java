package com.brinevik;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import java.util.stream.Stream;

/**
 * Lays out a folder as the install folder holds it before a first start (the sample files of
 * src/main/install and an empty lib/), makes it the program's root, and restores the first-run
 * reference data into the datastore, as Startup does.
 */
public class TestInstall
{
	public static void prepare(File root) throws Exception
	{
		Locale.setDefault(Locale.UK);
		// A relative path, resolved against the working directory, so this works only when tests
		// run from the project folder.
		copy(Paths.get("src/main/install"), root.toPath());
		new File(root, "lib").mkdir();
		// The root is set after copying and before ClassIndexer.read, so the datastore is made in
		// this folder.
		LargoFile.setRoot(root.getPath());

		ClassIndexer.read();
		Vector storables = (Vector) LargoUtilities.readObjectXML(
			TestInstall.class.getClassLoader().getResourceAsStream("data/ReferenceData_en_GB.xml"));
		for (Iterator I = storables.iterator(); I.hasNext();)
			ClassIndexer.restore((Storable2) I.next());
	}

	/** Copies a folder and all it holds into another. */
	public static void copy(Path source, Path target) throws IOException
	{
		try (Stream<Path> files = Files.walk(source))
		{
			for (Iterator I = files.iterator(); I.hasNext();)
			{
				Path from = (Path) I.next();
				// relativize gives a path of the source's file system, so it is passed as a
				// string. resolve(String) works even when target is on another file system.
				Path to = target.resolve(source.relativize(from).toString());
				// Files.walk gives a folder before what it holds, so each file's parent already
				// exists when the file is copied.
				if (true == Files.isDirectory(from))
					Files.createDirectories(to);
				else
					Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	public static String read(File file) throws IOException
	{
		// Read as UTF-8 whatever the platform's default charset is.
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
