// Stand-in for the early-access JAXB API (javax.xml.marshal), written for LargoRecipes: reads XML a tag at a time.
package javax.xml.marshal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.bind.UnmarshalException;
import javax.xml.namespace.QName;
import javax.xml.stream.Location;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads an XML document as a row of start tags, attributes, text and
 * end tags. The document is read as UTF-8 whatever it declares; the
 * declaration, comments, processing instructions and the DOCTYPE are
 * skipped, and no DTD or external entity is ever fetched. Text made
 * only of whitespace is skipped where a tag is looked for; otherwise
 * text comes back exactly.
 */
public class XMLScanner
{
    /** The kind of the token at the cursor when it is text. */
    private static final int TEXT = XMLStreamConstants.CHARACTERS;

    private final XMLStreamReader reader;

    /** The token at the cursor: TEXT, START_ELEMENT, END_ELEMENT or END_DOCUMENT. */
    private int kind;
    /** The text at the cursor, when kind is TEXT; the reader is then past it. */
    private String text;

    /** The attributes of the start tag last taken, while they may be read. */
    private String[] names = new String[0];
    private String[] values = new String[0];
    private int nextAttribute = 0;
    private int valueAttribute = -1;

    private XMLScanner(XMLStreamReader reader) throws XMLStreamException, UnmarshalException
    {
        this.reader = reader;
        read(false);
    }

    /**
     * Opens a scanner on a document, positioned before its root element.
     *
     * @param in the document, read as UTF-8
     * @return the scanner
     * @exception UnmarshalException if the stream cannot be read or the document does not start well
     */
    public static XMLScanner open(InputStream in) throws UnmarshalException
    {
        try
        {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            r.mark(1);
            if (0xFEFF != r.read())
            {
                r.reset();
            }
            XMLInputFactory f = XMLInputFactory.newDefaultFactory();
            f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            f.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            f.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            return new XMLScanner(f.createXMLStreamReader(r));
        }
        catch (IOException e)
        {
            throw new UnmarshalException("cannot read the document: " + e.getMessage(), e);
        }
        catch (XMLStreamException e)
        {
            throw bad(e);
        }
    }

    /**
     * Tells whether a start tag is at the cursor.
     *
     * @return true if a start tag is next
     * @exception UnmarshalException if the XML is bad
     */
    public boolean atStart() throws UnmarshalException
    {
        skipSpace();
        return XMLStreamConstants.START_ELEMENT == kind;
    }

    /**
     * Tells whether a start tag of the given name is at the cursor.
     *
     * @param tag the element name
     * @return true if that start tag is next
     * @exception UnmarshalException if the XML is bad
     */
    public boolean atStart(String tag) throws UnmarshalException
    {
        return (true == atStart()) && tag.equals(name());
    }

    /**
     * Gives the name of the start tag at the cursor, without taking it.
     *
     * @return the element name
     * @exception UnmarshalException if no start tag is next
     */
    public String startName() throws UnmarshalException
    {
        if (false == atStart())
        {
            throw new UnmarshalException("expected an element but found " + found());
        }
        return name();
    }

    /**
     * Takes the start tag of the given name; its attributes can then be read.
     *
     * @param tag the element name
     * @exception UnmarshalException if that start tag is not next
     */
    public void takeStart(String tag) throws UnmarshalException
    {
        if (false == atStart(tag))
        {
            throw new UnmarshalException("expected <" + tag + "> but found " + found());
        }
        int n = reader.getAttributeCount();
        String[] newNames = new String[n];
        String[] newValues = new String[n];
        for (int i = 0; i < n; i++)
        {
            newNames[i] = qualified(reader.getAttributeName(i));
            newValues[i] = reader.getAttributeValue(i);
        }
        next();
        names = newNames;
        values = newValues;
    }

    /**
     * Tells whether an attribute of the start tag just taken is left to read.
     *
     * @return true if an attribute is next
     */
    public boolean atAttribute()
    {
        return nextAttribute < names.length;
    }

    /**
     * Takes the name of the next attribute; its value may be taken next.
     *
     * @return the attribute name
     * @exception UnmarshalException if no attribute is left
     */
    public String takeAttributeName() throws UnmarshalException
    {
        if (false == atAttribute())
        {
            throw new UnmarshalException("expected an attribute but found none " + this);
        }
        valueAttribute = nextAttribute;
        nextAttribute++;
        return names[valueAttribute];
    }

    /**
     * Takes the value of the attribute whose name was just taken.
     *
     * @return the attribute value
     * @exception UnmarshalException if no attribute name was just taken
     */
    public String takeAttributeValue() throws UnmarshalException
    {
        if (0 > valueAttribute)
        {
            throw new UnmarshalException("attribute value read before its name " + this);
        }
        String value = values[valueAttribute];
        valueAttribute = -1;
        return value;
    }

