/*
 * Builds an internal dialog for picking a subset of strings. The left list shows every possible
 * item and the right list shows the chosen ones, and four buttons move entries between the two
 * BulkSelectListModel instances. A data listener on the chosen model is handed the Go button,
 * which starts disabled. Go clicks pass through one GoActionListener to the listeners callers
 * register with addActionListener, and callers then read the result with getChosenItems. An
 * optional caller-supplied component sits just above the Go and Cancel row.
 */
package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

/**
 * The constructor lays out the frame, packs it and makes it visible itself, so once the frame is
 * added to a desktop pane no further setVisible call is needed.
 */
public class BulkSelectFrame extends JInternalFrame
{
	// Member variables...
	private GoActionListener goListener;
	/**
	 * The left list of all possible items; the Add button reads its selection when clicked.
	 */
	private JList itemList;
	/**
	 * The right list of chosen items; the Remove button acts on its selection.
	 */
	private JList chosenList;
	/**
	 * Adding an entry never removes it from this model, so the same item can appear in both lists.
	 */
	private BulkSelectListModel itemModel;
	/**
	 * getChosenItems and removeChosenItem read and edit this model directly.
	 */
	private BulkSelectListModel chosenModel;
	/**
	 * This may stay null; the south panel includes it only when it is non-null.
	 */
	private JComponent optionalComponent = null;

	/**
	 * Supplies the frame's own fixed strings, such as the button captions and the empty-list text.
	 * The bundle passed to the constructor supplies the title, list labels and instructions.
	 */
	private LargoResourceBundle localbundle = new LargoResourceBundle(BulkSelectFrame.class);

/*
** CONSTRUCTOR -------------------------------------------------------------------------------
*/

	public BulkSelectFrame(LargoResourceBundle bundle, Collection possItems, JComponent OptionalComponent)
		throws UnrecoverableException
	{
		// The title given here is replaced at once by setTitle with the Title string from the
		// caller's bundle.
		super("BulkSelectFrame",
				true,	//resizable
				true,	//closable
				true,	//maximizable
				false	//iconifiable
				);
		setTitle(bundle.getString("Title"));
		optionalComponent = OptionalComponent;
		// Closing disposes the frame rather than hiding it.
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		
		// Left hand side...
		itemModel = new BulkSelectListModel(localbundle.getString("List_is_empty"), possItems);
		
		// Create the list and put it in a scroll pane.
		itemList = new JList(itemModel);
		// The fixed width keeps both lists the same width. The renderer also uses it as its limit,
		// trimming characters and appending "..." until the text fits.
		itemList.setFixedCellWidth(300);
		itemList.setCellRenderer(new BulkSelectListCellRenderer());
		JScrollPane listScrollPane = new JScrollPane(itemList);
		
		// Label the above
		JLabel l1 = new JLabel("<html><i>" + bundle.getString("ChoiceLabel") + "</i></html>");
		// Linking the label to the list lets accessibility tools announce the label for it.
		l1.setLabelFor(itemList);
		l1.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		listScrollPane.setAlignmentY(JComponent.CENTER_ALIGNMENT);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.add(l1);
		panel1.add(listScrollPane);
		
		// Right hand side...
		chosenModel = new BulkSelectListModel(localbundle.getString("List_is_empty"));
		// A new model holds only its empty-list entry, so the chosen list opens showing the
		// empty-list text.
		chosenList = new JList(chosenModel);
		chosenList.setFixedCellWidth(300);
		chosenList.setCellRenderer(new BulkSelectListCellRenderer());
		JScrollPane chosenScrollPane = new JScrollPane(chosenList);

		JLabel l2 = new JLabel("<html><i>" + bundle.getString("ChosenLabel") + "</i></html>");
		l2.setLabelFor(chosenList);
		l2.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		chosenScrollPane.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
		panel2.add(l2);
		panel2.add(chosenScrollPane);
		
		// Centre side....
		// Create the buttons that will make it all work
		JButton addButton = new JButton(localbundle.getString("Add"));
		KeyboardShortcut.apply(addButton, "Add button on bulk select frame");
		
		JButton removeButton = new JButton(localbundle.getString("Remove"));
		KeyboardShortcut.apply(removeButton, "Remove button on bulk select frame");
		
		JButton addAllButton = new JButton(localbundle.getString("Add_All"));
		KeyboardShortcut.apply(addAllButton, "Add All button on bulk select frame");
		
		JButton removeAllButton = new JButton(localbundle.getString("Remove_All"));
		KeyboardShortcut.apply(removeAllButton, "Remove All button on bulk select frame");
		
		addButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		removeButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		addAllButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		removeAllButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.getAccessibleContext().setAccessibleName("Buttons controlling lists");
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(addButton);
		// Rigid areas put a fixed 5-pixel gap between the stacked buttons.
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(removeButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(addAllButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(removeAllButton);
		
		// Add gets the list, not its model, so it reads the selection at click time. Add All works
		// from the whole source model, Remove needs the chosen list's selection, and Remove All
		// needs only the chosen model.
		addButton.addActionListener(new AddActionListener(itemList, chosenModel));
		addAllButton.addActionListener(new AddAllActionListener(itemModel, chosenModel));
		removeButton.addActionListener(new RemoveActionListener(chosenList));
		removeAllButton.addActionListener(new RemoveAllActionListener(chosenModel));
		
		// Places the left panel, the button column and the right panel side by side, with 10-pixel
		// gaps between them.
		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.X_AXIS));
		middlePanel.add(panel1);
		middlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		middlePanel.add(buttonPanel);
		middlePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		middlePanel.add(panel2);
		
		// Bottom...
		// Go is initially disabled
		JButton goButton = new JButton(localbundle.getString("Go"));
		KeyboardShortcut.apply(goButton, "Go button on bulk select frame");
		goButton.setEnabled(false);

		// Cancel button
		JButton cancelButton = new JButton(localbundle.getString("Cancel"));
		KeyboardShortcut.apply(cancelButton, "Cancel button on bulk select frame");
		
		// Make the buttons look nice and even
		goButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		cancelButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		
		// Attach listeners
		ListDataListener listDataListen = new ChosenListDataListener(goButton);
		// This listener, which holds the Go button, receives every interval event from the chosen
		// model's add, remove and clear, and the contents-changed event from applyColour.
		chosenModel.addListDataListener(listDataListen);

		// Cancel is given the frame itself.
		cancelButton.addActionListener(new CancelActionListener(this));

		// Set up the Go action listener
		goListener = new GoActionListener();
		// The listener is kept in a field so addActionListener and removeActionListener can
		// register callers on it after construction.
		goButton.addActionListener(goListener);

		//  Put the buttons in a panel...
		JPanel buttonPanel2 = new JPanel();
		buttonPanel2.setLayout(new BoxLayout(buttonPanel2, BoxLayout.X_AXIS));
		// The glue pushes Go and Cancel to the right-hand edge of the row.
		buttonPanel2.add(Box.createHorizontalGlue());
		buttonPanel2.add(goButton);
		// The height of each rigid area is Go's preferred height plus 10 pixels, which sets the
		// row's height and leaves room around the buttons.
		buttonPanel2.add(Box.createRigidArea(new Dimension(10, goButton.getPreferredSize().height + 10)));
		buttonPanel2.add(cancelButton);
		buttonPanel2.add(Box.createRigidArea(new Dimension(3, goButton.getPreferredSize().height + 10)));
		buttonPanel2.setBorder(BorderFactory.createEtchedBorder());
		buttonPanel2.getAccessibleContext().setAccessibleName("Buttons controlling frame");

		// Set up the frame
		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
		// The optional component and a 10-pixel spacer go above the button row only when a
		// component was supplied.
		if (null != optionalComponent)
		{
			southPanel.add(optionalComponent);
			southPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		}
		southPanel.add(buttonPanel2);
		
		JPanel overallPanel = new JPanel();
		overallPanel.setLayout(new BorderLayout());
		JLabel instructions = new JLabel(bundle.getString("Instructions"));
		instructions.setHorizontalTextPosition(SwingConstants.CENTER);
		overallPanel.add(instructions, BorderLayout.NORTH);
		overallPanel.add(middlePanel, BorderLayout.CENTER);
		overallPanel.add(southPanel, BorderLayout.SOUTH);
		overallPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		getContentPane().add(overallPanel);
		// pack sizes the frame from the preferred sizes of its contents, so it must come after
		// every panel has been added.
		pack();
		setVisible(true);
	}


/*
** PUBLIC METHODS ----------------------------------------------------------------------------
*/

