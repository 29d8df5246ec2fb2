/*
 * Tests the storage engine against a datastore in a temporary folder that the whole class shares.
 * Before each test the indexes are cleared and the same two sides are stored again. Helpers store
 * bowlers, each with a freshly stored over and a side, then fetch them by criteria and reduce the
 * results to sorted name lists. All of this runs on static ClassIndexer state and the system
 * properties, so each test sets up whatever it depends on.
 */
package com.brinevik.ClassStorageEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Utilities.File.LargoFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The storage engine: secondary indexes, retrieval by criteria, deletion, saving and reading the
 * datastore, and restoring it from the update files after a crash.
 */
public class StorageEngineTest
{
	/**
	 * Created once for the class; startInEmptyFolder points the datastore root at it.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Made once and stored again before each test, so the same objects are the keys of the side
	 * index in every test.
	 */
	private static TestClassSide2 england = new TestClassSide2("England");
	private static TestClassSide2 surrey = new TestClassSide2("Surrey");

	@BeforeClass
	public static void startInEmptyFolder() throws Exception
	{
		// The root must be set before read; with no data file there, read reports
		// INDEX_READ_UNREADABLE.
		LargoFile.setRoot(folder.getRoot().getPath());
		assertEquals(ClassIndexer.INDEX_READ_UNREADABLE, ClassIndexer.read());
	}

	@Before
	public void storeTheSidesInAnEmptyDatastore() throws Exception
	{
		// Clearing drops what earlier tests stored, so counts such as bowlersOf see only this
		// test's objects.
		ClassIndexer.clear();
		ClassIndexer.getClassIndexer(TestClassSide2.class).store(england);
		ClassIndexer.getClassIndexer(TestClassSide2.class).store(surrey);
	}

	private static TestClassBowler2 store(String bowler, TestClassSide2 side) throws Exception
	{
		// The over is stored through its own indexer before the bowler that holds it; its text
		// "1/4/0" ends the bowler's toString.
		TestClassOver2 over = new TestClassOver2("1/4/0");
		ClassIndexer.getClassIndexer(TestClassOver2.class).store(over);
		TestClassBowler2 b = new TestClassBowler2(bowler, side, new Vector(Collections.singletonList(over)));
		bowlers().store(b);
		return b;
	}

	private static ClassIndexer bowlers() throws Exception
	{
		return ClassIndexer.getClassIndexer(TestClassBowler2.class);
	}

	private static String names(ClassCriterion criterion) throws Exception
	{
		Vector found = new Vector();
		for (Iterator I = bowlers().retrieve(criterion).iterator(); I.hasNext();)
			found.add(I.next().toString().split("/")[0]);
		// Sorting makes the result independent of the order retrieve returns matches in.
		Collections.sort(found);
		return found.toString();
	}

	private static int bowlersOf(TestClassSide2 side) throws Exception
	{
		// The "side" secondary index maps a side to a Vector of its bowlers, e.g. 3 for England
		// after Caddick, Squirrel and Gough.
		return ((Vector) ((HashMap) bowlers().getSecondaryIndexes().get("side")).get(side)).size();
	}

