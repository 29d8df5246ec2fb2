package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFile;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Amt;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Directions;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Ing;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Ingredients;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Recipe;
import com.brinevik.Interface.RecipeML.GeneratedClasses.Recipeml;
import com.brinevik.Utilities.File.LargoReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.FixedValueException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;

/**
<p>
Subclass of {@link InterfaceFile}, which specialises in file format
for RecipeML XML files.
</p><p>
  The XML importer uses a few additional bean classes, with custom
  Interface functions.  These are registered with the dispatcher, and
  so they are used in place of the generated beans.
</p><dl>
<dt>LargoAmt</dt>
  <dd>Replacement for the bean Amt, with a constructor around the
    quantity and unit fields.</dd>
<dt>LargoDirections</dt>
  <dd>Replacement for the bean Directions, with a constructor that handles a
    single instruction entry, and a toString method that numbers and
    separates more than one entry.</dd>
<dt>LargoIng</dt>
  <dd>Replacement for the bean Ing, built from an InterfaceIngredient.
    It daisy-chains to LargoAmt.</dd>
<dt>LargoIngDiv</dt>
  <dd>Replacement for the bean IngDiv, built from an
    InterfaceIngredientSubList.</dd>
<dt>LargoIngredients</dt>
  <dd>Replacement for the bean Ingredients, built from an InterfaceIngredientList.
    It daisy-chains either to LargoIng objects for single untitled lists, or
    LargoIngDiv objects for titled lists.</dd>
<dt>LargoRecipe</dt>
  <dd>Replacement for the bean Recipe, built from an InterfaceRecipe.  It
    creates a Head and daisy-chains down to LargoIngredients and
    LargoDirections.</dd>
<dt>LargoRecipeml</dt>
  <dd>The very top level bean, holding the version and the recipe.</dd>
</dl><p>
ImportException is thrown by the import process.
</p>
*/

public class XMLFile extends InterfaceFile
  {

  /**
  The basic single-argument constructor, which takes a handle
  for a file and stores it internally as the base of this subclass.

  @param arg The input file handle
  */

  public XMLFile(File arg)
    {
    super (arg);
    }

  /**
  File exporter.  The LargoRecipeml that is created
  from a simple InterfaceRecipe must be validated
  before it can be exported.  The exception is
  my own exception, not the generated {@link StructureValidationException}.
 
  @param i The InterfaceRecipe to be saved
  @exception CodeException Thrown by validation error
  @exception IOException Thrown by input or output failure.
  */
  
  public void internalExport(InterfaceRecipe i) throws IOException, CodeException
    {
    try
      {
      Vector vec;
      LargoRecipeml b;

      vec = new Vector();
      // LargoRecipeml is built from a vector of InterfaceRecipe, so the single recipe is wrapped
      // in one.
      vec.add(i);
      b = new LargoRecipeml(vec);
      // Validation runs before the output stream is opened, so a recipe that fails validation
      // never creates or truncates the file.
      b.validate();
      FileOutputStream out = new FileOutputStream(F);
      // The stream is closed even when marshalling throws, and the exception still propagates to
      // the caller.
      try
        {
        b.marshal(out);
        }
      finally
        {
        out.close();
        }
      }
    catch (StructureValidationException e)
      {
      // The generated validation exception is turned into a CodeException carrying the
      // "XMLFileValidateStructure" message.
      LargoExceptionMessage em = new LargoExceptionMessage("XMLFileValidateStructure",e);
      throw new CodeException(em);
      }
    }

  /**
  File importer.  Reads the file with stylesheet instructions blanked out,
  unmarshals it with the custom beans and translates the result.

  @return the vector of InterfaceRecipe objects
  @exception UnrecoverableException Thrown when the file cannot be read or parsed
  */

  public Vector internalImport()
                                   throws UnrecoverableException, FileNotFoundException {
    Vector vec = new Vector();
    InputStream s = null;
    
    try
      {
      LargoReader l = new LargoReader(new FileInputStream(F));
      // Stylesheet instructions are blanked out of the text before the parser sees it.
      s = (new XMLReaderToInputStream(l)).getInputStream();

      Dispatcher dispatch = LargoRecipeml.newDispatcher();
      // Registration must happen before unmarshal so the parser builds the Largo beans; the casts
      // here and in LargoIngredients depend on it.
      registerAll(dispatch);
      LargoRecipeml b = (LargoRecipeml) dispatch.unmarshal(s);
      vec.addAll(b.toInterfaceRecipes());
      }
    catch (UnmarshalException e)
      {
      Object[] objArr = { F.getAbsolutePath() , e.toString() };
      LargoExceptionMessage em = new LargoExceptionMessage("XMLFileGenericImport",objArr);
      throw new ImportException(em);
      }
    catch (FileNotFoundException e)
      {
      // FileNotFoundException is a subclass of IOException, so this catch must stay ahead of the
      // IOException one to give its own message.
      LargoExceptionMessage em = new LargoExceptionMessage("XMLFileNoSuchFile",F.getAbsolutePath());
      throw new ImportException(em);
      }
    catch (IOException e)
      {
      Object[] objArr = { F.getAbsolutePath() , e.toString() };
      LargoExceptionMessage em = new LargoExceptionMessage("XMLFileGenericImport",objArr);
      throw new ImportException(em);
      }
    catch (FixedValueException e)
      {
      // The message arguments go in the order fixed value, file path, then the argument reported
      // by the exception.
      Object[] objArr = { e.getFixedValue() , F.getAbsolutePath() , e.getArgument() };
      LargoExceptionMessage em = new LargoExceptionMessage("XMLFileWrongVersion",objArr);
      throw new ImportException(em);
      }
    finally
      {
      try
        {
        // The stream is null when opening or wrapping the file failed. A close failure is only
        // logged, so it never replaces the import result or an earlier exception.
        if (null != s) s.close();
        }
      catch (IOException e)
        {
        LargoException.logException(e);
        }

      }

    // This holds every recipe translated from the file.
    return vec;
    }

  // substitute the Largo beans for the generated ones when unmarshalling
  private void registerAll(Dispatcher d)
    {
    // Each generated bean class is mapped to its Largo subclass, so unmarshalling creates the
    // subclass instead.
    d.register(Amt.class, LargoAmt.class);
    d.register(Directions.class, LargoDirections.class);
    d.register(Ing.class, LargoIng.class);
    d.register(Ingredients.class, LargoIngredients.class);
    d.register(Recipe.class, LargoRecipe.class);
    d.register(Recipeml.class, LargoRecipeml.class);
    }

  }
