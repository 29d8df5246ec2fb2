/*
 * Builds extra Swing controls for a frame from a type string, and places each one in the shared
 * toolbar given at construction, in a toolbar found inside the data pane, or directly in the data
 * pane. Each construct method casts the facade to the kind its control needs (plan, list or
 * recipe), so the caller must pair each type name with a matching facade. Selection-driven buttons
 * find the first JTable and JToolBar under the data pane when they are built, then read the
 * table's selection model when clicked. Frames opened by these actions go into the JDesktopPane
 * that is the content pane of the top-level JFrame.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.FileExistsException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFile;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.FacadeChangedEvent;
import com.brinevik.UserInterface.Facades.FacadeChangedListener;
import com.brinevik.UserInterface.Facades.ListFacade;
import com.brinevik.UserInterface.Facades.PlanFacade;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoInternalFrame;
import com.brinevik.UserInterface.LargoSwing.LargoTableModel;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoFocusAdapter;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUIUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;

/**
 * Adds customized components, such as toolbar buttons and text areas,
 * to the data pane and toolbar of a frame.
 */
public class CustomObjectsGenerator 
{
   /**
    * Containment component for all GUI components being customized.
    */
   private JPanel dataPane;

   /**
    * Toolbar for buttons that don't require a selection.
    */
   private JToolBar buttonToolbar;
   
   /**
    * <code>LargoResourceBundle</code> for this file.
    */ 
   private LargoResourceBundle bundle;

   /**
    * Construct a custom objects generator for a frame.
    */
   public CustomObjectsGenerator(JPanel dataPane, JToolBar buttonToolbar)
   {
      this.dataPane = dataPane;
      this.buttonToolbar = buttonToolbar;
      // The bundle is keyed by this class and supplies every tooltip string; the export action
      // also passes it to its file chooser.
      this.bundle = new LargoResourceBundle(CustomObjectsGenerator.class);
   }

   /**
    * Add customized visual elements to a facade.
    */
   public void add(String type, Facade facade)
   {
      // Type names match without regard to case, and a type that matches no branch adds nothing
      // and raises no error.
      if (type.equalsIgnoreCase("ShoppingListButton"))
      {
         constructShoppingListButton(type, facade);
      }
      else if (type.equalsIgnoreCase("InstructionsTextArea"))
      {
         constructInstructionsTextArea(type, facade);
      }
      else if (type.equalsIgnoreCase("EditButton"))
      {
         constructEditButton(type, facade);
      }
      else if (type.equalsIgnoreCase("ViewButton"))
      {
         constructViewButton(type, facade);
      }
      else if (type.equalsIgnoreCase("SortButton"))
      {
         constructSortButton(type, facade);
      }
      else if (type.equalsIgnoreCase("ExportButton"))
      {
         constructExportButton(type, facade);
      }
   }

   /**
    * Construct a shopping list button.  Uses the interface with
    * list objects to add the shopping list functionality.
    */

   private void constructShoppingListButton(String type, Facade facade)
   {
      final JButton shoppingListButton = new JButton(LargoJarFile.
         getImageIcon("images/list16.gif"));
      KeyboardShortcut.apply(shoppingListButton, 
         "Shopping list button on plan frame");
      shoppingListButton.setToolTipText(this.bundle.getString(
         "ShoppingListToolTip"));
      // The cast happens when the button is built, so a facade that is not a PlanFacade fails here
      // rather than on click.
      final PlanFacade P = (PlanFacade) facade;
      shoppingListButton.addActionListener(new LargoActionListener()
      {
         protected void safeActionPerformed(ActionEvent event)
         {
            try
            {
               // The list frame is built from the plan's sum on each click, so the shopping list
               // reflects the plan as it stands at that moment.
               LargoInternalFrame newFrame = new LargoInternalFrame(
                  new ListFacade(P.getSum()), true);
               // This requires the button to sit inside a JFrame whose content pane is a
               // JDesktopPane; otherwise these casts throw.
               JFrame topFrame = (JFrame) shoppingListButton.
                  getTopLevelAncestor();
               JDesktopPane desktopPane = (JDesktopPane) topFrame
                  .getContentPane();
               desktopPane.add(newFrame);
               // If selecting the new frame is vetoed, the veto is only logged and the frame stays
               // on the desktop unselected.
               newFrame.setSelected(true);
            }
            catch (UnrecoverableException U)
            {
               LargoErrorPane errorPane = new LargoErrorPane("ShoppingList", U);
               errorPane.show();
            }
            catch (PropertyVetoException VE)
            {
               LargoException.logException(VE);
            }
         }
      });
      this.buttonToolbar.add(shoppingListButton);
   }

