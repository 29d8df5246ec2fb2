// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: a document held a wrong fixed value.
package javax.xml.bind;

/**
 * Thrown while reading a document whose attribute differs from its fixed value.
 */
public class InvalidFixedValueException extends FixedValueException
{
    /**
     * Builds the exception.
     *
     * @param argument the value in the document
     * @param fixedValue the only value allowed
     */
    public InvalidFixedValueException(String argument, String fixedValue)
    {
        super(argument, fixedValue);
    }
}
