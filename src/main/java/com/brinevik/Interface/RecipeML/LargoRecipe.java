package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Categories;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Head;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe;

import java.util.Iterator;
import java.util.List;

/**
 * Class LargoRecipe is a subclass of Recipe with
 * internal methods to help with Interface translation.
 */

public class LargoRecipe extends Recipe {
  /**
   * Constructor builds an entirely empty LargoRecipe object.
   */
  public LargoRecipe() {}

  /**
   * Constructor makes a manual translation from
   * an InterfaceRecipe into a LargoRecipe.
   *
   * @param arg the InterfaceRecipe to translate
   * @exception CodeException this throws from other constructors
   */
  public LargoRecipe(InterfaceRecipe arg)
                     throws CodeException {
    Head aHead;
    Categories ic;
    List aList;
    Iterator iter;

    aHead = new Head();
    aHead.setTitle(arg.title);
    if ((null != arg.source) && (0 < arg.source.length()))
      aHead.setSource(arg.source);
    if ((null != arg.yield) && (0 < arg.yield.length()))
      aHead.setYield(arg.yield);
    ic = new Categories();
    aList = ic.getCat();
    iter = arg.categories.iterator();
    while (true == iter.hasNext())
      aList.add((String) iter.next());
    aHead.setCategories(ic);

    setHead(aHead);
    setIngredients(new LargoIngredients(arg.ingredients));
    setDirections(new LargoDirections(arg.instructions));
  }

  /**
   * Method toInterfaceRecipe builds and returns an InterfaceRecipe
   * that is equivalent to this LargoRecipe.
   *
   * @return the whole thing, an equivalent InterfaceRecipe
   */
  public InterfaceRecipe toInterfaceRecipe() {
    InterfaceRecipe ret = new InterfaceRecipe();
    ret.title = getHead().getTitle();
    ret.source = getHead().getSource();
    ret.yield = getHead().getYield();
    Categories ic = getHead().getCategories();
    if (null != ic) ret.categories = ic.getCat();
    ret.ingredients = ((LargoIngredients) getIngredients()).toInterfaceIngredientList();
    ret.instructions = getDirections().toString();

    return ret;
  }
}
