package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.UserInterface.Facades.ListFacade;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reference › Developer › Run diagnostics: the program's self-tests run on a testdata folder, each table
 * logging its result to the frame's log area, all passing; then the program's own data directory and data
 * are back.
 */
public class DiagnosticsIT
{
	/**
	 * A fresh folder for each test, because this test quits and restarts the program in it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void runsTheSelfTestsOnTestDataAndRestoresTheDataDirectory() throws Exception
	{
		File install = folder.getRoot();
		Gui.startPastWelcome(install);
		Gui.storeList("Kept list", "2 cups flour");
		// the diagnostics clear the datastore and then read it back from the data directory: save it first, as quitting does
		Gui.quit();
		// The restart reads the saved data back, so "Kept list" is in the data directory before
		// the diagnostics run.
		Gui.restart(install);
		Gui.mainFrame();

		Gui.menu("Reference", "Developer");
		JInternalFrame developer = Gui.frame("Developer");
		JTextArea log = (JTextArea) Gui.find(developer, JTextArea.class, null);
		Gui.click(Gui.button(developer, "Run diagnostics"));
		// The diagnostics finish on their own. Their last log line is the signal to read the log.
		Gui.waitFor("the diagnostics to finish", () -> log.getText().contains("Completing test at"));

		String text = Gui.edt(() -> log.getText());
		assertTrue(text, false == text.contains("FAILED"));
		Matcher passed = Pattern.compile("(\\d+) of (\\d+) tests passed\\.").matcher(text);
		int tables = 0;
		while (true == passed.find())
		{
			// On each line, the number passed must equal the number run.
			assertEquals(text, passed.group(2), passed.group(1));
			tables++;
		}
		// One "N of M tests passed." line per table. Adding or removing a table changes this
		// count.
		assertEquals(text, 15, tables);
		assertTrue(new File(install, "testdata/LargoRecipesDataFile").exists());

		// After the run, the data directory is "data" again, not testdata, and the stored data is
		// readable.
		assertEquals("data", LargoProperties.getPropertyValue("Data directory"));
		assertEquals("Kept list", ListFacade.queryByName("Kept list").getName());
		assertEquals("cup", Measure.retrieveByName("cups").getSingularName());
	}
}
