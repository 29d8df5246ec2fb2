package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Log.Log;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Test.Testable;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.HashMaps.DuplicateMapKeyException;
import com.brinevik.Utilities.HashMaps.LargoHashMap;
import com.brinevik.Utilities.HashMaps.LargoNonUniqueHashMap;
import com.brinevik.Utilities.HashMaps.LargoUniqueHashMap;
import com.brinevik.Utilities.LargoUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* <P>
* Special class for main datastores.  For a class C, an index for that class is an instance of ClassIndexer.  Thus for each 
* class C, the matching indexer contains all the stored instances of C.  The job of this class is to maintain indexes over C and
* organize retrieval. <BR>
* One global hashmap has as keys classes and as values ClassIndexer instances.  Thus a ClassIndexer represents
* index information for one class.<BR>
* ClassIndexer maintains all its own indexes - each object stored includes its index within the ClassIndexer.
* It maintains a main index and various secondary indexes.<BR>
* <B>All objects must be derived from Storable2.</B>
* </P>
* <P>
* Every store also writes an update file into the updates directory.  When the datastore is read, the update files
* are restored in order, after which the data file is copied and the updates directory is moved into the restored
* directory.  Saving writes the entire datastore and removes the updates directory.
* </P>
*/
public class ClassIndexer implements Serializable, Testable
{
	/** Stores an instance of ClassIndexer for each class.  Keys are classes, values are their ClassIndexers.
	* Thus all Storable2s are stored here. */
    private static HashMap allIndexersMap = null;


    /**
     * Subdirectory of the data directory that holds one update file per stored object, written by
     * store() and removed by save().
     */
    private static final String UPDATE_DIR_NAME = "updates";

	/** The following public constants provide return values for read(). */
	/** Read was successful with no further work needing to be done. */
    public static final int INDEX_READ_OK = 0;
	/** Read was successful, but stored update files were found and restored. */
	public static final int INDEX_READ_RESTORED = 1;
	/** Read was not successful; an empty datastore is used instead. */
    public static final int INDEX_READ_UNREADABLE = 2;

	/** Name of data file.  This file is the main flat file datastore for the entire program. */
	public static final String DATA_FILE_NAME = "LargoRecipesDataFile";
	
	/** Name of subdirectory to which updates files are moved after successful restore. */
	public static final String RESTORED_DIR_NAME = "restored";

	////////////////////
	// Fields
	////////////////////
	
	/** Main index.  Keys contain Integers which are serial numbers.  All these Integers must be unique!!  Values consist of
	* every Storable2 object for this class in the data storage system.  Objects are stored by value.
	*/
	private HashMap mainIndex;
	
	/** All secondary indexes.  Keys are the names of the indexed fields, values are LargoHashMaps whose keys are
	* contents of the indexed field, or in the case of list fields, each element of that list, and whose values
	* are the serial numbers (Integers) of the matching objects in the mainIndex. */
	private LinkedHashMap secondaryIndexes;
	
	/** Class corresponding to the type of the objects being stored. */
	private Class C;
	
	/** Stores next index to be assigned to a new object being stored. */
	private int nextIndex;

	/**
	 * Fixed so that data files written earlier can still be deserialized as long as the class
	 * stays compatible.
	 */
	private static final long serialVersionUID = -2254959937799152802L;

	////////////////////
	// Util for writing with APIs
	////////////////////	

	/** Replaces the indexer map with an empty one. */
	private static void useEmptyIndexMap()
	{
		allIndexersMap = new HashMap();
	}
	
