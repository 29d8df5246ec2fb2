/*
 * Runs the recipe look-up servlet in a separate JVM under a Jetty runner, on a copied webapp whose
 * datastore is written first, then checks the servlet's answers over HTTP. The container process
 * and its URL are static state: startTheContainer sets both once and polls until a GET succeeds,
 * each test then sends requests through request, and stopTheContainer destroys the process. The
 * test checks the form, a found recipe, a missing one and escaped markup.
 */
package com.brinevik.Webservice;

import static org.junit.Assert.assertTrue;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.RecipeFacade;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The recipe look-up servlet, run in a javax.servlet container (Jetty) with the README's command on a
 * copy of the built webapp, whose datastore holds a recipe made through the program's own classes.
 */
public class ServletIT
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by startTheContainer; null if setup failed before the process started.
	 */
	private static Process container;
	private static String url;

	@BeforeClass
	public static void startTheContainer() throws Exception
	{
		Path source = Paths.get(System.getProperty("largo.webapp", "target/largo-webapp"));
		Path webapp = folder.getRoot().toPath().resolve("largo-webapp");
		TestInstall.copy(source, webapp);

		// a datastore in WEB-INF/data with the reference data and one recipe
		TestInstall.prepare(webapp.resolve("WEB-INF").toFile());
		RecipeFacade pudding = new RecipeFacade();
		pudding.setName("Rice Pudding");
		pudding.setValueAt("1/2 cup rice", 0, 0);
		pudding.setValueAt("4 cups milk", 1, 0);
		pudding.setInstructions("Bake slowly for two hours.");
		pudding.save();
		ClassIndexer.save();

		int port;
		// Port 0 makes the system pick a free port; the socket is closed at once so Jetty can bind
		// that port.
		try (ServerSocket free = new ServerSocket(0))
		{
			port = free.getLocalPort();
		}
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		// Extra JVM options from largo.add.opens, split on whitespace, go before -jar.
		command.addAll(Arrays.asList(System.getProperty("largo.add.opens", "").trim().split("\\s+")));
		command.addAll(Arrays.asList("-jar", new File(target(), "jetty-runner.jar").getPath(),
			"--port", String.valueOf(port), webapp.toString()));
		container = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true)
			.redirectOutput(folder.newFile("jetty.log")).start();
		url = "http://localhost:" + port + "/com.brinevik.webservice.Servlet";
		// Up to 300 tries 100 ms apart, about 30 seconds; an IOException means Jetty is not
		// answering yet, and once the tries run out the Jetty log becomes the failure message.
		for (int i = 0; i < 300; i++)
		{
			try
			{
				request(null);
				return;
			}
			catch (java.io.IOException notYet)
			{
				Thread.sleep(100);
			}
		}
		throw new AssertionError("the container did not start: " + TestInstall.read(new File(folder.getRoot(), "jetty.log")));
	}

	/** @return The build folder, which holds the container's jar. */
	private static File target()
	{
		// E.g. target/largo-webapp gives target.
		return new File(System.getProperty("largo.webapp", "target/largo-webapp")).getParentFile();
	}

	@AfterClass
	public static void stopTheContainer()
	{
		if (null != container)
			container.destroy();
	}

	/** GET, or POST of a recipe name; returns the page. */
	private static String request(String recipeName) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// A null name sends a plain GET for the form; otherwise a form-encoded POST, e.g. "rice
		// pudding" becomes recipeName=rice+pudding.
		if (null != recipeName)
		{
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(("recipeName=" + URLEncoder.encode(recipeName, "UTF-8")).getBytes("UTF-8"));
			}
		}
		// HttpURLConnection throws an IOException here for an error status, which the start-up
		// poll counts as not ready.
		try (InputStream in = connection.getInputStream())
		{
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void showsTheFormAndFindsARecipeByName() throws Exception
	{
		String form = request(null);
		assertTrue(form, form.contains("<form action=com.brinevik.webservice.Servlet method=post>"));
		assertTrue(form, form.contains("name=recipeName"));

		// Lower case still finds "Rice Pudding", so the look-up ignores case.
		String found = request("rice pudding");
		assertTrue(found, found.contains("Found: <BR>Rice Pudding<BR>Bake slowly for two hours.<BR>"));

		String missing = request("Toad in the Hole");
		assertTrue(missing, missing.contains("Asked for: Toad in the Hole<h3>Recipe not found!</h3>"));

		// Markup in the name must come back escaped, not as a tag.
		String odd = request("<b>Pudding</b>");
		assertTrue(odd, odd.contains("Asked for: &lt;b&gt;Pudding&lt;/b&gt;"));
	}
}
