package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Log.Log;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Measure.MeasureConverter;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoUtilities;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This is a special Internal Frame for use only by developers.  It provides
 * functionality that is not meant for the end user.
 */
public class DeveloperInternalFrame extends JInternalFrame
{
	private static String[] objects = new String[]
		{ "Plan", "Recipe", "List", "Ingredient" };
	private static final String REF_DATA_FILE_NAME = "ReferenceData.xml";
	
	/**
	 * Constructor.
	 */
	public DeveloperInternalFrame ()
	{
		super ( "Developer", true, true, true, false );
		
		JLabel warning_label = new JLabel ( 
	        "<html><b><font color=FF0000>WARNING:</font></b>" +
			" This special frame is for use only by developers" );
		
		JLabel caution_label = new JLabel (
			"Do not use unless you know what you are doing!" );
		
		// Add the two warning labels to a panel.
		JPanel warning_panel = new JPanel();
		warning_panel.setLayout ( new GridLayout ( 0, 1 ) );
		warning_panel.add ( warning_label );
		warning_panel.add ( caution_label );
		
		// Create the log text area and scroll pane.
		JTextArea text_area = new JTextArea ( 5, 30 );
		text_area.setEditable ( false );
		text_area.setLineWrap ( true );
		text_area.setWrapStyleWord ( true );
		
		JScrollPane scroll_pane = new JScrollPane ( text_area );
		
		// Add the Log Listener that sends messages to this frame.
		DeveloperLogListener dll = new DeveloperLogListener ( text_area );
		Log.addLogListener ( dll );
		
		// Add the Internal Frame Listener, so we can remove the log listener.
		addInternalFrameListener 
			( new DeveloperInternalFrameListener ( dll ) );
		
		// Create the buttons.
		JButton run_diagnostics_button = new JButton ( "Run diagnostics" );
		JButton make_ref_data_file_button = new JButton ( 
			"Make reference data file" );
		JButton view_database_button = new JButton ( "View database" );

		// Create a three-component panel for deleting objects from the DB.
		JComboBox object_selector = new JComboBox ( objects );
		JTextField object_name_field = new JTextField();
		JButton delete_object_button = new JButton ( "Delete object" );
		
		delete_object_button.addActionListener 
			( new DeleteActionListener ( object_selector, 
				object_name_field ) );
		
		JPanel delete_panel = new JPanel();
		delete_panel.setLayout ( new GridLayout ( 0, 1 ) );
		delete_panel.add ( object_selector );
		delete_panel.add ( object_name_field );
		delete_panel.add ( delete_object_button );
		
		// Add the buttons to their own JPanel.
		JPanel button_panel = new JPanel();
		button_panel.add ( run_diagnostics_button );
		button_panel.add ( make_ref_data_file_button );
		button_panel.add ( view_database_button );
		button_panel.add ( delete_panel );
		
		// Assign actions to the buttons.
		run_diagnostics_button.addActionListener ( new LargoActionListener()
		{
			// Run the diagnostic code in a thread.
			protected void safeActionPerformed 
				( java.awt.event.ActionEvent ae )
			{
				DeveloperTestWorker dtw = new DeveloperTestWorker();
				dtw.start();
			}
		});
		
		make_ref_data_file_button.addActionListener ( new LargoActionListener()
		{
			// Write the reference data file.
			protected void safeActionPerformed 
				( java.awt.event.ActionEvent ae )
			{
				makeReferenceDataFile();
			}
		});
				
		view_database_button.addActionListener 
			( new ViewDatabaseActionListener ( this ) );
		
		// Add all objects to this Internal Frame.
		JPanel panel = new JPanel();
		panel.setLayout ( new BorderLayout() );
		panel.add ( warning_panel, BorderLayout.NORTH );
		panel.add ( scroll_pane, BorderLayout.CENTER );
		panel.add ( button_panel, BorderLayout.SOUTH );
		
		getContentPane().add ( panel );
		
		// Render the frame visible.
		pack();
		setVisible ( true );
	}
	
	/**
	 * Return all Ingredients, Measures and MeasureConverters as one big
	 * Vector and serialize that Vector to XML in a file.
	 */
	private static void makeReferenceDataFile()
	{
		// Create a folder named "reference".
		try
		{
			LargoFile reference_folder_file = new LargoFile ( "reference" );
			
			// Delete the folder and its contents, if the folder exists.
			LargoUtilities.recursiveDeleteFile ( reference_folder_file );
			
			reference_folder_file.mkdir();
			
			// Create a file named "ReferenceData.xml".
			LargoFile reference_data_file = new LargoFile
				( reference_folder_file, REF_DATA_FILE_NAME );
			
			Vector ingredients = new Vector 
				( ClassIndexer.getClassIndexer ( Ingredient.class )
					.retrieveAll() );
			
			Vector measures = new Vector ( ClassIndexer.getClassIndexer
				( Measure.class ).retrieveAll() );
			
			Vector measure_converters = new Vector 
				( ClassIndexer.getClassIndexer
				( MeasureConverter.class ).retrieveAll() );
			
			// Sort ingredients and measures.
			Collections.sort ( ingredients );
			Collections.sort ( measures );
			
			// Copy all of the target objects into a new Vector.
			Vector reference_vector = new Vector();
			
			for ( Iterator e = ingredients.iterator(); true == e.hasNext(); )
			{
				Storable2 storable = (Storable2) e.next();
				reference_vector.add ( storable.cloneForStorage() );
			}
			
			for ( Iterator e = measures.iterator(); true == e.hasNext(); )
			{
				Storable2 storable = (Storable2) e.next();
				reference_vector.add ( storable.cloneForStorage() );
			}
			
			for ( Iterator e = measure_converters.iterator();
				true == e.hasNext(); )
			{
				Storable2 storable = (Storable2) e.next();
				reference_vector.add ( storable.cloneForStorage() );
			}
			
			// Serialize the cloned objects to XML and write them to the file.
			LargoUtilities.writeObjectXML ( reference_vector, 
				new FileOutputStream ( reference_data_file ) );
		}
		catch ( IOException ioe )
		{
			new LargoErrorPane ( ioe ).show();
		}
		catch ( UnrecoverableException ue )
		{
			new LargoErrorPane ( ue ).show();
		}
	}
}