	/**
	* Reads index.  Also reads and restores update files.<BR>
	* <P>
	* If the data directory does not exist yet, it is created and an empty datastore is used.
	* </P>
	* @return int.  One of three INDEX_READ_* values (see Field).
	*/
	public static int read()
	{
		try
		{
			// Every read, save and store goes to the same "Data directory" property, so all of
			// them use the same files.
			LargoFile dataDir = new LargoFile(LargoProperties.getPropertyValue("Data directory"));
			// With no data directory there is nothing to read: the directory is created and the
			// caller is told the store was unreadable, not empty.
			if (false == dataDir.exists())
			{
				dataDir.mkdir();
				useEmptyIndexMap();
				return INDEX_READ_UNREADABLE;
			}
	
			LargoFile datastore = new LargoFile(dataDir, DATA_FILE_NAME);
			if (false == datastore.exists())
			{
				useEmptyIndexMap();
				return INDEX_READ_UNREADABLE;
			}
			else
			{
				try
				{
					try
					{
						// save() writes either native or XML form depending on a property, so the
						// native form is tried first and an IOException falls back to XML.
						allIndexersMap = 
						  (HashMap) LargoUtilities.readObjectNative(new FileInputStream(datastore));
					}
					catch (IOException IOe)
					{
						// Opens a fresh stream because the first one has already been partly
						// consumed by the failed native read.
						allIndexersMap = 
						  (HashMap) LargoUtilities.readObjectXML(new FileInputStream(datastore));
					} 
				}
				catch (ClassNotFoundException CNFe)
				{
					// A class missing from the classpath becomes a CodeException rather than an
					// unreadable-store result.
					LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerHashMapException", CNFe.getMessage());
					throw new CodeException(EM);
				}
			}
			
			// No updates directory means the data file was the last thing written, so nothing
			// needs restoring.
			LargoFile updates = new LargoFile(dataDir, UPDATE_DIR_NAME);
			if (false == updates.exists())
			  return INDEX_READ_OK;
			
			// A file that cannot be read, or that holds something other than a Storable2Update, is
			// logged and skipped. The other updates are still restored.
			File[] allUpdatesFiles = updates.listFiles();
			Vector allUpdatesVector = new Vector();
			for (int i = 0; i < allUpdatesFiles.length; i++)
			{
				try
				{
					Object nextUpdateObject = 
					  LargoUtilities.readObjectXML(new FileInputStream(allUpdatesFiles[i]));
					if (false == (nextUpdateObject instanceof Storable2Update))
					{
						Log.logMessage("Restoring from file " + allUpdatesFiles[i] + ", but the object in this file is not a Storable2Update", Log.EXCEPTION);
						continue;
					}
					
					allUpdatesVector.add(nextUpdateObject);
				}
				catch (IOException IOe)
				{
					Log.logMessage("Restoring from file " + allUpdatesFiles[i] + ", but got an IOException:", Log.EXCEPTION);
					LargoException.logException(IOe);
				}
				catch (ClassNotFoundException CNFe)
				{
					Log.logMessage("Restoring from file " + allUpdatesFiles[i] + ", but got a ClassCastException:", Log.EXCEPTION);
					LargoException.logException(CNFe);
				}
			}
			
			// Updates are applied in their sorted order. When two files carry the same index, the
			// later one replaces the earlier one in the indexes.
			Collections.sort(allUpdatesVector);
			Iterator I = allUpdatesVector.iterator();
			while (true == I.hasNext())
			  restore(((Storable2Update) I.next()).getStorable2());
  
 			try
			{  
				// Only the in-memory indexes hold the restored objects until the next save(). The
				// files are kept here as a copy of what was restored.
				LargoFile restored = new LargoFile(dataDir, RESTORED_DIR_NAME);
				// Any earlier restored directory is wiped, so only the most recent restore is
				// kept.
				LargoUtilities.recursiveDeleteFile(restored);
				restored.mkdir();
				LargoUtilities.copyFile(datastore, new LargoFile(restored, DATA_FILE_NAME));
				// Moving the updates directory away means the next read() will not apply these
				// updates again.
				updates.renameTo(new LargoFile(restored, UPDATE_DIR_NAME));
			}
			catch (IOException IOe)
			{
			  LargoException.logException(IOe);
			}

			// A failure while archiving is only logged: the restore itself has succeeded, so
			// RESTORED is still returned.
			return INDEX_READ_RESTORED;
		}
		catch (UnrecoverableException UEe)
		{
			LargoException.logException(UEe);  
			useEmptyIndexMap();
			return INDEX_READ_UNREADABLE;
		}
		catch (IOException IOe)
		{
			LargoException.logException(IOe);  
			useEmptyIndexMap();
			return INDEX_READ_UNREADABLE;
		}

	}
	/**
	* Puts a restored object back into the indexes of its class.  Used by read().
	* Failures are logged, not thrown.
	*
	* @param	storable Storable to be restored.
	*/
	public static void restore(Storable2 storable)
	{
		try
		{  
			// The working copy goes through the indexing logic as S, and the object read from the
			// file is the one placed in the mainIndex.
			Storable2 copy = (Storable2) storable.cloneForUse();
			// Uses the object's exact runtime class, so it is restored into that class's indexer
			// rather than a superclass's.
			getClassIndexer(storable.getClass()).storeClonedStorable2InIndexes(copy, storable);		
		}
		catch (DuplicateMapKeyException DMKe)
		{
			Log.logMessage("Restoring object " + storable + " of class " + storable.getClass() + ", but got a DuplicateMapKeyException:", Log.EXCEPTION);
			LargoException.logException(DMKe);
		}
		catch (CodeException CEe)
		{
			Log.logMessage("Restoring object " + storable + " of class " + storable.getClass() + ", but got a CodeException:", Log.EXCEPTION);
			LargoException.logException(CEe);
		}
	}

