// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: carries the writer while a tree is written.
package javax.xml.bind;

import java.io.IOException;

import javax.xml.marshal.XMLWriter;

/**
 * Writes a tree of element objects through one XMLWriter.
 */
public class Marshaller
{
    private final XMLWriter writer;

    /**
     * Builds a marshaller that writes to the given writer.
     *
     * @param writer the XML writer
     */
    Marshaller(XMLWriter writer)
    {
        this.writer = writer;
    }

    /**
     * Gives the writer that element objects write themselves to.
     *
     * @return the XML writer
     */
    public XMLWriter writer()
    {
        return writer;
    }

    /**
     * Writes a child element object.
     *
     * @param o the element object to write
     * @exception IOException if writing fails
     */
    public void marshal(MarshallableObject o) throws IOException
    {
        o.marshal(this);
    }
}
