// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: a wrong object put in a content list.
package javax.xml.bind;

/**
 * Thrown when an object of the wrong class is put in a content list.
 */
public class InvalidContentObjectException extends ClassCastException
{
    /**
     * Builds the exception.
     *
     * @param o the object refused
     * @param expected the class the list holds
     */
    public InvalidContentObjectException(Object o, Class<?> expected)
    {
        super(((null == o) ? "null" : o.getClass().getName()) + " given where " + expected.getName() + " is expected");
    }
}