	/** Saves entire datastore to disk.
	* @throws IOException If file could not be written.
	* @throws CodeException If the datastore could not be written out. */
	public  static void save()
	  throws IOException, CodeException
	{
		  LargoFile dataDir = new LargoFile(LargoProperties.getPropertyValue("Data directory"));
		  if (false == dataDir.exists())
			dataDir.mkdir();

		  // The full datastore is written to a side file first, so the existing data file stays
		  // whole if writing fails.
		  LargoFile tempFile = new LargoFile(dataDir, DATA_FILE_NAME + "New");
		  if (true == tempFile.exists())
			tempFile.delete();
		  
		  FileOutputStream FOS = new FileOutputStream(tempFile);
		  // Whichever format is chosen here, read() can load it because it tries native and then
		  // XML.
		  if (true == LargoProperties.getBooleanPropertyValue("Use XML serialization"))
			LargoUtilities.writeObjectXML(allIndexersMap, FOS);
		  else
            LargoUtilities.writeObjectNative(allIndexersMap, FOS);

		  // Remove the updates directory.
		  LargoFile updates = new LargoFile(dataDir, UPDATE_DIR_NAME);
		  // Update files are only deleted after the new data file is complete, because that file
		  // now contains every update.
		  LargoUtilities.recursiveDeleteFile(updates);
			
		  LargoFile finalFile = new LargoFile(dataDir, DATA_FILE_NAME);
		  // Only now does the new file replace the old data file.
		  LargoUtilities.deleteAndRename(finalFile, tempFile);
	}

	/**  Clears entire datastore. */
	public  static void clear()
	{
		// Assumes read() has already set the map; before that the map is null.
		allIndexersMap.clear();
	}
		
	/** Get appropriate subIndex.
	* @param	C	The class for which we want to access the datastore.
	* @return	ClassIndexer	The classIndexer for that class.  If it didn't exist yet,
	* a new, empty one is created and placed in the HashMap.
	* @throws CodeException If C is not a Storable2 class, or the datastore has not been read yet.
	*/
	public static ClassIndexer getClassIndexer(Class C)
	  throws CodeException
	{
		// Checked before the map so that a non-Storable2 class is always reported as such, even
		// before a read.
		if (false == Storable2.class.isAssignableFrom(C))
		{
			LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerNotStorableException", C);
			throw new CodeException(EM);
		}
	
		// The map is only set by read() or useEmptyIndexMap(), so read() has to run first.
		if (null == allIndexersMap)
		{
			LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerNoReadException", C);
			throw new CodeException(EM);
		}
	  
		ClassIndexer result = 
		  (ClassIndexer) allIndexersMap.get(C);
		
		if (null == result)
		{
			// The constructor puts the new indexer into allIndexersMap, so later calls get this
			// same instance.
			result = new ClassIndexer(C);
		}
		
		return result;
	}
	  
	public static HashMap getAllIndexersMap()
	{
		return allIndexersMap;
	}

