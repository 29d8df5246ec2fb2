/*
 * Runs a scripted self-test of the application's packages and logs progress at the EXCEPTION
 * level. runTest first checks the system properties, then points the "Data directory" property at
 * an emptied testdata folder and clears the class index. It then runs the suites in a fixed order:
 * hash maps, class storage, matrix, measure, ingredient, recipe and interface. Each suite builds a
 * table of rows, each pairing a comma-separated command with the text expected back, and passes it
 * to Test.test with a fresh instance of the class under test. Later suites rely on objects stored
 * by earlier ones, so reordering or skipping a suite changes their expected results. Finally the
 * data directory is reset and the real index is read back in.
 */
package com.brinevik.Test;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.Log.Log;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Matrix.LabelledMatrix;
import com.brinevik.RecipeEngine.Matrix.Matrix;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Measure.MeasureConverter;
import com.brinevik.RecipeEngine.Measure.MeasureGraphWeight;
import com.brinevik.RecipeEngine.Recipe.Plan;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.HashMaps.LargoNonUniqueHashMap;
import com.brinevik.Utilities.HashMaps.LargoUniqueHashMap;
import com.brinevik.Utilities.LargoUtilities;

import java.util.Date;

/**
 * Holds only static members; the table rows are the specification, so changing a class's output
 * format means editing its row text here.
 */
public class TestRecipe {
	
	/**
	 * The private constructor blocks instantiation, since every entry point is static.
	 */
	private TestRecipe() {}
	
	public static void runTest() {
		// Every message in this class uses Log.EXCEPTION, the same level that the properties table
		// below expects "Log level" to report.
		Log.logMessage("Starting test at " + (new Date()).toString(), Log.EXCEPTION);
		
		Log.logMessage("Testing LargoProperties package", Log.EXCEPTION); 
		// This runs before the directory switch, so it works against the live system properties;
		// its table ends with resets so it leaves them at their defaults.
		LargoPropertiesTest();
		
		// the database is kept in testdata while the tests run
		Log.logMessage("Switching to testdata directory", Log.EXCEPTION);
		// Declared outside the try so the property can be reset once all suites finish; the early
		// return on failure keeps the reset from ever seeing null.
		LargoProperty dataDirectory = null;
		try {	
			// test data is always recreated from an empty directory
			LargoFile file = new LargoFile("testdata");
			// Deleting and recreating the folder gives each run an empty store, which is why the
			// first storage "Read" row expects "Unreadable".
			LargoUtilities.recursiveDeleteFile(file);
			file.mkdir();

			dataDirectory = LargoProperties.getSystemProperties().getProperty("Data directory");
			dataDirectory.setValue("testdata");

			// Clearing the in-memory index drops entries loaded from the real directory, so they
			// cannot leak into storage results.
			ClassIndexer.clear();
		}
		catch (UnrecoverableException e) {
			Log.logMessage("Failed to switch to testdata directory. Aborting test. " +
			 "Error was: " + e.getMessage(), Log.EXCEPTION);
			// Returning here skips every later suite and the final reset, because those steps
			// assume the test directory is active.
			return;
		}
	
		Log.logMessage("Testing HashMaps package", Log.EXCEPTION); 
		HashMapsTest();

		Log.logMessage("Testing ClassStorageEngine package", Log.EXCEPTION); 
		ClassStorageEngineTest();

		Log.logMessage("Testing RecipeEngine package", Log.EXCEPTION);
		Log.logMessage("", Log.EXCEPTION);

		Log.logMessage("Testing Matrix package", Log.EXCEPTION);
		MatrixTest();

		Log.logMessage("Testing Measure package", Log.EXCEPTION);
		MeasureTest();

		Log.logMessage("Testing Ingredient package", Log.EXCEPTION);
		IngredientTest();

		Log.logMessage("Testing Recipe package", Log.EXCEPTION);
		RecipeTest();

		Log.logMessage("Testing Interface package", Log.EXCEPTION);
		InterfaceTest();

		// restore the database directory
		Log.logMessage("Resetting database directory", Log.EXCEPTION);
		// The reset restores the property's default value before the index is reread, so the read
		// loads from the normal directory and not from testdata.
		dataDirectory.reset();
		try {
			// Any read failure is only logged, and the run still reports completion.
			ClassIndexer.read();
		}
		catch (Exception e) {
			Log.logMessage("Exception: " + e.getMessage(), Log.EXCEPTION);
		}		
		
		Log.logMessage("Completing test at " + (new Date()).toString(), Log.EXCEPTION);
	}
	
