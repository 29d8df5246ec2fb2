// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: element text could not be converted.
package javax.xml.bind;

/**
 * Thrown when the text of an element cannot be converted to its value.
 */
public class ConversionException extends UnmarshalException
{
    /**
     * Builds the exception.
     *
     * @param name the element whose text failed
     * @param cause the conversion failure
     */
    public ConversionException(String name, Exception cause)
    {
        super("cannot convert the content of <" + name + ">", cause);
    }
}