	/** Utility for testing or setting up special purpose datastores.
	* @param	C	The class for which we want to wipe out an indexer. */
	public static void remove(Class C)
	{
		if (null == allIndexersMap)
		  return;
		
		allIndexersMap.remove(C);
	}
	
	/** Required for serialization. */
	public ClassIndexer()
	{
	  
	}
	
	/** Constructor for new idx - just creates empty maps.
	* @param C	The class to which this indexer is assigned. */ 
	private ClassIndexer(Class C)
	  throws CodeException
	{
		try
		{   
	  
		  this.C = C;
		  this.mainIndex = new HashMap();
		  this.secondaryIndexes = new LinkedHashMap();
		  
		  // Needs a no-argument constructor on C. The throwaway instance is used only to get the
		  // secondary index definitions.
		  Iterator I = ((Storable2) C.newInstance()).getSecondaryIndexInfo().iterator();
		  while (true == I.hasNext())
		    {
			SecondaryIndexInfo next = (SecondaryIndexInfo) I.next();
			// Unique fields get a map that refuses a second object with the same value. That
			// refusal reaches store() as a DuplicateObjectException.
			if (true == next.isUnique())
			  secondaryIndexes.put(next.getName(), new LargoUniqueHashMap());
			else
			  secondaryIndexes.put(next.getName(), new LargoNonUniqueHashMap());
		    }
		  
		  // Serial numbers start at 1. storeClonedStorable2InIndexes moves this past any index it
		  // sees.
		  this.nextIndex = 1;
		  
		  if (null == allIndexersMap)
			read();
		  
		  // Registers this indexer so getClassIndexer returns it from now on.
		  allIndexersMap.put(C, this);
		  
		}
		catch (InstantiationException Ie)
		  {
			LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerInstantiationFailed", C);
			throw new CodeException(EM);
		  }
		catch (IllegalAccessException Iae)
		  {
			LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerInstantiationFailed", C);
			throw new CodeException(EM);
		  }
	  
	}
		  
	////////////////////
	// Accessors
	////////////////////
	  
	/** Get mainIndex.
	* @return	HashMap	The mainIndex for this ClassIndexer. */
	public HashMap getMainIndex()
	{
		return mainIndex;
	}
	
	  /** Get secondaryIndexes.
	  * @return	HashMap	The secondaryIndexes for this ClassIndexer. */
	public HashMap getSecondaryIndexes()
	  {
		return secondaryIndexes;
	  }
	  
	public Class getIndexedClass()
	{
	  return C;
	}

	////////////////////
	// Indexing
	////////////////////

