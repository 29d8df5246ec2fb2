package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml;

import java.util.Vector;

/**
 * Class LargoRecipeml is a subclass of Recipeml with
 * internal methods added to aid in interface translation.
 */

public class LargoRecipeml extends Recipeml {
  /**
   * Constructor builds a LargoRecipeml object with no
   * contents.
   */
  public LargoRecipeml() {}

  /**
   * Constructor takes a vector, presumably full of InterfaceRecipe
   * objects, and translates its first element.
   *
   * @param arg the vector to be translated into a LargoRecipeml object
   * @exception CodeException thrown if the first element is not an InterfaceRecipe,
   *            or from the LargoRecipe constructor
   */
  public LargoRecipeml(Vector arg)
                       throws CodeException {
    if (!(arg.firstElement() instanceof InterfaceRecipe)) {
      LargoExceptionMessage lem = new LargoExceptionMessage("LargoRecipemlBadVector", arg);
      throw new CodeException(lem);
    }
    InterfaceRecipe src = (InterfaceRecipe) arg.firstElement();
    setRecipe(new LargoRecipe(src));
    setVersion("0.5");
  }

  /**
   * Method toInterfaceRecipes translates the current
   * LargoRecipeml into a vector full of InterfaceRecipe
   * objects.
   *
   * @return the vector containing the InterfaceRecipe
   * @exception UnrecoverableException declared for translation errors
   */
  public Vector toInterfaceRecipes()
                                   throws UnrecoverableException {
    Vector ret = new Vector();
    ret.add(((LargoRecipe) getRecipe()).toInterfaceRecipe());
    return ret;
  }
}
