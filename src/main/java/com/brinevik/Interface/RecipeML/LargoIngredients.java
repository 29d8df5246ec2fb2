package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Interface.InterfaceIngredient;
import com.brinevik.Interface.InterfaceIngredientList;
import com.brinevik.Interface.InterfaceIngredientSubList;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Ing;
import com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients;

import java.util.Iterator;
import java.util.List;

/**
 * Class LargoIngredients is a subclass of Ingredients
 * with extra internal methods to aid in interface translation.
 */

public class LargoIngredients extends Ingredients {
  /**
   * Constructor builds an empty LargoIngredients object
   */
  public LargoIngredients() {}

  /**
   * Constructor consumes an InterfaceIngredientList and
   * performs a manual translation.
   *
   * @param ingredients the InterfaceIngredientList
   * @exception CodeException this is thrown by the LargoIng and LargoIngDiv constructors
   */
  public LargoIngredients(InterfaceIngredientList ingredients)
                          throws CodeException {
    // Entries are added straight to the list returned by getInglist, in the order the iterators
    // yield them.
    List aList = getInglist();
    // A single untitled list becomes flat LargoIng entries; any other list becomes one LargoIngDiv
    // per sub list, keeping the titles.
    if (true == ingredients.isSingleUntitledList()) {
      Iterator iter = ingredients.getIngredientIterator();
      while (true == iter.hasNext())
        aList.add(new LargoIng((InterfaceIngredient) iter.next()));
    }
    else {
      Iterator ldiv = ingredients.getSubListIterator();
      while (true == ldiv.hasNext())
        aList.add(new LargoIngDiv((InterfaceIngredientSubList) ldiv.next()));
    }
  }

  /**
   * Method toInterfaceIngredientList builds and returns
   * an InterfaceIngredientList that is equivalent to
   * this LargoIngredients.
   *
   * @return the complete conversion
   */
  public InterfaceIngredientList toInterfaceIngredientList() {
    Iterator iter;
    InterfaceIngredientList ret = new InterfaceIngredientList();
    Iterator theIter = getInglist().iterator();
    while (true == theIter.hasNext()) {
      Object o = theIter.next();
      // The cast assumes unmarshalling built LargoIng in place of Ing, which the registration in
      // XMLFile arranges; a plain Ing here would throw ClassCastException.
      if (true == o instanceof Ing) {
        ret.add(((LargoIng) o).toInterfaceIngredient());
        continue;
      }
      if (true == o instanceof IngDiv) {
        IngDiv div = (IngDiv) o;
        // The titled sub list must be started before its ingredients are added so they land under
        // that title. Entries that are neither Ing nor IngDiv are skipped.
        ret.startList(div.getTitle());
        iter = div.getIng().iterator();
        while (true == iter.hasNext())
          ret.add(((LargoIng) iter.next()).toInterfaceIngredient());
      }
    }
    return ret;
  }
}
