// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: a tree failed validation.
package javax.xml.bind;

/**
 * Thrown when an object in a tree fails validation.
 */
public class StructureValidationException extends Exception
{
    /**
     * Builds the exception.
     *
     * @param message which object failed, and why
     * @param cause the object's own validation failure
     */
    public StructureValidationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
