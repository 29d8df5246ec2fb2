// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: required content is missing.
package javax.xml.bind;

/**
 * Thrown by an object that lacks a required child or value.
 */
public class MissingContentException extends LocalValidationException
{
    /**
     * Builds the exception.
     *
     * @param name the missing content
     */
    public MissingContentException(String name)
    {
        super("missing content \"" + name + "\"");
    }
}
