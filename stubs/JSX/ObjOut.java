// Stand-in for JSX ("Java Serialization to XML"), the outside library LargoRecipes wrote its XML
// datastore, update files and reference data with. It hands the work on to XStream.
package JSX;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import com.thoughtworks.xstream.io.xml.StaxDriver;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * An ObjectOutputStream that writes each object as XML. The text is plain ASCII: every other
 * character, and the backslash, is written as a \\uXXXX escape, which ObjIn decodes.
 */
public class ObjOut extends ObjectOutputStream
{
	private Writer writer;

	/**
	 * @param unused Kept for the callers; it has no effect.
	 * @param out The stream the XML is written to.
	 */
	public ObjOut(boolean unused, OutputStream out) throws IOException
	{
		super();
		writer = new OutputStreamWriter(out, "US-ASCII")
		{
			public void write(String s, int off, int len) throws IOException
			{
				for (int i = off; i < off + len; i++)
				{
					char c = s.charAt(i);
					if (c > 127 || c == '\\')
						super.write("\\u" + Integer.toHexString(c + 0x10000).substring(1), 0, 6);
					else
						super.write(c);
				}
			}

			public void write(char[] buffer, int off, int len) throws IOException
			{
				write(new String(buffer, off, len), 0, len);
			}

			public void write(int c) throws IOException
			{
				write(String.valueOf((char) c), 0, 1);
			}
		};
	}

	/**
	 * @return An XStream that reads and writes any class of the program, with its class loader.
	 */
	static XStream newXStream()
	{
		XStream xstream = new XStream(new StaxDriver());
		xstream.allowTypesByWildcard(new String[] {"com.brinevik.**", "java.**"});
		xstream.setClassLoader(ObjOut.class.getClassLoader());
		return xstream;
	}

	protected void writeObjectOverride(Object obj) throws IOException
	{
		newXStream().marshal(obj, new PrettyPrintWriter(writer));
		writer.write("\n");
	}

	public void flush() throws IOException
	{
		writer.flush();
	}

	public void close() throws IOException
	{
		writer.close();
	}
}