	/**
	 * Error rows expect the exception's class name and message joined as one string. Trace for
	 * "Show welcome": it starts as false, is set to false, and after reset reads true, the
	 * default. So reset restores the default rather than the earlier value.
	 */
	private static void LargoPropertiesTest() {
		String[][] input = {
			{ "getValue,Log level", "Exception" },
			{ "getBooleanValue,Show welcome", "false" },
			{ "setValue,Background image,doesnotexist.bat", 
				"com.brinevik.Properties.InvalidPropertyValueException: The value " +
				"doesnotexist.bat is invalid for the property Background image." },	
			{ "setValue,Background image,plainbackground.jpg", "" },
			{ "setBooleanValue,Show welcome,false", "" },
			{ "getValue,Background image", "plainbackground.jpg" },
			{ "getBooleanValue,Show welcome", "false" },
			{ "reset,Background image", "" },
			{ "reset,Show welcome", "" },
			{ "getValue,Background image", "background.jpg" },
			{ "getBooleanValue,Show welcome", "true" }
		};
		
		try {
			// Only UnrecoverableException is caught, and it is logged without stopping the later
			// suites.
			Test.test(input, new LargoProperties());
		}
		catch (UnrecoverableException e) {
			LargoException.logException(e);
		}
	}

	/**
	 * Both tables run the same commands, so the expected outputs show how the two maps differ on
	 * duplicate keys and on value removal.
	 */
	private static void HashMapsTest() {
		// The unique map rejects a second put for "Roosevelt" and keeps FDR. removeValue,George
		// then clears Bush, so the last get returns an empty string.
		String[][] uniqueInput = {
			{ "put,Roosevelt,FDR", "" },
			{ "put,Roosevelt,Teddy", "com.brinevik.Utilities.HashMaps." +
				"DuplicateMapKeyException: This map already contains the key Roosevelt." }, 
			{ "get,Roosevelt", "FDR" },
			{ "put,Bush,George", "" },
			{ "put,Washington,George", "" },
			{ "get,Bush", "George" },
			{ "removeValue,George", "" },
			{ "get,Bush", "" }
		};

		// The non-unique map keeps both Roosevelt values in a list. removeValue,George strips
		// George from both Bush and Washington, leaving only Denzel. The two-argument remove drops
		// one value from one key.
		String[][] nonuniqueInput = {
			{ "put,Roosevelt,FDR", "" },
			{ "put,Roosevelt,Teddy", "" }, 
			{ "get,Roosevelt", "[FDR, Teddy]" },
			{ "put,Bush,George", "" },
			{ "put,Washington,George", "" },
			{ "put,Washington,Denzel", "" },
			{ "get,Bush", "[George]" },
			{ "removeValue,George", "" },
			{ "get,Bush", "" },
			{ "get,Washington", "[Denzel]" },
			{ "remove,Roosevelt,FDR", "" },
			{ "get,Roosevelt", "[Teddy]" }
		};

		try {
			Log.logMessage("Testing LargoUniqueHashMap", Log.EXCEPTION);
			Test.test(uniqueInput, new LargoUniqueHashMap());

			Log.logMessage("Testing LargoNonUniqueHashMap", Log.EXCEPTION);
			Test.test(nonuniqueInput, new LargoNonUniqueHashMap());
		}
		catch (Exception e) {
			LargoException.logException(e);
		}
	}
	
