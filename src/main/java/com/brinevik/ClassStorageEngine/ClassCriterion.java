package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A search criterion on one named value of a Storable2. Subclasses say how a value matches, and may
 * pick their candidates from a secondary index more quickly than by scanning it.
 */
public abstract class ClassCriterion
{
	private String name;
	private Object value;

	public ClassCriterion(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	/**
	 * @return The name of the value this criterion tests, which is also the name of its secondary index.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return The value this criterion looks for.
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * @param value A value of a stored object; never null.
	 * @return True if the value matches this criterion.
	 */
	protected abstract boolean internalMatches(Object value);

	/**
	 * Tells whether a stored object matches. A list value matches if any of its elements does;
	 * a null value never matches.
	 *
	 * @param s The object to test.
	 * @return True if the object matches this criterion.
	 * @throws CodeException If the object has no value of this name.
	 */
	public boolean matches(Storable2 s) throws CodeException
	{
		Object v = s.getValue(getName());
		if (null == v)
			return false;
		if (true == (v instanceof List))
		{
			Iterator I = ((List) v).iterator();
			while (true == I.hasNext())
			{
				Object next = I.next();
				if (null != next && true == internalMatches(next))
					return true;
			}
			return false;
		}
		return internalMatches(v);
	}

	/**
	 * Finds the main index keys of the objects that may match, by testing every key of the secondary index.
	 *
	 * @param secondaryIndex The secondary index of this criterion's name; its cells hold an Integer, or a
	 * Vector of Integers in a non-unique index.
	 * @return The main index keys, each once, in the order found.
	 */
	public Collection getCandidates(HashMap secondaryIndex)
	{
		Vector result = new Vector();
		Iterator I = secondaryIndex.entrySet().iterator();
		while (true == I.hasNext())
		{
			Map.Entry entry = (Map.Entry) I.next();
			if (null == entry.getKey() || false == internalMatches(entry.getKey()))
				continue;

			Collection cell;
			if (true == (entry.getValue() instanceof Vector))
				cell = (Vector) entry.getValue();
			else
			{
				cell = new Vector();
				cell.add(entry.getValue());
			}

			Iterator J = cell.iterator();
			while (true == J.hasNext())
			{
				Object key = J.next();
				if (false == result.contains(key))
					result.add(key);
			}
		}
		return result;
	}
}
