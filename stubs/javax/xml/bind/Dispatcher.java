// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: maps element names to element classes.
package javax.xml.bind;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.marshal.XMLScanner;

/**
 * Knows which class stands for each element name, and which subclass
 * to create instead of a class; creates and fills element objects.
 */
public class Dispatcher
{
    private final Map<String, Class<?>> elements = new HashMap<String, Class<?>>();
    private final Map<Class<?>, Class<?>> replacements = new HashMap<Class<?>, Class<?>>();
    private boolean frozen = false;

    /**
     * Builds a dispatcher that knows no elements yet.
     */
    public Dispatcher()
    {
    }

    /**
     * Registers the class that stands for an element name.
     *
     * @param element the element name
     * @param c the class, with a public no-argument constructor
     * @exception IllegalStateException if the element name map is frozen
     */
    public void register(String element, Class<?> c)
    {
        if (true == frozen)
        {
            throw new IllegalStateException("element name map is frozen: " + element);
        }
        elements.put(element, c);
    }

    /**
     * Freezes the element name map: no element names can be added after this.
     */
    public void freezeElementNameMap()
    {
        frozen = true;
    }

    /**
     * Makes the dispatcher create a subclass wherever it would create a class.
     *
     * @param generated the class registered for an element
     * @param replacement its subclass, with a public no-argument constructor
     * @exception IllegalArgumentException if replacement is not a subclass of generated
     */
    public void register(Class<?> generated, Class<?> replacement)
    {
        if (false == generated.isAssignableFrom(replacement))
        {
            throw new IllegalArgumentException(replacement.getName() + " is not a subclass of " + generated.getName());
        }
        replacements.put(generated, replacement);
    }

    /**
     * Reads a whole document, whose root element must be registered
     * to a root element class, and validates the tree read.
     *
     * @param in the document, read as UTF-8
     * @return the root element object
     * @exception UnmarshalException if the document cannot be read, is not what the classes expect, or is not valid
     */
    public MarshallableObject unmarshal(InputStream in) throws UnmarshalException
    {
        XMLScanner sc = XMLScanner.open(in);
        String name = sc.startName();
        Class<?> c = classFor(name);
        if ((null == c) || (false == RootElement.class.isAssignableFrom(c)))
        {
            throw new UnmarshalException("<" + name + "> " + sc + " is not a known root element");
        }
        MarshallableObject root = unmarshal(sc, c);
        try
        {
            new Validator().validate(root);
        }
        catch (StructureValidationException e)
        {
            throw new UnmarshalException(e.getMessage(), e);
        }
        return root;
    }

    /**
     * Reads the element at the scanner into a new object of the class
     * (or of its replacement).
     *
     * @param sc the scanner, at the element's start tag
     * @param c the class registered for the element
     * @return the new element object
     * @exception UnmarshalException if the XML is not what the class expects
     */
    public MarshallableObject unmarshal(XMLScanner sc, Class<?> c) throws UnmarshalException
    {
        return fill(new Unmarshaller(sc, this), c);
    }

    /**
     * Gives the class registered for an element name, or null.
     */
    Class<?> classFor(String element)
    {
        return elements.get(element);
    }

    /**
     * Creates an object of the class (or of its replacement) and reads it
     * from the unmarshaller. A child that came in the wrong place shows as
     * a failed cast in the generated code; it is reported as such.
     */
    MarshallableObject fill(Unmarshaller u, Class<?> c) throws UnmarshalException
    {
        Class<?> made = replacements.containsKey(c) ? replacements.get(c) : c;
        MarshallableObject o;
        try
        {
            o = (MarshallableObject) made.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            throw new UnmarshalException("cannot create " + made.getName(), e);
        }
        try
        {
            o.unmarshal(u);
        }
        catch (ClassCastException e)
        {
            String what = (null == u.last) ? "content" : "element <" + u.last + "> " + u.lastPosition;
            throw new UnmarshalException("unexpected " + what + " in " + made.getSimpleName(), e);
        }
        return o;
    }
}
