package com.brinevik.Utilities;

import JSX.ObjIn;
import JSX.ObjOut;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
*
* LargoUtilities - a collection of static utility methods.
*
*
*/
public class LargoUtilities
{
	private LargoUtilities()
	{
		// Don't convert to an instance.
	}

	public static String getShortClassName(Class aClass)
	{
		String fullName;
		int	lastDot;
		String shortName;

		fullName = aClass.getName();

		lastDot  = fullName.lastIndexOf('.');

		// With no dot, lastDot is -1 and the full name is returned. "com.x.Foo" gives "Foo", and a
		// nested class keeps "Outer$Inner".
		shortName = fullName.substring(lastDot + 1);

		return shortName;
	} // End getShortClassName


	/**
	* Recursively delete files.
	*
	* @param file The file to delete.
	*
	*/
	public static void recursiveDeleteFile(File file)
	{
		// If the file doesn't exist, it has in effect, been deleted.
		if(false == file.exists()) return;

		// Recursively delete any children.
		if(true == file.isDirectory())
		{
			// listFiles returns null on an I/O error. The children are then skipped and the
			// directory delete below cannot succeed if it still has entries.
			File[] children = file.listFiles();
			if(null != children)
			{
				for(int i = 0;i < children.length;i++)
				{
					recursiveDeleteFile(children[i]);
				}
			}
		}

		// Delete the parent.
		file.delete();

		return;
	}

	/**
	* Write an object to an output stream in native mode.
	*
	* @param objectToWrite The object to write.
	*
	* @param outputStream The output stream to write to.
	*
	* @throws IOException If an exception occurs while writing the object.
	*
	*/
	public static void writeObjectNative(Object objectToWrite,OutputStream outputStream)
		throws IOException
	{
		ObjectOutputStream objectStream = null;

		objectStream = new ObjectOutputStream(outputStream);

		objectStream.writeObject(objectToWrite);

		// Flush
		objectStream.flush();

		// force(true) pushes content and metadata to the storage device before closing. Only a
		// file stream exposes a channel for this.
		if(outputStream instanceof FileOutputStream) {
			((FileOutputStream) outputStream).getChannel().force(true);
		}

		// Closing the object stream also closes outputStream, so the caller cannot keep writing to
		// it.
		objectStream.close();

		return;

	} // End writeObjectNative()

	/**
	* Write an object to an output stream as XML.
	*
	* @param objectToWrite The object to write.
	*
	* @param outputStream The output stream to write to.
	*
	* @throws IOException If an exception occurs while writing the object.
	*
	*/
	public static void writeObjectXML(Object objectToWrite,OutputStream outputStream)
		throws IOException
	{
		ObjectOutputStream objectStream = null;

		objectStream = new ObjOut(false,outputStream);

		objectStream.writeObject(objectToWrite);

		// Flush
		objectStream.flush();

		if(outputStream instanceof FileOutputStream) {
			((FileOutputStream) outputStream).getChannel().force(true);
		}

		objectStream.close();

		return;

	} // End writeObjectXML()

	/**
	* Read an object from an input stream in native mode.
	*
	* @param inputStream The stream to read from. It *will* be closed.
	*
	* @return The object read.
	*
	* @throws ClassNotFoundException If found while reading.
	*
	* @throws IOException on general IO exception.
	*
	*/
	public static Object readObjectNative(InputStream inputStream)
		throws IOException, ClassNotFoundException
	{
		ObjectInputStream	objectStream;
		Object				objectRead;

		// Any failure leaves the stream closed by the finally. Closing an already closed stream
		// has no effect.
		try
		{
			// Wrap the file stream with a buffered stream.
			objectStream = new ObjectInputStream(new BufferedInputStream(inputStream));

			// Read the object.
			objectRead = objectStream.readObject();

			objectStream.close();
		}
		catch(ClassNotFoundException e)
		{
			throw e;
		}
		catch(IOException e)
		{
			throw e;
		}
		catch(Throwable e)
		{
			// Any other Throwable, including runtime exceptions and Errors, is wrapped with its
			// cause kept. Callers only ever see the two declared types.
			IOException ioException;
			ioException = new IOException("Error while reading object.");

			ioException.initCause(e);

			throw ioException;
		}
		finally
		{
			inputStream.close();
		}

		return objectRead;
	} // End readObjectNative()

