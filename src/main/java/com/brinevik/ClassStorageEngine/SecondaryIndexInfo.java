package com.brinevik.ClassStorageEngine;

import java.io.Serializable;

/**
 * Describes one secondary index of a Storable2 class: the name of the indexed value, and whether
 * each key may belong to one object only.
 */
public class SecondaryIndexInfo implements Serializable
{
	private String name;
	private boolean unique;

	public SecondaryIndexInfo(String name, boolean unique)
	{
		this.name = name;
		this.unique = unique;
	}

	public String getName()
	{
		return name;
	}

	public boolean isUnique()
	{
		return unique;
	}
}