	/**
	 * The table's Save, Clear and Read rows exercise persistence in the emptied testdata
	 * directory; the numbers inside Store rows are opaque payload that is echoed back with
	 * slashes.
	 */
	private static void ClassStorageEngineTest() {
		// Exact retrieval ignores case ("cADDick" finds Caddick). With false, a fragment matches
		// inside names, so "gh" returns Gough and Waugh. After Save, Clear and Read ("OK"),
		// Caddick is back. Largo, stored after the Save, is still restored after Clear and Read
		// ("Restored").
		String[][] input = { 
			{ "Read", "Unreadable" },

			{ "Store,Caddick/50/4,England,1/4/0,3/0/0,5/5/1", "" },
			{ "Store,Squirrel/383/1,England,2/10/0,4/8/0,8/9/0", "" },
			{ "Store,White/20/8,Surrey,6/1/1,9/0/2", "" },

			{ "Retrieve,Caddick,true", 
				"Caddick/50/4/England/1/4/0/3/0/0/5/5/1" },
			{ "Retrieve,cADDick,true", 
				"Caddick/50/4/England/1/4/0/3/0/0/5/5/1" },
			{ "Retrieve,Waugh,true", "" },

			{ "Store,Waugh/1/1,Surrey,2/5/0,4/0/0,6/6/2", "" },

			{ "Retrieve,Squirrel,true", 
				"Squirrel/383/1/England/2/10/0/4/8/0/8/9/0" },
			{ "Delete,Squirrel,true", "" },
			{ "Retrieve,Squirrel,true", "" },
			
			{ "Store,Gough/34/2,England,7/0/0,11/0/0", "" },
			{ "Retrieve,Gough,true", "Gough/34/2/England/7/0/0/11/0/0" },
			
			// non-exact matches
			{ "Retrieve,addick,false", 
				"Caddick/50/4/England/1/4/0/3/0/0/5/5/1" },
			{ "Retrieve,gh,false", 
				"Gough/34/2/England/7/0/0/11/0/0" + "," +
				"Waugh/1/1/Surrey/2/5/0/4/0/0/6/6/2" },

			// Save, clear, retrieve
			{ "Save", "" },
			{ "Clear", "" },
			{ "Retrieve,Caddick,true", "" },

			// Read, retrieve
			{ "Read", "OK" },
			{ "Retrieve,Caddick,true", 
				"Caddick/50/4/England/1/4/0/3/0/0/5/5/1" },

			{ "Store,Largo/22/3,Cheshire,1/2/3,4/5/6", "" },

			// Clear, Read, retrieve
			{ "Clear", "" },
			{ "Read", "Restored" },
			{ "Retrieve,Largo,true", 
				"Largo/22/3/Cheshire/1/2/3/4/5/6" },
		};

		// This call has no try block, unlike the other suites' calls to Test.test.
		Test.test(input, new ClassIndexer());
	}
	