	public void applyColour(String itemName, String HexColour)
	{
		// Both models are coloured so an item looks the same on both sides; each model ignores
		// names it does not hold.
		itemModel.applyColour(itemName, HexColour);
		chosenModel.applyColour(itemName, HexColour);
	}


	public void clearSelections()
	{
		// Only the highlight is cleared; the chosen items stay in the right list.
		itemList.clearSelection();
		chosenList.clearSelection();
	}


	public JComponent getOptionalComponent()
	{
		return optionalComponent;
	}


	public void addActionListener(ActionListener l)
	{
		// Registered listeners fire only when Go is pressed. They run in reverse order of
		// registration, because GoActionListener walks its listener list from the end.
		goListener.addActionListener(l);
	}


	public void removeActionListener(ActionListener l)
	{
		goListener.removeActionListener(l);
	}


	public void addSourceListSelectionListener(ListSelectionListener l)
	{
		// "Source" here means the left list of all items, and "Selected" in the methods below
		// means the right list of chosen items.
		itemList.addListSelectionListener(l);
	}


	public void removeSourceListSelectionListener(ListSelectionListener l)
	{
		itemList.removeListSelectionListener(l);
	}


	public void addSelectedListSelectionListener(ListSelectionListener l)
	{
		chosenList.addListSelectionListener(l);
	}


	public void removeSelectedListSelectionListener(ListSelectionListener l)
	{
		chosenList.removeListSelectionListener(l);
	}


	public Collection getChosenItems()
	{
		// Returns plain item strings, not HTML, in the model's sorted order.
		return chosenModel.getAll();
	}


	public void removeChosenItem(String item)
	{
		// A name the chosen model does not hold leaves the list unchanged.
		chosenModel.remove(item);
	}
}
