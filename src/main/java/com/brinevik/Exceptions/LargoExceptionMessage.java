/*
 * Holds a resource key and its arguments, and looks up the exception text from a resource bundle
 * each time toString() is called.
 */
package com.brinevik.Exceptions;

import com.brinevik.Utilities.LargoResourceBundle;

import java.util.MissingResourceException;

public class LargoExceptionMessage {
        private String key;
        private Object[] args;
    
    public LargoExceptionMessage(String incoming_key, Object[] incoming_args) {
        this(incoming_key);
        args = incoming_args;
    }
    
    public LargoExceptionMessage(String incoming_key, Object incoming_arg) {
        this(incoming_key);
        // A single argument is wrapped in a one-element array so toString() formats it like the
        // array form.
        args = new Object[1];
        args[0] = incoming_arg;
    }

    public LargoExceptionMessage(String incoming_key) {
        super();
        key = incoming_key;
        args = new Object[0];
    }
    
    public String toString() {
        try {
            LargoResourceBundle lrb = new LargoResourceBundle(LargoExceptionMessage.class);
            // With no arguments the plain lookup is used, so the text is taken as it stands rather
            // than formatted.
            if (0 < args.length) {
                return(lrb.getString(key, args));
            }
            else {
                return(lrb.getString(key));
            }
        }
        catch (MissingResourceException no_resource) {
            // A missing key returns the key with a note instead of throwing, so building a
            // LargoException never fails on its message.
            return(key + " (tried to get this exception text, but not present in properties file)");
        }
    }
}
