package com.brinevik.Interface.MealMaster;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFile;
import com.brinevik.Interface.InterfaceIngredient;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Utilities.File.FileLineIterator;
import com.brinevik.Utilities.HashMaps.LargoUniqueHashMap;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads Meal-Master text files; there is no export. A recipe runs from a header line to a line
 * that is exactly five M's or five dashes.
 */
public class MealMasterFile extends InterfaceFile
	{
	/**
	If a line matches HeaderRegex, it's the first line of the recipe.
	If a line matches EndRegex, it's the last line of the recipe.
	Some other fun stuff as well.
	MMMMM is the MealMaster standard.
	----- is accepted as an alternative.
	*/
	private static String headerRegex = "^(M{5,5}|-{5,5}).*Meal-Master";
	private static String endRegex = "^(M{5,5}|-{5,5})$";
	/**
	 * A separator line that ends in dashes marks an ingredient subheading or a references section,
	 * e.g. "MMMMM-----SAUCE-----".
	 */
	private static String groupRegex = "^(M{5,5}|-{5,5}).*(-)+$";
	private static String separatorRegex = "^(MMMMM|-----)";

	private static String titleRegex = "^ *Title:\\s+";
	private static String categoryRegex = "^ *Categories:\\s+";
	private static String yieldRegex = "^ *(Yield:|Servings:)\\s+";

	/**
	 * Strips the trailing non-digits, so "6 servings" becomes "6".
	 */
	private static String yieldStripRegex = "\\D*$";	// Don't worry about a flag to indicate a non-yield yield
	private static String categoryStripRegex1 = "^M{5,5}";
	private static String categoryStripRegex2 = "^-*";
	private static String categoryStripRegex3 = "-*$";
	private static String whitespaceRegex = "^\\s+$";
	private static String leadingDashesRegex = "^-- ";

	private static String typistRegex = "\\b(erfasst|erfa\u00dft|typed)\\b";

	/**
	 * A quantity starting with 0 or exactly "1" is singular: "1" and "0.5" give singular, while "1
	 * 1/2", "1/2" and "" give plural.
	 */
	private static String singularRegex = "^(0|1$)";

	private static Pattern headerPattern = Pattern.compile( headerRegex );
	private static Pattern endPattern = Pattern.compile( endRegex );
	private static Pattern groupPattern = Pattern.compile( groupRegex );
	private static Pattern separatorPattern = Pattern.compile( separatorRegex );
	private static Pattern typistPattern = Pattern.compile( typistRegex );

	private static Pattern singularPattern = Pattern.compile( singularRegex );

	public MealMasterFile( File file )
		{
		super(file);
		}

	/**
	 * Every export to this format ends here with a CodeException.
	 */
	protected void internalExport( InterfaceRecipe recipe )
		throws IOException, CodeException
		{
		LargoExceptionMessage emessage = new LargoExceptionMessage( "MealMasterFileExport" );
		throw new CodeException( emessage );
		}

	/**
	 * Lines outside a header-to-end block are skipped. A block cut off by end of file is still
	 * parsed with the lines read so far.
	 */
	public Vector internalImport()
		throws UnrecoverableException, IOException
		{
		Vector recipes = new Vector();
		FileLineIterator fli = new FileLineIterator( F );
		while ( true == fli.hasNext() )
			{	// keep looking for header pattern
			String sRecipeLine = ( String ) fli.next();
			Matcher headerMatcher = headerPattern.matcher( sRecipeLine );
			if ( true == headerMatcher.find() )
				{	// found first line of recipe
				Vector vRecipe = new Vector();
				vRecipe.add( sRecipeLine );
				boolean bNotEndPattern = true;
				// The end line itself is kept in vRecipe, and the parsers below stop on it.
				while ( ( true == fli.hasNext() ) && ( true == bNotEndPattern ) )
					{	// collect lines until end pattern
					sRecipeLine = ( String ) fli.next();
					Matcher endMatcher = endPattern.matcher( sRecipeLine );
					if ( true == endMatcher.find() )
						{	// found last line of recipe
						bNotEndPattern = false;
						}
					vRecipe.add( sRecipeLine );
					}
				InterfaceRecipe newRecipe = readRecipe( vRecipe );
				if ( null != newRecipe )
					recipes.add( newRecipe );
				}
			}
		fli.close();
		return recipes;
		}

	private InterfaceRecipe readRecipe( Vector vRecipe )
		{
		InterfaceRecipe recipe = new InterfaceRecipe();
		Iterator it = vRecipe.iterator();

		// Header and body share one iterator, so the body starts at the first line the header
		// parser left unread.
		readRecipeHeader( it, recipe );
		readRecipeBody( it, recipe );
		return recipe;
		}

	private void readRecipeHeader( Iterator it, InterfaceRecipe recipe )
		{
		boolean bHaveTitle = false;
		boolean bHaveCategories = false;
		boolean bHaveYield = false;
		while ( true == it.hasNext() )
			{
			// Once title, categories and yield are all found, stop before reading another line;
			// the blank line that follows is skipped by the ingredient parser.
			if ( ( true == bHaveTitle ) &&
				 ( true == bHaveCategories ) &&
				 ( true == bHaveYield ) )
				break;
			String sHeaderLine = ( String ) it.next();
			Matcher headerMatcher = headerPattern.matcher( sHeaderLine );
			if ( true == headerMatcher.find() )
				{ 	//found header pattern
				}
			else if ( 0 != sHeaderLine.length() )
				{
				// The pattern is anchored and the limit is 2, so a match yields ["", rest]. Length
				// > 1 means the line starts with that label: "  Title: Pea Soup" gives "Pea Soup".
				String sTitle[] = sHeaderLine.split( titleRegex, 2 );
				String sCategory[] = sHeaderLine.split( categoryRegex, 2 );
				String sYield[] = sHeaderLine.split( yieldRegex, 2 );
				if ( sTitle.length > 1 )
					{
					recipe.title = sTitle[1];
					bHaveTitle = true;
					}
				else if ( sCategory.length > 1 )
					{
					// "Soups, Vegan" gives two categories. A comma with no space after it does not
					// split.
					String sCategories[] = sCategory[1].split( ", " );
					for ( int i = 0; i < sCategories.length; i++ )
						recipe.categories.add( sCategories[i] );
					bHaveCategories = true;
					}
				else if ( sYield.length > 1 )
					{
					recipe.yield = sYield[1].replaceAll( yieldStripRegex, "" );
					bHaveYield = true;
					}
				}
			else if ( ( true == bHaveTitle ) || ( true == bHaveCategories ) || ( true == bHaveYield ) )
				break;	// the blank line after the header lines, even if one of them is missing
			}
		}

	private void readRecipeBody( Iterator it, InterfaceRecipe recipe )
		{
		// Order matters. The ingredient pass consumes lines up to the first non-ingredient line
		// and puts that line into instructions; the steps take the rest.
		readRecipeIngredients( it, recipe );
		readRecipeSteps( it, recipe );
		}

	private void readRecipeIngredients( Iterator it, InterfaceRecipe recipe )
		{
		while ( true == it.hasNext() )
			{
			String sIngredients = ( String ) it.next();
			if ( 0 != sIngredients.length() )
				{
				if ( true == sIngredients.matches( whitespaceRegex ) )
					continue;	// since not sure if Meal-Master allows blank lines here
				Matcher recipeMatcher = endPattern.matcher( sIngredients );
				if ( true == recipeMatcher.find() )
					break;		// found trailer, but probably bad recipe
				if ( false != mightBelong2Ingredients( sIngredients ) )
					{
					Matcher groupMatcher = groupPattern.matcher( sIngredients );
					if ( true == groupMatcher.find() )
						{	//found header pattern
						// or maybe start of references section
						if (( 0 <= sIngredients.indexOf( "source" ) ) ||
							( 0 <= sIngredients.indexOf( "quelle" ) ) ||
							( 0 <= sIngredients.indexOf( "ref" ) ))
							{
							// The references run until a blank line. Returning leaves the iterator
							// there, so readRecipeSteps reads the lines after them as
							// instructions. The checks are case-sensitive, so "Source" does not
							// match.
							readRecipeReferences( it, recipe );
							return;
							}
						// start list with title
						String sStartList = sIngredients.replaceAll( categoryStripRegex1, "" );
						// "----- SAUCE -----" and "MMMMM-----SAUCE-----" both give "SAUCE".
						sStartList = sStartList.replaceAll( categoryStripRegex2, "" );
						sStartList = sStartList.replaceAll( categoryStripRegex3, "" );
						sStartList = sStartList.trim();
						recipe.ingredients.startList( sStartList );
						continue;
						}
					InterfaceIngredient i = new InterfaceIngredient();
					if ( true == readIngredientLine( sIngredients, i ) )
						{
						// A continuation is appended to the previous ingredient's text, keeping
						// its leading space. With no previous ingredient it is dropped.
						InterfaceIngredient lastIngredient = recipe.ingredients.lastIngredient();
						if ( null != lastIngredient )
							lastIngredient.ingredient = lastIngredient.ingredient + i.ingredient;
						}
					else if ( 12 <= sIngredients.length() )	// a rejected line adds nothing
						recipe.ingredients.add( i );
					}
				else 
					{
					// The first non-ingredient line begins the instructions.
					recipe.instructions = recipe.instructions + sIngredients;
					// add single newline, but not to last line
					if ( true == it.hasNext() )
						recipe.instructions = recipe.instructions + "\n";
					break;	// not an ingredient line, so the steps begin here
					}
				}
			}
		}

	private void readRecipeSteps( Iterator it, InterfaceRecipe recipe )
		{
		while ( true == it.hasNext() )
			{	// assume when get here, no more ingredients
			String sSteps = ( String ) it.next();
			Matcher recipeMatcher = endPattern.matcher( sSteps );
			if ( true == recipeMatcher.find() )
				break;
			// Blank lines are kept as empty lines. The line before the end marker still gets a
			// newline because the marker follows it; only a block cut off by end of file ends
			// without one.
			recipe.instructions = recipe.instructions + sSteps;
			// add single newline, but not to last line
			if ( true == it.hasNext() )
				recipe.instructions = recipe.instructions + "\n";
			}
		}

	/**
	 * Columns are fixed: quantity 0-6, measure 8-9, ingredient from 11. A length of at least 12
	 * with spaces at 7 and 10 marks an ingredient line, while separator-led lines pass at any
	 * length.
	 */
	private boolean mightBelong2Ingredients( String s )
		{
		// Check for a few of the conditions that are generally bad enough that
		// we don't even want to try to put the line in the ingredients list.
		// Otherwise, readIngredientLine will make its own decision.
		boolean r = true;
		Matcher separatorMatcher = separatorPattern.matcher( s );
		if ( 0 == s.length() )
			r = true;
		else if ( true == s.matches( whitespaceRegex ) )
			r = true;
		else if ( true == separatorMatcher.find() )
			r = true;
		else if ( 12 > s.length() )
			r = false;
		else if (( ' ' == s.charAt(7) ) &&
			  	 ( ' ' == s.charAt(10) ))
			r = true;
		else
			r = false;
		return r;
		}

	/**
		Read a line from a recipe/ingredients section.
		Lines shorter than 12 characters are rejected and logged.
		A line is parsed into the quantity, measure, and ingredient components.
		The return value is whether or not the ingredient is a continuation of the previous ingredient line.
	*/
	private boolean readIngredientLine( String s, InterfaceIngredient i )
		{
		boolean bAppend = false;
		if (12 > s.length())
			{
			LargoExceptionMessage emessage = new LargoExceptionMessage( "MealMasterFileRejectIngredient", s );
			LargoException.logException(new CodeException( emessage ));
			return bAppend;
			}
		//could care less if interpret header as invalid quantity/measure
		i.quantity = ( s.substring( 0, 7 ) ).trim();	// 0 to 6 inclusive
		i.measure = ( s.substring( 8, 10 ) ).trim();	// 8-9 inclusive
		i.measure = expandMeasure( i.quantity, i.measure ); // unchanged if unknown measure
		i.ingredient = ( s.substring( 11 ) ).trim();	// 11 onwards
		// A leading dash continues the previous line: "-- chopped" becomes " chopped".
		if ( true == i.ingredient.startsWith( "-" ) )
			{
			bAppend = true;
			i.ingredient = " " + i.ingredient.replaceAll( "^(-)+", "" ).trim();
			}
		return bAppend;
		}

	/**
	 * Only lines containing "--" and a typist word set the source. The word is removed, and a
	 * later match overwrites an earlier one. Stops at the first blank line.
	 */
	private void readRecipeReferences( Iterator it, InterfaceRecipe recipe )
		{
		while ( true == it.hasNext() )
			{
			String sReferences = ( String ) it.next();
			if ( ( 0 == sReferences.length() ) ||
				 ( true == sReferences.matches( whitespaceRegex ) ) )
				break;
			int idxStripLeadingDashes = sReferences.indexOf( "--" );
			if ( 0 <= idxStripLeadingDashes )
				{
				// "-- typed by the cook" gives "by the cook".
				String sSource = sReferences.trim().replaceAll( leadingDashesRegex, "" ).trim();
				Matcher typistMatcher = typistPattern.matcher( sSource );
				if ( true == typistMatcher.find() )
					recipe.source = sSource.replaceAll( typistRegex, "" ).trim();
				}
			}
		}

	private static class MeasureInfo
		{
		public String singular;
		public String plural;
		public MeasureInfo( String singular, String plural )
			{
			this.singular = singular;
			this.plural = plural;
			}
		}

	/**
	 * Alternating abbreviation and MeasureInfo pairs. lg, md and sm use the same word for one or
	 * many.
	 */
	private static Object[] measureMappings = new Object[] {
		"bn", new MeasureInfo("bunch","bunches"),
		"c", new MeasureInfo("cup","cups"),
		"cc", new MeasureInfo("cubic centimeter","cubic centimeters"),
		"cl", new MeasureInfo("clove","cloves"),
		"cn", new MeasureInfo("can","cans"),
		"ct", new MeasureInfo("container","containers"),
		"dl", new MeasureInfo("deciliter","deciliters"),
		"dr", new MeasureInfo("drop","drops"),
		"ds", new MeasureInfo("dash","dashes"),
		"fl", new MeasureInfo("fluid ounce","fluid ounces"),
		"g", new MeasureInfo("gram","grams"),
		"ga", new MeasureInfo("gallon","gallons"),
		"kg", new MeasureInfo("kilogram","kilograms"),
		"l", new MeasureInfo("liter","liters"),
		"lb", new MeasureInfo("pound","pounds"),
		"lg", new MeasureInfo("large","large"),
		"md", new MeasureInfo("medium","medium"),
		"ml", new MeasureInfo("milliliter","milliliters"),
		"oz", new MeasureInfo("ounce","ounces"),
		"pk", new MeasureInfo("package","packages"),
		"pn", new MeasureInfo("pinch","pinches"),
		"pt", new MeasureInfo("pint","pints"),
		"qt", new MeasureInfo("quart","quarts"),
		"sl", new MeasureInfo("slice","slices"),
		"sm", new MeasureInfo("small","small"),
		"tb", new MeasureInfo("tablespoon","tablespoons"),
		"ts", new MeasureInfo("teaspoon","teaspoons")
		};
	private static LargoUniqueHashMap measureMap = new LargoUniqueHashMap( measureMappings );

	/**
	 * Picks the singular or plural name from the quantity using singularPattern.
	 */
	private String expandMeasure( String quantity, String measure )
		{
		if ( false == measureMap.containsKey( measure ) )
			return measure;
		MeasureInfo mi = ( MeasureInfo ) measureMap.get( measure );
		Matcher singularMatcher = singularPattern.matcher( quantity );
		if ( true == singularMatcher.find() )
			return mi.singular;
		else 
			return mi.plural;
		}
	}
