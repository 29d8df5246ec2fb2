package com.brinevik.Interface.RecipeML;

import com.brinevik.Interface.RecipeML.GeneratedClasses.Amt;

/**
 * Class LargoAmt is a subclass of Amt with a few additional
 * methods.
 */

public class LargoAmt extends Amt {
  /**
   * Constructor builds an empty LargoAmt object
   */
  public LargoAmt() {}

  /**
   * Constructor takes two strings and sets the quantity and
   * unit string of the Amt object.
   *
   * @param q the string amount for the quantity
   * @param u the string amount for the units
   */
  public LargoAmt(String q, String u) {
    setQty(q);
    setUnit(u);
  }

  /**
   * Method toString allows a LargoAmt to display itself
   * in an object context.
   *
   * @return the toString of the quantity, space, string
   */
  public String toString() {
    // A null unit leaves only the quantity, so "2" and "cups" give "2 cups" but "2" with no unit
    // gives just "2".
    String ret = getQty();
    if (null != getUnit())
      ret = ret + " " + getUnit();
    return ret;
  }
}
