/*
 * Stores directed edges as weights in a labelled matrix, with source nodes as row labels and
 * destinations as column labels; a null cell means no edge. Adjacency is read by scanning a node's
 * row against the column labels. getPath finds a route by recursive depth-first search that avoids
 * nodes already on the current branch, and getPathWeight composes the edge weights along that
 * route. Unknown labels and missing routes surface as NoPathException, which the boolean queries
 * turn into false.
 */
package com.brinevik.RecipeEngine.Graph;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.RecipeEngine.Matrix.LabelledMatrix;
import com.brinevik.RecipeEngine.Matrix.NoSuchLabelException;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

public class WeightedDirectedGraph
{
	private LabelledMatrix matrix;
	
	public WeightedDirectedGraph()
	{
		super();
		matrix = new LabelledMatrix();
	}
	
	public WeightedDirectedGraph (WeightedDirectedGraph original)
	{
		super();
		matrix = new LabelledMatrix (original.matrix);
	}
	
	/**
	 * Only the labels are checked; the weight goes into the matrix as given, and later queries
	 * treat a null cell as no edge.
	 */
	public void addEdge (Object sourceNode, Object destinationNode, GraphWeight weight)
	{
		if ((null == sourceNode) || (null == destinationNode))
		{
			LargoExceptionMessage lem =
				new LargoExceptionMessage ("WeightedDirectedGraphNullLabel");
			throw new IllegalArgumentException (lem.toString());
		}
		
		matrix.put (sourceNode, destinationNode, weight);
	}
	
	public Vector getAllAdjacent (Object node)
	{
		Vector adjacentNodes = new Vector();
		try
		{
			Vector adjacentRow = matrix.getRow (node);
			Vector allLabels = matrix.getColumnLabels();
			
			Iterator rowIter = adjacentRow.iterator();
			Iterator colIter = allLabels.iterator();
			// Row cells and column labels are walked in step, so this relies on the row order
			// matching getColumnLabels; the loop stops at the shorter of the two.
			while ((true == rowIter.hasNext()) && (true == colIter.hasNext()))
			{
				Object adjacentValue = rowIter.next();
				Object adjacentLabel = colIter.next();
				if (null != adjacentValue)
					adjacentNodes.add (adjacentLabel);
			}
		}
		catch (NoSuchLabelException nsle)
		{
			// A node with no row has no outgoing edges, so it gets an empty list instead of an
			// exception.
			adjacentNodes = new Vector();
		}
		return adjacentNodes;
	}
	
	public boolean areAdjacent (Object fromNode, Object toNode)
	{
		boolean isAdjacent = false;
		GraphWeight weight = null;
		try
		{
			weight = getEdgeWeight (fromNode, toNode);
		}
		catch (NoPathException np)
		{
			// weight stays null here, so the result is false.
			isAdjacent = false;
		}
		if (null != weight)
			isAdjacent = true;
		return isAdjacent;
	}
		
	public GraphWeight getEdgeWeight (Object fromNode, Object toNode)
		throws NoPathException
	{
		GraphWeight weight;
		try
		{
			weight = (GraphWeight)matrix.get (fromNode, toNode);
		}
		catch (NoSuchLabelException nsle)
		{
			// An unknown label is treated the same as an absent edge.
			throw new NoPathException();
		}
		
		if (null == weight)
			throw new NoPathException();
			
		else
			return weight;
	}
	
	public Vector getPath (Object fromNode, Object toNode)
		throws NoPathException
	{
		Vector foundPath = new Vector();
		Vector currentPath = new Vector();

		// recursiveGetPath requires currentPath to end with the node it is given, so fromNode is
		// seeded first.
		currentPath.add (fromNode);
		if (true == recursiveGetPath (fromNode, toNode, currentPath, foundPath))
			return foundPath;
		else
			throw new NoPathException();
	}
	
	public boolean isPath (Object fromNode, Object toNode)
	{
		boolean isPath = false;
		try
		{
			// Runs the full search only to test reachability; the path is discarded.
			getPath (fromNode, toNode);
			isPath = true;
		}
		catch (NoPathException np)
		{
		}
		return isPath;
	}
	
	public GraphWeight getPathWeight (Object fromNode, Object toNode)
		throws NoPathException
	{
		try
		{
			Vector path = getPath (fromNode, toNode);
			Iterator pathIter = path.iterator();
			
			// A route needs at least two nodes. When fromNode equals toNode, the path is just
			// [fromNode], so the second next() throws, and that becomes NoPathException.
			Object currentNode = pathIter.next();
			Object nextNode = pathIter.next();
			GraphWeight totalWeight = getEdgeWeight (currentNode, nextNode);
			while (false == nextNode.equals (toNode))
			{
				currentNode = nextNode;
				nextNode = pathIter.next();
				// For the path [A, B, C], this yields weight(A,B).compose(weight(B,C)).
				totalWeight = totalWeight.compose (getEdgeWeight (currentNode, nextNode));
			}
			return totalWeight;
		}
		catch (NoSuchElementException nse)
		{
			throw new NoPathException();
		}
	}
		
	public String toString()
	{
		return matrix.toString();
	}
	
	private boolean recursiveGetPath (Object currentNode, Object goalNode,
		Vector currentPath, Vector foundPath)
	{
		// Guards the invariant that the node being expanded is the last one on the branch.
		if (false == currentNode.equals (currentPath.lastElement()))
		{
			Object[] messageArgs =
			{
				currentPath,
				currentNode
			};
			
			LargoExceptionMessage lem =
				new LargoExceptionMessage ("WeightedDirectedGraphBadPathArgument", messageArgs);
			throw new IllegalArgumentException(lem.toString());
		}

		// The search extends a copy so the caller's path is left unchanged; a failed child is
		// popped off again.
		Vector pathCopy = new Vector (currentPath);
		
		// Reset on every call, so on success it holds this node followed by the route found below
		// it. For example, A to B to C gives [A, B, C].
		foundPath.clear();
		foundPath.add (currentNode);
			
		if (true == currentNode.equals (goalNode))
			return true;
		
		
		Iterator adjacentNodes = getAllAdjacent (currentNode).iterator();
		// Reused for each child; each recursive call clears it before filling it.
		Vector insidePath = new Vector();
		
		while (true == adjacentNodes.hasNext())
		{
			Object nextNode = adjacentNodes.next();			
			// Skipping nodes already on this branch prevents cycles. Nodes seen on failed branches
			// may be explored again.
			if (false == pathCopy.contains (nextNode))
			{
				pathCopy.add (nextNode);
				if (true == recursiveGetPath (nextNode, goalNode, pathCopy, insidePath))
				{
					foundPath.addAll (insidePath);
					return true;
				}
				else
					pathCopy.remove (pathCopy.size() - 1);
			}
		}
		
		return false;
	}
	
}
