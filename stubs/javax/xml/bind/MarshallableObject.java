// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: an element class that reads and writes XML.
package javax.xml.bind;

import java.io.IOException;

/**
 * An element class that can write itself as XML and read itself back.
 */
public abstract class MarshallableObject extends ValidatableObject
{
    /**
     * Writes this element, children included, to the marshaller's writer.
     *
     * @param m the marshaller to write to
     * @exception IOException if writing fails
     */
    public abstract void marshal(Marshaller m) throws IOException;

    /**
     * Reads this element, children included, from the unmarshaller's scanner.
     *
     * @param u the unmarshaller to read from
     * @exception UnmarshalException if the XML is not what this element expects
     */
    public abstract void unmarshal(Unmarshaller u) throws UnmarshalException;
}
