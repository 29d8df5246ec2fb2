package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceIngredientSubList;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Utilities.File.LargoFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Iterator;

/**
<p>
A web page of a recipe, written from its RecipeML file, and the index page
<code>html/index.html</code> that links all the recipe pages of the
<code>html</code> folder.  The pages are plain HTML, written in UTF-8.
</p>
*/

public class HTMLFile
  {
  private static final String HTML_DIR = "html";
  private static final String INDEX_NAME = "index.html";

  /**
  Writes the web page of the recipe in a RecipeML file.

  @param html The page to write
  @param source The RecipeML file of the recipe
  @param overwrite True if an existing page may be replaced
  @exception UnrecoverableException Thrown when the page exists and may not be
  replaced, or the RecipeML file cannot be read
  @exception IOException Thrown when the page cannot be written
  */

  public HTMLFile(File html, XMLFile source, boolean overwrite)
    throws IOException, UnrecoverableException
    {
    if ((true == html.exists()) && (false == overwrite))
      {
      LargoExceptionMessage em = new LargoExceptionMessage("WebPageFrameFileExists", html.getAbsolutePath());
      throw new WebPageException(em);
      }

    InterfaceRecipe recipe = (InterfaceRecipe) source.importInterfaceRecipes().firstElement();
    StringBuffer page = new StringBuffer();
    page.append("<h1>").append(escape(recipe.title)).append("</h1>\n");
    paragraph(page, "Source", recipe.source);
    paragraph(page, "Yield", recipe.yield);
    if (false == recipe.categories.isEmpty())
      {
      String categories = recipe.categories.toString();
      paragraph(page, "Categories", categories.substring(1, categories.length() - 1));
      }

    page.append("<h2>Ingredients</h2>\n");
    Iterator lists = recipe.ingredients.getSubListIterator();
    while (true == lists.hasNext())
      {
      InterfaceIngredientSubList list = (InterfaceIngredientSubList) lists.next();
      if ((null != list.getTitle()) && (0 < list.getTitle().length()))
        page.append("<h3>").append(escape(list.getTitle())).append("</h3>\n");
      page.append("<ul>\n");
      Iterator ingredients = list.iterator();
      while (true == ingredients.hasNext())
        page.append("<li>").append(escape(ingredients.next().toString().trim().replaceAll("\\s+", " "))).append("</li>\n");
      page.append("</ul>\n");
      }

    page.append("<h2>Instructions</h2>\n");
    page.append("<p>").append(escape(recipe.instructions).replaceAll("\n", "<br>\n")).append("</p>\n");
    page.append("<p><a href=\"").append(INDEX_NAME).append("\">Index</a></p>\n");
    write(html, recipe.title, page);
    }

  /**
  Writes <code>html/index.html</code>, with a link to each recipe page in the folder.

  @param title The title of the index page
  @exception WebPageException Thrown when the index cannot be written
  */

  public static void makeIndex(String title) throws WebPageException
    {
    File htmlDir = new LargoFile(HTML_DIR);
    String[] pages = htmlDir.list(new htmlFilter());
    try
      {
      if (null == pages)
        throw new IOException(htmlDir.getAbsolutePath());
      Arrays.sort(pages);

      StringBuffer index = new StringBuffer();
      index.append("<h1>").append(escape(title)).append("</h1>\n<ul>\n");
      for (int i = 0; i < pages.length; i++)
        {
        if (true == pages[i].equals(INDEX_NAME))
          continue;
        String name = pages[i].substring(0, pages[i].length() - ".html".length()).replace('_', ' ');
        index.append("<li><a href=\"").append(escape(pages[i])).append("\">")
          .append(escape(name)).append("</a></li>\n");
        }
      index.append("</ul>\n");
      write(new File(htmlDir, INDEX_NAME), title, index);
      }
    catch (IOException e)
      {
      Object[] objArr = { INDEX_NAME, e.toString() };
      LargoExceptionMessage em = new LargoExceptionMessage("HTMLFileIndex", objArr);
      throw new WebPageException(em);
      }
    }

  private static void paragraph(StringBuffer page, String label, String text)
    {
    if ((null != text) && (0 < text.length()))
      page.append("<p><b>").append(label).append(":</b> ").append(escape(text)).append("</p>\n");
    }

  private static void write(File file, String title, StringBuffer body) throws IOException
    {
    Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
    try
      {
      w.write("<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n<title>");
      w.write(escape(title));
      w.write("</title>\n</head>\n<body>\n");
      w.write(body.toString());
      w.write("</body>\n</html>\n");
      }
    finally
      {
      w.close();
      }
    }

  private static String escape(String text)
    {
    if (null == text)
      return "";
    return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
    }
  }
