// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: the root element of a document.
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.marshal.XMLWriter;

/**
 * The element class at the root of a document, which can validate
 * its whole tree and write it out as a complete document.
 */
public abstract class MarshallableRootElement extends MarshallableObject implements RootElement
{
    /**
     * Validates this element and everything below it.
     *
     * @exception StructureValidationException if any element in the tree is invalid
     */
    public void validate() throws StructureValidationException
    {
        new Validator().validate(this);
    }

    /**
     * Writes the XML declaration and this tree to the stream in UTF-8,
     * then flushes and closes the stream.
     *
     * @param out the stream to write to; it is closed afterwards
     * @exception IOException if writing fails
     */
    public void marshal(OutputStream out) throws IOException
    {
        XMLWriter w = new XMLWriter(out);
        try
        {
            new Marshaller(w).marshal(this);
        }
        finally
        {
            w.close();
        }
    }
}
