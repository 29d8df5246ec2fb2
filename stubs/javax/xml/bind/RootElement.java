// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: the marker for document roots.
package javax.xml.bind;

/**
 * Marker interface for an element class that may be the root of a document.
 */
public interface RootElement extends Element
{
}
