package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Custom internal window for viewing and editing all of the currently loaded
 * properties.
 */
public class PropertiesInternalFrame extends JInternalFrame
{
  private LargoResourceBundle bundle = new LargoResourceBundle(PropertiesInternalFrame.class);

  public PropertiesInternalFrame() throws UnrecoverableException
  {
    // requires a title ("System properties"), and whether or not the frame can
    // be resized, closed, maximized and iconified:
    super("System properties", false, true, false, false);

    // Build up the components of the window
    setTitle(bundle.getString("Title"));

    // --- The properties table
    PropertiesTableModel tableModel = new PropertiesTableModel(bundle);
    PropertiesTable table = new PropertiesTable(tableModel);
    JScrollPane tableScrollPane = new JScrollPane(table);
    table.setPreferredScrollableViewportSize(
        new Dimension(600, (1 + tableModel.getRowCount()) * table.getRowHeight()));

    // --- And the reset button
    JButton resetButton = new JButton(bundle.getString("Reset"));
    KeyboardShortcut.apply(resetButton, "Reset button on properties frame");
    resetButton.setToolTipText(bundle.getString("ResetToolTip"));
    resetButton.addActionListener(new PropertiesResetListener(table));
    JPanel resetPanel = new JPanel();
    resetPanel.setLayout(new FlowLayout());
    resetPanel.add(resetButton);

    JPanel overallPanel = new JPanel();
    overallPanel.setLayout(new BorderLayout());
    overallPanel.add(tableScrollPane, BorderLayout.CENTER);
    overallPanel.add(resetPanel, BorderLayout.SOUTH);
    getContentPane().add(overallPanel);
    pack();
    setVisible(true);
  }
}
