/*
 * Serves a small HTML page for looking up recipes by name. init resolves the webapp's WEB-INF
 * directory, builds a LargoProxy over it and starts it, storing the proxy in a static field that
 * each request then reads. A GET returns a form that posts a recipeName field; doPost hands that
 * value to findAndShowRecipe, which asks the proxy and renders the name and instructions, or a
 * message when the lookup throws.
 */
package com.brinevik.Webservice;

import com.brinevik.Exceptions.DatabaseException;
import com.brinevik.Exceptions.UnrecoverableException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Servlet extends HttpServlet
{
  
  private static final String defaultContentType = "text/html; charset=UTF-8";

  
  /**
   * Static, so the one proxy set in init is shared by all requests; requests rely on init having
   * run first.
   */
  private static LargoProxy proxy; 
  

  public void doPost( HttpServletRequest request, 
                      HttpServletResponse response)
  throws ServletException, IOException
  {
    // The content type is set before getWriter so the writer uses UTF-8.
    response.setContentType( defaultContentType );
    response.getWriter().println( findAndShowRecipe( 
           request.getParameter( "recipeName" ) ) );
  }

  

  public void doGet(  HttpServletRequest request, 
                      HttpServletResponse response )
  throws ServletException, IOException
  {
    response.setContentType( defaultContentType );
    PrintWriter writer = response.getWriter();
    writer.println( "Getting..." );
    writer.println( getForm() );
  }



  public String findAndShowRecipe( String recipeName )
  {
    StringBuffer buffer = new StringBuffer();

    // A missing parameter is shown as "null".
    buffer.append( "Asked for: " + escapeHtml( recipeName ) ); 
    
    try
    {
      // If no recipe matches and nothing is thrown, both entries are null and the page reads
      // "Found: <BR>null<BR>null<BR>".
      String[] recipe = proxy.findRecipe( recipeName );
      buffer.append( "Found: <BR>" + recipe[ 0 ] + "<BR>" + recipe[ 1 ] +
        "<BR>" );
    }
    catch ( DatabaseException dbx )
    {
      buffer.append( "<h3>Recipe not found!</h3>" );
    }
    catch ( UnrecoverableException uex )
    {
      buffer.append( "<h3>Fatal error</h3><p>" + uex + "</p>" );
    }

    return buffer.toString();
  }
  
  
  
  // Escapes HTML special characters; null becomes "null"
  private static String escapeHtml( String text )
  {
    String value = String.valueOf( text );
    StringBuffer escaped = new StringBuffer();
    for ( int i = 0; i < value.length(); i++ )
    {
      char c = value.charAt( i );
      // For example "a<b" becomes "a&lt;b"; other characters pass through unchanged.
      switch ( c )
      {
        case '<': escaped.append( "&lt;" ); break;
        case '>': escaped.append( "&gt;" ); break;
        case '&': escaped.append( "&amp;" ); break;
        case '"': escaped.append( "&quot;" ); break;
        case '\'': escaped.append( "&#39;" ); break;
        default: escaped.append( c );
      }
    }
    return escaped.toString();
  }
  
  
  
  private String getForm()
  {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append( 
      "<form action=com.brinevik.webservice.Servlet method=post>" );
    buffer.append( 
      "Recipe name: <input type=text name=recipeName />" );
    buffer.append( 
      "<INPUT type=submit>" );
    buffer.append(  
      "</form>" );

    return buffer.toString();
  }
  

  
  public void init()
  throws ServletException
  {
    System.out.println( "STARTING LARGORECIPES" );

    String rootDir = getServletConfig().getServletContext().
      getRealPath( "/WEB-INF" );
    
    try
    {
      // Constructing the proxy loads the startup and lookup methods; init then runs startup with
      // this root path and the loader's version.
      proxy = new LargoProxy( rootDir );
      proxy.init();
    }
    catch ( UnrecoverableException uex )
    {
      // LargoRecipes did not start: the servlet is unavailable
      throw new ServletException( uex );
    }
  }
  
}
