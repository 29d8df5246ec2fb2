// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: an attribute the element does not have.
package javax.xml.bind;

/**
 * Thrown when an element carries an attribute it does not allow.
 */
public class InvalidAttributeException extends UnmarshalException
{
    /**
     * Builds the exception.
     *
     * @param name the attribute name
     */
    public InvalidAttributeException(String name)
    {
        super("unexpected attribute \"" + name + "\"");
    }
}