	/**
	 * The first two numbers give rows and columns, and cell (r, c) holds r*c: row 3 of a 4x3
	 * matrix is [0, 3, 6]. Each row prints followed by "/".
	 */
	private static void MatrixTest() {
		// Setting a cell outside the bounds grows the matrix and fills new cells with null.
		// "1,1,3,0,8" starts as one cell and grows to four rows to place 8 at row 3, column 0.
		String[][] matrixInput = {
			{ "", "[null]/" },
			{ "1,1", "[0]/" },
			{ "2,2", "[0, 0]/[0, 1]/" },
			{ "4,3", "[0, 0, 0]/[0, 1, 2]/[0, 2, 4]/[0, 3, 6]/" },
			{ "4,3,copy", "[0, 0, 0]/[0, 1, 2]/[0, 2, 4]/[0, 3, 6]/" },
			{ "4,3,row,1", "[0, 1, 2]" },
			{ "4,3,column,2", "[0, 2, 4, 6]" },
			{ "2,2,1,1,9", "[0, 0]/[0, 9]/" },
			{ "1,1,3,0,8", "[0]/[null]/[null]/[8]/" },
			{ "1,2,3,3,7", "[0, 0, null, null]/[null, null, null, null]/" +
				"[null, null, null, null]/[null, null, null, 7]/" }
		};
	
		// Row labels run a, b, c, d and column labels a, b, c, printed as a header row and a
		// leading column with a null corner. Setting an unknown label such as "z" appends a new
		// row or column rather than failing.
		String[][] labelInput = {
			{ "", "[null]/" },
			{ "1,1", "[null, a]/[a, 0]/" },
			{ "1,2", "[null, a, b]/[a, 0, 0]/" },
			{ "2,2", "[null, a, b]/[a, 0, 0]/[b, 0, 1]/" },
			{ "4,3", "[null, a, b, c]/[a, 0, 0, 0]/" +
					"[b, 0, 1, 2]/[c, 0, 2, 4]/[d, 0, 3, 6]/" },
			{ "4,3,copy", "[null, a, b, c]/[a, 0, 0, 0]/" +
				"[b, 0, 1, 2]/[c, 0, 2, 4]/[d, 0, 3, 6]/" },
			{ "4,3,row,b", "[0, 1, 2]" },
			{ "4,3,column,c", "[0, 2, 4, 6]" },
			{ "2,2,z,z,9", "[null, a, b, z]/" +
					"[a, 0, 0, null]/[b, 0, 1, null]/" +
					"[z, null, null, 9]/" },
			{ "1,1,g,q,8", "[null, a, q]/[a, 0, null]/[g, null, 8]/" },
			{ "1,2,x,y,7", "[null, a, b, y]/[a, 0, 0, null]/" +
					"[x, null, null, 7]/" }
		};

		Log.logMessage("Testing Matrix", Log.EXCEPTION);
		Test.test(matrixInput, new Matrix());

		Log.logMessage("Testing LabelledMatrix", Log.EXCEPTION);
		Test.test(labelInput, new LabelledMatrix());
	}
	
	/**
	 * Measure runs before MeasureConverter because the converter rows name measures such as cup
	 * and teaspoon, which the Measure rows create.
	 */
	private static void MeasureTest() {	
		// Fields are singular, plural, optional abbreviations and the number style. "unit" prints
		// as a blank name. GetAll lists names sorted with the blank first. Find matches a whole
		// name or abbreviation, so "ogra" fails and "tsp", added by Replace, succeeds.
		String[][] measureInput = {
			{ "Constructor,cup,cups,c,fraction", "cup,Fraction" },
			{ "Constructor,gram,grams,decimal", "gram,Decimal" },
			{ "Constructor,tablespoon,tablespoons,tb,fraction", "tablespoon,Fraction" },
			{ "Constructor,kilogram,kilograms,kg,decimal", "kilogram,Decimal" },
			{ "Constructor,teaspoon,teaspoons,fraction", "teaspoon,Fraction" },
			{ "Constructor,milliliter,milliliters,decimal", "milliliter,Decimal" },
			{ "Constructor,liter,liters,decimal", "liter,Decimal" },
			{ "Constructor,pound,pounds,lb,fraction", "pound,Fraction" },
			{ "Constructor,unit,units,decimal", " ,Decimal" },
			{ "Constructor,slice,slices,fraction", "slice,Fraction" },
			{ "Constructor,box,boxes,fraction", "box,Fraction" },
			{ "Constructor,clove,cloves,fraction", "clove,Fraction" },
			{ "Constructor,dash,dashes,d,fraction", "dash,Fraction" },
			{ "Constructor,package,packages,pk,fraction", "package,Fraction" },
			// replace an existing measure
			{ "Replace,teaspoon,teaspoons,ts,tsp,fraction", "teaspoon,Fraction" },

			{ "GetAll", " ,box,clove,cup,dash,gram,kilogram," +
				"liter,milliliter,package,pound,slice,tablespoon,teaspoon" },

			{ "Find,kilogram", "true" },
			{ "Find,ogra", "false" },
			{ "Find,tsp", "true" },
			{ "Find,xyz", "false" },
		};
		
		// Compose multiplies the two weights: 2 x 3 = 6.0 and 2 x 0.5 = 1.0.
		String[][] measureGraphWeightInput = {
			{ "Compose,2,3", "6.0" },
			{ "Compose,2,0.5", "1.0" }
		};
		
		// Conversions chain through stored edges. Cup to teaspoon is 16 x 2 = 32. One teaspoon is
		// 225 / 32 = 7.03125 ml, printed as 7.031. One liter is 1000 / 7.03125, about 142.22
		// teaspoons, printed as the fraction "142 2/9". The edge direction in the row does not
		// change the result, and pound to pound needs no edge.
		String[][] converterInput = { 
			{ "Initialise", "" },
			{ "Add,cup,tablespoon,16", "1 cup = 16.0 tablespoons" }, 
			{ "Add,kilogram,gram,1000", "1 kilogram = 1000.0 grams" }, 
			{ "Add,tablespoon,teaspoon,2", "1 tablespoon = 2.0 teaspoons" }, 
			{ "Add,cup,milliliter,225", "1 cup = 225.0 milliliters" }, 
			{ "Add,liter,milliliter,1000", "1 liter = 1000.0 milliliters" }, 
			{ "Convert,cup,tablespoon,1,cup", "16 tablespoons" }, 
			{ "Convert,cup,tablespoon,1,tablespoon", "1/16 cup" }, 
			{ "Convert,tablespoon,cup,1,cup", "16 tablespoons" }, 
			{ "Convert,tablespoon,cup,1,tablespoon", "1/16 cup" }, 
			{ "Convert,cup,teaspoon,1,cup", "32 teaspoons" }, 
			{ "Convert,milliliter,teaspoon,1,teaspoon", "7.031 milliliters" }, 
			{ "Convert,milliliter,teaspoon,1,milliliter", "1/7 teaspoon" }, 
			{ "Convert,liter,teaspoon,1,liter", "142 2/9 teaspoons" }, 

			{ "Convert,pound,pound,3,pounds", "3 pounds" }, 
		};
		
		Log.logMessage("Testing MeasureGraphWeight", Log.EXCEPTION);
		Test.test(measureGraphWeightInput, new MeasureGraphWeight());

		Log.logMessage("Testing Measure", Log.EXCEPTION);
		Test.test(measureInput, new Measure());

		Log.logMessage("Testing MeasureConverter", Log.EXCEPTION);
		Test.test(converterInput, new MeasureConverter());
	}
	
