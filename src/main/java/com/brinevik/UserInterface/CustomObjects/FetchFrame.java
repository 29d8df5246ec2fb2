package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.FacadeCriterion;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoItemListener;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A window in which the user can make and submit queries.
 *
 */
 
public class FetchFrame extends JInternalFrame
{
	// Store the panes for adding and managing components.
	private final CriteriaPane criteriaPane;
	private final ResultPane resultPane;

	// Keep a self-reference here so that we can refer to this FetchFrame
	// instance from within inner classes defined below.
	private final FetchFrame fetchFrame = this;
	
	// Make the fetch button file-scoped so that we can change its status from
	// an instance of a CriteriaPane.
	private final JButton fetchButton;
			
	// The string resource bundle.
	private LargoResourceBundle bundle = new LargoResourceBundle ( FetchFrame.class );

	/**
	 * Create a new query component.
	 */
	public FetchFrame()
	{
		// Call the JInternalFrame constructor to set up a non-resizable
		// internal frame.
		super ( "Fetch", false, true, false, false );
		setTitle ( bundle.getString ( "Title" ) );

		// Create the fetch button.
		Container content_pane = getContentPane();
		content_pane.setLayout ( new BorderLayout() );
		fetchButton = new JButton ( bundle.getString ( "FetchButton" ) );
		KeyboardShortcut.apply ( fetchButton, "Fetch button on fetch frame" );

		// Show the results of the query.
		fetchButton.addActionListener ( new LargoActionListener()
		{
			protected void safeActionPerformed ( ActionEvent e )
			{
				criteriaPane.fetch();
			}
		});

		// Center the fetch button.
		fetchButton.setAlignmentX ( Component.CENTER_ALIGNMENT );

		// Create a blank result area to prompt the user to begin a query.
		resultPane = new ResultPane();

		// Create a criteria area to prompt the user to begin a query.
		criteriaPane = new CriteriaPane();
		criteriaPane.setAlignmentX ( Component.CENTER_ALIGNMENT );

		// Create a top-level panel into which we'll place the two components
		// in vertical order.
		JPanel top_panel = new JPanel();
		top_panel.setLayout ( new BoxLayout ( top_panel, BoxLayout.Y_AXIS ) );
		top_panel.add ( criteriaPane );
		top_panel.add ( Box.createRigidArea ( new Dimension ( 0, 15 ) ) );
		top_panel.add ( fetchButton );
		top_panel.add ( Box.createRigidArea ( new Dimension ( 0, 15 ) ) );
		top_panel.getAccessibleContext().setAccessibleName ( "Query pane" );
		
		content_pane.add ( top_panel, BorderLayout.NORTH );
		content_pane.add ( resultPane, BorderLayout.CENTER );

		pack();
		setVisible ( true );
	}

	/**
	 * A panel that reflects the criteria fields for this frame.  How this
	 * panel is set up depends upon the Facades that the user checks.
	 */
	private class CriteriaPane extends JPanel
	{
		// A panel for each check box.
		private class CriterionPane extends JPanel
		{
			// Member status denotes whether this field is important to the
			// query, based on the object(s) under consideration, chosen by the
			// user.
			private String name;
			private boolean status;
			private JLabel label;
			private JComboBox search_type_combo_box;
			private JTextField text_field;

			public CriterionPane ( String name, boolean status )
			{
				this.name = name;
				this.status = status;

				setLayout ( new BoxLayout ( this, BoxLayout.X_AXIS ) );
				setBorder ( BorderFactory
					.createEmptyBorder ( 5, 7, 7, 5 ) );

				label = new JLabel ( bundle.getString ( name ) );
				label.setHorizontalAlignment ( JLabel.RIGHT );
				label.setPreferredSize ( label.getMinimumSize() );
				label.setMaximumSize ( label.getMinimumSize() );
				add ( label );

				add ( Box.createRigidArea ( new Dimension ( 10, 0 ) ) );

				// The two search types offered by the combo box.
				String [] search_types = new String[]
					{
						bundle.getString ( "is_exactly" ),
						bundle.getString ( "contains" )
					};

				search_type_combo_box = new JComboBox ( search_types );
				search_type_combo_box.setPreferredSize 
					( search_type_combo_box.getMinimumSize() );
				
				search_type_combo_box.setMaximumSize 
					( search_type_combo_box.getMinimumSize() );
				
				add ( search_type_combo_box );

				add ( Box.createRigidArea ( new Dimension ( 10, 0 ) ) );

				// Create the search text field.
				text_field = new JTextField();
				text_field.setColumns ( 20 );
				text_field.setMaximumSize ( text_field.getPreferredSize() );
				label.setLabelFor ( text_field );
				KeyboardShortcut.apply ( label, name + " field on fetch frame" );
				add ( text_field );
			}

			/**
			 * @return Member name.
			 */
			public String getName()
			{
				return name;
			}

			/**
			 * @return Member status.
			 */
			public boolean getStatus()
			{
				return status;
			}

			/**
			 * Set member status.
			 * @param b Member status is set to this value.
			 */
			public void setStatus ( boolean b )
			{
				status = b;
			}

