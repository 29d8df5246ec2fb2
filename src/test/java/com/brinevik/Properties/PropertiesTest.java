/*
 * Tests the program's properties in a temporary folder laid out like an install: lib, two empty
 * background images and two data folders. A properties.txt with saved values, one of them invalid,
 * is written before the properties are first read. Every change and reset is then checked through
 * LargoProperties and again by reading the file with java.util.Properties.
 */
package com.brinevik.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brinevik.Utilities.File.LargoFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's properties: read from properties.txt at start, checked against their pick lists,
 * written back on every change, and reset to their defaults.
 */
public class PropertiesTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File propertiesFile;

	@BeforeClass
	public static void startWithAPropertiesFile() throws Exception
	{
		// The empty image files and the data and demodata folders give the valid choices the
		// checks below rely on.
		File root = folder.getRoot();
		LargoFile.setRoot(root.getPath());
		new File(root, "lib").mkdir();
		new File(root, "images/backgrounds").mkdirs();
		new File(root, "images/backgrounds/background.jpg").createNewFile();
		new File(root, "images/backgrounds/plainbackground.jpg").createNewFile();
		new File(root, "data").mkdir();
		new File(root, "demodata").mkdir();

		propertiesFile = new File(root, "properties.txt");
		Properties saved = new Properties();
		saved.setProperty("Log level", "Verbose");
		saved.setProperty("Show welcome", "false");
		saved.setProperty("Background image", "nosuchimage.jpg");
		saved.store(new FileOutputStream(propertiesFile), null);
	}

	/**
	 * Reads the file afresh on each call, so assertions see what was written to disk.
	 */
	private static String onDisk(String name) throws Exception
	{
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(propertiesFile);
		p.load(in);
		in.close();
		return p.getProperty(name);
	}

	@Test
	public void readsChangesWritesAndResetsProperties() throws Exception
	{
		// The first call reads properties.txt, so the saved Verbose and false show here.
		LargoProperties properties = LargoProperties.getSystemProperties();
		assertEquals("Verbose", LargoProperties.getPropertyValue("Log level"));
		assertEquals(false, LargoProperties.getBooleanPropertyValue("Show welcome"));
		// an invalid value in the file is ignored, and the default stays
		assertEquals("background.jpg", LargoProperties.getPropertyValue("Background image"));

		LargoProperty background = properties.getProperty("Background image");
		// A valid setValue writes the file at once; no save call is needed.
		background.setValue("plainbackground.jpg");
		assertEquals("plainbackground.jpg", onDisk("Background image"));

		try
		{
			background.setValue("doesnotexist.bat");
			fail("an invalid value was taken");
		}
		catch (InvalidPropertyValueException e)
		{
			assertEquals("The value doesnotexist.bat is invalid for the property Background image.", e.getMessage());
		}
		// The refused value leaves the earlier value in place.
		assertEquals("plainbackground.jpg", LargoProperties.getPropertyValue("Background image"));

		// the data directory may be any subfolder of the install folder
		properties.getProperty("Data directory").setValue("demodata");
		assertEquals("demodata", onDisk("Data directory"));
		try
		{
			// No such folder exists under the root, so the value is refused.
			properties.getProperty("Data directory").setValue("nosuchfolder");
			fail("a missing folder was taken");
		}
		catch (InvalidPropertyValueException expected)
		{
		}

		// reset brings back the default and writes it: background.jpg and true reappear on disk.
		background.reset();
		properties.getProperty("Show welcome").reset();
		assertEquals("background.jpg", onDisk("Background image"));
		assertEquals("true", onDisk("Show welcome"));
		assertEquals(true, LargoProperties.getBooleanPropertyValue("Show welcome"));
	}
}
