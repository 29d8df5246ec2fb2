package com.brinevik.Interface.RecipeML;

import com.brinevik.Interface.RecipeML.GeneratedClasses.Directions;

import java.util.Iterator;
import java.util.List;

/**
 * Class LargoDirections is a subclass of Directions with
 * internal methods to aid in Interface translation.
 */

public class LargoDirections extends Directions {
  /**
   * Constructor creates an empty LargoDirections object.
   */
  public LargoDirections() {}

  /**
   * Constructor creates a LargoDirections with a single
   * instruction string.
   *
   * @param instruction is a simple and singular instruction
   */
  public LargoDirections(String instruction) {
    getStep().add(instruction);
  }

  /**
   * Method toString allows a LargoDirections object to display
   * itself in proper string form.  If there is only one step in
   * the list, that is the entire instructions.  If there is
   * more than one step, each one must get a number and a new
   * line separation.
   *
   * @return the whole instruction string pulled from the step list
   */
  public String toString() {
    List aList = getStep();
    // A single step is returned bare, without a "1. " prefix; with no steps the loop below never
    // runs and the result is "".
    if (1 == aList.size()) return (String) aList.get(0);

    int number = 1;
    String upToStep = "";
    String ret = "";
    Iterator iter = getStep().iterator();

    while (true == iter.hasNext()) {
      // Each step gets its number and a newline before the next, so "Mix" and "Bake" give "1.
      // Mix\n2. Bake" with no trailing newline.
      upToStep = ret + number++ + ". ";
      ret = upToStep + (String) iter.next();
      if (true == iter.hasNext())
        ret = ret + "\n";
    }
    return ret;
  }
}