			/**
			 * @return The text corresponding to the selected index of this
			 * panel's combo box.
			 */
			public String getSearchType()
			{
				return (String) search_type_combo_box.getSelectedItem();
			}

			/**
			 * @return The search string typed by the user.
			 */
			public String getSearchString()
			{
				return text_field.getText();
			}

			/**
			 * @return true, if this is supposed to be an exact search.
			 */
			
			public boolean isExactMatch()
			{
				if ( 0 == search_type_combo_box.getSelectedIndex() )
				{
					return true;
				}
				else
				{
					return false;
				}
			}
	
			/**
			 * @return A FacadeCriterion containing the contents of this
			 * component.
			 */
			
			public FacadeCriterion toFacadeCriterion()
			{
				return new FacadeCriterion ( name, text_field.getText(),
					isExactMatch() );
			}
			
			/**
			 * Reset the contents of this component.
			 */
			public void reset()
			{
				search_type_combo_box.setSelectedIndex ( 0 );
				text_field.setText ( "" );
			}

			/**
			 * Turn off all the functionality of this component.  If the user
			 * adds a criterion, this ensures that the criterion does not
			 * contribute to the selection of Facades.
			 */
			public void turnOff()
			{
				reset();
				label.setEnabled ( false );
				search_type_combo_box.setEnabled ( false );
				text_field.setEnabled ( false );
			}

			/**
			 * Turn on all the functionality of this component.  If the user
			 * adds a criterion, this ensures that the criterion contributes to
			 * the selection of Facades.
			 */
			public void turnOn()
			{
				label.setEnabled ( true );
				search_type_combo_box.setEnabled ( true );
				text_field.setEnabled ( true );
			}
		}

		/**
		 * A check box for a facade.
		 */
		private class FacadeCheckBox extends JCheckBox
		{
			private Facade facade;

			/**
			 * Create an instance of this JCheckBox.
			 * @param facade_name The facade name with which this check box is used.
			 */
			public FacadeCheckBox ( String facade_name )
			{
				super ( bundle.getString ( facade_name ) );
				setName ( facade_name );
				setPreferredSize ( getMinimumSize() );
				setMaximumSize ( getMinimumSize() );
				KeyboardShortcut.apply ( this, facade_name + " checkbox on fetch frame" );
				setToolTipText ( bundle.getString ( facade_name + "CheckBoxToolTip" ) );
				setSelected ( false );
				facade = Facade.getFacade ( facade_name );
			}

			/**
			 * @return the icon associated with the facade this checkbox is
			 * associated with.
			 */
			public Icon getFacadeIcon()
			{
				return facade.getIcon();
			}

			/**
			 * Set or clear fields in the CriteriaPane based on the contents
			 * of this check box.  If this check box is currently checked,
			 * ensure that all fields to which this facade can refer are
			 * visible.
			 */
			public void updateCriterionPanes()
			{
				if ( false == isSelected() )
				{
					return;
				}

				// Iterate through the NAMES of the criteria from this
				// check box's Facade.

				Iterator i = facade.getCriteria().iterator();
				while ( true == i.hasNext() )
				{
					String name = ( (FacadeCriterion) i.next() ).getName();

					// Find the criterion pane with a matching name and turn
					// it on.
					for ( int j = 0; j < criterionPanes.length; j++ )
					{
						if
						(
							name.equalsIgnoreCase ( criterionPanes[j].getName() )
						)
						{
							criterionPanes[j].setStatus ( true );
						}
					}
				}
			}
		}

		// A Vector of FacadeCheckBox objects.
		private Vector checkBoxes;

		// Create an array of CriterionPane objects.  This array persists without
		// change during invocations of this class, except that each CriterionPane
		// updates its own status.
		private CriterionPane criterionPanes[] = new CriterionPane[]
		{
			new CriterionPane ( "Name", false ),
			new CriterionPane ( "Ingredient", false ),
			new CriterionPane ( "Instructions", false )
		};