	  /** Stores an object in this class indexer.  In doing so, it is stored in the main index, 
	  * and all appropriate secondary indexes.  All previous instances in all secondary indexes are removed.
	  * An update file for the object is also written to the updates directory.
	  *
	  * @param	S Storable2 to store.  Its class must be C or a subclass of C.
	  * 
	  * @throws	CodeException	If C is not a superclass of the class of S.  This probably means that the 
	  * application code has written the wrong class accessor or that version changes have 
	  * made the class hierarchy incompatible.
	  * @throws IOException			  If Storable2Updates directory could not be found/created, or there was an
	  * error writing to it.
	  * @throws DuplicateObjectException If an attempt is made to store a 
	  * Storable2 object whose index already exists in the class index 
	  */
	  public void store (Storable2 S)
	  throws UnrecoverableException, IOException, DuplicateObjectException
	  {
		  try
		  {
			// Subclasses of C are accepted, so one indexer can hold several related classes.
			if (false == C.isInstance(S) )
			{
			  Object[] data = new Object[3];
			  data[0] = S;
			  data[1] = S.getClass();
			  data[2] = C;
			  LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerMismatchedStorage", data);
			  throw new CodeException(EM);
			}
		  

			// An object that already has an index keeps it, so storing it again replaces the
			// earlier version instead of adding a new one.
			if (null == S.getIndex())
			{
			  S.setIndex (new Integer(nextIndex));
			  nextIndex++;
			}
		  
			// The index is set before cloning so the stored clone carries the same serial number
			// as S.
			Storable2 clone = (Storable2) S.cloneForStorage();
			if (false == C.isInstance(clone))
			{
				Object[] data = new Object[4];
				data[0] = S;
				data[1] = S.getClass();
				data[2] = clone;
				data[3] = clone.getClass();
			  
				LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerMismatchedClone", data);
				throw new CodeException(EM);
			}
	
			// Indexing happens before the update file is written. A duplicate refused here leaves
			// no update file behind.
			storeClonedStorable2InIndexes(S, clone);
			
			LargoFile dataDir = new LargoFile(LargoProperties.getPropertyValue("Data directory"));
			if (false == dataDir.exists())
			  dataDir.mkdir();
			
			LargoFile updateDir = new LargoFile(dataDir, UPDATE_DIR_NAME);
			if (false == updateDir.exists())
			  updateDir.mkdir();
			
			// For example, TestClassSide2 with index 12 gives "TestClassSide212". Each stored
			// object therefore has one update file, which is overwritten on every store.
			String recordName = LargoUtilities.getShortClassName(C) + clone.getIndex().toString();
			// The update is written to a "New" file and then renamed, so a failed write never
			// replaces the previous update record.
			LargoFile tempFile = new LargoFile(updateDir, recordName + "New");
			LargoUtilities.writeObjectXML(new Storable2Update(clone), new FileOutputStream(tempFile));
			LargoFile finalFile = new LargoFile(updateDir, recordName);
			LargoUtilities.deleteAndRename(finalFile, tempFile);
	
		  }
		  catch (DuplicateMapKeyException DMKe)
		  {
			LargoExceptionMessage errorMessage =
			  new LargoExceptionMessage("ClassIndexerExists", DMKe.getKey());
			DuplicateObjectException DOe = new DuplicateObjectException(errorMessage);
			DOe.initCause(DMKe);
			throw DOe;
		  }				
		  catch (IOException ioe)
		  {
			Object[] data = new Object[3];
			data[0] = LargoUtilities.getShortClassName(S.getClass());
			data[1] = LargoUtilities.getShortClassName(ioe.getClass());
			data[2] = ioe.getMessage();
			LargoExceptionMessage EM = new LargoExceptionMessage("ClassIndexerCannotSaveUpdate", data);
			// The class names and the original message are kept in the text of the new
			// IOException.
			throw new IOException(EM.toString());
		  }
	}
	