   /**
    * Add the instructions text area from a <code>RecipeFacade</code> and link 
    * it to the corresponding attribute of the <code>Recipe</code>.
    */
   private void constructInstructionsTextArea(String type, Facade facade)
   {
      final RecipeFacade R = (RecipeFacade) facade;
      // Three rows by five columns is only the preferred size; the scroll pane added below handles
      // longer text.
      final JTextArea instructionsTextArea = new JTextArea(R.getInstructions(),
         3, 5);
      instructionsTextArea.setLineWrap(true);
      instructionsTextArea.setWrapStyleWord(true);
      instructionsTextArea.getAccessibleContext().setAccessibleName(
         "Instructions text area");
      // Edits reach the facade only when the area loses focus, not on each keystroke, so the
      // recipe holds stale instructions while the user is still typing.
      instructionsTextArea.addFocusListener(new LargoFocusAdapter()
      {
         protected void safeFocusLost(FocusEvent event)
         {
            R.setInstructions(instructionsTextArea.getText());
         }
      });
      // Changes to the facade from elsewhere are copied back into the area, which keeps the two in
      // step in both directions.
      R.addFacadeChangedListener(new FacadeChangedListener()
      {

         public void facadeChanged(FacadeChangedEvent event)
         {
            instructionsTextArea.setText(R.getInstructions());
         }
      });
      JScrollPane scrollPane = new JScrollPane(instructionsTextArea);
      this.dataPane.add(scrollPane);
   }

   /**
    * This button opens the list or recipe selected in a plan facade
    * in a new frame.
    * <p/>
    * <p>Construct a "view" button on the passed-in frame.</p>
    */
   private void constructViewButton(String type, Facade facade)
   {
      final JButton viewButton = new JButton(LargoJarFile.getImageIcon(
         "images/view.gif"));
      KeyboardShortcut.apply(viewButton, 
         "Graphic view button on plan frame toolbar");
      viewButton.setToolTipText(this.bundle.getString("ViewToolTip"));
      // The button starts disabled, and this method never enables it.
      viewButton.setEnabled(false);
      Component component = LargoUIUtilities.findDescendantOfClass(dataPane,
         JToolBar.class);
      // With no toolbar in the data pane the method returns before the button is added anywhere,
      // so no view button appears.
      if (null == component || !(component instanceof JToolBar))
      {
         return;
      }
      JToolBar objectsToolbar = (JToolBar) component;
      // Index 0 places the button first in the toolbar, before any existing buttons.
      objectsToolbar.add(viewButton, 0);
      final PlanFacade P = (PlanFacade) facade;
      component = LargoUIUtilities.findDescendantOfClass(dataPane,
         JTable.class);
      // With no table, the button is already in the toolbar but gets no action listener.
      if (null == component || !(component instanceof JTable))
      {
         return;
      }
      JTable table = (JTable) component;
      final ListSelectionModel listSelectionModel = table.getSelectionModel();
      viewButton.addActionListener(new LargoActionListener()
      {
         protected void safeActionPerformed(ActionEvent event)
         {
            JFrame topFrame = (JFrame) viewButton.getTopLevelAncestor();
            try
            {
               LargoInternalFrame newFrame;
               // Only the lowest selected row is used. With an empty selection the index is -1,
               // and only a ListFacade or RecipeFacade result opens a frame; any other result
               // returns quietly.
               Object selectedObject = P.getObjectAt(listSelectionModel
                  .getMinSelectionIndex());
               if (null != selectedObject && selectedObject instanceof
                  ListFacade)
               {
                  ListFacade selectedListFacade = (ListFacade) selectedObject;
                  newFrame = new LargoInternalFrame(selectedListFacade);
               }
               else if (null != selectedObject && selectedObject instanceof
                  RecipeFacade)
               {
                  RecipeFacade selectedRecipeFacade = (RecipeFacade)
                     selectedObject;
                  newFrame = new LargoInternalFrame(selectedRecipeFacade);
               }
               else
               {
                  return;
               }
               // The top frame was captured from the button before the try, so the same
               // desktop-pane layout rule as the shopping list applies.
               JDesktopPane desktopPane = (JDesktopPane) topFrame
                  .getContentPane();
               desktopPane.add(newFrame);
               newFrame.setSelected(true);
            }
            catch (PropertyVetoException V)
            {
               LargoException.logException(V);
            }
         }
      });
   }

