package com.brinevik.Utilities.Locale;

import java.io.IOException;

/**
* Exception thrown if could not locate intl jar files.
*/

class LocaleIOException extends IOException
{
    /**
    * Constructor.
    */
    
    public LocaleIOException()
    {
        super("Cannot locate directory containing international jar files");
    }
}
