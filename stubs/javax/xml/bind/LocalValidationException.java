// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: one object's own content is invalid.
package javax.xml.bind;

/**
 * Thrown by an object that finds its own content invalid.
 */
public class LocalValidationException extends Exception
{
    /**
     * Builds the exception.
     *
     * @param message what is wrong
     */
    public LocalValidationException(String message)
    {
        super(message);
    }
}
