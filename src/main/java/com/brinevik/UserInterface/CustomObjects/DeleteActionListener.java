package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Recipe.Plan;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Action listener for delete buttons.
 * <p><code>Storable</code> objects can be deleted by index or
 * by name.</p> 
 */
class DeleteActionListener extends LargoActionListener 
{
   /**
    * <code>JComboBox</code> that stipulates the type of object to delete.
    */
   private JComboBox deleteComboBox;
   
   /**
    * <code>JTextField</code> that states the index (if an integer) or 
    * name (if not an integer) of the object to be deleted.
    */
   private JTextField deleteTextField;
   
   /**
    * Store the component parts of the delete component at construction
    * time.
    */
   public DeleteActionListener(JComboBox deleteComboBox, JTextField 
      deleteTextField)
   {
      this.deleteComboBox = deleteComboBox;
      this.deleteTextField = deleteTextField;
   }
   
   /**
    * Delete the specified object from persistent storage.
    */
   protected void safeActionPerformed(ActionEvent e)
   {
      try
      {
         String typeOfObject = (String) this.deleteComboBox.getSelectedItem();
         String boxContents = this.deleteTextField.getText();
         Storable2 objectToDelete = null;
         // Textbox contains an index
         if (boxContents.matches("\\d+"))
         {
            objectToDelete = getObjectByIndex(typeOfObject, new Integer(
               boxContents));
         }
         // Textbox contains a name
         else
         {
            objectToDelete = getObjectByName(typeOfObject, boxContents);
         }
         if (null != objectToDelete)
         {
            ClassIndexer.getClassIndexer(objectToDelete.getClass()).
               delete(objectToDelete);
         }
      }
      catch (UnrecoverableException U)
      {
         LargoErrorPane errorPane = new LargoErrorPane(U);
         errorPane.show();
      }
   }
   
   /**
    * Return the object to be deleted if the index is known.  If it doesn't
    * exist, return null.
    */
   private Storable2 getObjectByIndex(String typeOfObject, Integer index) 
      throws UnrecoverableException
   {
      Storable2 objectToDelete = null;
      if (typeOfObject.equalsIgnoreCase("Plan"))
      {
         objectToDelete = ClassIndexer.getClassIndexer(Plan.class).retrieve(
            index);
      }
      else if (typeOfObject.equalsIgnoreCase("Recipe"))
      {
         objectToDelete = ClassIndexer.getClassIndexer(Recipe.class).retrieve(
            index);
      }
      else if (typeOfObject.equalsIgnoreCase("List"))
      {
         objectToDelete = ClassIndexer.getClassIndexer(IngredientList.class).
            retrieve(index);
      }
      else if (typeOfObject.equalsIgnoreCase("Ingredient"))
      {
         objectToDelete = ClassIndexer.getClassIndexer(Ingredient.class).
            retrieve(index);
      }
      return objectToDelete;
   }
   
   /**
    * Return the object to be deleted if the name is known.  If it doesn't
    * exist, return null.
    */
   private Storable2 getObjectByName(String typeOfObject, String name) 
      throws UnrecoverableException
   {
      Storable2 objectToDelete = null;
      if (typeOfObject.equalsIgnoreCase("Plan"))
      {
         Vector plans = Plan.retrieveByName(name);
         if (true == plans.isEmpty())
         {
            return null;
         }
         objectToDelete = (Storable2) plans.firstElement();
      }
      else if (typeOfObject.equalsIgnoreCase("Recipe"))
      {
         Vector recipes = Recipe.retrieveByName(name);
         if (true == recipes.isEmpty())
         {
            return null;
         }
         objectToDelete = (Storable2) recipes.firstElement();
      }
      else if (typeOfObject.equalsIgnoreCase("List"))
      {
         Vector lists = IngredientList.retrieveByName(name);
         if (true == lists.isEmpty())
         {
            return null;
         }
         objectToDelete = (Storable2) lists.firstElement();
      }
      else if (typeOfObject.equalsIgnoreCase("Ingredient"))
      {
         objectToDelete = Ingredient.retrieveByName(name);
      }
      return objectToDelete;
   }

}
