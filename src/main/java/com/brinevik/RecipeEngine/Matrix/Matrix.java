package com.brinevik.RecipeEngine.Matrix;

import com.brinevik.Test.Testable;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A matrix of objects that grows as values are put into it. A new matrix has one row and one
 * column, holding null; cells that are added to make room for a value hold null.
 */
public class Matrix
	implements Testable
{
	/** The rows, each a Vector of the same length. */
	private Vector rows;
	
	public Matrix()
	{
		super();
		rows = new Vector();
		Vector firstRow = new Vector();
		firstRow.add (null);
		rows.add (firstRow);
	}
	
	public Matrix (Matrix original)
	{
		super();
		rows = new Vector();
		Iterator rowIter = original.rows.iterator();
		while (true == rowIter.hasNext())
			rows.add (new Vector ((Vector)rowIter.next()));
	}
	
	public int getRowCount()
	{
		return rows.size();
	}
	
	public int getColumnCount()
	{
		return ((Vector)rows.firstElement()).size();
	}
	
	/**
	 * Puts a value in a cell, first adding rows and columns of nulls as needed.
	 */
	public void put (int row, int column, Object value)
	{
		int columns = Math.max (getColumnCount(), column + 1);
		while (rows.size() <= row)
			rows.add (new Vector());
		Iterator rowIter = rows.iterator();
		while (true == rowIter.hasNext())
			((Vector)rowIter.next()).setSize (columns);
		
		((Vector)rows.get (row)).set (column, value);
	}
	
	public Object get (int row, int column)
	{
		return ((Vector)rows.get (row)).get (column);
	}
	
	/**
	 * @return A copy of the row.
	 */
	public Vector getRow (int row)
	{
		return new Vector ((Vector)rows.get (row));
	}
	
	/**
	 * @return A copy of the column.
	 */
	public Vector getColumn (int column)
	{
		Vector result = new Vector();
		Iterator rowIter = rows.iterator();
		while (true == rowIter.hasNext())
			result.add (((Vector)rowIter.next()).get (column));
		return result;
	}
	
	/**
	 * @return Each row as a Vector prints, followed by "/".
	 */
	public String toString()
	{
		String result = "";
		Iterator rowIter = rows.iterator();
		while (true == rowIter.hasNext())
			result = result + rowIter.next() + "/";
		return result;
	}
	
	/**
	 * Runs a unit test.
	 *
	 * @param in <code><i>rows</i>,<i>columns</i></code> fills a new matrix with row * column in each cell, and prints it;
	 * followed by <code>copy</code> it prints a copy; by <code>row,<i>n</i></code> or <code>column,<i>n</i></code>
	 * that row or column; by <code><i>row</i>,<i>column</i>,<i>value</i></code> it puts the value there first.
	 * An empty command prints a new matrix.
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
			Matrix m = new Matrix();
			if (0 == cmd[0].length())
				return m.toString();
			
			int rowCount = Integer.parseInt (cmd[0]);
			int columnCount = Integer.parseInt (cmd[1]);
			for (int r = 0; r < rowCount; r++)
				for (int c = 0; c < columnCount; c++)
					m.put (r, c, new Integer (r * c));
			
			if (true == cmd[2].equalsIgnoreCase ("copy"))
				return new Matrix (m).toString();
			if (true == cmd[2].equalsIgnoreCase ("row"))
				return m.getRow (Integer.parseInt (cmd[3])).toString();
			if (true == cmd[2].equalsIgnoreCase ("column"))
				return m.getColumn (Integer.parseInt (cmd[3])).toString();
			if (0 < cmd[2].length())
				m.put (Integer.parseInt (cmd[2]), Integer.parseInt (cmd[3]), cmd[4]);
			return m.toString();
		}
		catch (Exception e)
		{
			return e.toString();
		}
	}
}
