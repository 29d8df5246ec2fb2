package com.brinevik.Utilities.Jar;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

/**
* An exception thrown when a requested resource cannot be found.
*/

public class NoSuchResourceException extends LargoException
{
    /**
    * A string representing the resource that caused the exception.
    */
    
    private String resource;


    /**
    * Constructor.
    *
    * @param resource a string representing the resource that could not be found. 
    */
    
    public NoSuchResourceException(String resource)
    {
        super(new LargoExceptionMessage("NoSuchResourceException", resource));
        this.resource = resource;
    }


    /**
    * Utility method to provide access to the resource string which caused the exception.
    *
    * @return a string containing the resource supplied as input to the exception
    *   constructor.
    */
    
    public String getResource()
    {
        return resource;
    }
}
