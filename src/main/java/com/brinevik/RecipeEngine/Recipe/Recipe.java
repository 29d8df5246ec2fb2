/*
 * Holds a recipe's name, instructions and ingredient list, and moves it in and out of ClassIndexer
 * storage. The list object is transient: internalCloneForStorage keeps only the list's index in
 * Lindex, and internalCloneForUse loads the list back from the IngredientList indexer, which store
 * fills before storing the recipe. The static retrieve methods turn RecipeCriterion objects into
 * ClassCriterion queries, and an ingredient criterion becomes a match on the list index against
 * every list the ingredient query finds. runTest builds, stores and queries recipes from
 * comma-separated commands.
 */
package com.brinevik.RecipeEngine.Recipe;

import com.brinevik.ClassStorageEngine.AlternativesClassCriterion;
import com.brinevik.ClassStorageEngine.ClassCriterion;
import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.ContainsClassCriterion;
import com.brinevik.ClassStorageEngine.SecondaryIndexInfo;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.ClassStorageEngine.StringClassCriterion;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.RecipeCriterion;
import com.brinevik.Test.Testable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/** Recipe.java *********************************************************
 * Stores a recipe - provides toString, set/get accessors and persistence
 * ****************************************************************************/

public class Recipe extends Storable2 implements Testable, Serializable {
    /**
     * Filled in pairs by the static block, so field k in childFields goes with class k in
     * childClasses.
     */
    private static Vector childClasses = new Vector();
    private static Vector childFields = new Vector();
    
	private String name;
	/**
	 * Transient; in the stored form the list is known only through Lindex.
	 */
	private transient IngredientList L;
	/**
	 * Set only by internalCloneForStorage; null on a Recipe built by either constructor.
	 */
	private Integer Lindex;
	private String instructions;
	private static final long serialVersionUID = -474640770906158246L;

	//static Storage support
	static {
		//static hierarchical vectors
		childFields.add("synonyms");
    	childClasses.add(Ingredient.class);
        childFields.add("ingredient");
    	childClasses.add(IngredientAmount.class);
		childFields.add("list");
    	childClasses.add(IngredientList.class);
		childFields.add("list");
    	childClasses.add(Recipe.class);
    }
	
	/**
	 * Starts with an empty IngredientList so that size, get and setName have a list to work on.
	 */
	public Recipe() {
		name = "";
		L = new IngredientList();
		instructions = "";
	}

	/**
	 * Uses the given list and its current name as they are, without the prefix that setName
	 * applies.
	 */
	public Recipe(String n, IngredientList ingList, String i) {
		name = n;
		L = ingList;
		instructions = i;
	}

	public String getName() {
		return name;
	}

	/**
	 * For example, setName("Soup") also renames the list to "!!!Soup".
	 */
	public void setName(String n) {
		name = n;
		//the recipe's own list is named with a "!!!" prefix
		L.setName("!!!"+n);
	}
	
	public int size() {
		return L.size();
	}
	
	public IngredientAmount get(int i) {
		return L.get(i);
    }
	
	public String getInstructions() {
		return instructions;
	}
	
	public void setInstructions(String i) {
		instructions = i;
	}

	public IngredientList getList() {
		return L;
	}
	
	public String toString(){
		// A null list gives just the name, with no ingredients or instructions.
		if (null == L) {
			return name;
		} else {
			return name+"\n"+L.toStringWithoutName()+"\n"+instructions;
		}
	}
	
	public Vector getSecondaryIndexInfo() {
		Vector result = new Vector();
		result.add(new SecondaryIndexInfo("name",true));
		// The list index is indexed as well, which is what the ingredient join in retrieve matches
		// against.
		result.add(new SecondaryIndexInfo("list",true));
		return result;
	}

	public Object getValue(String fieldName) throws CodeException {
		if (fieldName.equalsIgnoreCase("name")) {
			return name.toUpperCase();
		} else if (fieldName.equalsIgnoreCase("list")) {
			//pull out just the list index from a recipe and return an Integer
			//used when creating the index
			return L.getIndex();
		} else if (fieldName.equalsIgnoreCase("instructions")) {
			//pull out the instructions from a recipe and return a String
			return instructions;
		} else {
			LargoExceptionMessage message = new LargoExceptionMessage("RecipeUnknownField", fieldName);
			throw new CodeException(message);
		}
	}
	
	/**********************************************************************
	 * 
	 * internalCloneForUse
	 * 
	 * 	Rebuilds the recipe from its stored form, loading the ingredient
	 * list back from its stored index.
	 * ********************************************************************/
	protected Storable2 internalCloneForUse() throws CodeException {
		Recipe r = new Recipe();
		r.name = this.name;
		// Relies on Lindex, which internalCloneForStorage sets; a Recipe built directly has null
		// here.
		r.L = (IngredientList)ClassIndexer.getClassIndexer(IngredientList.class).retrieve(Lindex);
		r.instructions = this.instructions;
		return r;
	}
	
   protected Storable2 internalCloneForStorage() throws CodeException {
		Recipe r = new Recipe();
		r.name = name;
		// Stores only the list's index; the list object itself is stored by store.
		r.Lindex = L.getIndex();
		r.instructions = instructions;
		return r;
	}
	
