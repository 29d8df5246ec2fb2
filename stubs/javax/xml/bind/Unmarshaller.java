// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: carries the scanner while a tree is read.
package javax.xml.bind;

import javax.xml.marshal.XMLScanner;

/**
 * Reads a tree of element objects from one XMLScanner, creating each
 * child through the Dispatcher from the name of its element.
 */
public class Unmarshaller
{
    private final XMLScanner scanner;
    private final Dispatcher dispatcher;
    private final Validator validator = new Validator();

    /** Name and position of the element last read, for messages. */
    String last;
    String lastPosition;

    /**
     * Builds an unmarshaller over a scanner and a dispatcher.
     *
     * @param scanner the scanner to read from
     * @param dispatcher the dispatcher that knows the element classes
     */
    Unmarshaller(XMLScanner scanner, Dispatcher dispatcher)
    {
        this.scanner = scanner;
        this.dispatcher = dispatcher;
    }

    /**
     * Gives the scanner that element objects read themselves from.
     *
     * @return the XML scanner
     */
    public XMLScanner scanner()
    {
        return scanner;
    }

    /**
     * Gives the validator that goes with this unmarshaller.
     *
     * @return the validator
     */
    public Validator validator()
    {
        return validator;
    }

    /**
     * Reads the element at the scanner into a new object of the class
     * registered for its name (or of that class's replacement).
     *
     * @return the new element object
     * @exception UnmarshalException if no element is there, its name is unknown, or its content is wrong
     */
    public MarshallableObject unmarshal() throws UnmarshalException
    {
        String name = scanner.startName();
        String position = scanner.toString();
        Class<?> c = dispatcher.classFor(name);
        if (null == c)
        {
            throw new UnmarshalException("unexpected element <" + name + "> " + position);
        }
        MarshallableObject o = dispatcher.fill(this, c);
        last = name;
        lastPosition = position;
        return o;
    }
}
