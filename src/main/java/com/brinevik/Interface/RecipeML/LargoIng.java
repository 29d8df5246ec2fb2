package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Interface.InterfaceIngredient;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Ing;

/**
 * Class LargoIng is a subclass of Ing with
 * internal methods to aid in Interface translation.
 */

public class LargoIng extends Ing {
  /**
   * Constructor creates an empty LargoIng object
   */
  public LargoIng() {}

  /**
   * Constructor takes an Interface object and performs
   * a manual translation.
   *
   * @param ing the InterfaceIngredient object to translate from
   * @exception CodeException declared for translation errors
   */
  public LargoIng(InterfaceIngredient ing)
                  throws CodeException {
    // Quantity and measure pass into the amount as they are, and the ingredient becomes the item.
    setAmt(new LargoAmt(ing.quantity, ing.measure));
    setItem(ing.ingredient);
  }

  /**
   * Method toString allows a LargoIng to display itself
   * as the amount and item.
   *
   * @return amount string, space, ingredient
   */
  public String toString() {
    // This relies on an amount having been set, as the translating constructor always does.
    return getAmt().toString() + " " + getItem();
  }

  /**
   * Method toInterfaceIngredient builds and returns an
   * InterfaceIngredient that is equivalent to this LargoIng.
   *
   * @return an Interface object equivalent of a LargoIng
   */
  public InterfaceIngredient toInterfaceIngredient() {
    InterfaceIngredient ret = new InterfaceIngredient();
    ret.quantity = getAmt().getQty();
    ret.measure = getAmt().getUnit();
    // A missing unit becomes "" so users of the InterfaceIngredient get a string rather than null.
    if (null == ret.measure) ret.measure = "";
    ret.ingredient = getItem();
    return ret;
  }
}