	@Test
	public void retrievesByEachKindOfCriterionAndDeletes() throws Exception
	{
		TestClassBowler2 caddick = store("Caddick/50/4", england);
		store("Squirrel/383/1", england);
		store("White/20/8", surrey);
		store("Waugh/1/1", surrey);
		store("Gough/34/2", england);

		assertEquals("[Caddick]", names(new StringClassCriterion("name", "cADDick")));
		// The test expects exact match to be case-sensitive, unlike StringClassCriterion: "WHITE"
		// finds White and "White" finds nothing.
		assertEquals("[White]", names(new ExactMatchClassCriterion("name", "WHITE")));
		assertEquals("[]", names(new ExactMatchClassCriterion("name", "White")));
		assertEquals("[Gough, Waugh]", names(new ContainsClassCriterion("name", "gh")));
		// "^W" and "^w" give the same names, so the regex match ignores case.
		assertEquals("[Waugh, White]", names(new RegexClassCriterion("name", "^W")));
		assertEquals("[Waugh, White]", names(new RegexClassCriterion("name", "^w")));
		assertEquals("[Caddick, Gough]", names(new AlternativesClassCriterion("name", Arrays.asList(new String[] {"CADDICK", "GOUGH"}))));
		// the non-unique index holds every bowler of a side
		assertEquals(3, bowlersOf(england));

		// two criteria at once
		Vector both = new Vector();
		// Criteria in one Vector must all hold: "^W" gives Waugh and White, "gh" gives Gough and
		// Waugh, and only Waugh is in both.
		both.add(new RegexClassCriterion("name", "^W"));
		both.add(new ContainsClassCriterion("name", "gh"));
		assertEquals("[Waugh/1/1/Surrey/1/4/0]", bowlers().retrieve(both).toString());

		// a second Caddick is refused, and the first one stays
		try
		{
			// Lowercase "caddick" still clashes with the stored Caddick, so the unique key is
			// compared regardless of case.
			bowlers().store(new TestClassBowler2("caddick/1/1", surrey, new Vector()));
			fail("a duplicate unique key was stored");
		}
		catch (DuplicateObjectException expected)
		{
		}
		assertEquals("[Caddick]", names(new StringClassCriterion("name", "Caddick")));

		// so is an update of Caddick to White's name, and Caddick stays as stored
		TestClassBowler2 renamed = new TestClassBowler2("White/50/4", england, new Vector());
		// Taking Caddick's index makes this store an update; the new name White is already taken,
		// so it is refused.
		renamed.setIndex(caddick.getIndex());
		try
		{
			bowlers().store(renamed);
			fail("an update took a unique key twice");
		}
		catch (DuplicateObjectException expected)
		{
		}
		// The refused update must leave Caddick's old key in the name index.
		assertEquals("[Caddick]", names(new StringClassCriterion("name", "Caddick")));

		// Deleting removes the bowler from the name index and the side index, so England drops
		// from 3 bowlers to 2.
		bowlers().delete(caddick);
		assertEquals("[]", names(new StringClassCriterion("name", "Caddick")));
		assertEquals(2, bowlersOf(england));
	}

	@Test
	public void savesAndReadsTheDatastoreInBothSerializations() throws Exception
	{
		File dataFile = new File(folder.getRoot(), "data/" + ClassIndexer.DATA_FILE_NAME);
		// Pass 0 saves Caddick in the binary form; pass 1 saves, in XML, a name with a non-ASCII
		// letter and a backslash.
		boolean[] xml = {false, true};
		// text outside ASCII survives the XML form
		String[] bowler = {"Caddick", "G\u00f4ugh\\"};
		for (int i = 0; i < xml.length; i++)
		{
			LargoProperties.getSystemProperties().getProperty("Use XML serialization").setValue(Boolean.valueOf(xml[i]));
			store(bowler[i] + "/50/4", england);
			ClassIndexer.save();
			// ISO-8859-1 maps each byte to one char, so the first-character check works on binary
			// files too.
			assertEquals(xml[i], new String(Files.readAllBytes(dataFile.toPath()), "ISO-8859-1").startsWith("<"));
			assertTrue(false == new File(folder.getRoot(), "data/updates").exists());

			// Finding nothing after clear shows that the read below brings the bowler back, not
			// memory.
			ClassIndexer.clear();
			assertEquals("[]", names(new StringClassCriterion("name", bowler[i])));
			assertEquals(ClassIndexer.INDEX_READ_OK, ClassIndexer.read());
			// the side and the over come back through their own indexers
			assertEquals(bowler[i] + "/50/4/England/1/4/0", bowlers().retrieve(new StringClassCriterion("name", bowler[i])).firstElement().toString());
		}
		// The second save held both bowlers; an empty contains string matches every name.
		assertEquals("[Caddick, G\u00f4ugh\\]", names(new ContainsClassCriterion("name", "")));
	}

	@Test
	public void restoresFromUpdateFilesAfterACrash() throws Exception
	{
		// Caddick goes into the saved data file; Largo, stored after the save, is only in the
		// updates.
		store("Caddick/50/4", england);
		ClassIndexer.save();
		store("Largo/22/3", surrey);

		// a crash: the update files are left and nothing is saved
		ClassIndexer.clear();
		// read replays the updates over the saved data, reports INDEX_READ_RESTORED and moves them
		// to data/restored/updates.
		assertEquals(ClassIndexer.INDEX_READ_RESTORED, ClassIndexer.read());
		assertEquals("[Caddick, Largo]", names(new ContainsClassCriterion("name", "")));
		assertTrue(new File(folder.getRoot(), "data/restored/updates").isDirectory());
		assertTrue(false == new File(folder.getRoot(), "data/updates").exists());

		// the next object takes an index of its own, and replaces none of the restored ones
		store("Gough/34/2", england);
		// Gough needs an index beyond the restored ones, or it would replace Caddick or Largo and
		// a name would vanish.
		assertEquals("[Caddick, Gough, Largo]", names(new ContainsClassCriterion("name", "")));
	}
}