	/**
	 * These suites reuse measures and ingredients registered earlier; the ingredient names created
	 * here are the only ones the recipe rows can parse.
	 */
	private static void IngredientTest() {
		// Constructor takes a singular name and an optional plural. Find needs a whole name, so
		// "spag" fails even though spaghetti exists.
		String[][] input = {
			{ "Constructor,cream cheese", "cream cheese" }, 
			{ "Constructor,lemon juice", "lemon juice" },  
			{ "Constructor,walnuts", "walnuts" }, 
			{ "Constructor,flour", "flour" }, 
			{ "Constructor,sugar", "sugar" }, 
			{ "Constructor,water", "water" }, 
			{ "Constructor,beans", "beans" }, 
			{ "Constructor,orange,oranges", "orange" }, 
			{ "Constructor,apple,apples", "apple" },  
			{ "Constructor,bread", "bread" }, 
			{ "Constructor,spaghetti", "spaghetti" }, 
			{ "Constructor,spaghetti sauce", "spaghetti sauce" },
			{ "Constructor,salt", "salt" }, 
			{ "Constructor,parmesan", "parmesan" }, 
			{ "Constructor,butter", "butter" }, 
			{ "Constructor,egg", "egg" }, 
			{ "Constructor,clove,cloves", "clove" }, 
			{ "Constructor,garlic", "garlic" }, 
			{ "Constructor,soda", "soda" }, 
			{ "Constructor,oatmeal", "oatmeal" }, 
			{ "Constructor,chocolate chips", "chocolate chips" }, 
			{ "Constructor,Hershey Bar", "Hershey Bar" },  
			{ "Constructor,baking powder", "baking powder" }, 
			{ "Constructor,nuts", "nuts" }, 
			{ "Constructor,vanilla", "vanilla" }, 
			{ "Constructor,pepper", "pepper" }, 
			{ "Constructor,cocoa", "cocoa" }, 
			{ "Constructor,baking soda", "baking soda" },  
			{ "Constructor,zucchini", "zucchini" }, 
			{ "Constructor,oil", "oil" }, 
			{ "Constructor,juice", "juice" }, 
			{ "Constructor,honey", "honey" }, 
			{ "Constructor,oregano", "oregano" }, 
			{ "Constructor,bay leaf,bay leaves", "bay leaf" }, 
			{ "Constructor,almond pieces", "almond pieces" }, 
			{ "Constructor,Skor (Heath) bar,Skor (Heath) bars", "Skor (Heath) bar" }, 
			// test replace method as well
			{ "Replace,egg,eggs", "egg" },
						
			{ "Find,sugar", "true" }, 
			{ "Find,spag", "false" }, 
			{ "Find,soda", "true" }, 
			{ "Find,beef", "false" }
		};
		
		// Output follows the measure's number style: cups are fraction measures, so 1.5 prints as
		// "1 1/2", while grams are decimal, so "1 1/2" prints as "1.5". In free text, "@" becomes
		// ", ", "/" becomes " or ", and ";" and "*" are dropped.
		String[][] amountInput = {
			{ "Constructor,4,cup,flour", "4 cups flour" }, 
			{ "Constructor,1,teaspoon,sugar", "1 teaspoon sugar" }, 
			{ "StringConstructor,2 teaspoons sugar", "2 teaspoons sugar" },
			{ "StringConstructor,1 cup flour", "1 cup flour" },  
			{ "StringConstructor,1 apple", "1 apple" }, 
			{ "StringConstructor,3 oranges", "3 oranges" }, 
			{ "StringConstructor,1.5 cups flour", "1 1/2 cups flour" }, 
			{ "StringConstructor,1 1/2 grams water", "1.5 grams water" }, 
			{ "StringConstructor,.5 liters water", "0.5 liter water" }, 
			{ "StringConstructor,1 cup oranges", "1 cup oranges" }, 
			{ "StringConstructor, ", "failed to parse" }, 
			{ "StringConstructor, 1 cup", "failed to parse" }, 
			{ "StringConstructor, 1 large cup", "failed to parse" },
			{ "StringConstructor, 1 large egg", "1 large egg" }, 
			{ "StringConstructor, large egg", "large egg" }, 
			{ "StringConstructor, 1 egg@ over easy", "1 egg, over easy" }, 
			{ "StringConstructor, 1 box large eggs", "1 box large eggs" },
			{ "StringConstructor, 1 large box large@ fresh eggs@ none broken@ some brown", 
				"1 large box large, fresh eggs, none broken, some brown" }, 
			{ "StringConstructor, 1 clove", "1 clove" }, 
			{ "StringConstructor, 1 box cloves", "1 box cloves" }, 
			{ "StringConstructor, 1 clove garlic", "1 clove garlic" }, 
			{ "StringConstructor, salt", "salt" }, 
			{ "StringConstructor, freshly ground black pepper", "freshly ground black pepper" }, 
			{ "StringConstructor, dash of fresh pepper", "1 dash of fresh pepper" }, 
			{ "StringConstructor, 1 egg yolk", "1 egg yolk" }, 
			{ "StringConstructor, 1 c flour", "1 cup flour" }, 
			{ "StringConstructor, 1 tsp flour", "1 teaspoon flour" }, 
			{ "StringConstructor, 1 tsp. flour", "1 teaspoon flour" },
			{ "StringConstructor, 1 clove garlic@ peeled and chopped", "1 clove garlic, peeled and " + 
						"chopped" }, 
			{ "StringConstructor, salt to taste", "salt to taste" }, 
			{ "StringConstructor, 1 stick butter; softened", "1 stick butter softened" }, 
			{ "StringConstructor, 2 teaspoons Oregano leaves", "2 teaspoons oregano leaves" }, 
			{ "StringConstructor, 1 teaspoon flour@sifted", "1 teaspoon flour, sifted" }, 
			{ "StringConstructor, 1 teaspoon salt/pepper", "1 teaspoon salt or pepper" }, 
			{ "StringConstructor, 1 teaspoon salt*@ or to taste", "1 teaspoon salt, or to taste" }, 
			{ "StringConstructor, 1 clove garlic cut in 1mm pieces", "1 clove garlic cut in 1mm pieces" }, 
			{ "StringConstructor, 1 Skor (Heath) bar", "1 Skor (Heath) bar" }, 
			{ "Convert,1,cup,flour,tablespoons", "16 tablespoons flour" }, 
			{ "Add,1,cup,flour,2,cups,flour", "3 cups flour" }, 
			{ "Add,1,cup,flour,16,tablespoons,flour", "2 cups flour" }, 
			{ "Add,12,tablespoons,flour,4,teaspoons,flour", "14 tablespoons flour" }, 
			{ "Add,1,cup,flour,1,cup,water", 
				"com.brinevik.RecipeEngine.Ingredient.IngredientsDoNotMatchException: " + 
				"Ingredients flour and water do not match." }, 
			{ "Add,1,unit,apple,1,unit,apples", "2 apples" }, 
			{ "Multiply,3,teaspoons,beans,2", "6 teaspoons beans" }, 
			{ "Divide,60,grams,sugar,3", "20 grams sugar" }, 
			{ "Compare,1,cup,flour,2,cups,flour", "equal" }, 
			{ "Compare,1,cup,oranges,3,cups,apples", "greater than" }, 
			{ "Compare,1,cup,apples,3,cups,oranges", "less than" } 
		};

		// Lists are stored by name, so Retrieve and RetrieveName find lists made by earlier rows,
		// and the Plan rows later use SecondList. Delete,FirstList,1 removes the second item, so
		// the index is zero-based.
		String[][] listInput = {
				{ "Constructor,FirstList,1 slice bread", "FirstList:\n1 slice bread" },
				{ "Constructor,SecondList,1 cup water,1 teaspoon sugar", "SecondList:\n1 cup water\n1 teaspoon sugar" },
				{ "Constructor,ThirdList,1 cup water,1 slice bread", "ThirdList:\n1 cup water\n1 slice bread" },
				{ "Add,FirstList,1 teaspoon butter", "FirstList:\n1 slice bread\n1 teaspoon butter" },
				{ "Delete,FirstList,1", "FirstList:\n1 slice bread" },
				{ "Retrieve,FirstList", "[FirstList:\n1 slice bread]" },
				{ "RetrieveName,ingredient,bread,true", "[ThirdList, FirstList]" },

				{ "Combine,Flour 1,1 cup flour,end,Flour 2,2 cups flour",
					"Combination list:\n3 cups flour" },

				// combine ingredient lists
				{ "Combine,A,1 cup whole-wheat flour,1 level teaspoon white sugar,end,B,2 cups salt,1 cup flour",
					"Combination list:\n2 cups flour\n1 teaspoon sugar\n2 cups salt" },

				// combine similar ingredients in results
				{ "Combine,C,1 cup flour,1 teaspoon flour,end,D,1 cup flour",
					"Combination list:\n2 1/32 cups flour" },

				// test multiply and divide
				{ "Multiply,E,1 cup flour,2 teaspoons water,end,2",
					"E:\n2 cups flour\n4 teaspoons water" },

				{ "Divide,F,1 cup flour,2 teaspoons water,end,3",
					"F:\n1/3 cup flour\n2/3 teaspoon water" },

		};

		Log.logMessage("Testing Ingredient", Log.EXCEPTION);
		Test.test(input, new Ingredient());

		Log.logMessage("Testing IngredientAmount", Log.EXCEPTION);
		Test.test(amountInput, new IngredientAmount());

		Log.logMessage("Testing IngredientList", Log.EXCEPTION);
		Test.test(listInput, new IngredientList());
	}
	