	/**
	* This is the meat of the store process.  It's broken out here mostly so it can be called in restore as well.<BR>
	* Stores object in all index maps by:
	*    - storing it in mainIndex
	*    - for each field, storing it in each field's secondary index.
	*
	* @param	S			Storable2	The object being stored.  Its index cannot be null at this point.
	* @param	clone		Storable2	A copy of that object, which is the one placed in the mainIndex.
	*
	* @throws	DuplicateMapKeyException  If a key in one of the index maps is duplicated.
	* This should not be a problem in the mainIndex but might be so in the secondaryIndexes.
	* @throws	CodeException			  If a key is not of the correct type of map.  This is a programming error and 
	* must be fixed.
	*/
	private void storeClonedStorable2InIndexes(Storable2 S, Storable2 clone)
	  throws CodeException, DuplicateMapKeyException
	{
		Integer index = S.getIndex();
		// Keeps new serial numbers above every index seen. For example, storing or restoring index
		// 7 while nextIndex is 3 sets nextIndex to 8.
		if (index.intValue() >= nextIndex) nextIndex = index.intValue() + 1;
		// The object as stored before, in case updating
		Storable2 old = (Storable2) mainIndex.get(index);
		// The previous version is fetched first so a refused update can put it back. Every index
		// entry for this serial is then cleared so that old field values do not stay in the
		// secondary indexes.
		try
		{
			// Remove from indexes - in case updating.		
			mainIndex.remove(index);
			Iterator I = secondaryIndexes.values().iterator();
			while (true == I.hasNext())
			  ((LargoHashMap) I.next()).removeValue(index);
			  
		// The clone, not S, goes into the mainIndex, while the secondary index keys are read from
		// S.
		mainIndex.put(index, clone);
  
		I = secondaryIndexes.entrySet().iterator();	
			  
		while (true == I.hasNext())
		{
		  Map.Entry field  = (Map.Entry) I.next();
		  String fieldName = (String) field.getKey();
		  LargoHashMap fieldIndex = (LargoHashMap) field.getValue();
		  Object value = S.getValue(fieldName);
                  
		  List index2Values;
		  // A list field is indexed once per element, so a search on any one element finds the
		  // object. Any other value is wrapped as a one-element list.
		  if (true == (value instanceof List))
			index2Values = (List) value;
		  else
		  {
			index2Values = new Vector();
			index2Values.add(value);
		  }
		  
		  // Now index all these values in the fields' index.
		  Iterator J = index2Values.iterator();
		  while (true == J.hasNext())
		  {
			// putSafe throws DuplicateMapKeyException when a unique index already holds this value
			// for another object.
			fieldIndex.putSafe(J.next(), index);
		  }
		}
	  }
	  catch (CodeException CEe)
	  {
		// Clear the indexes in case we just got an exception we had already passed into a partially written state.
		// Also, rethrow.
	
		mainIndex.remove(index);
		// Rolls back every entry for this index so no index points at an object that is only half
		// stored.
		Iterator I = secondaryIndexes.values().iterator();
		while (true == I.hasNext())
		  ((LargoHashMap) I.next()).removeValue(index);
		
		// Rethrow; this is unexpected!
		throw CEe;
		
	  }
	  catch (DuplicateMapKeyException DMKe)
	  {
		// Clear the indexes in case we just got an exception we had already passed into a partially written state.
		// Also, rethrow.
	
		mainIndex.remove(index);
		// After the rollback, the previous version is indexed again, so a refused update leaves
		// the store as it was. With no previous version, the object is simply absent.
		Iterator I = secondaryIndexes.values().iterator();
		while (true == I.hasNext())
		  ((LargoHashMap) I.next()).removeValue(index);
		// A refused update leaves the object as it was stored before
		if (null != old)
		  storeClonedStorable2InIndexes((Storable2) old.cloneForUse(), old);
		
		// Rethrow; not expected!  Indexes should NEVER be duplicates or if they are there should be some
		// way to suppress it.
		throw DMKe;
	  }
	}
	
	  /** 
	  * Returns an object based on its index.
	  *
	  * @param	intKey The object's key in the mainIndex.
	  *
	  * @return	Storable2 A copy for use of the object from the mainIndex.  If the key intKey cannot be found, returns null.
	  */
	  public Storable2 retrieve (Integer intKey) throws CodeException
	  {
		// Keys are the Integer serial numbers assigned by store().
		Storable2 S = (Storable2) mainIndex.get(intKey);
		if (null == S)
		  return null;
		// Returns the copy made by cloneForUse rather than the object held in the mainIndex.
		return (Storable2) S.cloneForUse();
	  }
	  
	  /** 
	  * Returns a Vector of objects which match the stated criterion.
	  *
	  * @return	Vector	The matching objects.
	  */
	public Vector retrieve(ClassCriterion critter)
	  throws CodeException
	{
		// Wraps a single criterion so it goes through the same path as several criteria.
		Vector critters = new Vector();
		critters.add(critter);
		return retrieve(critters);
	}