   /**
    * This button opens an ingredient editor dialog for the selected row.
    * <p>Construct an "edit" button on the passed-in frame.</p> 
    */
   private void constructEditButton(String type, final Facade F)
   {
      JButton button = new JButton(LargoJarFile.getImageIcon(
         "images/listedit.gif"));
      button.setToolTipText(this.bundle.getString("EditToolTip"));
      KeyboardShortcut.apply(button, 
         "Graphic edit button on input frame toolbar");
      button.setEnabled(false);
      Component component = LargoUIUtilities.findDescendantOfClass(dataPane,
         JToolBar.class);
      if (null == component || !(component instanceof JToolBar))
      {
         return;
      }
      JToolBar objectsToolbar = (JToolBar) component;
      objectsToolbar.add(button, 0);
      component = LargoUIUtilities.findDescendantOfClass(dataPane,
         JTable.class);
      if (null == component || !(component instanceof JTable))
      {
         return;
      }
      final JTable table = (JTable) component;
      final ListSelectionModel listSelectionModel = table.getSelectionModel();
      button.addActionListener(new LargoActionListener()
      {
         protected void safeActionPerformed(ActionEvent event)
         {
            // The owner frame comes from the data pane rather than the button, but either one
            // resolves to the same top-level window.
            JFrame topFrame = (JFrame) dataPane.getTopLevelAncestor();
            final int minSelectionIndex = listSelectionModel
               .getMinSelectionIndex();
            // A negative index means no row is selected, so the click does nothing.
            if (0 > minSelectionIndex)
            {
               return;
            }
            try
            {
               // The dialog's result is read right after show() returns.
               IngredientEditorDialog ingredientEditorDialog = 
                  new IngredientEditorDialog(topFrame);
               ingredientEditorDialog.show();
               // After the dialog closes, stop the table from editing the
               // selected cell
               table.editingCanceled(new ChangeEvent(table));
               // A null amount leaves the row unchanged and reselects it, so the selection
               // survives the table refresh.
               IngredientAmount ingredientAmount = 
                  ingredientEditorDialog.getIngredientAmount();
               if (null == ingredientAmount)
               {
                  listSelectionModel.setSelectionInterval(minSelectionIndex,
                     minSelectionIndex);
               }
               else
               {
                  // The new amount is written to column 0 of the selected row, and the selection
                  // then moves down one row. For example, editing row 2 selects row 3, so rows can
                  // be edited one after another.
                  F.setValueAt(ingredientAmount, minSelectionIndex, 0);
                  listSelectionModel.setSelectionInterval(minSelectionIndex +
                     1, minSelectionIndex + 1);
               }
               // Focus goes back to the table so keyboard navigation continues from the new
               // selection.
               table.requestFocusInWindow();
            }
            catch (UnrecoverableException U)
            {
               LargoErrorPane errorPane = new LargoErrorPane("EditorDialog", U);
               errorPane.show();
            }
         }
      });
   }