	/*************************************
	 *
	 * retrieveByName
	 * 
	 * Retrieves recipes either by the whole
	 * name or by a part of the name.
	 * ************************************/
	public static Vector retrieveByName(String name, boolean isWholeTerm) throws UnrecoverableException {

		ClassCriterion cc = null;
        // A whole-term search is an exact match on the name index, and a partial search is a
        // contains match.
        if (true == isWholeTerm) {
        	cc = new StringClassCriterion("name", name);
        } else {
        	cc = new ContainsClassCriterion("name", name);
        }
		return ClassIndexer.getClassIndexer(Recipe.class).retrieve(cc);
	}

	public static Vector retrieveByName(String name) throws UnrecoverableException {
		return retrieveByName(name, true);
	}
	
	public static Vector retrieve(Vector recipeCriteria) throws UnrecoverableException {
		RecipeCriterion recipeCriterion;
		Iterator it = recipeCriteria.iterator();
		Vector criteria = new Vector();
		ClassCriterion cc;
		// Each criterion is handled by its name: name uses its own class criterion, ingredient
		// becomes a join on lists, and instructions becomes a contains match. With any other name,
		// cc is still null when it is added.
		while (it.hasNext()) {
			recipeCriterion = (RecipeCriterion)it.next();
			cc = null;
			if (recipeCriterion.getName().equalsIgnoreCase("name")) {
				cc = recipeCriterion.toClassCriterion(recipeCriterion.getName());
			} else if (recipeCriterion.getName().equalsIgnoreCase("ingredient")) {
				//treated as a join: collect the indexes of the matching lists
				//and match recipes whose list is any one of them
				Vector v = IngredientList.retrieve(recipeCriterion);
				// For example, if the ingredient query matches lists stored at indexes 3 and 7,
				// the criterion becomes list in {3, 7}. Recipe lists are stored in the same
				// indexer, so they can match too.
				Vector listIndexes = new Vector();
				Iterator itA = v.iterator();
				IngredientList current;
				while (true == itA.hasNext()) {
					current = (IngredientList)itA.next();
					listIndexes.add(current.getIndex());
				}
				cc = new AlternativesClassCriterion("list",listIndexes);
			} else if (recipeCriterion.getName().equalsIgnoreCase("instructions")) {
				// Always a contains match on the criterion's value, not the criterion's own
				// conversion.
				cc = new ContainsClassCriterion(recipeCriterion.getName(),recipeCriterion.getValue());
			}
		
			criteria.add(cc);
		}
		return ClassIndexer.getClassIndexer(Recipe.class).retrieve(criteria);
    }
	
	public static Vector retrieve(RecipeCriterion recipeCriterion) throws UnrecoverableException {
		Vector tmpVector = new Vector();
		tmpVector.add(recipeCriterion);
		return retrieve(tmpVector);
	}
	
	public static Vector retrieveNameOnly(Vector recipeCriteria) throws UnrecoverableException {
		Vector allStuff = retrieve(recipeCriteria);
		Recipe r;
		Iterator it = allStuff.iterator();
		Vector result = new Vector();

		while (true == it.hasNext()) {
			r = (Recipe)it.next();
			result.add(r.getName());
		}
		return result;
	}

	/**
	 * Declares DuplicateObjectException, which may come from either of the two store calls.
	 */
	public void store() throws UnrecoverableException, DuplicateObjectException, IOException {
		//store the ingredient list first, then the recipe object
		ClassIndexer.getClassIndexer(IngredientList.class).store(this.L);
		ClassIndexer.getClassIndexer(Recipe.class).store(this);
	}

	/**
	 * Expected form: constructor,name,amount,…,end,instructions, with '@' standing for a comma
	 * inside a field. For "constructor,Toast,2 slices bread,end,Toast@ then butter" the list
	 * "!!!Toast" gets one amount, and the instructions become "Toast, then butter".
	 */
	public String runTest(String c) {
		String[] commands = new String[100];
		int i;
		IngredientAmount ia;
		String result = "";
		StringTokenizer parser = new StringTokenizer(c, ","); 

		for (i=0;i<100;i++) {
			if (true == parser.hasMoreTokens()) {
				commands[i] = parser.nextToken();
			} else {
				commands[i] = "";
			}
		}

		try {
			if (commands[0].equalsIgnoreCase("constructor")) {
				IngredientList L = new IngredientList("!!!"+commands[1]);
				//add the ingredients
				i = 2;
				// Ingredient slots run until an empty slot or "end"; the instructions are taken
				// from the slot right after that stop.
				while (i<100 && 
							 commands[i] != "" && 
							 commands[i].equalsIgnoreCase("") == false && 
							 commands[i].equalsIgnoreCase("end") == false) {
					//convert @ char to comma
					commands[i] = commands[i].replace('@',',');
					ia = new IngredientAmount(commands[i]);
					L.add(ia);
					i++;
				}
				L.store();
				//convert @ char to comma
				commands[i+1] = commands[i+1].replace('@',',');
				Recipe r = new Recipe(commands[1],L,commands[i+1]);
				r.store();
				
				result = r.toString();
			}

			// An empty result gives "" rather than "[]".
			if (commands[0].equalsIgnoreCase("retrieve")) {
				Vector v = retrieveByName(commands[1]);
				if (false == v.isEmpty()) {
					result = v.toString();
				} else {
					result = "";
				}
			}
			if (commands[0].equalsIgnoreCase("retrievename")) {
				// The third field is parsed by Boolean, so any text other than "true" in any case
				// gives false.
				RecipeCriterion rc = new RecipeCriterion(commands[1], commands[2], (new Boolean(commands[3])).booleanValue());
				Vector v = new Vector();
				v.add(rc);
				result = retrieveNameOnly(v).toString();
			}

		} catch (Exception e) {
			result = e.toString();
		}
		
		return result;
	}

}
