package com.brinevik.RecipeEngine.Measure;

import com.brinevik.ClassStorageEngine.ClassIndexer;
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

/**
 * A measure such as "cup": its names (singular, plural and any synonyms such as "c") and the way
 * quantities of it are printed. The "unit" measure stands for a plain count of an ingredient.
 */
public class Measure
	extends Storable2
	implements Testable, Comparable, Serializable
{
	/** The names of the measure: singular, plural, then any synonyms. */
	private	Vector				synonyms;
	private	NumberPrintType		printType;
	private static final int	SINGULAR_INDEX = 0;
	private static final int	PLURAL_INDEX = 1;
	private static final String	UNIT_NAME = "unit";

	// The version UID for serialization compatibility
	private static final long	serialVersionUID = 4410398761122930421L;

	/**
	* Default constructor
	*/
	
	public Measure()
	{
		synonyms = new Vector();
		printType = new NumberPrintType();
	}
	
	/**
	* Measure constructor
	* @param Vector synonyms -- the singular name, the plural name, then any other names
	* @param NumberPrintType type -- how quantities of this measure are printed
	*/
	
	public Measure( Vector synonyms, NumberPrintType type )
	{
		reset( synonyms, type );
	}
	
	private void reset( Vector synonyms, NumberPrintType type )
	{
		// The vector is copied, so later changes to the caller's vector do not change the names.
		this.synonyms = new Vector( synonyms );
		this.printType = type;
	}
	
	public String getSingularName()
	{
		// With no names, as after the default constructor, this throws
		// ArrayIndexOutOfBoundsException.
		return (String)synonyms.get( SINGULAR_INDEX );
	}
	
	public String getPluralName()
	{
		// A measure with only one name uses it as its plural too.
		if (PLURAL_INDEX >= synonyms.size())
			return getSingularName();
		
		return (String)synonyms.get( PLURAL_INDEX );
	}
	
	public NumberPrintType getPrintType()
	{
		return printType;
	}
	
	/**
	* @return boolean -- true for the measure that stands for a plain count
	*/
	
	public boolean isUnitMeasure()
	{
		// The size test lets a measure with no names answer false instead of throwing.
		return (0 < synonyms.size()) && (true == UNIT_NAME.equalsIgnoreCase(getSingularName()));
	}
	
	/**
	* See if two measures are equal -- they are equal if their singular names are equal
	* @param Object aMeasure -- the measure to compare with
	*/
	
	public boolean equals( Object aMeasure )
	{
		if (false == (aMeasure instanceof Measure))
			return false;
		
		return getSingularName().equalsIgnoreCase( ((Measure) aMeasure).getSingularName() );
	}
	
	public int hashCode()
	{
		// Lower-cased to agree with the case-blind equals, so "Cup" and "CUP" hash alike.
		return getSingularName().toLowerCase().hashCode();
	}
	
	public int compareTo( Object obj )
	{
		if (false == (obj instanceof Measure))
		{
			// A null obj throws NullPointerException here, as Comparable expects.
			LargoExceptionMessage lem = 
				new LargoExceptionMessage ("MeasureClassCast", obj.getClass().getName() );
			throw new ClassCastException (lem.toString());
		}
		
		// Compares the toString forms, so the unit measure's " " sorts before any name that starts
		// with a letter or digit.
		return toString().toLowerCase().compareTo( obj.toString().toLowerCase() );
	}
	
	/**
	* @return String -- the singular name, but a single space for the unit measure, which so sorts first
	*/
	
	public String toString()
	{
		if (true == isUnitMeasure())
			return " ";
		
		return getSingularName();
	}
	
	public String toString( GrammaticalNumber number )
	{
		if (GrammaticalNumber.SINGULAR == number.getType())
			return getSingularName();
		else
			return getPluralName();
	}
	
	/**
	* @param Double quantity -- the quantity to print
	* @return String -- the quantity in this measure's print type, then the measure's name
	*/
	
	public String getQuantityString( Double quantity )
	{
		double q = quantity.doubleValue();
		// The singular or plural name is chosen from the quantity through GrammaticalNumber.
		return printType.makeString( q, 3 ) + " " + toString( new GrammaticalNumber( q ) );
	}
	
	/**
	* Return the secondary index info: a unique index on "name", over all the synonyms
	*/
	
	public Vector getSecondaryIndexInfo()
	{
		Vector info = new Vector();
		info.add( new SecondaryIndexInfo( "name", true ) );
		return info;
	}
	
	public Object getValue( String field ) throws CodeException
	{
		if (true == field.equalsIgnoreCase( "name" ))
		{
			// The index keys are the upper-cased names, one per synonym, so a lookup can match any
			// synonym in any case.
			Vector synonymsUpper = new Vector();
			Iterator synonymsIter = synonyms.iterator();
			while (true == synonymsIter.hasNext())
				synonymsUpper.add( ((String) synonymsIter.next()).toUpperCase() );
			return synonymsUpper;
		}
		else
		{
			// Only "name" is indexed; asking for any other field is a coding error.
			LargoExceptionMessage lem = new LargoExceptionMessage( "MeasureUnknownField", field );
			throw new CodeException( lem );
		}
	}
	
	protected Storable2 internalCloneForUse()
	{
		// Both clones copy the names but share the same print type object.
		return new Measure( synonyms, printType );
	}
	
	protected Storable2 internalCloneForStorage()
	{
		return new Measure( synonyms, printType );
	}
	
	/**
	* @param String searchString -- any name of the measure, in any case
	* @return Measure -- the measure, or null if there is none of that name
	*/
	
	public static Measure retrieveByName( String searchString ) throws UnrecoverableException
	{
		StringClassCriterion critName = new StringClassCriterion( "name", searchString );
		Vector allMatches = indexer().retrieve( critName );
		if (0 == allMatches.size())
			return null;
		
		// The index on name is unique, so the first match is taken as the only one.
		return (Measure) allMatches.firstElement();
	}
	
	/**
	* @param String aName -- a name to look for; it is not a pattern
	* @return boolean -- true if a measure has that name
	*/
	
	public static boolean find( String aName ) throws UnrecoverableException
	{
		return null != retrieveByName( aName );
	}
	
	public static Measure getUnitMeasure() throws UnrecoverableException
	{
		Measure unit = retrieveByName( UNIT_NAME );
		// The unit measure must already be stored; a missing one is an error, not a null.
		if (null == unit)
			throw new CodeException( new LargoExceptionMessage( "MeasureNoUnitMeasure" ) );
		
		return unit;
	}
	
	public static List retrieveAll() throws UnrecoverableException
	{
		List allMeasures = new LinkedList( indexer().retrieveAll() );
		// Sorted with compareTo, so the unit measure comes first.
		Collections.sort( allMeasures );
		return allMeasures;
	}
	
	/**
	* @return Vector -- the names of all the measures, sorted, as toString gives them
	*/
	
	public static Vector getAllMeasureNames() throws UnrecoverableException
	{
		Vector output = new Vector();
		Iterator it = retrieveAll().iterator();
		while (true == it.hasNext())
			output.add( it.next().toString() );
		
		return output;
	}
	
	public void store()
		throws DuplicateObjectException, UnrecoverableException, IOException
	{
		indexer().store( this );
	}
	
	private static ClassIndexer indexer() throws CodeException
	{
		return ClassIndexer.getClassIndexer( Measure.class );
	}
	
	/**
	* Implementation of RunTest
	* @param String cmd -- "constructor" or "replace" with the names and the print type,
	* "getall", or "find" with a name
	* @return String -- result of testing method
	*/
	
	public String runTest( String cmd )
	{
		String result = "";
		Vector a = new Vector();
		// StringTokenizer drops empty tokens, so "find,,cup" gives [find, cup].
		StringTokenizer st = new StringTokenizer( cmd, "," );
		while (true == st.hasMoreTokens())
			a.add( st.nextToken() );
		// An empty command gives "".
		if (0 == a.size())
			return result;
		
		try
		{
			String command = (String) a.firstElement();
			if (true == command.equalsIgnoreCase( "constructor" ) || true == command.equalsIgnoreCase( "replace" ))
			{
				// The tokens between the command and the last one are the names, and the last is
				// the print type: "constructor,cup,cups,c,T" gives the names [cup, cups, c] and
				// the type "T".
				Vector names = new Vector( a.subList( 1, a.size() - 1 ) );
				NumberPrintType type = new NumberPrintType( (String) a.lastElement() );
				Measure m = null;
				// "replace" looks the measure up by its first name; if none is stored, a new one
				// is made as for "constructor".
				if (true == command.equalsIgnoreCase( "replace" ))
					m = retrieveByName( (String) names.firstElement() );
				if (null == m)
					m = new Measure( names, type );
				else
					m.reset( names, type );
				m.store();
				result = m.toString() + "," + m.getPrintType();
			}
			
			// The command checks are separate ifs, but only one of them can match a given word.
			if (true == command.equalsIgnoreCase( "getall" ))
			{
				Iterator it = getAllMeasureNames().iterator();
				while (true == it.hasNext())
				{
					result = result + it.next();
					if (true == it.hasNext())
						result = result + ",";
				}
			}
			
			if (true == command.equalsIgnoreCase( "find" ))
				result = Boolean.toString( find( (String) a.get( 1 ) ) );
		}
		catch (Exception e)
		{
			// Any exception, such as a duplicate name refused by store, becomes the result text.
			result = e.toString();
		}
		
		return result;
	}
}
