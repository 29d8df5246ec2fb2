// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: the XML was not what the classes expect.
package javax.xml.bind;

/**
 * Thrown when a document cannot be read into element objects: bad XML,
 * an unexpected element, attribute or text.
 */
public class UnmarshalException extends Exception
{
    /**
     * Builds the exception with a message.
     *
     * @param message what went wrong, and where
     */
    public UnmarshalException(String message)
    {
        super(message);
    }

    /**
     * Builds the exception with a message and a cause.
     *
     * @param message what went wrong, and where
     * @param cause the exception behind it
     */
    public UnmarshalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