	  /** 
	  * Returns a Vector of objects which match all the stated criteria.
	  *
	  * @return	Vector	The matching objects.
	  */
	public Vector retrieve(Vector searchParameters)
	  throws CodeException
	{
	
		// From among these, pick one for retrieval from the indexes.  Doesn't matter which one.
		// Stop after first one.
		// Get all instances which have the criterion.
		// Get those to match other criteria.
		
		Collection matchedKeys = mainIndex.keySet();
		
		// Secondary indexes are checked in declaration order. The first indexed field named by any
		// criterion narrows the candidates, and only that one is used.
		Iterator secondaryKeys = secondaryIndexes.entrySet().iterator();
		searchFields:
		while (true == secondaryKeys.hasNext())
		{
		  Map.Entry thisField    = (Map.Entry) secondaryKeys.next();
		  String    fieldName    = (String) thisField.getKey();
		  HashMap   fieldIndex   = (HashMap) thisField.getValue();
	  
		  Iterator I = searchParameters.iterator();
		  while (true == I.hasNext())
		  {
			ClassCriterion searchTerm = (ClassCriterion) I.next();
			if (false == fieldName.equals(searchTerm.getName()))
			  continue;
	
			// When no criterion names an indexed field, every key in the mainIndex stays a
			// candidate and all objects are scanned.
			matchedKeys = searchTerm.getCandidates(fieldIndex);
			break searchFields;
		  }
		}
	  
		Vector result = new Vector();
		Iterator I = matchedKeys.iterator();
		while (true == I.hasNext())
		{
		  Storable2 nextObject = retrieve((Integer) I.next());	
		  
		  // Every candidate is still tested against all criteria, because the index only narrowed
		  // them by one field. An empty criteria list matches every object.
		  if (true == matchesCriteria(nextObject, searchParameters))
		  {
			result.add(nextObject);
		  }

		}
		return result;
	}
	/**
	*  Returns copies for use of all objects in this class indexer.
	*/  
	public Collection retrieveAll()
	  throws CodeException
	{
	  // Each object is copied with cloneForUse, the same as single retrieval.
	  Iterator I = mainIndex.values().iterator();
	  Vector resultVector = new Vector();
	  while (true == I.hasNext())
	    resultVector.add(((Storable2) I.next()).cloneForUse());
	  
	return resultVector;
	}	
	
	  /** 
	  * Deletes matching Storable2 from the main index and from all secondary indexes.
	  *
	  * @param	storable	The object to be deleted from the storable indexes.
	  */
	  public void delete (Storable2 storable)
	  {
		// An object with no index was never stored, so there is nothing to remove.
		Integer index = storable.getIndex();
		if (null == index)
		  return;
  
		// Only the in-memory indexes change. The deletion reaches the data file only through a
		// later save().
		mainIndex.remove(index);
  
		Iterator I = secondaryIndexes.values().iterator();
		while (true == I.hasNext())
		  ((LargoHashMap) I.next()).removeValue(index);
	
		// No update of stored files on deletion.		
		return;
	 }
  
	  // Utils
	  
	  /**
	  *  Tell whether this object matches an arbitrary set of criteria.
	  *
	  * @return	boolean	False if the object does not match the criteria.
	  */
	private boolean matchesCriteria(Storable2 S, Vector searchParameters)
	  throws CodeException
	{
		Iterator I = searchParameters.iterator();
		while (true == I.hasNext())
		{
		  if (false == ((ClassCriterion) I.next()).matches(S))
			return false;
		}
		return true;
	  
	}
	  
	/** 
	* String implementation (for debugging).  Shows all parameter values.
	*/
	public String toString()
	{
	
		return "Class: " + C + ". Main index: " + mainIndex.toString() + "\n" 
		+ "Secondary indexes: " + secondaryIndexes;
	}
  
  
	// Unit testing
  
	/**
	* Runs a unit test.  No formal testing is done but the code can be checked here.
	*
	* @param	in	String in the following format.<BR>
	* If store, one line records with the following in list format:<BR>
	* <code>store, <i>testclassbowlername</i>, <i>testclasssidername</i>, <i>testclassovername1</i>, <i>testclassovername2</i>, ...</code><BR>
	* If retrieve or delete, one line records with the following in list format:<BR>
	* <code>retrieve, <i>name</i>, <i>TRUE (if this is an exact match)</i></code><BR>
	* If read, save, or clear, <code>read</code>, <code>save</code>, or <code>clear</code>, respectively.<BR>
	* @return	String	Normal output on this input, or exception message, if any.
	*/
 