		/**
		 * Create a panel on which every object will for the given Facades will
		 * be populated.
		 */
		public CriteriaPane()
		{
			// Create a panel for FacadeCheckBox objects.
			// Preserve the order of the FacadeCheckBox objects.
			checkBoxes = new Vector();
			setLayout ( new BoxLayout ( this, BoxLayout.Y_AXIS ) );
			JPanel checkbox_panel = new JPanel();
			checkbox_panel.setLayout ( new BoxLayout ( checkbox_panel, BoxLayout.X_AXIS ) );

			// This code controls the height of the checkbox panel.
			checkbox_panel.setBorder ( BorderFactory
				.createEmptyBorder ( 10, 7, 7, 15 ) );

			for ( Iterator i = Facade.getFacadeNames().iterator(); true == i.hasNext(); )
			{
				String facade_name = (String) i.next();
				FacadeCheckBox facade_check_box = new FacadeCheckBox ( facade_name );

				// Update the criterion panes to reflect our selections.
				facade_check_box.addItemListener ( new LargoItemListener()
				{
					protected void safeItemStateChanged ( ItemEvent e )
					{
						redrawCriteria();
					}
				});

				checkBoxes.add ( facade_check_box );

				checkbox_panel.add ( facade_check_box );
				checkbox_panel.add ( new JLabel ( facade_check_box.getFacadeIcon() ) );

				if ( true == i.hasNext() )
				{
					checkbox_panel.add ( Box.createRigidArea ( new Dimension ( 30, 0 ) ) );
				}
			}

			// Prohibit the user from resizing the checkbox panel.
			checkbox_panel.setPreferredSize ( checkbox_panel.getMinimumSize() );
			checkbox_panel.setMaximumSize ( checkbox_panel.getMinimumSize() );

			checkbox_panel.setAlignmentX ( Component.CENTER_ALIGNMENT );

			checkbox_panel.getAccessibleContext().setAccessibleName 
				( "Check boxes indicating what to fetch" );

			// Add the checkbox panel.
			add ( checkbox_panel );

			// Add the criterion panes.
			for ( int i = 0; i < criterionPanes.length; i++ )
			{
				criterionPanes[i].setAlignmentX ( Component.CENTER_ALIGNMENT );

				add ( criterionPanes[i] );
			}

			// Set the criterion panes to match the current contents of
			// the check boxes.
			redrawCriteria();
		}

		/**
		 * Get the names of Facades matching the list of strings in the
		 * criteria fields.
		 */
		public void fetch()
		{
			// Iterate through all FacadeCheckBox objects that are selected.
			// For each selected check box, formulate the criteria it represents
			// and then run the query.
			Vector matching_facades = new Vector();

			for ( Iterator i = checkBoxes.iterator(); true == i.hasNext(); )
			{
				FacadeCheckBox check_box = (FacadeCheckBox) i.next();

				// If this facade's check box is not selected, skip to the next
				// one.
				if ( false == check_box.isSelected() )
				{
					continue;
				}

				// Since the checkbox is checked, perform this query.
				Facade facade = Facade.getFacade ( check_box.getName() );

				Vector facade_criteria = new Vector();

				Iterator j = facade.getCriteria().iterator();
				while ( true == j.hasNext() )
				{
					String name = ( (FacadeCriterion) j.next() ).getName();

					for ( int k = 0; k < criterionPanes.length; k++ )
					{
						if
						(
							true == name.equalsIgnoreCase ( criterionPanes[k].getName() ) &&
							criterionPanes[k].getSearchString().length() > 0
						)
						{
							facade_criteria.add ( criterionPanes[k].toFacadeCriterion() );
						}
					}
				}

				// Perform this query and collect the results.
				matching_facades.addAll ( query
					( check_box.getName(), facade_criteria ) );
			}

			// Update the result pane based on the collected results.
			resultPane.updateList ( matching_facades );
		}

		/**
		 * Perform one individual query for this component.
		 * @param facade_name The class name of the Facade that will be queried
		 * @param facade_criteria The Vector of FacadeCriterions defining the
		 * search.
		 * @return The set of Facade objects that match the criteria.
		 */
		private Vector query ( String facade_name, Vector facade_criteria )
		{
			Vector matching_facades = new Vector();

			try
			{
				// Convert all retrieved known data into the class
				// itself.  Don't deal with unknown data.
				for ( Iterator i = Facade.queryNameOnly
					( facade_name, facade_criteria ).iterator(); true == i.hasNext(); )
				{
					Facade matching_facade = Facade.getFacade
						( facade_name );

					String name = (String) i.next();
					if ( false == name.startsWith ( "!!!" ) )
					{
						matching_facade.setName ( name );
						matching_facades.add ( matching_facade );
					}
				}
			}
			catch ( UnrecoverableException e )
			{
				new LargoErrorPane ( "Fetching", e ).show();
				matching_facades = new Vector();
			}

			return matching_facades;
		}

		/**
		 * Redraw the criterion fields on the query dialog box.  This should
		 * happen each time the user selects or deselects a facade checkbox.
		 */
		private void redrawCriteria()
		{
			// Initially, turn off all criterion panes and the fetch button.
			for ( int i = 0; i < criterionPanes.length; i++ )
			{
				criterionPanes[i].setStatus ( false );
			}

			fetchButton.setEnabled ( false );

			// Now that we have turned off all criterion panes, have each
			// FacadeCheckBox update its status.
			for ( Iterator i = checkBoxes.iterator(); true == i.hasNext(); )
			{
				FacadeCheckBox check_box = (FacadeCheckBox) i.next();
				check_box.updateCriterionPanes();
			}

			// Ensure all status-on criterion panes and the fetch button are
			// visible.
			for ( int i = 0; i < criterionPanes.length; i++ )
			{
				if ( true == criterionPanes[i].getStatus() )
				{
					criterionPanes[i].turnOn();
					fetchButton.setEnabled ( true );
				}
				else
				{
					criterionPanes[i].turnOff();
				}
			}

			// Repaint everything.
			revalidate();
			repaint();
		}
	}
}
