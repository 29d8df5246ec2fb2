/*
 * Base checked exception that writes itself, and every cause under it, to the log when
 * constructed. The message text comes from a LargoExceptionMessage.
 */
package com.brinevik.Exceptions;

import com.brinevik.Log.Log;

public class LargoException extends Exception {
    
    public LargoException() {
        super();
        
        // isLogged() runs inside the constructor, so an override runs before the subclass's own
        // fields are initialized.
        if (true == this.isLogged()) {
            LargoException.logException(this);
        }
    }
    
    public LargoException(LargoExceptionMessage exceptionMessage) {
        super(exceptionMessage.toString());
        
        if (true == this.isLogged()) {
            LargoException.logException(this);
        }
    }
    
    //  Everything is logged unless specified otherwise by overriding this.
    public boolean isLogged() {
        return(true);
    }
    
    //  Log the throwable and any exceptions nested within the throwable
    public static void logException(Throwable throwableObject) {
        String exceptionName = throwableObject.getClass().getName();
        // Strips the package name, so "com.brinevik.Exceptions.CodeException" becomes
        // "CodeException".
        exceptionName = exceptionName.substring(exceptionName.lastIndexOf(".") + 1);
        Log.logMessage("EXCEPTION: " + exceptionName + ": " + throwableObject, Log.EXCEPTION);
        
        Throwable cause = throwableObject.getCause();
        // Recursion follows the cause chain and logs one entry per link until getCause() returns
        // null.
        if (null != cause) {
            Log.logMessage("EXCEPTION CAUSE:", Log.EXCEPTION);
            logException(cause);
        }
    }
    
}