	public String runTest(String in)
	{
		// Slots with no token become "" rather than null, so the comparisons below can call
		// methods on any of the 100 slots. Tokens are not trimmed.
		String[] cmd = new String[100];
		String out = "";
		
		StringTokenizer ST = new StringTokenizer(in, ",");
		for (int i = 0; i < 100; i++)
		{
			if (true == ST.hasMoreTokens())
			{
				cmd[i] = ST.nextToken();
			}
			else
			  cmd[i] = "";
		}

	try
	{
		if (true == cmd[0].equalsIgnoreCase("store"))
		{
		  
			ClassCriterion c = new ExactMatchClassCriterion("name", cmd[2]);
			Vector criteria = new Vector();
			criteria.add(c);
			
			Vector existingTestClassSides = 
			  getClassIndexer(TestClassSide2.class).retrieve(criteria);
	
			TestClassSide2 TCS;
			if (0 == existingTestClassSides.size())
			  TCS = new TestClassSide2(cmd[2]);
			else
			  TCS = (TestClassSide2) existingTestClassSides.firstElement();
		
			getClassIndexer(TestClassSide2.class).store(TCS);
			
			Vector classTestVector = new Vector();
			// Over names start at the fourth token and stop at the first empty token or "end".
			for (int i = 3;(false == "".equals(cmd[i]) && false == "end".equals(cmd[i])); i++)
			{
			  TestClassOver2 TCO = new TestClassOver2(cmd[i]);
			  getClassIndexer(TestClassOver2.class).store(TCO);
			  classTestVector.add(TCO);
			}
			
			TestClassBowler2 TCB = new TestClassBowler2(cmd[1], TCS, classTestVector);
	
			getClassIndexer(TestClassBowler2.class).store(TCB);				
		}
	
		if (true == cmd[0].equalsIgnoreCase("retrieve"))
		{
		
			ClassCriterion nameCriterion;
			Vector retrievalCriteria = new Vector();
			if (true == cmd[2].equalsIgnoreCase("false"))
			  nameCriterion = new ContainsClassCriterion("name", cmd[1]);		
			else
			  nameCriterion = new StringClassCriterion("name", cmd[1]);
			retrievalCriteria.add(nameCriterion);
			
			Vector tCB = getClassIndexer(TestClassBowler2.class).retrieve(retrievalCriteria);
			
			Iterator I = tCB.iterator();
			TestClassBowler2 next;
			while (true == I.hasNext())
			{
			  next = (TestClassBowler2) I.next();
			  out = out + next.toString();
			  if (true == I.hasNext())
				out = out + ",";
	
			}
		}
	
		if (true == cmd[0].equalsIgnoreCase("delete"))
		{
		  
			Class C = TestClassBowler2.class;
			ClassCriterion nameCriterion;
			Vector searchParameters = new Vector();
			if (true == cmd[2].equalsIgnoreCase("true"))
			  nameCriterion = new StringClassCriterion("name", cmd[1]);		
			else
			  nameCriterion = new ContainsClassCriterion("name", cmd[1]);
			searchParameters.add(nameCriterion);
			
			// Retrieve the matching objects first, then delete each of them
			ClassIndexer theClassIndexer = getClassIndexer(TestClassBowler2.class);
			Vector tCB = theClassIndexer.retrieve(searchParameters);
			Iterator I = tCB.iterator();
			while (true == I.hasNext())
			  theClassIndexer.delete((Storable2) I.next());
		}  
	
		if (true == cmd[0].equalsIgnoreCase("save"))
		{
			save();
		}
  
		if (true == cmd[0].equalsIgnoreCase("clear"))
		{
		  clear();
		  
		}

		if (true == cmd[0].equalsIgnoreCase("read"))
		{
			// Maps each read() status to a word so test output can be compared as text.
			switch(read())
			{
				case INDEX_READ_OK:
				{
				  out = "OK";
				  break;
				}
				case INDEX_READ_RESTORED:
				{
				  out = "Restored";
				  break;
				}
				case INDEX_READ_UNREADABLE:
				{
				  out = "Unreadable";
				  break;
				}
				default:
				{
				  out = "Unknown status";
				  break;
				}
			}
		}
	  }
	  
	  catch (Exception e)
	  {
	  out = e.toString();
	  if (true == (e instanceof RuntimeException))
	  {
		System.out.println("Runtime exception");
		System.out.println("Input: " + in);
		System.out.println("Stack trace: ");
		e.printStackTrace();
	  }
	  }
	  return out;
	}


}