	/**
	* Read an object from an input stream as XML.
	*
	* @param inputStream The stream to read from. It *will* be closed.
	*
	* @return The object read.
	*
	* @throws ClassNotFoundException If found while reading.
	*
	* @throws IOException on general IO exception.
	*
	*/
	public static Object readObjectXML(InputStream inputStream)
		throws IOException, ClassNotFoundException
	{
		ObjectInputStream	objectStream;
		Object				objectRead;

		try
		{
			// Wrap the file stream with a buffered stream.
			objectStream = new ObjIn(new BufferedInputStream(inputStream));

			// Read the object.
			objectRead = objectStream.readObject();

			objectStream.close();
		}
		catch(ClassNotFoundException e)
		{
			throw e;
		}
		catch(IOException e)
		{
			throw e;
		}
		catch(Throwable e)
		{
			IOException ioException;
			ioException = new IOException("Error while reading object.");

			ioException.initCause(e);

			// This variant also prints the stack trace, which readObjectNative does not.
			e.printStackTrace();

			throw ioException;
		}
		finally
		{
			inputStream.close();
		}

		return objectRead;
	} // End readObjectXML()

	/**
	*
	* Deletes deletingFile, and renames newFile
	* to the name of deletingFile.
 	*/
	public static void deleteAndRename
	(
		File deletingFile,
		File newFile
	)
	{
		// The old file is removed before the rename. For a moment no file has the target name, and
		// the results of both calls are dropped.
		deletingFile.delete();
		newFile.renameTo(deletingFile);
	}	// End deleteAndRename

	/**
	* Simple file copy.
	*
	* @param sourceFile - the file to copy.
	*
	* @param destinationFile - the destination file.
	*
	* @throws IOException If found.
	*
	*/
	public static void copyFile(File sourceFile, File destinationFile)
		throws IOException
	{
		FileInputStream	inputStream;
		FileOutputStream	outputStream;

		int	oneByte;

		inputStream = new FileInputStream(sourceFile);
		try
		{
			// The output is opened only after the input, and each stream has its own finally. A
			// failure creating the output still closes the input, and an existing destination is
			// truncated.
			outputStream = new FileOutputStream(destinationFile);
			try
			{
				oneByte = inputStream.read();

				while(-1 != oneByte)
				{
					outputStream.write(oneByte);
					oneByte = inputStream.read();
				}
			}
			finally
			{
				// Close the streams.
				outputStream.close();
			}
		}
		finally
		{
			inputStream.close();
		}

		return;

	} // End copyFile()

	/**
	*
	* stripHTML()
	*
	* @param html A string with HTML markup.
	*
	* @return The first non-empty region of the string between HTML tags.
	*
	*/
	public static String stripHTML(String html)
	{
		String [] split;

		// split drops trailing empty strings but keeps leading ones, hence the skip. "<b>Hi</b>
		// there" gives "", "Hi", " there" and returns "Hi". Whitespace-only text counts as
		// non-empty.
		split = html.split("<[^>]*>");

		for(int index = 0;index < split.length;index++)
		{
			if(0 < split[index].length())
			{
				return split[index];
			}
		}

		return "";
	}

	/**
	*
	* replaceIllegalFilenameCharacters()
	*
	* Replaces the characters " \ / < > * ? : with the replacement string.
	*
	*/
	public static String replaceIllegalFilenameCharacters
	(
		String name,		// The potentially illegal name.
		String replaceWith	// The replacement string.
	)
	{
		// replaceWith is a regex replacement string, so "$" or "\" in it has special meaning.
		// "a:b" with "_" gives "a_b".
		return name.replaceAll("\\\"|\\\\|/|<|>|\\*|\\?|:", replaceWith);
	} // End replaceIllegalFilenameCharacters

	/**
	* truncateString() - truncate string to specified length
	*
	*/
	public static String truncateString(String original,int maxLength)
	{
		String result;

		// maxLength must not be negative, or substring throws. ("abcdef", 3) gives "abc", and
		// shorter strings come back unchanged.
		if(maxLength < original.length())
		{
			result = original.substring(0,maxLength);
		}
		else
		{
			result = original;
		}

		return result;
	} // End truncateString
}
