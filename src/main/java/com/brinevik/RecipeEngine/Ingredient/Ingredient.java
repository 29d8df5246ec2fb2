package com.brinevik.RecipeEngine.Ingredient;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.RegexClassCriterion;
import com.brinevik.ClassStorageEngine.SecondaryIndexInfo;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.ClassStorageEngine.StringClassCriterion;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.GrammaticalNumber.GrammaticalNumber;
import com.brinevik.Test.Testable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

public class Ingredient
	extends Storable2
	implements Testable, Comparable, Serializable
{
	/**
	 * Index 0 holds the singular name. Index 1 holds the plural, and only when hasPlural is true.
	 */
	private	Vector		synonyms = null;
	private static final int SINGULAR_INDEX = 0;
	private static final int PLURAL_INDEX = 1;
	
	
	/***
	 * True if a plural name was given, false otherwise.
	 */
	private boolean				hasPlural;

	// The version UID for serialization compatibility
	private static final long	serialVersionUID = -7792850504849865543L;	
	
	/**
	* Default constructor
	* @behavior
	*/
	
	public Ingredient() 
	{
		synonyms = new Vector();
		hasPlural = false;
	}
	
	/**
	* Ingredient singular string constructor
	* @behavior
	* @param String name -- singular ingredient
	*/
	
	public Ingredient( String aName ) 
	{
		this();
		reset( aName );		
	}
	
	/**
	* Reset this ingredient with a new name
	* @behavior
	* @param String name	The new name of the ingredient
	*/
	
	private void reset( String aName )
	{
		synonyms = new Vector();
		synonyms.add(aName);
		hasPlural = false;
	}	
	
	/**
	* Ingredient singular and plural string constructor
	* @behavior
	* @param String singular -- singular ingredient and Plural -- plural ingredient
	*/
	
	public Ingredient( String aName, String aPluralName ) 
	{
		this();
		reset( aName, aPluralName );
	}

	/**
	* Reset this ingredient with a singular name and a plural name
	* @behavior
	* @param String name	The new name of the ingredient
	* @param String pplural	The new plural form of the ingredient
	*/
	
	private void reset( String aName, String aPluralName )
	{
		synonyms = new Vector();
		synonyms.add(aName);
		synonyms.add(aPluralName);
		hasPlural = true;
	}	
	
	public String getName() 
	{	
		// the singular name is at position 0.
		return getSingularName();
	}
	
	public String getSingularName() 
	{	
		// the singular name is stored at position 0.
		return (String)synonyms.get( SINGULAR_INDEX );
	}
	
	public String getPluralName() 
	{	
		// the plural name is stored at position 1,
		// but we can only get the plural name if hasPlural = true.
		if (false==hasPlural)
			return getSingularName();
			
		return (String)synonyms.get( PLURAL_INDEX );
	}
	
	/**
	* See if two ingredients are equal -- they are equal if their names are equal
	* @behavior
	* @param Object aIngredient -- the ingredient to compare with
	*/
	
	public boolean equals(Object aIngredient) 
	{		
		Ingredient other = (Ingredient) aIngredient;

		return getName().equalsIgnoreCase(other.getName());
	}
	
	/**
	* Hash code that agrees with equals: the name, whatever its case
	*/
	
	public int hashCode() 
	{
		return getName().toUpperCase().hashCode();
	}
	
	public int compareTo (Object obj) 
	{
		String name2;
		
		if (obj instanceof Ingredient)
			name2 = ((Ingredient)obj).getName();
		else if (obj instanceof String)
			name2 = (String)obj;
		else
		{
			LargoExceptionMessage lem = 
				new LargoExceptionMessage ("IngredientClassCast", obj.getClass().getName() );
			throw new ClassCastException (lem.toString());
		}			
		
		// Both names are lowercased, so ordering ignores case. A plain String can be compared
		// directly against an ingredient. Any other type throws ClassCastException.
		return getName ().toLowerCase().compareTo (name2.toLowerCase());
	}

	public String toString() 
	{
		return getName();
	}
	
	public String toString(GrammaticalNumber number) 
	{
		// Every type other than SINGULAR takes the plural, which falls back to the singular name
		// when none was given.
		if (GrammaticalNumber.SINGULAR==number.getType())
			return getSingularName();
		else
			return getPluralName();
	}
	
		/**
	* Return the secondary index info: a unique index on "name"
	* @behavior
	*/

	public Vector getSecondaryIndexInfo ()
	{
		Vector info = new Vector();
		SecondaryIndexInfo sii = new SecondaryIndexInfo ("name", true);
		info.add (sii);
		
		return info;
	}

    public Object getValue (String field) throws CodeException 
    {
		// For "name" this returns every stored name uppercased, not a single string. For example,
		// "Tomato" and "Tomatoes" give ["TOMATO", "TOMATOES"]. Any other field name throws
		// CodeException.
		if (true == field.equalsIgnoreCase ("name"))
		{
			Vector synonymsUpper = new Vector();
			
			Iterator synonymsIter = synonyms.iterator();
			while(true == synonymsIter.hasNext())
			{
				synonymsUpper.add(((String)synonymsIter.next()).toUpperCase());				
			}
	        return synonymsUpper;
	    }
		else
		{
	        LargoExceptionMessage lem = new LargoExceptionMessage ("IngredientUnknownField", field);
	        throw new CodeException (lem);
		}
    }
    
   	protected Storable2 internalCloneForUse()
	{
		// The two-argument constructor is used only when a second name exists, so the copy keeps
		// the plural. A singular-only ingredient stays without one.
		if (1 < synonyms.size())
			return new Ingredient(getSingularName(),getPluralName());
		else
			return new Ingredient(getSingularName());
	}

	protected Storable2 internalCloneForStorage()
	{	
		if (1 < synonyms.size())
			return new Ingredient(getSingularName(),getPluralName());
		else
			return new Ingredient(getSingularName());
	}
	
   	public static Ingredient retrieveByName(String searchString) throws UnrecoverableException
   	{
   		StringClassCriterion critName = new StringClassCriterion ("name", searchString);
   
   		ClassIndexer cc = ClassIndexer.getClassIndexer(Ingredient.class);

		Vector allIngrMatches = cc.retrieve( critName );

   		// An empty result gives null. When several ingredients match, only the first is returned.
   		if (0==allIngrMatches.size())
   		{
   			return null;
   		}

   		return (Ingredient)allIngrMatches.firstElement();
   	}
   	
	public static List retrieveAll() throws UnrecoverableException
	{
		// first fetch all ingredients
   		ClassIndexer cc = ClassIndexer.getClassIndexer(Ingredient.class);
   		// Sorting works on a new list, not on the collection from the indexer, and uses compareTo,
   		// so the order is case-insensitive.
   		List allIngredients = new LinkedList(cc.retrieveAll());		
		Collections.sort(allIngredients);
		return allIngredients;
	}
	
	/**
	* Get a vector of all the ingredients in the database
	* @return Vector Strings containing all ingredients
	*/
	
	public static Vector getAllIngredientNames () 
		throws UnrecoverableException
	{
		Vector output = new Vector();
		List<Ingredient> returns = retrieveAll ();
		Iterator<Ingredient> ri = returns.iterator();
		while (true == ri.hasNext())
			output.add (ri.next().toString());

		return output;
	}
	
	
	public void store()
		throws DuplicateObjectException, UnrecoverableException, IOException
	{
   		ClassIndexer cc = ClassIndexer.getClassIndexer(Ingredient.class);
		cc.store (this);
	}   			
	
	public static boolean find(  String aName ) throws UnrecoverableException
	{
		RegexClassCriterion critName = new RegexClassCriterion ("name", aName);

		ClassIndexer cc = ClassIndexer.getClassIndexer(Ingredient.class);		

		Vector allIngrMatches = cc.retrieve(critName);

		if (0==allIngrMatches.size())
		{
			return false;
		}
		
		return true;		
	}	
    
	/**
	* Implementation of RunTest
	* @behavior
	* @param String cmd -- command to test 3 params -- "constructor", "find" or "replace", ingredient name, plural name
	* @return String -- result of testing method
	*/
	
	public String runTest(String cmd)
    {
    	String result="";
    	String[] a = new String[3];
		// StringTokenizer skips empty fields, so "constructor,,Eggs" puts "Eggs" in a[1], not
		// a[2].
		StringTokenizer st = new StringTokenizer(cmd,",");
		// Missing fields are left as "", so a[1] and a[2] are never null. For example,
		// "constructor,Salt" gives {"constructor", "Salt", ""}.
		for (int i=0;i<a.length;i++) 
		{
			a[i] = "";
			if (st.hasMoreTokens() ) 
			{
				a[i] = st.nextToken();
			}
		}
		try {
			if (a[0].equalsIgnoreCase("constructor"))
			{
				Ingredient iii;
				
				// An empty third field picks the singular-only constructor.
				if (a[2].equalsIgnoreCase("")) {
					iii = new Ingredient(a[1]);
				}
				else {
					iii = new Ingredient(a[1], a[2]);
				}
				iii.store();
				result = iii.toString();	   			
			}	
			
			if (a[0].equalsIgnoreCase("find"))
			{
				// The name is uppercased to match the uppercased values from getValue.
				// Pattern.quote makes regex characters in it literal, and the \b anchors require
				// whole words. For example, "olive oil" becomes \b\QOLIVE OIL\E\b.
				result = Boolean.toString(find("\\b" +Pattern.quote(a[1].toUpperCase())+"\\b"));
			}
			
			if (a[0].equalsIgnoreCase("replace"))
			{
				
				// If the name is already stored, that instance gets its names reset before
				// storing. Otherwise a new ingredient is built the same way as for "constructor".
				Ingredient iii = retrieveByName(a[1]);
				
				if (null==iii) {
					if (a[2].equalsIgnoreCase("")) {
						iii = new Ingredient(a[1]);
					}
					else {
						iii = new Ingredient(a[1], a[2]);
					}					
				} else {
					if (a[2].equalsIgnoreCase("")) {
						iii.reset( a[1]);
					} else {
						iii.reset(a[1],a[2]);
					}					
				}
					
				iii.store();
				result = iii.toString();	
	   			
			}	
			
			
		}
		catch (Exception e) 
		{
			// Any failure becomes the returned text, so the caller always gets a string back.
			result = e.toString();
		}
			   					
		return result;

	}
	
}
