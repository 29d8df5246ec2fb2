package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class StatusPane extends JPanel
{
    private JTextField filenameTextField;
    private JTextField statusTextField;
    private JTextArea errorTextArea;
    private JScrollPane errorPane;
    private JLabel summaryLabel;
    private JCheckBox stopOnErrorCheckBox;

    /**
     * Represents the ResourceBundle of strings used within the GUI.
     */
    private LargoResourceBundle bundle;

    public StatusPane()
    {
        bundle = new LargoResourceBundle(BulkImportFrame.class);

        summaryLabel = new JLabel(" ");
        stopOnErrorCheckBox = new JCheckBox(bundle.getString("StopOnError"), false);

        JLabel filenameLabel = new JLabel(bundle.getString("File"));
        filenameTextField = new JTextField(30);
        filenameLabel.setLabelFor(filenameTextField);

        JLabel statusLabel = new JLabel(bundle.getString("Status"));
        statusTextField = new JTextField(30);
        statusLabel.setLabelFor(statusTextField);

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridLayout(0, 1));
        labelPanel.add(filenameLabel);
        labelPanel.add(statusLabel);

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new GridLayout(0, 1));
        textPanel.add(filenameTextField);
        textPanel.add(statusTextField);

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        northPanel.add(summaryLabel, BorderLayout.NORTH);
        northPanel.add(labelPanel, BorderLayout.WEST);
        northPanel.add(textPanel, BorderLayout.CENTER);
        northPanel.add(stopOnErrorCheckBox, BorderLayout.SOUTH);

        errorTextArea = new JTextArea(10, 30);
        errorTextArea.setEditable(false);
        errorTextArea.setLineWrap(true);
        errorTextArea.setWrapStyleWord(true);

        errorPane = new JScrollPane(errorTextArea);
        errorPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        setLayout(new BorderLayout());
        add(northPanel, BorderLayout.NORTH);
        add(errorPane, BorderLayout.CENTER);

    }

    /**
     * Update the pane
     * @param filename -- The name of the file associated with this pane.
     * @param status -- The status of this file at the moment.
     * @param errors -- Any outstanding errors associated with this file.
     **/
    public void update(String filename, String status, List errors)
    {
        filenameTextField.setText(filename);
        statusTextField.setText(status);
        errorTextArea.setText("");
        if(null == errors)
        {
            return;
        }
        for(Iterator i = errors.iterator(); true == i.hasNext(); )
        {
            errorTextArea.append(i.next().toString() + "\n");
        }
        errorTextArea.setCaretPosition(0);
        errorPane.getViewport().setViewPosition(new Point(0, 0));
    }

    /**
     * Tells whether the import is to stop at the first file that fails.
     * @return true if the "StopOnError" check box is ticked.
     **/
    public boolean isStopOnError()
    {
        return stopOnErrorCheckBox.isSelected();
    }

    /**
     * Update the summary of this worker.
     * @param good -- The number of successful file imports.
     * @param bad -- The number of failed file imports.
     **/
    public void updateSummary(int good, int bad)
    {
        Object[] summaryOptions = { new Integer(good), new Integer(bad) };
        summaryLabel.setText(bundle.getString("ImportReport", summaryOptions));
    }
}
