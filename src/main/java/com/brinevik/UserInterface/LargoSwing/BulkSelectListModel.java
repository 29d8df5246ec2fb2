/*
 * Keeps list entries in a TreeSet, so the list shows them in the item type's sort order. Each
 * Swing list event is fired with the entry's row, found by counting the entries that sort before
 * it. When there are no real entries, the set holds exactly one empty-list item carrying the
 * empty-list text. add removes that item first, and remove and clear put it back once the set is
 * empty, so the list never has zero rows. Colours are stored on each item and changed in place by
 * applyColour.
 */
package com.brinevik.UserInterface.LargoSwing;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractListModel;

class BulkSelectListModel extends AbstractListModel
{
	private BulkSelectListModelItem listIsEmptyItem;
	/**
	 * Ordering and duplicate detection both come from the comparison defined by
	 * BulkSelectListModelItem.
	 */
	private TreeSet set;


/*
** CONSTRUCTORS ------------------------------------------------------------------------------
*/

	public BulkSelectListModel(String listIsEmptyString)
	{
		super();
		set = new TreeSet();
		listIsEmptyItem = new BulkSelectListModelItem(listIsEmptyString);
		// Because this item is added here, a new model reports a size of 1.
		set.add(listIsEmptyItem);
	}

	public BulkSelectListModel(String listIsEmptyString, Collection list)
	{
		// Entries from the collection get colour "000000", the same default that add(String) uses.
		this(listIsEmptyString, list, "000000");
	}

	public BulkSelectListModel(String listIsEmptyString, Collection list, String colour)
	{
		this(listIsEmptyString);
		Iterator iter = list.iterator();
		while ( true == iter.hasNext() )
		{
			// Each element must be a String, or the cast throws ClassCastException.
			String itemName = (String)iter.next();
			BulkSelectListModelItem item = new BulkSelectListModelItem(itemName, colour);
			add(itemName, colour);
		}
	}


/*
** PUBLIC METHODS ----------------------------------------------------------------------------
*/

	public void add(String Item)
	{
		add(Item, "000000");
	}


	public void add(String Item, String HexColour)
	{
		// The empty-list item is removed first, so it never shows alongside real entries.
		if (true == isEmpty())
		{	// We were empty, so remove empty!
			internalRemove(listIsEmptyItem);
		}

		internalAdd(new BulkSelectListModelItem(Item, HexColour));
	}


	private void internalAdd(BulkSelectListModelItem item)
	{
		// Only fire if item is actually added
		if (false == set.add(item))
			return;

		// The row is found after insertion. For example, with A and C held, adding B gives a head
		// set of {A}, so the event reports row 1.
		int index = getItemIndex(item);
		this.fireIntervalAdded(this, index, index);
	}


	private int getItemIndex(BulkSelectListModelItem item)
	{
		SortedSet subSet = set.headSet(item);
		return subSet.size();
	}


	public void remove(String Item)
	{
		// findString returns null for an unknown name, and internalRemove ignores null.
		internalRemove(findString(Item));

		// If empty, add the empty item
		if (0 == set.size())
			internalAdd(listIsEmptyItem);
	}


	private void internalRemove(BulkSelectListModelItem item)
	{
		// No item means don't remove it
		if (null == item)
			return;

		// Only refire if item is actually removed
		if (false == set.remove(item))
			return;

		// This is computed after removal. The head set still counts the entries that sorted before
		// the removed item, which is the row it occupied.
		int index = getItemIndex(item);
		this.fireIntervalRemoved(this, index, index);
	}


	private BulkSelectListModelItem findString(String Item)
	{
		// Look for the item in the set
		Iterator iter = set.iterator();
		while ( true == iter.hasNext() )
		{
			BulkSelectListModelItem item = (BulkSelectListModelItem)iter.next();
			if (0 == item.compareTo(Item))
				return item;
		}
	
		return null;
	}


	public String getColour(String Item)
	{
		BulkSelectListModelItem item = findString(Item);
		if (null == item)
			return "000000";
		else
			return item.getColour();
	}


	public void clear()
	{
		// This is the last row before clearing; with 3 entries, rows 0 to 2 are reported as
		// removed.
		int size = set.size() - 1;
		set.clear();
		this.fireIntervalRemoved(this, 0, size);
		internalAdd(listIsEmptyItem);
	}


	public boolean isEmpty()
	{
		// The model counts as empty exactly when the empty-list item is present.
		return set.contains(listIsEmptyItem);
	}


/*
** INTERFACE METHODS -------------------------------------------------------------------------
*/

	public Object getElementAt(int index)
	{
		if (set.size() <= index)
			return new Object();

		// Just work from the start; the whole thing has to be sorted at some point
		// anyway...
		Iterator iter = set.iterator();
		// Each lookup walks from the first entry, so its cost grows with index.
		for (int count = 0; count < index; count++)
		{
			iter.next();
		}
		BulkSelectListModelItem item = (BulkSelectListModelItem)iter.next();

		// The HTML form is returned here, which is why AddActionListener strips tags before
		// looking a name up.
		return item.toHTMLString();
	}


	public Collection getAll()
	{
		Vector out = new Vector();
		Iterator iter = set.iterator();
		while ( true == iter.hasNext() )
		{
			BulkSelectListModelItem item = (BulkSelectListModelItem)iter.next();
			out.add(item.getString());
		}
		
		return out;
	}


	public int getSize()
	{
		return set.size();
	}


	public void applyColour(String text, String HexColour)
	{
		BulkSelectListModelItem item = findString(text);

		if (null == item)
			return;

		item.setColour(HexColour);

		int index = getItemIndex(item);
		// Only the recoloured item's row is reported as changed.
		this.fireContentsChanged(this, index, index);
	}
}
