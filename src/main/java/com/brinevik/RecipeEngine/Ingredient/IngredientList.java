package com.brinevik.RecipeEngine.Ingredient;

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
import com.brinevik.RecipeEngine.Measure.NoConversionException;
import com.brinevik.RecipeEngine.RecipeCriterion;
import com.brinevik.Test.Testable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The IngredientList class represents a list of IngredientAmount
 * objects with a name.  This is to allow, for example,
 * descriptions like "wet ingredients" and "dry ingredients" to be
 * kept separate.  It is a convenience class - everything it does, 
 * the contained Ingredients could do, but sometimes it is 
 * easier to use this way.
 * 
 * @see Ingredient
 * @see IngredientAmount
 **/

public class IngredientList
extends Storable2
implements Testable, Serializable {

    /**
     * Working copy of the amounts. It is transient, so a deserialized list has this field null
     * until internalCloneForUse builds a fresh list from storageAmounts.
     */
    private transient Vector amounts;
    /**
     * Serialized form of the amounts. Only internalCloneForStorage fills it, with storage clones,
     * and only internalCloneForUse reads it. Lists built by the constructors leave it null.
     */
    private Vector storageAmounts;
    private String name;
    private static final long serialVersionUID = 537835569232004881L;
    
    /**
     * Constructs a blank IngredientList.
     **/
     
    public IngredientList() {
        this.name = "";
        this.amounts = new Vector();
    }
    
    /**
     * Constructs an IngredientList with a Name
     * 
     * @param name The string name for this list.
     **/
     
    public IngredientList(String name) {
        this.name = name;
        this.amounts = new Vector();
    }
    
    /**
     * Constructs an ingredient list by copying an existing one.
     * 
     * @param to_copy The list to copy.
     **/
    
    public IngredientList(IngredientList to_copy) {
        this.name = to_copy.name;
        // Copies the vector, not the IngredientAmount objects. multiply or divide on either list
        // changes the amounts shared with the other.
        this.amounts = new Vector(to_copy.amounts);
    }
    
    /**
     * Appends an ingredient to the end of this list.
     * 
     * @param ingredient The amount of ingredient to add.
     **/
     
    public void add(IngredientAmount ingredient) {
        this.amounts.add(ingredient);
    }
    
    /**
     * Sets a value in the IngredientList
     *
     * @param loc The position to set
     * @param ingredient The value to set
     *
     **/
    
    public void set(int loc, IngredientAmount ingredient) {
        // loc equal to size appends. Any other out-of-range loc, including negatives, is ignored
        // with no exception.
        if (0 <= loc && this.amounts.size() > loc) 
            this.amounts.set(loc, ingredient);
        else 
            if (this.amounts.size() == loc) 
                this.amounts.add(ingredient);
    }
    
    /**
     * Appends all the amounts in an ingredient list to the end 
     * of this one.
     * 
     * @param list Another IngredientList. The amounts in this 
     * object will be appended to this one.
     **/
    
    public void addAll(IngredientList list) {
        this.amounts.addAll(list.amounts);
    }
    
    /**
     * Deletes an amount in the list.
     * 
     * @param loc The location of the amount to be deleted.
     **/
     
    public void remove(int loc) {
        // Out-of-range loc is ignored with no exception, unlike get, which throws.
        if (0 <= loc && this.amounts.size() > loc) 
            this.amounts.removeElementAt(loc);
    }
    
    /**
     * Finds the number of ingredient amounts in this list.
     * 
     * @return The size of the amounts vector.
     **/
     
    public int size() {
        return this.amounts.size();
    }
    
    /**
     * Returns an ingredient amount.
     * 
     * @param loc The location of the amount.
     * @return The IngredientAmount at that location.
     **/
    
    public IngredientAmount get(int loc) {
        // Throws ArrayIndexOutOfBoundsException for loc outside 0..size-1.
        return (IngredientAmount) this.amounts.get(loc);
    }
    
    /**
     * Sets the name of this list.
     * 
     * @param name The string name of the list.
     **/
    
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an Iterator to the list
     * 
     * @return Iterator to the vector of ingredient amounts.
     **/
    
    public Iterator iterator() {
        return this.amounts.iterator();
    }

    /* Standard Storable methods */
    
    /**
     * Gets the name of the object, as a String.
     *
     * @return The name of the object
     **/
     
    public String getName() {
        return this.name;
    }
    
    /**
     * Fetches the identifier for this object. Concrete classes 
     * should implement this to specify a default display name
     * for the object.
     * 
     * @return The distinct name of the object.
     **/
    
    public String internalGetIdentifier() {
        return getName();
    }

    /**
     * Returns a string representation of the ingredient list.
     * 
     * @return String containing each amount but not the list name.
     **/
    
    public String toStringWithoutName() {
        String ret = "";
        // Newline between amounts, none after the last. An empty list gives "".
        for (Iterator i = this.amounts.listIterator(); i.hasNext(); ) {
            ret = ret + i.next();
            if (i.hasNext()) ret = ret + "\n";
        }
        return ret;
    }
    
    /**
     * Returns a string representation of the ingredient list.
     * 
     * @return The object's description as a String
     **/
    
    public String toString() {
        // Handles a deserialized object, whose transient amounts is null. Only the name is printed
        // then.
        if (null == this.amounts)
            return this.name;
        else 
            return this.name + ":\n" + toStringWithoutName();
    }
    
    /**
     * Sorts the IngredientList in the order of the IngredientAmounts
     * classes (as set).
     **/
    
    public void sort() {
        // Orders by IngredientAmount.compareTo, the same comparison combine uses to find mergeable
        // amounts.
        Collections.sort(this.amounts);
    }
    
    /**
     * Combines two ingredient lists. The approach taken is 
     * to concatenate the two lists and then add any compatible
     * ingredients together.  So, for example, if the inputs are
     * "1 cup sugar, 2 cups flour" and "3 cups sugar, 1 cup rum",
     * the output will be "4 cups sugar, 2 cups flour, 1 cup rum".
     * 
     * @param name The name to give to the returned list.
     * @param list1 An ingredient list.
     * @param list2 Another ingredient list.      
     * @return The combination list with all the original amounts 
     * plus any adjustments necessary to keep compatible ingredients 
     * in the same IngredientAmount object.
     * 
     * @throws CodeException If the two combined ingredient lists 
     * have IngredientAmounts with Ingredients that have the same 
     * name but are not the same ingredient.  E.g. butter cooking 
     * vs. butter spread.
     **/
     
    public static IngredientList combine(String name, 
                                         IngredientList list1, 
                                         IngredientList list2) 
    throws UnrecoverableException {
        /* Iterate through the concatenated vector; for each element,
         * add ALL REMAINING elements that match to it, and remove them
         * from the list.  Then add it to the output and continue.
         * 
         * These lists can contain base ingredients not in the other
         * list; amounts that cannot be converted into each other are
         * kept separate. */
        IngredientList add_list = new IngredientList(list1);
        add_list.addAll(list2);
        IngredientList ret = new IngredientList(name);
        
        for (int z=0; z<add_list.size(); z++) {
            IngredientAmount basis = (IngredientAmount)
                add_list.get(z);
            // a copy, so the amounts of list1 and list2 keep their adjectives
            basis = new IngredientAmount(basis.getQuantity(),
                basis.getMeasure(), basis.getIngredient());
            // The result holds adjective-free copies. For "1 cup sugar, 2 cups flour" plus "3 cups
            // sugar, 1 cup rum", the sugars merge into "4 cups sugar" and the output is "4 cups
            // sugar, 2 cups flour, 1 cup rum".
            basis.stripAdjectives();
            try {
                // Merged amounts are removed through this iterator, so the outer loop never
                // reaches them again. Only add_list's own vector shrinks; list1 and list2 keep
                // their entries. z+1 never exceeds size here, because z < size.
                ListIterator iter = 
                    add_list.amounts.listIterator(z+1);
                while (iter.hasNext()) {
                    IngredientAmount next_amount = 
                        (IngredientAmount) iter.next();
                    // compareTo of 0 only makes the amount a candidate. Whether it merges depends
                    // on IngredientAmount.add.
                    if (0 == basis.compareTo(next_amount)) {
                        try {
                            basis = IngredientAmount.add(
                                    basis,
                                next_amount);
                            iter.remove();
                        }
                        catch (IngredientsDoNotMatchException i1) {
                            Object args[] = new Object[2];
                            args[0] = list1.getName();
                            args[1] = list2.getName();
                            LargoExceptionMessage messageObject 
                            = new LargoExceptionMessage(
                                "IngredientListCannotAdd", args);
                            // The message names both input lists, not the clashing ingredient.
                            throw new CodeException(messageObject);
                        }
                        catch (NoConversionException n1) {
                        }
                    }
                }
            }
            catch (IndexOutOfBoundsException ie1) {
                /* We don't care */
            }
            // Every surviving position contributes exactly one entry, in first-occurrence order.
            ret.add(basis);
        }
        return ret;
    }
    
    /**
     * Multiplies all amounts by the specified amount (e.g.
     * to scale a recipe).
     * 
     * @param multiplicand The amount to multiply by.
     **/
    
    public void multiply(double multiplicand) {
        // Each amount is changed in place, so lists sharing these objects through the copy
        // constructor change too.
        for (ListIterator iter = this.amounts.listIterator(); 
        iter.hasNext(); ) {
            ((IngredientAmount) iter.next()).multiply(multiplicand);
        }
    }
    
    /**
     * Divides all amounts by the specified amount (e.g.
     * to scale a recipe).
     * 
     * @param divide The amount to divide by.
     **/
    
    public void divide(double divide) {
        for (ListIterator iter = this.amounts.listIterator();
        iter.hasNext(); ) {
            ((IngredientAmount) iter.next()).divide(divide);
        }
    }
    
    /**
     * Defines the indexes needed for an IngredientList
     * object to be stored.
     * 
     * @return A Vector of SecondaryIndexInfo objects defining 
     * the collection - name and ingredient.
     * @see RecipeCriterion
     * @see SecondaryIndexInfo
     **/

    public Vector getSecondaryIndexInfo() {
        Vector ret = new Vector();
        // Field names here must match the keys accepted by getValue.
        ret.add(new SecondaryIndexInfo("name", true));
        ret.add(new SecondaryIndexInfo("ingredient", false));
        return ret;
    }

    /**
     * Returns an ingredient list field of which there
     * are two options, the Name (unique) and Ingredient (name).
     * If Ingredient is requested, the value returned will
     * really be a Vector of Ingredient index objects linking to
     * the ingredients in this list.
     * 
     * @param field "name" or "ingredient".
     * @return The upper-cased name, or a Vector of ingredient indexes.
     **/

    public Object getValue(String field) 
    throws CodeException {
        if (field.equalsIgnoreCase("name")) {
            // Upper-cased, so the name index matches case-insensitively.
            return this.name.toUpperCase(); }
        if (field.equalsIgnoreCase("ingredient")) {
            Vector ingredientVec = new Vector();
            for (Iterator iter = this.amounts.iterator();
            true==iter.hasNext(); ) {
                IngredientAmount amount = (IngredientAmount)
                    iter.next();
                // The index objects of the ingredients, not their names. This is the value
                // AlternativesClassCriterion in retrieve is matched against.
                ingredientVec.add(amount.getIngredient().
                        getIndex());
            }
            return ingredientVec; }
        // Only "name" and "ingredient" are accepted, the two fields declared in
        // getSecondaryIndexInfo.
        throw new CodeException(
                new LargoExceptionMessage(
                        "IngredientListUnknownField", 
                        field));
    }
    
    /**
     * Clones the IngredientList so that it can be safely worked with.
     *
     * The amounts held in the storage vector are each cloned for use
     * and placed in the working vector of the returned list.
     *
     * @return A copy of the object.
     * @throws CodeException General cloning errors, exceptions.
     *
     **/

    protected Storable2 internalCloneForUse()
    throws CodeException {
        // Amounts go into the working vector through add, not into storageAmounts.
        IngredientList ret = new IngredientList(this.name);
        for (Iterator iter = this.storageAmounts.iterator(); 
        iter.hasNext();) {
            IngredientAmount amt = 
                (IngredientAmount) iter.next();
            ret.add((IngredientAmount) amt.cloneForUse());
        }
        return ret;
    }

    /**
     * Clones the IngredientList so that it can be safely stored.
     *
     * The amounts in the working vector are each cloned for storage
     * and placed in the storage vector of the returned list.
     *
     * @return A copy of the object.
     * @throws CodeException General cloning errors, exceptions.
     *
     **/

    protected Storable2 internalCloneForStorage()
    throws CodeException {
        IngredientList ret = new IngredientList(this.name);
        // The new list's working vector stays empty. Only storageAmounts carries the clones.
        ret.storageAmounts = new Vector();
        for (Iterator iter = this.amounts.iterator();
        iter.hasNext();) {
            IngredientAmount amt = 
                (IngredientAmount) iter.next();
            IngredientAmount tmpAmt = 
                (IngredientAmount) amt.cloneForStorage();
            ret.storageAmounts.add(tmpAmt);
        }
        return ret;
    }

    /**
     * Returns a list of all IngredientList objects with the given name.
     * 
     * @param name The ingredient list name.
     * @param exactMatch True causes the method to return only exact matches,
     * false represents an approximate match.
     * @return A list of all ingredient lists objects with the given name.
     **/

    public static Vector 
    retrieveByName(String name, boolean exactMatch)
    throws UnrecoverableException {
        ClassCriterion crit;
        // exactMatch picks equality on the name field. Otherwise the name only has to be contained
        // in it.
        if (true == exactMatch)
            crit = new StringClassCriterion("name", name);
        else
            crit = new ContainsClassCriterion("name", name);
        ClassIndexer indexer = 
            ClassIndexer.getClassIndexer(IngredientList.class);
            return indexer.retrieve(crit);
    }

    /**
     * Returns all Ingredient LIST objects with the given criteria.
     * 
     * @param crits Search criteria.
     * @return A list of matching IngredientList objects.
     **/

    public static Vector retrieve(Vector crits)
    throws UnrecoverableException {
        Vector classcrits = new Vector();
        for (Iterator iter = crits.iterator(); true==iter.hasNext();) {
            RecipeCriterion ingcr = (RecipeCriterion) iter.next();
            ClassCriterion source = null;
            // A name criterion passes straight through, with its own field name.
            if (ingcr.getName().equalsIgnoreCase("name"))
                source = ingcr.toClassCriterion(ingcr.getName());
            else if (ingcr.getName().equalsIgnoreCase("ingredient")) {
                // An ingredient criterion is resolved in two steps. First, Ingredient objects are
                // found by name. Then lists whose "ingredient" value holds any of their indexes
                // are matched.
                ClassCriterion ccOfName = 
                    ingcr.toClassCriterion("name");
                Vector ingredients = 
                    ClassIndexer.getClassIndexer(Ingredient.class).
                            retrieve(ccOfName);
                Vector indices = new Vector();
                for (Iterator iter2 = ingredients.iterator(); 
                true==iter2.hasNext();) {
                    Ingredient ingr = (Ingredient) iter2.next();
                    indices.add(ingr.getIndex());
                }
                source = new AlternativesClassCriterion(
                        "ingredient", indices);
            }
            classcrits.add(source);
        }
        ClassIndexer indexer = 
            ClassIndexer.getClassIndexer(IngredientList.class);
        return indexer.retrieve(classcrits);
    }

    /**
     * Returns all Ingredient LIST objects with the given criterion.
     * 
     * @param crits Search criterion.
     * @return A list of matching IngredientList objects.
     **/

    public static Vector retrieve(RecipeCriterion crits)
    throws UnrecoverableException {
        Vector ret = new Vector();
        ret.add(crits);
        return retrieve(ret);
    }


    /**
     * Returns all Ingredient LIST objects with the given name.
     * The match in this case is exact.
     * 
     * @param name The name of the ingredient list to retrieve.
     * @return A list of matching IngredientList objects.
     **/

    public static Vector retrieveByName(String name)
    throws UnrecoverableException {
        return retrieveByName(name, true);
    }

    
    /**
     * Returns a list of the NAMES, not objects, of the 
     * matching IngredientList objects.  This is for list 
     * display purposes.
     * 
     * @see #retrieve(Vector)
     * 
     * @param crits A list of criteria to match over.
     * @return The names of all matching IngredientList objects.
     **/
    
    public static Vector retrieveNameOnly(Vector crits) 
    throws UnrecoverableException {
        Vector source =  retrieve(crits);
        Iterator i = source.iterator();
        Vector ret = new Vector();
        while (true==i.hasNext()) {
            IngredientList il = (IngredientList) i.next();
            ret.add(il.getName()); }
        return ret;
    }
    
    /**
     * Stores an IngredientList.
     *
     * @throws UnrecoverableException Unknown error.
     * @throws DuplicateObjectException Tried to store a duplicate.
     * @throws IOException The file threw an IOException.
     **/

    public void store()
    throws DuplicateObjectException, UnrecoverableException,
    IOException {
        ClassIndexer indexer = 
            ClassIndexer.getClassIndexer(IngredientList.class);
            indexer.store(this);
    }
    
    /**
     * Runs a command from the command line.
     * Options:
     *  - constructor,SYRUP,2 CUPS SUGAR,1 CUP WATER
     *    Stores the list and returns a description of it
     *    
     *  - retrieve,SYRUP
     *    Returns the stored lists with that name
     *    
     *  - add,CAKE,1 CUP SUGAR
     *    Returns a description of the modified list.
     *    
     *  - delete,ROAST BEEF,10
     *    Returns a description of the modified list.
     *    
     *  - multiply,CAKE,ROWNTREE'S FLOUR,POTATO FLOUR,2 CUPS MILK,
     *    5 EGG,.25 CUP BUTTER,1 TSP VANILLA,1 CUP SUGAR,END,3
     *    Returns a description of the triply scaled cake
     *    
     * @param command The comand to execute and run.
     * @return A user readable string of response
     **/
     
    public String runTest(String command) {
        // Exactly 100 slots, with missing tokens padded as "", so lookups past the end of the
        // command compare against "" instead of null. StringTokenizer skips empty fields, so ",,"
        // yields no blank token.
        String[] subPieces = new String[100];
        String ret = "";
        StringTokenizer st = new StringTokenizer(command, ",");
        for (int i1=0; i1<100; i1++) {
            if (st.hasMoreTokens()) subPieces[i1] = st.nextToken();
            else subPieces[i1] = "";
        }
        
        try {
            // The branches are independent ifs. An unrecognised command matches none and returns
            // "".
            if (subPieces[0].equalsIgnoreCase("constructor")) {
                IngredientList list1 = new IngredientList(subPieces[1]);
                int i2;
                // The list of amounts ends at the first empty slot, that is, the end of the
                // command.
                for (i2=2; (i2<100 && false == subPieces[i2].
                    equalsIgnoreCase("")); i2++) {
                    list1.add(new IngredientAmount(subPieces[i2]));
                }
                list1.store();
                ret = list1.toString();
            }
            if (subPieces[0].equalsIgnoreCase("multiply") || 
            subPieces[0].equalsIgnoreCase("divide")) {
                IngredientList list1 = new IngredientList(subPieces[1]);
                int i2;
                // The amounts end at the token "end". The factor is the token after it. For
                // "multiply,CAKE,2 CUPS MILK,END,3", i2 stops at 3 and subPieces[4] is "3".
                for (i2=2; (i2<100 && false == subPieces[i2].
                    equalsIgnoreCase("end")); i2++) {
                    list1.add(new IngredientAmount(subPieces[i2]));
                }
                double multiplicand = new Double(subPieces[i2+1]).doubleValue();
                if (subPieces[0].equalsIgnoreCase("multiply"))
                    list1.multiply(multiplicand);
                else
                    list1.divide(multiplicand);
                ret = list1.toString();
            }
            
            if (subPieces[0].equalsIgnoreCase("combine")) {
                IngredientList list1, list2;
                list1 = new IngredientList(subPieces[1]);
                int i3;
                for (i3=2; (i3<100 && false == subPieces[i3].
                    equalsIgnoreCase("") && false == 
                        subPieces[i3].equalsIgnoreCase("end")); i3++) {
                    list1.add(new IngredientAmount(subPieces[i3]));
                }
                // Skips the "end" token. The next token names the second list. For "combine,A,1
                // CUP SUGAR,END,B,3 CUP SUGAR", i3 becomes 4 and list2 is named "B".
                i3++;
                list2 = new IngredientList(subPieces[i3++]);
                for (; (i3<100 && false == subPieces[i3].
                    equalsIgnoreCase("")); i3++) {
                    list2.add(new IngredientAmount(subPieces[i3]));
                }
                ret = combine("Combination list", list1, list2).toString();
            }
            
            if (subPieces[0].equalsIgnoreCase("add")) {
                IngredientList aList = 
                    (IngredientList) retrieveByName(subPieces[1]).firstElement();
                aList.add(new IngredientAmount(subPieces[2]));
                aList.store();
                ret = aList.toString();
            }
            
            if (subPieces[0].equalsIgnoreCase("delete")) {
                IngredientList aList = 
                    (IngredientList) retrieveByName(subPieces[1]).firstElement();
                // An out-of-range position leaves the list unchanged, but it is still stored.
                aList.remove(new Integer(subPieces[2]).intValue());
                aList.store();
                ret = aList.toString();
            }
            
            if (subPieces[0].equalsIgnoreCase("retrieve")) {
                Vector retrieved = retrieveByName(subPieces[1]);
                ret = retrieved.toString();
            }
            
            if (subPieces[0].equalsIgnoreCase("retrievename")) {
                RecipeCriterion word = new RecipeCriterion(
                        subPieces[1], subPieces[2], new Boolean(subPieces[3]).booleanValue());
                Vector criteria = new Vector();
                criteria.add(word);
                Vector retrieved = retrieveNameOnly(criteria);
                ret = retrieved.toString();
            }
        }
        catch (Exception e1) {
            // Any failure, including a parse error or a missing stored list, is reported as the
            // response text instead of being thrown.
            ret = e1.toString();
        }
        return ret;
    }

}