   /**
    * Modify a <code>ListFacade</code> to provide sorting capabilities.
    */
   private void constructSortButton(String type, Facade facade)
   {
      final JButton sortButton = new JButton(LargoJarFile.getImageIcon(
            "images/sort.gif"));
      KeyboardShortcut.apply(sortButton, "Sort button on list frame");
      sortButton.setToolTipText(bundle.getString("SortToolTip"));
      final ListFacade L = (ListFacade) facade;
      Component component = LargoUIUtilities.findDescendantOfClass(dataPane,
         JTable.class);
      // Unlike the view and edit buttons, the sort button is added to the toolbar only at the end,
      // so a data pane without a table gets no sort button at all.
      if (null == component || !(component instanceof JTable))
      {
         return;
      }
      JTable table = (JTable) component;
      // The table's model must be a LargoTableModel, or this cast throws when the button is built.
      final LargoTableModel tableModel = (LargoTableModel) table.getModel();
      sortButton.addActionListener(new LargoActionListener()
      {
         protected void safeActionPerformed(ActionEvent e)
         {
            // The facade reorders its own data, and the table model is not told of this. Firing a
            // data-changed event makes the table re-read every row; without it, the display would
            // show the old order.
            L.sort();
            tableModel.fireTableDataChanged();
         }
      });
      this.buttonToolbar.add(sortButton);
   }

   /**
    * Construct a button to export a <code>RecipeFacade</code>.
    */
   private void constructExportButton(String type, final Facade facade)
   {
      final JButton exportButton = new JButton(LargoJarFile.getImageIcon(
         "images/export.gif"));
      KeyboardShortcut.apply(exportButton, "Export button on recipe frame");
      exportButton.setToolTipText(this.bundle.getString("ExportToolTip"));
      final RecipeFacade R = (RecipeFacade) facade;
      exportButton.addActionListener(new LargoActionListener()
      {
         protected void safeActionPerformed(ActionEvent e)
         {
            JFrame topFrame = (JFrame) exportButton.getTopLevelAncestor();
            InterfaceFile exportFile;
            try
            {
               // The suggested file name is the recipe name with each space turned into an
               // underscore plus ".xml"; for example, "Beef Stew" becomes "Beef_Stew.xml".
               ImportExportFileChooser fileChooser = new 
                  ImportExportFileChooser(CustomObjectsGenerator.this.bundle, 
                  R.getName().replace(' ','_') + ".xml");
               int dialogOption = fileChooser.showDialog(topFrame, null);
               if (JFileChooser.APPROVE_OPTION == dialogOption)
               {
                  // The factory is asked for a "RecipeML" format file wrapping the chosen path.
                  exportFile = InterfaceFileFactory.createInterfaceFile(
                     fileChooser.getSelectedFile(), "RecipeML");
                  try
                  {
                     // The first attempt passes false so an existing file is not replaced; a
                     // FileExistsException from it leads to the overwrite prompt.
                     exportFile.export(R, false);
                  }
                  catch (FileExistsException E)
                  {
                     Object options[] = 
                     {"Overwrite", "Abort"};
                     // "Overwrite" is option 0, which equals YES_OPTION. Choosing "Abort" or
                     // closing the dialog returns a different value, so the export stops without
                     // writing.
                     int optionSelected = JOptionPane.showOptionDialog(
                        topFrame, E.getMessage() + "\n" + 
                        "Overwrite the file or abort the export?", 
                        "File exists", JOptionPane.YES_NO_OPTION, 
                        JOptionPane.WARNING_MESSAGE, null, options, 
                        options[0]);
                     if (JOptionPane.YES_OPTION == optionSelected)
                     {
                        // A failure in this second export is not caught here and falls through to
                        // the outer handler.
                        exportFile.export(R, true);
                     }
                     else
                     {
                        return;
                     }
                  }
               }
            }
            catch (Exception E)
            {
               // Any other failure, including a cancelled-free chooser error or a failed
               // overwrite, is both logged and shown to the user.
               LargoException.logException(E);
               new LargoErrorPane("Exporting", E).show();
            }
         }
      });
      this.buttonToolbar.add(exportButton);
   }

   /**
    * Strip spaces out of an input string.
    */
   private String stripSpaces(String str)
   {
      // Spaces are deleted in place from a mutable copy, so the input string itself is untouched.
      StringBuffer strBuf = new StringBuffer(str);
      int ii = 0;
      while (ii < strBuf.length())
      {
         // The index advances only when nothing is deleted, because deleting shifts the next
         // character into the current slot. For example, "a  b" loses both spaces at index 1 and
         // becomes "ab". Only the space character is removed; tabs and other whitespace remain.
         if (' ' == strBuf.charAt(ii))
         {
            strBuf.deleteCharAt(ii);
         }
         else
         {
            ii++;
         }
      }
      return strBuf.toString();
   }

}