	/**
	 * Recipe rows list ingredients until "end", and the text after it is the instructions. Ricotta
	 * cheese was never created in the ingredient suite, so that row expects an
	 * IngredientParsingException.
	 */
	private static void RecipeTest() {
		String[][] recipeInput = {
			{ "Constructor,Bread,1 slice bread,end,Eat the bread.", 
				"Bread\n1 slice bread\nEat the bread." },
			{ "Constructor,Sugar Water,1 teaspoon sugar,1 1/2 cups water,end," + 
					"Add sugar to water. Stir.", "Sugar Water\n1 teaspoon sugar\n1 1/2 " + 
					"cups water\nAdd sugar to water. Stir." },
			{ "Constructor,Spaghetti,1 pound spaghetti,2 cups spaghetti sauce," + 
					"end,Boil water; add spaghetti. Heat sauce. After 10 minutes " + 
					"drain and combine.", "Spaghetti\n1 pound spaghetti\n2 cups " + 
					"spaghetti sauce\nBoil water; add spaghetti. Heat sauce. After 10 " + 
					"minutes drain and combine." },
			{ "Constructor,Fancy Spaghetti,1 pound spaghetti,2 cups spaghetti sauce" + 
					",1 tablespoon ricotta cheese,end,instructions", 
					"com.brinevik.Exceptions.IngredientParsingException: Got " + 
					"this input: 1 tablespoon ricotta cheese. Determined measurement was " + 
					"unit. Could not find known ingredient in this input." }, 
			{ "Constructor,Pizza Bread,4 slices bread,8 tablespoons spaghetti sauce," + 
					"end,Put spaghetti sauce on each piece of bread.", "Pizza Bread\n" + 
					"4 slices bread\n8 tablespoons " + 
					"spaghetti sauce\nPut spaghetti sauce on each piece of bread." },

			{ "Retrieve,Bread", "[Bread\n1 slice bread\nEat the bread.]" },

			// non-existent result
			{ "Retrieve,Peanut Souffle", "" },

			// Test retrieval based on ingredient
			{ "RetrieveName,ingredient,spaghetti sauce,true", "[Spaghetti, " +
					"Pizza Bread]" }
		};
		
		// Sum totals every recipe and list in a plan. For This Week, sugar is 1 teaspoon from
		// Sugar Water plus 1 from SecondList, giving 2 teaspoons. In Fancy Dinner, 2 cups of sauce
		// plus 8 tablespoons gives 2 1/2 cups.
		String[][] planInput = {
			{ "Constructor,HasNoLists,Monday,Bread,Tuesday,Sugar Water", 
				"HasNoLists\nMonday: Bread, Tuesday: Sugar Water" },

			{ "Sum,HasNoLists", "HasNoLists shopping list:\n1 slice bread\n" +
					"1 teaspoon sugar\n1 1/2 cups water" },

			// Include a list.
			{ "Constructor,This Week,Monday,Bread,Tuesday,Sugar Water,List,SecondList",
					"This Week\nMonday: Bread, Tuesday: Sugar Water, List: SecondList" },

			{ "Constructor,Fancy Dinner,First Course,Spaghetti,Second Course,Bread," +
					"Third Course,Pizza Bread", "Fancy Dinner\nFirst Course: Spaghetti, " +
					"Second Course: Bread, Third Course: Pizza Bread" },

			{ "Sum,This Week", "This Week shopping list:\n1 slice bread\n2 " +
					"teaspoons sugar\n2 1/2 cups water" },

			{ "Sum,Fancy Dinner", "Fancy Dinner shopping list:\n" +
					"5 slices bread\n1 pound spaghetti\n2 1/2 cups spaghetti sauce" }
		};
		
		Log.logMessage("Testing Recipe", Log.EXCEPTION);
		Test.test(recipeInput, new Recipe());

		Log.logMessage("Testing Plan", Log.EXCEPTION);
		Test.test(planInput, new Plan());
	}
	
	/**
	 * The import paths are relative to the working directory, and the export row writes the
	 * Spaghetti recipe stored by the recipe suite, so this must run after it.
	 */
	private static void InterfaceTest() {
		String[][] input = {
			{ "import,xml/hoax.xml", "The Needless-Markman Hoax Chocolate-Chip Cookie" },
			{ "export,xml/test.xml,Spaghetti", "" },
			{ "import,mealmaster/sample.mmf", "Virgie's Brownies" },
		};
				
		Log.logMessage("Testing Interface", Log.EXCEPTION);
		Test.test(input, new InterfaceFileFactory());
	}
}
