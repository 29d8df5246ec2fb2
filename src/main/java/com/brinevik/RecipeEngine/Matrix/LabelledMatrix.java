package com.brinevik.RecipeEngine.Matrix;

import com.brinevik.Test.Testable;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A matrix whose rows and columns are found by label. The labels are kept in row 0 and column 0 of
 * a Matrix, whose corner holds null; putting a value under a new label adds that label.
 */
public class LabelledMatrix
	implements Testable
{
	private Matrix matrix;
	
	public LabelledMatrix()
	{
		super();
		matrix = new Matrix();
	}
	
	public LabelledMatrix (LabelledMatrix original)
	{
		super();
		matrix = new Matrix (original.matrix);
	}
	
	/**
	 * Puts a value in the cell of a row and a column, adding either label if it is new.
	 */
	public void put (Object rowLabel, Object columnLabel, Object value)
	{
		int row = getRowLabels().indexOf (rowLabel) + 1;
		if (0 == row)
		{
			row = matrix.getRowCount();
			matrix.put (row, 0, rowLabel);
		}
		int column = getColumnLabels().indexOf (columnLabel) + 1;
		if (0 == column)
		{
			column = matrix.getColumnCount();
			matrix.put (0, column, columnLabel);
		}
		matrix.put (row, column, value);
	}
	
	/**
	 * @return The value in the cell, or null for an empty cell.
	 * @throws NoSuchLabelException If either label is unknown.
	 */
	public Object get (Object rowLabel, Object columnLabel)
		throws NoSuchLabelException
	{
		return matrix.get (rowIndex (rowLabel), columnIndex (columnLabel));
	}
	
	/**
	 * @return The values of the row, lined up with getColumnLabels().
	 */
	public Vector getRow (Object rowLabel)
		throws NoSuchLabelException
	{
		Vector row = matrix.getRow (rowIndex (rowLabel));
		row.remove (0);
		return row;
	}
	
	/**
	 * @return The values of the column, lined up with the row labels.
	 */
	public Vector getColumn (Object columnLabel)
		throws NoSuchLabelException
	{
		Vector column = matrix.getColumn (columnIndex (columnLabel));
		column.remove (0);
		return column;
	}
	
	public Vector getColumnLabels()
	{
		Vector labels = matrix.getRow (0);
		labels.remove (0);
		return labels;
	}
	
	private Vector getRowLabels()
	{
		Vector labels = matrix.getColumn (0);
		labels.remove (0);
		return labels;
	}
	
	private int rowIndex (Object rowLabel)
		throws NoSuchLabelException
	{
		int row = getRowLabels().indexOf (rowLabel) + 1;
		if (0 == row)
			throw new NoSuchLabelException();
		return row;
	}
	
	private int columnIndex (Object columnLabel)
		throws NoSuchLabelException
	{
		int column = getColumnLabels().indexOf (columnLabel) + 1;
		if (0 == column)
			throw new NoSuchLabelException();
		return column;
	}
	
	public String toString()
	{
		return matrix.toString();
	}
	
	/**
	 * Runs a unit test.
	 *
	 * @param in <code><i>rows</i>,<i>columns</i></code> fills a new matrix labelled a, b, c, ... with row * column in
	 * each cell, and prints it; followed by <code>copy</code> it prints a copy; by <code>row,<i>label</i></code> or
	 * <code>column,<i>label</i></code> that row or column; by <code><i>row label</i>,<i>column label</i>,<i>value</i></code>
	 * it puts the value there first. An empty command prints a new matrix.
	 * @return The output, or the exception's text.
	 */
	public String runTest (String in)
	{
		String[] cmd = new String[5];
		StringTokenizer st = new StringTokenizer (in, ",");
		for (int i = 0; i < cmd.length; i++)
			cmd[i] = (true == st.hasMoreTokens()) ? st.nextToken() : "";
		
		try
		{
			LabelledMatrix m = new LabelledMatrix();
			if (0 == cmd[0].length())
				return m.toString();
			
			int rowCount = Integer.parseInt (cmd[0]);
			int columnCount = Integer.parseInt (cmd[1]);
			for (int r = 0; r < rowCount; r++)
				for (int c = 0; c < columnCount; c++)
					m.put (String.valueOf ((char)('a' + r)), String.valueOf ((char)('a' + c)), new Integer (r * c));
			
			if (true == cmd[2].equalsIgnoreCase ("copy"))
				return new LabelledMatrix (m).toString();
			if (true == cmd[2].equalsIgnoreCase ("row"))
				return m.getRow (cmd[3]).toString();
			if (true == cmd[2].equalsIgnoreCase ("column"))
				return m.getColumn (cmd[3]).toString();
			if (0 < cmd[2].length())
				m.put (cmd[2], cmd[3], cmd[4]);
			return m.toString();
		}
		catch (Exception e)
		{
			return e.toString();
		}
	}
}