    /**
     * Tells whether text, whitespace included, is at the cursor.
     *
     * @param mode 0, the only mode: text is kept exactly
     * @return true if text is next
     * @exception UnmarshalException if the XML is bad
     */
    public boolean atChars(int mode) throws UnmarshalException
    {
        checkMode(mode);
        return TEXT == kind;
    }

    /**
     * Takes the text at the cursor, exactly as it stands.
     *
     * @param mode 0, the only mode: text is kept exactly
     * @return the text
     * @exception UnmarshalException if no text is next
     */
    public String takeChars(int mode) throws UnmarshalException
    {
        checkMode(mode);
        if (TEXT != kind)
        {
            throw new UnmarshalException("expected text but found " + found());
        }
        String s = text;
        next();
        return s;
    }

    /**
     * Takes the end tag of the given name.
     *
     * @param tag the element name
     * @exception UnmarshalException if that end tag is not next
     */
    public void takeEnd(String tag) throws UnmarshalException
    {
        skipSpace();
        if ((XMLStreamConstants.END_ELEMENT != kind) || (false == tag.equals(name())))
        {
            throw new UnmarshalException("expected </" + tag + "> but found " + found());
        }
        next();
    }

    /**
     * Tells where the cursor is, for messages.
     *
     * @return "at line L, column C"
     */
    public String toString()
    {
        Location l = reader.getLocation();
        return "at line " + l.getLineNumber() + ", column " + l.getColumnNumber();
    }

    private void checkMode(int mode)
    {
        if (0 != mode)
        {
            throw new IllegalArgumentException("unsupported text mode " + mode);
        }
    }

    /** Drops whitespace-only text at the cursor. */
    private void skipSpace() throws UnmarshalException
    {
        if ((TEXT == kind) && (true == isSpace(text)))
        {
            next();
        }
    }

    private static boolean isSpace(String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((' ' != c) && ('\t' != c) && ('\n' != c) && ('\r' != c))
            {
                return false;
            }
        }
        return true;
    }

    /** Moves the cursor past the token at it; the attributes read so far are dropped. */
    private void next() throws UnmarshalException
    {
        names = new String[0];
        values = new String[0];
        nextAttribute = 0;
        valueAttribute = -1;
        try
        {
            read(TEXT != kind);
        }
        catch (XMLStreamException e)
        {
            throw bad(e);
        }
    }

    /**
     * Reads the next token: a run of text (across comments and processing
     * instructions) or a tag. With step true the reader first leaves its
     * current event; with false that event is the first one looked at.
     */
    private void read(boolean step) throws XMLStreamException, UnmarshalException
    {
        if (true == step)
        {
            reader.next();
        }
        StringBuilder b = null;
        while (true)
        {
            int e = reader.getEventType();
            if ((XMLStreamConstants.CHARACTERS == e) || (XMLStreamConstants.CDATA == e) || (XMLStreamConstants.SPACE == e))
            {
                if (null == b)
                {
                    b = new StringBuilder();
                }
                b.append(reader.getText());
            }
            else if (XMLStreamConstants.ENTITY_REFERENCE == e)
            {
                throw new UnmarshalException("undeclared entity &" + reader.getLocalName() + "; " + this);
            }
            else if ((XMLStreamConstants.START_ELEMENT == e) || (XMLStreamConstants.END_ELEMENT == e) || (XMLStreamConstants.END_DOCUMENT == e))
            {
                if (null == b)
                {
                    kind = e;
                }
                else
                {
                    kind = TEXT;
                    text = b.toString();
                }
                return;
            }
            reader.next();
        }
    }

    /** The name of the tag at the cursor, with its prefix if it has one. */
    private String name()
    {
        return qualified(reader.getName());
    }

    private static String qualified(QName q)
    {
        return ("".equals(q.getPrefix())) ? q.getLocalPart() : q.getPrefix() + ":" + q.getLocalPart();
    }

    /** Describes the token at the cursor and where it is, for messages. */
    private String found() throws UnmarshalException
    {
        String what;
        if (XMLStreamConstants.START_ELEMENT == kind)
        {
            what = "<" + name() + ">";
        }
        else if (XMLStreamConstants.END_ELEMENT == kind)
        {
            what = "</" + name() + ">";
        }
        else if (TEXT == kind)
        {
            String t = text.trim();
            what = "text \"" + ((40 < t.length()) ? t.substring(0, 40) + "..." : t) + "\"";
        }
        else
        {
            what = "the end of the document";
        }
        return what + " " + this;
    }

    private static UnmarshalException bad(XMLStreamException e)
    {
        return new UnmarshalException("bad XML: " + e.getMessage(), e);
    }
}
