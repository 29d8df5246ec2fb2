/*
 * Keeps a named plan as an ordered list of labelled entries, each one a Recipe or an
 * IngredientList, held in two parallel vectors that add and remove keep in step. getSum merges
 * every entry's ingredients into one shopping list. The entry objects are transient, so
 * internalCloneForStorage reduces each one to an index and class pair, and internalCloneForUse
 * fetches the objects back through ClassIndexer. getValue feeds the secondary indexes named in
 * getSecondaryIndexInfo, and the static retrieve methods query the Plan indexer by name. runTest
 * drives these steps from a comma-separated command string.
 */
package com.brinevik.RecipeEngine.Recipe;

import com.brinevik.ClassStorageEngine.ClassCriterion;
import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.ContainsClassCriterion;
import com.brinevik.ClassStorageEngine.SecondaryIndexInfo;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.ClassStorageEngine.StringClassCriterion;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.RecipeCriterion;
import com.brinevik.Test.Testable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class Plan extends Storable2 implements Serializable, Testable {
	private String name;
	private Vector labels;
	/**
	 * Transient, so a serialized Plan does not carry the recipes and lists themselves;
	 * elementsIndex and elementsClasses stand in for them.
	 */
	private transient Vector elements;
	//implicit associative arrays
	private Vector elementsIndex;
	/**
	 * Position k in elementsIndex and elementsClasses describes the entry under label k; both are
	 * filled only by internalCloneForStorage and stay null on a Plan made by the constructor.
	 */
	private Vector elementsClasses;
	private static final long serialVersionUID = -7041248127647131485L;

	public Plan() {
		super();
		name = "";
		labels = new Vector();
		elements = new Vector();
	}
	
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int size() {
		return elements.size();
	}
	
	public Object getElement(int i) {
		return elements.get(i);
    }
	
	public String getLabel(int i) {
		return (String)labels.get(i);
    }
	
	/**
	 * Replaces a label at an existing position; Vector.set throws ArrayIndexOutOfBoundsException
	 * if i is outside the current size.
	 */
	public void set(int i, String label) {
		labels.set(i,label);
    }
	
	public void set(int i, Recipe r) {
		elements.set(i,r);
    }

	public void set(int i, IngredientList IL) {
		elements.set(i,IL);
    }

	/**
	 * Appends to both vectors so that label i always belongs to element i.
	 */
	public void add(String label, Recipe r) {
		labels.add(label);
		elements.add(r);
    }

	public void add(String label, IngredientList L) {
		labels.add(label);
		elements.add(L);
    }

	/**
	 * Removes from both vectors to keep labels and elements aligned.
	 */
	public void remove(int i) {
		labels.remove(i);
		elements.remove(i);
    }

	/***********************************************
	* 
	* 'getSum' on this object should 
	* 
	* 1) enumerate all the IL objects it contains, or getList for recipes
	* 2) merge them all with Op combine
	*
	*************************************************/
	public IngredientList getSum() throws UnrecoverableException {
		// Folds the entries in plan order: a plan named "Week" holding recipe Soup then list
		// Extras gives combine(combine(empty, Soup's list), Extras), named "Week shopping list".
		// An empty plan returns the empty list unchanged.
		Iterator it = elements.iterator();
		Object thing;
		IngredientList currentList;
		IngredientList empty = new IngredientList(name+" shopping list");
		IngredientList runningTotal = empty;
		
		while (true == it.hasNext()) {
			thing = it.next();
			if (thing instanceof Recipe) {
				currentList = ((Recipe)thing).getList();
			} else if (thing instanceof IngredientList) {
				currentList =  (IngredientList)thing;
			} else {
				Object[] messageArgs = {name, thing};
				LargoExceptionMessage message = new LargoExceptionMessage("PlanIllegalElement", messageArgs);
				// Any entry that is neither a Recipe nor an IngredientList stops the sum with a
				// PlanIllegalElement error naming the plan and the entry.
				throw new CodeException(message);
			}
			runningTotal = IngredientList.combine(name+" shopping list", runningTotal, currentList);
		} 
		return runningTotal;
	}
	
	/**
	 * Builds the name line, then "label: entryName" pairs joined by ", "; for example "Week\nMon:
	 * Soup, <no label>: Extras" when the second label is empty or null.
	 */
	public String toString(){
		Iterator it = null;
		Iterator it2 = null;
		it = labels.iterator();
		it2 = elements.iterator();
		Object thing;
		String result;
		
		result = name+"\n";
		while (true == it.hasNext() && true == it2.hasNext()) {
			String label = (String)it.next();
			if (null == label || 0 == label.length()) {
				label = "<no label>";
			}
			result = result+label+": ";
			thing = it2.next();
			if (thing instanceof Recipe) {
				Recipe r = (Recipe)thing;
				result = result+r.getName();
			} else if (thing instanceof IngredientList) {
				IngredientList L = (IngredientList)thing;
				result = result+L.getName();
			} else {
				// An unknown entry type returns only this message, dropping the text built so far.
				return "Plan "+name+" has invalid element "+thing.toString();
			}
			if (true == it2.hasNext()) {
				result = result+", ";
			}
		}
		return result;
	}
	
	/**
	 * Each field named here must be answered by a branch of getValue; name is given the flag true
	 * and the two element fields false.
	 */
	public Vector getSecondaryIndexInfo() {
		Vector result = new Vector();
		result.add(new SecondaryIndexInfo("name",true));
		result.add(new SecondaryIndexInfo("list",false));
		result.add(new SecondaryIndexInfo("recipe",false));
		return result;
	}
	
	public Object getValue(String fieldName) throws CodeException {
		Vector result;
		String listNameValue;
		String recipeNameValue;
		
		if (fieldName.equalsIgnoreCase("name")) {
			// Upper-cased, so "Soup" and "SOUP" give the same index value.
			return name.toUpperCase();
		} else if (fieldName.equalsIgnoreCase("list")) {
			//pull out just the lists from elements and return a vector of their names
			//used when creating the index
			result = new Vector();
			// Collects only IngredientList entries, in plan order; a plan with no lists yields an
			// empty vector, not null.
			Iterator it = elements.iterator();
			IngredientList L;
			Object thing;
			while (true == it.hasNext()) {
				thing = it.next();
				if (thing instanceof IngredientList) {
					L = (IngredientList)thing;
					listNameValue = L.getName();
					result.add(listNameValue);
				}
			}
			return result;
		} else if (fieldName.equalsIgnoreCase("recipe")) {
			//pull out just the recipes from elements and return a vector of their names
			//used when creating the index
			result = new Vector();
			// Same walk as the list branch, keeping only Recipe entries.
			Iterator it = elements.iterator();
			Recipe r;
			Object thing;
			while (true == it.hasNext()) {
				thing = it.next();
				if (thing instanceof Recipe) {
					r = (Recipe)thing;
					recipeNameValue = r.getName();
					result.add(recipeNameValue);
				}
			}
			return result;
		} else {
			LargoExceptionMessage message = new LargoExceptionMessage("PlanUnknownField", fieldName);
			throw new CodeException(message);
		}
	}
	
   /**
    * Builds the stored form: labels are copied, and each entry is reduced to its getIndex value
    * and runtime class, while the copy's elements vector stays empty. Pairs stop at the shorter of
    * labels and elements.
    */
   protected Storable2 internalCloneForStorage() throws CodeException {
		Plan plan = new Plan();
		plan.name = name;
		plan.elementsIndex = new Vector();
		plan.elementsClasses = new Vector();
		
		Iterator itLabels = labels.iterator();
		Iterator itElements = elements.iterator();
		Storable2 current;
		Integer currentElementIndex;
		Class currentElementClass;
		String currentLabel;
		while (true == itLabels.hasNext() && true == itElements.hasNext()) {
			currentLabel = (String)itLabels.next();
			// Every entry is treated as a Storable2 here, since its stored index comes from
			// getIndex.
			current = (Storable2)itElements.next();
			plan.labels.add(currentLabel);
			currentElementIndex = current.getIndex();
			plan.elementsIndex.add(currentElementIndex);
			currentElementClass = current.getClass();
			plan.elementsClasses.add(currentElementClass);
		}
		return plan;
	}
	   
	/**********************************************************************
	 * 
	 * internalCloneForUse
	 * 
	 * 	Rebuilds the plan from its stored form, using the elementsIndex
	 * and elementsClasses vectors to turn each index/class pair back
	 * into the actual list or recipe.
	 * 
	 * ********************************************************************/
	protected Storable2 internalCloneForUse() throws CodeException {
		// Reads the three stored vectors in step; an entry whose recorded class is neither
		// IngredientList nor Recipe is passed over, and its label is not added either.
		Plan plan = new Plan();
		plan.name = this.name;
		plan.elements = new Vector();
		
		Iterator itLabels = this.labels.iterator();
		Iterator itIndex = this.elementsIndex.iterator();
		Iterator itClasses = this.elementsClasses.iterator();
		String currentLabel;
		Integer currentIndex;
		Class currentClass;
		// Both indexers are looked up once before the loop rather than for each entry.
		ClassIndexer ingredientListIndexer = ClassIndexer.getClassIndexer(IngredientList.class);
		ClassIndexer recipeIndexer = ClassIndexer.getClassIndexer(Recipe.class);
		while (true == itLabels.hasNext() && true == itIndex.hasNext() && true == itClasses.hasNext()) {
			currentLabel = (String)itLabels.next();
			currentIndex = (Integer)itIndex.next();
			currentClass = (Class)itClasses.next();
			if (currentClass.equals(IngredientList.class)) {
				plan.add(currentLabel, (IngredientList)ingredientListIndexer.retrieve(currentIndex));
			} else if (currentClass.equals(Recipe.class)) {
				plan.add(currentLabel, (Recipe)recipeIndexer.retrieve(currentIndex));
			}
		}
		return plan;
	}
	
	/*************************************
	 *
	 * retrieveByName
	 * 
	 * Retrieves plans either by the whole
	 * name or by a part of the name.
	 * ************************************/
	public static Vector retrieveByName(String name, boolean isWholeTerm) throws UnrecoverableException {
		ClassCriterion cc = null;
        // A whole-term search uses an exact string criterion on the name index, and a partial
        // search uses a contains criterion.
        if (true == isWholeTerm) {
        	cc = new StringClassCriterion("name", name);
        } else {
        	cc = new ContainsClassCriterion("name", name);
        }
		return ClassIndexer.getClassIndexer(Plan.class).retrieve(cc);
	}

	/**
	 * Defaults to a whole-name match.
	 */
	public static Vector retrieveByName(String name) throws UnrecoverableException {
		return retrieveByName(name, true);
	}
	
	/**
	 * Wraps a single criterion in a vector so that one code path handles both forms.
	 */
	public static Vector retrieve(RecipeCriterion recipeCriterion) throws UnrecoverableException {
		Vector tmpVector = new Vector();
		tmpVector.add(recipeCriterion);
		return retrieve(tmpVector);
	}
	
	public static Vector retrieve(Vector recipeCriteria) throws UnrecoverableException {
		RecipeCriterion recipeCriterion;
		Iterator it = recipeCriteria.iterator();
		Vector criteria = new Vector();
		ClassCriterion cc;
		while (true == it.hasNext()) {
			recipeCriterion = (RecipeCriterion)it.next();
			cc = null;
			//only name criteria apply to plans
			if (recipeCriterion.getName().equalsIgnoreCase("name")) {
				// Every other criterion is passed over, so criteria may end up shorter than
				// recipeCriteria, or empty.
				cc = recipeCriterion.toClassCriterion(recipeCriterion.getName());
				criteria.add(cc);
			} 
		}
		return ClassIndexer.getClassIndexer(Plan.class).retrieve(criteria);
		}
		
	/**
	 * Returns the names of the matching plans in the order the query returns them.
	 */
	public static Vector retrieveNameOnly(Vector recipeCriteria) throws UnrecoverableException {
		Vector allStuff = retrieve(recipeCriteria);
		Plan p;
		Iterator it = allStuff.iterator();
		Vector result = new Vector();

		while (true == it.hasNext()) {
			p = (Plan)it.next();
			result.add(p.getName());
		}
		return result;
	}

	/**
	 * Stores only the plan itself; the copy made for storage records whatever getIndex returns for
	 * each entry.
	 */
	public void store() throws UnrecoverableException, IOException {
		ClassIndexer.getClassIndexer(Plan.class).store(this);
	}

	/**
	 * Splits the command on commas into 100 slots, padding unused ones with "". The forms are
	 * constructor,name,label,target,…, retrieve,name and sum,name. Any exception becomes the
	 * returned text.
	 */
	public String runTest(String c) {
		String[] commands = new String[100];
		int i;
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
				Plan p = new Plan();
				p.setName(commands[1]);
				int j = 2;
				Recipe r;
				IngredientList IL;
				Vector v;
				// Reads label and target in pairs: for "constructor,Week,Mon,Soup" the target Soup
				// is first looked up as an ingredient list by exact name, and only if none exists
				// as a recipe.
				while (j<100 && commands[j] != "") {
					v = IngredientList.retrieveByName(commands[j+1]);
					if (0 < v.size()) {
						IL = (IngredientList)v.firstElement();
						p.add(commands[j], IL);
					} else {
						v = Recipe.retrieveByName(commands[j+1]);
						r = (Recipe)v.firstElement();
						p.add(commands[j], r);
					}
					j = j+2;
				}
				p.store();
				result = p.toString();
			}

			if (commands[0].equalsIgnoreCase("retrieve")) {
				result = (retrieveByName(commands[1]).toString());
			}

			if (commands[0].equalsIgnoreCase("sum")) {
				// Uses the first plan with exactly that name, then sorts its summed list, stores
				// it and returns it as text.
				Plan p = (Plan)retrieveByName(commands[1]).firstElement();
				IngredientList L = p.getSum();
				L.sort();
				L.store();
				result = L.toString();
			}

		} catch (Exception e) {
			result = e.toString();
		}
		
		return result;
	}

}
