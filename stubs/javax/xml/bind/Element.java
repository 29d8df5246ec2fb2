// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: the marker for element classes.
package javax.xml.bind;

/**
 * Marker interface for a class that stands for one XML element.
 */
public interface Element
{
}
