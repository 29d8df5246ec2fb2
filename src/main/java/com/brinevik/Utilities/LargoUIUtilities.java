package com.brinevik.Utilities;

import com.brinevik.Exceptions.LargoException;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.border.CompoundBorder;

/**
*
* LargoUIUtilities - collection of utility methods for Swing.
*
*/
public class LargoUIUtilities
{
	private LargoUIUtilities()
	{
		// Keep this constructor private.
	}

	/**
	*
	* Centers a component with respect to an anchor component.
	*
	* @param anchor The anchor component.
	* @param toCenter The component to be centered in respect to the anchor.
	*
 	*/
	public static void center(Component anchor,Component toCenter)
	{
		int x;
		int y;
		int width1;
		int width2;
		int height1;
		int height2;

		// getLocation is relative to the anchor's parent, and setLocation uses toCenter's parent.
		// Both must share a coordinate space, for example two top-level windows.
		x = (int)anchor.getLocation().getX();
		y = (int)anchor.getLocation().getY();

		// Calculate a point at the center of the container
		height1 = anchor.getHeight();
		width1 = anchor.getWidth();

		height2 = toCenter.getHeight();
		width2 = toCenter.getWidth();

		// Anchor at (100,50) sized 400x300 with a 200x100 target gives (200,150). Integer halves
		// drop odd pixels. The result goes negative when the target is larger than the anchor.
		toCenter.setLocation
		(
			x + (width1 / 2) - (width2 / 2),
			y + (height1 / 2) - (height2 / 2)
		);

		return;
	} // End center()

	/**
	*
	* Finds the first descandant of a swing component of
	* a given type.
	*
	* @param parent The parent component in which to search recursively.
	* @param target The target descendant component type.
	*
	* @return The first component (including the parent) that is
	* 			of the target class, or null if no descendant of that class could be found.
 	*/
	public static Component findDescendantOfClass(Component parent,Class target)
	{
		// Construct a filter that matches only components of the given class.
		ClassComponentFilter classFilter = new ClassComponentFilter(target);

		// Find the first component that matches the filter.
		Component component = findDescendant(parent,classFilter);

		return component;
	}


	/**
	*
	* Finds the first descendant of a swing component that
	* matches a supplied filter.
	*
	* @param parent The parent component in which to search recursively.
	* @param filter A component filter.
	*
	* @return The first component (including the parent) that matches the filter,
	* 			or null if no such component could be found.
 	*/
	public static Component findDescendant(Component parent,ComponentFilter filter)
	{
		Component	descendant	= null;
		Component	child		= null;

		int			i			= 0;

		// A null parent gives null. Otherwise the search is depth-first with the parent tested
		// before its children.
		if(null == parent)
		{
			return null;
		}

		// Determine if the parent matches the filter.
		if(true == filter.check(parent))
		{
			return parent;
		}

		// Check out the parents children.
		if(parent instanceof Container)
		{
			Container	container;

			container = (Container) parent;

			// Stops as soon as one child's subtree matches, so the first match in component order
			// wins.
			for
			(
				i = 0
				; i < container.getComponentCount()
					&& null == descendant
				; i++
			)
			{
				child = container.getComponent(i);

				descendant = findDescendant(child,filter);
			}
		}
		else
		{
			// A leaf that is not a Container and failed the filter has nothing left to search.
			return null;
		}

		return descendant;
	} // End findDescendant()

	/**
	*
	* Sets a raised/lowered bevel border for the specified component.
	*
	* @param component The target component.
	*
	* @param padded	true->add an inner empty padding of 5 pixels, false->bevel border only.
	*
 	*/
	public static void setBevelBorder(JComponent component, boolean padded)
	{
		CompoundBorder	compoundBorder;

		compoundBorder = BorderFactory.createCompoundBorder
		(
			BorderFactory.createRaisedBevelBorder(),
			BorderFactory.createLoweredBevelBorder()
		);

		// The padding sits innermost: raised bevel outside, lowered bevel inside, then 5 empty
		// pixels per side.
		if(true == padded)
		{
			// Modify the border.
			compoundBorder = BorderFactory.createCompoundBorder
			(
				compoundBorder,
				BorderFactory.createEmptyBorder(5,5,5,5)
			);
		}

		component.setBorder(compoundBorder);

		return;
	} // End setBevelBorder()

	/**
	*
	* Closes the internal frames for the specified JFrame.
	*
	* Only internal frames that are direct children of the
	* 	content pane are closed.
	*
	* @param targetFrame The target JFrame (probably main window).
	*
	* @return true 	 all internal frames of it are closed.
	*		  false  Some or all internal frames weren't closed.
 	*/
	public static boolean closeInternalFrames(JFrame targetFrame)
	{
		Component[] components;

		// Only direct children are seen. Frames inside a desktop pane placed in the content pane
		// are not found.
		components = targetFrame.getContentPane().getComponents();

		for(int i = 0;i < components.length;i++)
		{
			if(components[i] instanceof JInternalFrame)
			{
				JInternalFrame frame = (JInternalFrame) components[i];

				try
				{
					// A veto is only logged; the close is still attempted.
					frame.setSelected(true);
				}
				catch(PropertyVetoException e)
				{
					LargoException.logException(e);
				}

				frame.doDefaultCloseAction();

				// Stops at the first frame that stays open, and later frames are left untouched.
				if(false == frame.isClosed()) return false;
			}
		}

		return true;

	} // End closeInternalFrames()

} // End class LargoUIUtilities
