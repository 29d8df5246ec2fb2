/*
 * Builds web pages for a list of recipe names on a background worker. For each name, it reports
 * progress, looks up the recipe, exports it to an XML file if none exists yet, and renders an HTML
 * file from that XML. After all pages are made, it builds an index page from the title. doTask
 * returns either a plain Object or the exception that stopped the run.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.RecipeML.HTMLFile;
import com.brinevik.Interface.RecipeML.XMLFile;
import com.brinevik.Threads.LargoWorker;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.bind.StructureValidationException;

/**
 * A worker thread that does the actual heavy lifting of the web page maker.
 */
class PageMakerWorker extends LargoWorker
{
  private Vector recipeNames;
  private String title;
  private LargoResourceBundle bundle;

  public PageMakerWorker(
      Vector recipeNames,
      String title,
      LargoResourceBundle bundle)
  {
    super();
    this.recipeNames = recipeNames;
    this.title = title;
    this.bundle = bundle;
  }

  public Object doTask()
  {
    Object returnValue = null;
    try
    {
      Iterator recipeIterator = recipeNames.iterator();
      while (recipeIterator.hasNext())
      {
        String recipeTitle = (String) recipeIterator.next();
        this.update(bundle.getString("CreatingPage", recipeTitle));
        makePage(recipeTitle);
      }
      this.update(bundle.getString("CreatingIndex"));
      HTMLFile.makeIndex(title);
      // A fresh Object means success. An exception from any page ends the loop early and is
      // returned rather than thrown.
      returnValue = new Object();
    }
    catch (Exception e)
    {
      returnValue = e;
    }
    return returnValue;
  }

  public void makePage(String title)
      throws StructureValidationException,
      IOException,
      UnrecoverableException
  {
    // First the RecipeML
    RecipeFacade recipe =
        (RecipeFacade) Facade.queryByName("Recipe", title);
    // Spaces become underscores, so "Apple Pie" maps to Apple_Pie.xml and Apple_Pie.html.
    String fileName = title.replace(' ', '_');
    LargoFile xmlFile = new LargoFile("xml", fileName + ".xml");
    XMLFile xml = new XMLFile(xmlFile);
    // An existing XML file is reused without exporting it again.
    if (true != xmlFile.exists())
    {
      xml.export(recipe, false);
    }

    // Then the HTML
    LargoFile htmlFile = new LargoFile("html", fileName + ".html");
    // Unlike the XML file, an existing HTML file is not overwritten; it aborts this page and,
    // through doTask, the whole run.
    if (true == htmlFile.exists())
    {
      // Convert to a technical exception, then deal.
      LargoExceptionMessage message = 
          new LargoExceptionMessage("WebPageFrameFileExists", htmlFile.getAbsolutePath());
      throw new CodeException(message);
    }
    new HTMLFile(htmlFile, xml, false);
  }
}
