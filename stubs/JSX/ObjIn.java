// Stand-in for JSX ("Java Serialization to XML"), the outside library LargoRecipes read its XML
// datastore, update files and reference data with. It hands the work on to XStream.
package JSX;

import com.thoughtworks.xstream.XStreamException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ObjectInputStream that reads an object written as XML by ObjOut. Escapes of the form \\uXXXX
 * are decoded first.
 */
public class ObjIn extends ObjectInputStream
{
	private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	private InputStream in;

	/**
	 * @param in The stream the XML is read from.
	 */
	public ObjIn(InputStream in) throws IOException
	{
		super();
		this.in = in;
	}

	protected Object readObjectOverride() throws IOException, ClassNotFoundException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); 0 <= n; n = in.read(buffer))
			bytes.write(buffer, 0, n);

		Matcher m = ESCAPE.matcher(bytes.toString("UTF-8"));
		StringBuffer xml = new StringBuffer();
		while (true == m.find())
			m.appendReplacement(xml, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		m.appendTail(xml);

		try
		{
			return ObjOut.newXStream().fromXML(xml.toString());
		}
		catch (XStreamException e)
		{
			StreamCorruptedException sce = new StreamCorruptedException(e.getMessage());
			sce.initCause(e);
			throw sce;
		}
	}

	public void close() throws IOException
	{
		in.close();
	}
}
