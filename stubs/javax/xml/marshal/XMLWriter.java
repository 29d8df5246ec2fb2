// Stand-in for the early-access JAXB API (javax.xml.marshal), written for LargoRecipes: writes indented UTF-8 XML.
package javax.xml.marshal;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes an XML document in UTF-8, one element or leaf to a line,
 * indented by depth. Text and attribute values are escaped so that
 * they read back exactly.
 */
public class XMLWriter
{
    private static final String INDENT = "  ";

    private final Writer out;
    private int depth = 0;
    private boolean open = false;

    /**
     * Builds a writer over a stream and writes the XML declaration.
     *
     * @param stream the stream to write to
     * @exception IOException if writing fails
     */
    public XMLWriter(OutputStream stream) throws IOException
    {
        out = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    /**
     * Writes a start tag; attributes may follow it.
     *
     * @param tag the element name
     * @exception IOException if writing fails
     */
    public void start(String tag) throws IOException
    {
        closeStart();
        newLine();
        out.write("<" + tag);
        open = true;
        depth++;
    }

    /**
     * Writes an attribute of the start tag just written.
     *
     * @param name the attribute name
     * @param value the attribute value
     * @exception IOException if writing fails
     * @exception IllegalStateException if no start tag is open
     */
    public void attribute(String name, String value) throws IOException
    {
        if (false == open)
        {
            throw new IllegalStateException("attribute " + name + " outside a start tag");
        }
        out.write(" " + name + "=\"" + escape(value, true) + "\"");
    }

    /**
     * Writes an element that holds only text.
     *
     * @param tag the element name
     * @param text the text
     * @exception IOException if writing fails
     */
    public void leaf(String tag, String text) throws IOException
    {
        closeStart();
        newLine();
        out.write("<" + tag + ">" + escape(text, false) + "</" + tag + ">");
    }

    /**
     * Writes an end tag.
     *
     * @param tag the element name
     * @exception IOException if writing fails
     */
    public void end(String tag) throws IOException
    {
        depth--;
        if (true == open)
        {
            out.write("/>");
            open = false;
        }
        else
        {
            newLine();
            out.write("</" + tag + ">");
        }
    }

    /**
     * Ends the last line, then flushes and closes the stream.
     *
     * @exception IOException if writing fails
     */
    public void close() throws IOException
    {
        closeStart();
        out.write("\n");
        out.close();
    }

    private void closeStart() throws IOException
    {
        if (true == open)
        {
            out.write(">");
            open = false;
        }
    }

    private void newLine() throws IOException
    {
        out.write("\n");
        for (int i = 0; i < depth; i++)
        {
            out.write(INDENT);
        }
    }

    /**
     * Escapes markup characters, quotes and carriage returns; in attribute
     * values also tabs and line feeds, which readers would turn into spaces.
     */
    private static String escape(String s, boolean attribute)
    {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
            case '&':
                b.append("&amp;");
                break;
            case '<':
                b.append("&lt;");
                break;
            case '>':
                b.append("&gt;");
                break;
            case '"':
                b.append("&quot;");
                break;
            case '\'':
                b.append("&apos;");
                break;
            case '\r':
                b.append("&#13;");
                break;
            case '\n':
                b.append((true == attribute) ? "&#10;" : "\n");
                break;
            case '\t':
                b.append((true == attribute) ? "&#9;" : "\t");
                break;
            default:
                b.append(c);
            }
        }
        return b.toString();
    }
}
