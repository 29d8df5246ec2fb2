// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: an attribute given twice.
package javax.xml.bind;

/**
 * Thrown when an element carries the same attribute twice.
 */
public class DuplicateAttributeException extends UnmarshalException
{
    /**
     * Builds the exception.
     *
     * @param name the attribute name
     */
    public DuplicateAttributeException(String name)
    {
        super("duplicate attribute \"" + name + "\"");
    }
}
