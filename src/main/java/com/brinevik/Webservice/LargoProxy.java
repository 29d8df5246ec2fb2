package com.brinevik.Webservice;

import com.brinevik.Exceptions.DatabaseException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.Main.Main;
import com.brinevik.Utilities.LargoClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/* LargoProxy provides a convenient interface to the most 
 * essential features of the largo system:
 * - start up 
 * - find a recipe
 * 
 * Rather than making direct API calls, LargoProxy constructs
 * a LargoClassLoader for the root directory. It then injects that
 * ClassLoader into the current Thread context, and does all 
 * of the work through multiple invocations of Method.invoke().
 */

public class LargoProxy
{
  private ClassLoader classLoader;
  private String rootDir;
  private String version;
  private Method startupMethod;
  private Method recipeQueryByName;


  public LargoProxy ( String rootDir )
  throws UnrecoverableException
  {
    try
    {
      this.rootDir = rootDir;
      LargoClassLoader loader = new LargoClassLoader( rootDir );
      version = loader.getVersion();
      // Set only on the calling thread. Threads that later call findRecipe keep whatever context
      // class loader they already have.
      Thread.currentThread().setContextClassLoader( loader );

      String className = "com.brinevik.UserInterface.Main.Startup";
      // The parameter types must match exactly. A startup taking a primitive boolean would not be
      // found and ends in NoSuchMethodException.
      startupMethod = loader.loadClass( className ).getMethod(
              "startup", 
              String.class, 
              String.class, 
              Boolean.class );
      
      className = "com.brinevik.UserInterface.Facades.RecipeFacade";
      this.recipeQueryByName = loader.loadClass( className ).getMethod(
              "queryByName", 
              String.class );
    }
    catch ( ClassNotFoundException cnfx )
    { throw unrecoverable( cnfx ); }
    catch ( NoSuchMethodException nsmx )
    { throw unrecoverable( nsmx ); }
  }

  
  
  public void init()
  throws UnrecoverableException
  {
    try
    {
      Object[] args = new Object[]
      {
        rootDir,
        version,
        new Boolean( false )
      };
      
      // The null receiver works only because startup is static. An instance method would throw
      // NullPointerException here.
      this.startupMethod.invoke( null, args );
    }
    catch ( IllegalAccessException iax )
    { throw unrecoverable( iax ); }
    catch ( IllegalArgumentException iax )
    { throw unrecoverable( iax ); }
    catch ( InvocationTargetException itx )
    { throw unrecoverable( itx.getCause() ); }
  }
  
  
  
  public String[] findRecipe( String recipeName )
  throws UnrecoverableException
  {
    String[] result = new String[ 2 ];

    try
    {
      Object[] args = new Object[]{ recipeName };
      Object recipe = recipeQueryByName.invoke( null, args );

      if ( null == recipe )
      {
        // A null recipe returns both entries as null, not an exception.
        return result;
      }
      
      // The recipe's type comes from the LargoClassLoader, so its getters are looked up on its
      // runtime class instead of being reached through a cast.
      Class recipeClass = recipe.getClass();
      
      result[ 0 ] = (String)recipeClass.getMethod( "getName", null ).
        invoke( recipe, null );
      result[ 1 ] = (String)recipeClass.getMethod( "getInstructions", null ).
        invoke( recipe, null );
    }
    catch ( IllegalAccessException iax )
    { throw unrecoverable( iax ); }
    catch ( InvocationTargetException itx )
    {
      // The recipe engine runs in the LargoClassLoader, so its exception is known by its class name
      if ( DatabaseException.class.getName().equals( itx.getCause().getClass().getName() ) )
        throw new DatabaseException();
      // The reflective wrapper is dropped so the engine's own exception becomes the cause.
      throw unrecoverable( itx.getCause() );
    }
    catch ( NoSuchMethodException nsmx )
    { throw unrecoverable( nsmx ); }
    
    return result;
  }

  
  
  // Never called; only holds a static reference to Main.main
  private static void neverCall()
  {
    Main.main();
  }
  
  
  
  /* An UnrecoverableException caused by the given throwable. */
  private static UnrecoverableException unrecoverable( Throwable cause )
  {
    // initCause returns Throwable, so the cast restores the type.
    return (UnrecoverableException)new UnrecoverableException().initCause( cause );
  }
}
