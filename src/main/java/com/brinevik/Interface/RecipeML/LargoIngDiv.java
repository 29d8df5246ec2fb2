package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Interface.InterfaceIngredient;
import com.brinevik.Interface.InterfaceIngredientSubList;
import com.brinevik.Interface.RecipeML.GeneratedClasses.IngDiv;

import java.util.Iterator;
import java.util.List;

/**
 * Class LargoIngDiv is a subclass of IngDiv with
 * internal methods to aid in Interface translation.
 */

public class LargoIngDiv extends IngDiv {
  /**
   * Constructor builds an entirely empty LargoIngDiv
   */
  public LargoIngDiv() {}

  /**
   * Constructor takes an InterfaceIngredientSubList and
   * performs a manual translation.
   *
   * @param ilst the InterfaceIngredientSubList
   * @exception CodeException this is thrown by the LargoIng constructor
   */
  public LargoIngDiv(InterfaceIngredientSubList ilst)
                     throws CodeException {
    setTitle(ilst.getTitle());
    List aList = getIng();
    Iterator iter = ilst.iterator();
    while (true == iter.hasNext())
      aList.add(new LargoIng((InterfaceIngredient) iter.next()));
  }
}
