/*
 * Builds the InterfaceFile that reads or writes a recipe file, chosen either by the file name's
 * suffix or by a type name. The suffix form maps the name's last four characters through suffixMap
 * to a type name and hands it to the type form, which creates an XMLFile or MealMasterFile. Both
 * throw InvalidInterfaceFileTypeException when nothing matches.
 */
package com.brinevik.Interface;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Interface.MealMaster.MealMasterFile;
import com.brinevik.Interface.RecipeML.XMLFile;
import com.brinevik.Test.Testable;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.Utilities.File.LargoFile;

import java.io.File;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

public class InterfaceFileFactory implements Testable
	{
	/**
	 * Keys are dot-plus-three-letter suffixes. Lookup is case-sensitive, so "menu.XML" is
	 * rejected. Being a TreeMap, getTypes lists MealMaster (".mmf") before RecipeML (".xml").
	 */
	private static TreeMap suffixMap = new TreeMap();
	static
		{
		suffixMap.put( ".xml", "RecipeML" );
		suffixMap.put( ".mmf", "MealMaster" );
		}

	public static Vector getTypes()
		{
		return new Vector( suffixMap.values() );
		}

	public static InterfaceFile createInterfaceFile( File file )
		throws InvalidInterfaceFileTypeException
		{
		String filename = file.getName();
		if ( filename.length() < 4 )
			{
			LargoExceptionMessage emessage = new LargoExceptionMessage( "InterfaceFileFactoryBadType", filename );
			throw new InvalidInterfaceFileTypeException( emessage );
			}
		// For "soup.mmf" this gives ".mmf". Names shorter than four characters were rejected
		// above, so substring cannot go negative.
		String suffix = filename.substring( filename.length() - 4 );
		String fileType = ( String ) suffixMap.get( suffix );
		if ( null == fileType )
			{
			LargoExceptionMessage emessage = new LargoExceptionMessage( "InterfaceFileFactoryBadType", filename );
			throw new InvalidInterfaceFileTypeException( emessage );
			}
		return createInterfaceFile( file, fileType );
		}

	public static InterfaceFile createInterfaceFile( File file, String type )
		throws InvalidInterfaceFileTypeException
		{
		// Unlike the suffix lookup, type names match ignoring case.
		if ( type.equalsIgnoreCase( "RecipeML" ) )
			return new XMLFile( file );
		else if ( type.equalsIgnoreCase( "MealMaster" ) )
			return new MealMasterFile( file );
		else
			{
			LargoExceptionMessage emessage = new LargoExceptionMessage( "InterfaceFileFactoryUnknownType", type );
			throw new InvalidInterfaceFileTypeException( emessage );
			}
		}

	/**
	 * Splits the command on commas into up to 100 arguments, padding missing ones with "".
	 * "import,path" returns the first imported recipe's name, and "export,path,name" writes the
	 * named recipe. An unknown command returns "", and any exception returns its toString.
	 */
	public String runTest( String testCommand )
		{
		final int MAX_NUM_ARGS = 100;
		String[] args = new String[ MAX_NUM_ARGS ];
		StringTokenizer st = new StringTokenizer( testCommand, "," );
		String message = "";
		for ( int i = 0; i < MAX_NUM_ARGS; ++i )
			if ( true == st.hasMoreTokens() )
				args[i] = st.nextToken();
			else
				args[i] = "";

		try
			{
			if ( true == args[0].equalsIgnoreCase( "import" ) )
				{
				InterfaceFile ifile = createInterfaceFile( new LargoFile( args[1] ) );
				Vector recipes = ifile.doImport();
				RecipeFacade rf = ( RecipeFacade ) recipes.firstElement();
				message = rf.getName();
				}
			else if ( true == args[0].equalsIgnoreCase( "export" ) )
				{
				InterfaceFile ifile = createInterfaceFile( new LargoFile( args[1] ) );
				RecipeFacade rf = RecipeFacade.queryByName( args[2] );
				ifile.export( rf, true );
				message = "";
				}
			}
		catch (Exception e)
			{
			message = e.toString();
			}

		return message;
		}
	}
