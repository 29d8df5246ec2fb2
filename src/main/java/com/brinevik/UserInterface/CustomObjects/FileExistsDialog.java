package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Utilities.LargoResourceBundle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This dialog is a prompt to the user about what to do when he tries to
 * export, but the target file exists.
 */
public class FileExistsDialog
{
	// Represents the first option: overwrite.
	public static final int OVERWRITE = 0;
	
	// Represents the second option: skip.
	public static final int SKIP = 1;
	
	// Represents the third option: cancel.
	public static final int CANCEL = 2;

	// The actual options.
	private String[] options;
	
	// The dialog.
	private JOptionPane optionPane;
	
	private LargoResourceBundle localbundle;
	
	/**
	 * Constructor.
	 * @param fl The file on which to base the prompt.
	 * @throws UnrecoverableException If Log or ResourceBundle fails.
	 */
	public FileExistsDialog ( File fl ) 
		throws UnrecoverableException
	{
		// A null bundle makes both labels and message come from this class's bundle.
		this ( fl, null );
	}
	
	/**
	 * Constructor.
	 * @param file The file on which to base the prompt.
	 * @param a_bundle An explicit ResourceBundle with which to work.  Set this
	 * to null if the ResourceBundle associated with this class is sufficient.
	 */
	
	public FileExistsDialog ( File file, LargoResourceBundle a_bundle )
	{
		// This is LOCAL!
		localbundle = new LargoResourceBundle ( FileExistsDialog.class );
			
		LargoResourceBundle bundle;
		if ( null == a_bundle )
		{
			bundle = localbundle;
		}
		else
		{
			bundle = a_bundle;
		}
		
		// Create the options:
		options = new String[] 
		{ 
			bundle.getString ( "Overwrite" ), 
			bundle.getString ( "Skip" ), 
			bundle.getString ( "Cancel" ) 
		};

		// The message always comes from this class's own bundle, even when a_bundle supplies the
		// button labels.
		optionPane = new JOptionPane
		( 
			localbundle.getString ( "FileExistsMessage", file.getAbsolutePath() ), 
			JOptionPane.WARNING_MESSAGE, 
			JOptionPane.OK_CANCEL_OPTION,
			null,
			options, 
			options[OVERWRITE] 
		);
	}
	
	/**
	 * Show the dialog.
	 * @param parent The parent frame.
	 * @return The option clicked on the dialog.
	 * @throws CodeException If illegal Component is returned.
	 */
	public int show ( JFrame parent )
		throws CodeException
	{
		// Create the modal dialog.
		final JDialog dialog = new JDialog ( parent, 
			localbundle.getString ( "Title" ), true );
		
		// Let option pane be contents of dialog.
		dialog.setContentPane(optionPane);
		
		// Disable close operations.
		dialog.setDefaultCloseOperation ( JDialog.DO_NOTHING_ON_CLOSE );
		
		// Set the property change listener.
		optionPane.addPropertyChangeListener 
		(
			new PropertyChangeListener()
			{
				public void propertyChange ( PropertyChangeEvent e ) 
				{
					String prop = e.getPropertyName();
					
					// Only a change of the chosen value from this pane, while the dialog is shown,
					// closes it.
					if 
					( 
						(true == dialog.isVisible ())
							&&
						(e.getSource() == optionPane) 
							&&
						(prop.equals("value") || prop.equals("inputValue"))
					)
					{
						dialog.dispose();
					}
				}
			}
		);
		
		// Pack and show the dialog.
		dialog.pack();
		dialog.setLocationRelativeTo ( parent );
		// The dialog is modal, so this call blocks until the listener disposes it; only then is
		// the pane's value read.
		dialog.show();
		
		// Get the return value; Escape closes the dialog with a number, not an option.
		if ( false == optionPane.getValue() instanceof String )
		{
			// Any value that is not a String, including null, counts as Cancel.
			return CANCEL;
		}
		String return_value = (String) optionPane.getValue();
				
		// Determine which option this corresponds to.
		int return_option = -1;
		for ( int i = 0; 
			(i < 3) && (return_option < 0); 
			i++ )
		{
			// Buttons are matched by their text, so the order of options must follow OVERWRITE,
			// SKIP and CANCEL. If two labels are equal ignoring case, the lower index wins.
			if ( true == return_value.equalsIgnoreCase ( options[i] ) )
			{
				return_option = i;
			}
		}
	
		if ( return_option < 0 ) 
		{
			LargoExceptionMessage log_msg = new LargoExceptionMessage
				( "FileExistsDialogIllegalReturn" );
			
			// Reached only when the value is a String that matches none of the labels.
			throw new CodeException ( log_msg );
		}
		else
		{
			return return_option;
		}
	}
}
