/*
 * Builds an editing window for one Facade, with a toolbar of new, save and print buttons above a
 * data panel that holds an editable title and a table of the facade's rows. The facade drives the
 * view: its change events refresh the title and enable the save button, and the facade may add its
 * own custom objects to the panels. The save button's enabled state serves as the unsaved-changes
 * flag. Text edits set it through LargoDocument, facade change events set it through
 * LargoSaveButton, and a successful save clears it. Closing the frame or starting a new record
 * asks for confirmation while that flag is set.
 */
package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.CustomObjects.CustomObjectsGenerator;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.FacadeChangedEvent;
import com.brinevik.UserInterface.Facades.FacadeChangedListener;
import com.brinevik.UserInterface.LargoSwing.LargoTable;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoDropTargetAdapter;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoFocusAdapter;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoInternalFrameAdapter;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoMouseAdapter;
import com.brinevik.UserInterface.Printing.LargoPrint;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUIUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.IOException;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LargoInternalFrame extends JInternalFrame {
    private Facade facade;
    private JLabel titleLabel;
    private JTextField titleTextField;
    private LargoTable table;
    private DropTarget dropTarget;
    private LargoSaveButton saveButton;
    private LargoResourceBundle bundle;
    private final String HTML_PREFIX = "<HTML><H1>";
    private final String HTML_SUFFIX = "</H1></HTML>";

    public LargoInternalFrame(String facadeTypeName) {
        this(Facade.getFacade(facadeTypeName));
    }

    public LargoInternalFrame(Facade f) {
        this(f, false);
    }
    
    public LargoInternalFrame(Facade f, boolean savingOfEmptyFacadeIsAtLeastInteresting) {
        // The arguments give a frame that is resizable, closable and maximizable but not
        // iconifiable. The placeholder title is replaced a few lines below.
        super("title", true, true, true, false);
        facade = f;
        bundle = new LargoResourceBundle(LargoInternalFrame.class);
        String titleHeader = bundle.getString(f.getTypeName());
        String facadeName = f.getName();
        // A null or empty facade name gives the bare type header, for example "Plan", with no
        // trailing ": ".
        String nameSuffix = (null == facadeName || facadeName.equalsIgnoreCase("")) ? "" : ": " + facadeName;
        setTitle(titleHeader + nameSuffix);
        
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        
        JPanel fillerPanel = makeDataFrame();
        JToolBar toolBar = makeButtonToolbar();
        // The custom objects must be added before fixCustomObjects runs, because the notes text
        // area it looks for only exists after this call.
        f.addCustomObjects(new CustomObjectsGenerator(fillerPanel, toolBar));
        fixCustomObjects(fillerPanel);
        
        // This runs after every component is built, so the save state starts from the constructor
        // argument whatever the build steps did to it.
        saveButton.setEnabled(savingOfEmptyFacadeIsAtLeastInteresting);
        
        c.add(toolBar, BorderLayout.NORTH);
        c.add(fillerPanel, BorderLayout.CENTER);
        
        pack();
        setVisible(true);
        
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent ce) {
                // The label is reset to the full, unshortened name, so a frame that grows can show
                // text that an earlier resize had cut short.
                titleLabel.setText(toHTMLTitle(f.getName()));
                // Shrink the label by one pixel so its own resize listener refits the title
                Dimension labelSize = titleLabel.getSize();
                labelSize.width--;
                titleLabel.setSize(labelSize);
            }
        });

        // Closing is left to the listener below, which disposes the frame only after
        // warnOfDataLoss agrees.
        setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
        addInternalFrameListener(new LargoInternalFrameAdapter() {
            protected void safeInternalFrameClosing(InternalFrameEvent ife) {
                if (true == warnOfDataLoss(bundle.getString("CloseFrame"))) {
                    dispose();
                }
            }
        });
    }

    /**
     * Returns true when the caller may go ahead. With nothing unsaved it returns at once,
     * otherwise it asks the user in an internal dialog.
     */
    private boolean warnOfDataLoss(String userAction) {
        if (false == saveButton.isEnabled()) {
            return true;
        }
        
        Object[] options = { bundle.getString("GoAhead"), bundle.getString("NoWait") };
        int answer = JOptionPane.showInternalOptionDialog(
                this,
                bundle.getString("ReallyWantTo", userAction),
                bundle.getString("FrameClosing"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null, // no icon
                options,
                options[1]);
        // "GoAhead" sits at option index 0, which equals YES_OPTION. "NoWait" (index 1) and
        // closing the dialog (CLOSED_OPTION, -1) both give false.
        if (JOptionPane.YES_OPTION == answer) {
            return true;
        }
        return false;
    }

    private JPanel makeDataFrame() {
        JPanel contentsFrame = new JPanel();
        contentsFrame.setLayout(new BorderLayout());
        contentsFrame.add(makeTitleFrame(), BorderLayout.NORTH);
        contentsFrame.add(makeTablePane(), BorderLayout.CENTER);
        
        JPanel dataPanel = new JPanel();
        // Zero rows and one column stack every component added to dataPanel vertically, with equal
        // heights.
        dataPanel.setLayout(new GridLayout(0, 1));
        dataPanel.add(contentsFrame);
        
        dataPanel.getAccessibleContext().setAccessibleName("Data pane");
        return dataPanel;
    }

    private JToolBar makeButtonToolbar() {
        JToolBar toolBar = new JToolBar();
        toolBar.getAccessibleContext().setAccessibleName("Button toolbar");
        toolBar.setRollover(true);
        
        JButton newButton = new JButton(LargoJarFile.getImageIcon("images/new.gif"));
        saveButton = new LargoSaveButton();
        JButton printButton = new JButton(LargoJarFile.getImageIcon("images/print.gif"));
        // Lower-cased so the type name reads naturally inside the tooltip sentences.
        final String typeName = facade.getTypeName().toLowerCase();

        KeyboardShortcut.apply(newButton, "New button on input frame");
        newButton.setToolTipText(bundle.getString("NewToolTip", typeName));
        KeyboardShortcut.apply(saveButton, "Save button on input frame");
        saveButton.setToolTipText(bundle.getString("SaveToolTip", typeName));
        KeyboardShortcut.apply(printButton, "Print button on input frame");
        printButton.setToolTipText(bundle.getString("PrintToolTip", typeName));
        
        newButton.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent ae) {
                if (true == warnOfDataLoss(bundle.getString("Erase"))) {
                    // Editing is cancelled rather than stopped, so a half-typed cell value is
                    // dropped instead of being written into the facade that is being cleared.
                    cancelCellEditingForButton();
                    table.getSelectionModel().setSelectionInterval(0,0);
                    facade.setNew();
                }
            }
        });
        // Any change event from the facade turns the save button on.
        facade.addFacadeChangedListener(saveButton);
        printButton.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent ae) {
                try {
                    // Stopping the editor commits the cell being typed, so the printout includes
                    // it.
                    stopCellEditingForButton();
                    LargoPrint.printFacade(facade);
                } catch (PrinterException pe) {
                    new LargoErrorPane("Printing", pe).show();
                }
            }
        });
        toolBar.add(newButton);
        toolBar.add(saveButton);
        toolBar.add(printButton);
        
        return toolBar;
    }

    private void stopCellEditingForButton() {
        // getCellEditor returns null when no cell is being edited, hence the check.
        CellEditor ce = table.getCellEditor();
        if (null != ce) {
            ce.stopCellEditing();
        }
    }

    private void cancelCellEditingForButton() {
        CellEditor ce = table.getCellEditor();
        if (null != ce) {
            ce.cancelCellEditing();
        }
    }

    /**
     * Returns a card panel that shows the title either as an editable text field, as a large HTML
     * label, or as an empty card used while the label is being shortened.
     */
    private JPanel makeTitleFrame() {
        JPanel panel = new JPanel();
        panel.getAccessibleContext().setAccessibleName("Title pane");
        JPanel labelPanel = new JPanel();
        JPanel textFieldPanel = new JPanel();
        titleTextField = new JTextField(32);
        titleLabel = new JLabel(toHTMLTitle(facade.getName()));
        textFieldPanel.add(titleTextField);
        labelPanel.add(titleLabel);
        
        final CardLayout cardLayout = new CardLayout();
        panel.setLayout(cardLayout);
        panel.add(textFieldPanel, "TextField");
        panel.add(labelPanel, "Label");
        panel.add(new JPanel(), "Empty");
        
        titleLabel.setToolTipText(bundle.getString("TitleLabelToolTip"));
        // An unnamed facade opens straight into the text field so a title can be typed.
        if (facade.getName().equalsIgnoreCase("")) {
            cardLayout.show(panel,"TextField");
        } else {
            cardLayout.show(panel, "Label");
        }
        
        titleTextField.addFocusListener(new LargoFocusAdapter() {
            protected void safeFocusLost(FocusEvent fe){
                // Losing focus and pressing Enter both commit the typed text to the facade. The
                // resulting NAME event, handled below, then switches the card.
                facade.setName(titleTextField.getText());
            }
        });
        titleTextField.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent ae) {
                facade.setName(titleTextField.getText());
            }
        });
        // Edits to the title mark the frame as unsaved
        titleTextField.setDocument(new LargoDocument());

        // A non-empty name shows the label and adds it to the frame title. An empty name clears
        // the field and goes back to text entry.
        facade.addFacadeChangedListener(new FacadeChangedListener() {
            public void facadeChanged(FacadeChangedEvent fe) {
                if (false == fe.matchesType(FacadeChangedEvent.NAME)) {
                    return; // Do nothing, as this change is not handled by this listener.
                }
                
                String title = facade.getName();
                if (null != title && !title.equalsIgnoreCase("")) {
                    titleLabel.setText(toHTMLTitle(title));
                    cardLayout.show(panel, "Label");
                    setTitle(bundle.getString(facade.getTypeName()) + ": " + title);
                } else {
                    titleTextField.setText("");
                    cardLayout.show(panel, "TextField");
                    setTitle(bundle.getString(facade.getTypeName()));
                }
            }
        });
        
        titleLabel.addMouseListener(new LargoMouseAdapter() {
            public void safeMouseClicked(MouseEvent me) {
                // A double-click copies the current name into the field and switches to it for
                // editing.
                if (me.getClickCount() > 1) {
                    titleTextField.setText(facade.getName());
                    cardLayout.show(panel, "TextField");
                    titleTextField.requestFocusInWindow();
                }
            } // end:mouseClicked
        });
        
        titleLabel.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent me) {
                // When the label comes within 30 pixels of the frame width, the title is shortened
                // by one word. Each shortening can resize the label and run this check again. When
                // no space is left to cut at, the label card is restored as it is.
                if (   getWidth()
                        - titleLabel.getWidth() < 30) {
                    cardLayout.show(panel, "Empty");
                    if (false == adjustTitleLabel()) {
                        cardLayout.show(panel, "Label");
                    }
                } else {
                    // The HTML wrapper is stripped before the length test, because the wrapped
                    // text is never empty.
                    if (0 < removeHTMLFromTitle(titleLabel.getText()).length()) {
                        //i.e., if not empty
                        cardLayout.show(panel, "Label");
                    } else {
                        cardLayout.show(panel, "TextField");
                    }
                }
            } // end:componentResized
        }); // end:new-componentAdapter(title-label)
        return panel;
    }

    /**
     * Returns false, leaving the label untouched, when shortenHTMLTitle finds no word break to cut
     * at.
     */
    private boolean adjustTitleLabel() {
        String shrunkenTitle = shortenHTMLTitle(titleLabel.getText());
        if (null != shrunkenTitle) {
            titleLabel.setText(shrunkenTitle);
            return true;
        } else {
            return false;
        }
    }
    
    private JPanel makeTablePane() {
        // The model is built over the facade with a minimum of 8 rows.
        final LargoInternalFrameTableModel tableModel = new LargoInternalFrameTableModel(facade, 8);
        table = new LargoTable(tableModel, 9);
        // Only facades whose type name is "Plan", in any letter case, accept dropped text.
        if (true == dropTargetEnabledForThisFacade()) {
            dropTarget = new DropTarget(table, new TableDropListener());
        }

        for (int i = 0; i < table.getColumnCount(); ++i) {
            table.getColumnModel().getColumn(i).setCellRenderer(facade.getCellRenderer(i));
            // Edits in cells mark the frame as unsaved
            LargoDefaultCellEditor cellEditor = (LargoDefaultCellEditor)facade.getCellEditor(i);
            cellEditor.setDocument(new LargoDocument());
            table.getColumnModel().getColumn(i).setCellEditor(cellEditor);
        }
        // Tables with more than one column get 40-pixel rows.
        if(1 < table.getColumnCount()) {
            table.setRowHeight(40);
        }

        final JScrollPane scrollPane = new JScrollPane(table);
        
        for (int i = 0; i < table.getColumnCount(); ++i) {
            table.getColumnModel().getColumn(i).setPreferredWidth(facade.getColumnWidth(i));
        }
        
        final JToolBar toolBar = new JToolBar();
        toolBar.setOrientation(SwingConstants.VERTICAL);
        toolBar.getAccessibleContext().setAccessibleName("Table toolbar");
        toolBar.setRollover(true);
        JButton deleteRowButton = new JButton(LargoJarFile.getImageIcon("images/deleterow.gif"));
        KeyboardShortcut.apply(deleteRowButton, "Graphic delete row button on input frame toolbar");
        deleteRowButton.setToolTipText(bundle.getString("DeleteToolTip"));
        
        deleteRowButton.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent ae) {
                cancelCellEditingForButton();
                // The toolbar is enabled only while the selection is non-empty, so this index is
                // normally 0 or more.
                int selectedRow = table.getSelectionModel().getMinSelectionIndex();
                // For a row holding facade data, the row is removed, the model is refreshed and
                // the same index is reselected, which selects the next row. The row just past the
                // data, index equal to getRowCount(), is not in the facade, so only the model's
                // last row is reset.
                if (facade.getRowCount() > selectedRow) {
                    facade.remove(selectedRow);
                    tableModel.fireTableDataChanged();
                    table.getSelectionModel().setSelectionInterval(selectedRow,selectedRow);
                } else if (facade.getRowCount() == selectedRow) {
                    tableModel.resetLastRow();
                }
                // Focus goes back to the table so the toolbar stays enabled for further deletes.
                table.requestFocusInWindow();
            }
        });
        toolBar.add(deleteRowButton);
        
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse){
                updateTableToolbar(table, toolBar);
            }
        });
        table.addFocusListener(new LargoFocusAdapter() {
            protected void safeFocusGained(FocusEvent fe) {
                updateTableToolbar(table, toolBar, table);
            }
            
            // The opposite component is used because focus has not yet moved when focus is lost. A
            // move to the toolbar or to a cell editor therefore keeps the buttons enabled.
            protected void safeFocusLost(FocusEvent fe) {
                Component c = fe.getOppositeComponent();
                updateTableToolbar(table, toolBar, c);
            }
        });
        // Sets the starting state before any selection or focus event has fired.
        updateTableToolbar(table, toolBar);
        
        JPanel tablePane = new JPanel();
        tablePane.setLayout(new BorderLayout());
        tablePane.add(scrollPane,BorderLayout.CENTER);
        tablePane.add(toolBar,BorderLayout.EAST);
        return tablePane;
    }

    private void updateTableToolbar(LargoTable table, JToolBar toolBar) {
        updateTableToolbar(table, toolBar,
        KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }
    
    /**
     * The buttons are enabled only when a row is selected and focus is in the table, in one of its
     * children, in this toolbar, or in a cell editor field or renderer.
     */
    private void updateTableToolbar(LargoTable table, JToolBar toolBar, Component focusComponent) {
        boolean buttonsEnable = false;
        if (  false == table.getSelectionModel().isSelectionEmpty()
            &&  (   true == table.equals(focusComponent)
                 || true == table.isAncestorOf(focusComponent)
                 || true == toolBar.isAncestorOf(focusComponent)
                 || focusComponent instanceof LargoDefaultCellEditorTextField
                 || focusComponent instanceof LargoDefaultCellRenderer
                 )
            ) {
            buttonsEnable = true;
        }
        Component[] toolComponents = toolBar.getComponents();
        // Every toolbar component is cast to JButton, so only buttons may be added to this
        // toolbar.
        for (int i = 0; i < toolComponents.length; ++i) {
            ((JButton)toolComponents[i]).setEnabled(buttonsEnable);
        }
    }
    
    /**
     * Gives the facade's notes area, if it has one, a LargoDocument holding the same text, so
     * later note edits enable saving. Panels without a JTextArea are left unchanged.
     */
    private void fixCustomObjects(JPanel customDataPanel) {
        Component textArea = LargoUIUtilities.findDescendantOfClass(customDataPanel, JTextArea.class);
        if (null == textArea) {
            return;
        }
        JTextArea notes = (JTextArea)textArea;
        String notesText = notes.getText();
        notes.setDocument(new LargoDocument(notesText));
    }

    private boolean dropTargetEnabledForThisFacade() {
        if (facade.getTypeName().equalsIgnoreCase("Plan")) {
            return true;
        } else {
            return false;
        }
    }
    
    private class TableDropListener extends LargoDropTargetAdapter {
        protected void safeDragEnter(DropTargetDragEvent dtde) {
            dtde.acceptDrag(DnDConstants.ACTION_MOVE);
        }

        protected void safeDrop(DropTargetDropEvent dtde) {
            try {
                Transferable tr = dtde.getTransferable();
                // Only accept text over the proper column
                int col = table.columnAtPoint(dtde.getLocation());
                // Only string data dropped on column 1, the second column, is written. The target
                // row is taken from the drop point.
                if(  (true == tr.isDataFlavorSupported(DataFlavor.stringFlavor))
                  && (1 == col)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    String dropText = (String)tr.getTransferData(DataFlavor.stringFlavor);
                    int row = table.rowAtPoint(dtde.getLocation());
                    table.setValueAt(dropText, row, col);
                    // The drop is reported complete only after the value has been stored in the
                    // table.
                    dtde.getDropTargetContext().dropComplete(true);
                } else {
                    dtde.rejectDrop();
                }
            } catch (UnsupportedFlavorException ufe) {
                dtde.rejectDrop();
            } catch (IOException ioe) {
                dtde.rejectDrop();
            }
        }
    }
    
    private String toHTMLTitle(String inTitle) {
        return HTML_PREFIX + inTitle + HTML_SUFFIX;
    }
    
    /**
     * The text is unwrapped only when both the prefix and the suffix are present. Any other text
     * is returned unchanged.
     */
    private String removeHTMLFromTitle(String inHTMLTitle) {
        if (   inHTMLTitle.startsWith(HTML_PREFIX)
            && inHTMLTitle.endsWith(HTML_SUFFIX)
            ) {
            return inHTMLTitle.substring(HTML_PREFIX.length(),
                    inHTMLTitle.length() - HTML_SUFFIX.length());
        }
        return inHTMLTitle;
    }
    
    /**
     * Cuts the title at the last space that leaves room for "...". Example: "Summer garden plan"
     * has length 18, so endIndx is 15 and the space at 13 gives "Summer garden...". That title
     * then gives "Summer...", and "Summer..." has no space before index 5, so null is returned.
     */
    private String shortenHTMLTitle(String inTitle) {
        String plainTitle = removeHTMLFromTitle(inTitle);
        int endIndx = plainTitle.length() - "...".length();
        int spaceIndx = plainTitle.lastIndexOf(' ', endIndx - 1);
        if (-1 == spaceIndx) {
            return null;
        }
        String shortTitle = plainTitle.substring(0, spaceIndx) + "...";
        return toHTMLTitle(shortTitle);
    }
    
    private class LargoDocument extends PlainDocument {

        public LargoDocument() { super(); }
        
        /**
         * super.insertString skips the override below, so loading the starting text does not
         * enable the save button.
         */
        public LargoDocument(String s) {
            super();
            try {
                super.insertString(0, s, null);
            } catch (BadLocationException e) {
                LargoException.logException(e);
            }
        }
        
        /**
         * Every insert or removal made through the editor marks the frame as unsaved before the
         * text changes.
         */
        public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException {
            saveButton.setEnabled(true);
            super.insertString(offs, str, a);
        }
        
        public void remove(int offs, int len) throws BadLocationException {
            saveButton.setEnabled(true);
            super.remove(offs, len);
        }
    }
    
    private class LargoSaveButtonListener extends LargoActionListener {
        JButton button;
        
        public LargoSaveButtonListener(JButton in_button) {
            button = in_button;
        }
        
        /**
         * An empty name is refused before saving. The open cell edit is committed first so that it
         * is saved. The button is disabled only after save returns, so a failed save leaves it
         * enabled.
         */
        protected void safeActionPerformed(ActionEvent ae) {
            try {
                if (0 == facade.getName().length()) {
                    throw new NoTitleException();
                }
                stopCellEditingForButton();
                facade.save();
                button.setEnabled(false);
            } catch (UnrecoverableException ue) {
                new LargoErrorPane("Save", ue).show();
            } catch (IOException ie) {
                new LargoErrorPane("Save", ie).show();
            }
        }
    }
    private class LargoSaveButton extends JButton implements FacadeChangedListener {
        public LargoSaveButton() {
            super(LargoJarFile.getImageIcon("images/save.gif"));
            addActionListener(new LargoSaveButtonListener(this));
        }

        /**
         * Any facade change enables the button, whatever the event type.
         */
        public void facadeChanged(FacadeChangedEvent fe) {
            setEnabled(true);
        }
    }
}
