package com.brinevik.Utilities.Locale;

import java.util.Locale;

import javax.swing.ImageIcon;

/**
* Locale specific icon and locale description.
*/

public class LocaleInfo
{
    /**
    * A Locale associated with this pair of items.
    */
    
    private Locale locale;
    
    
    /**
    * An ImageIcon associated with this locale.
    */
    
    private ImageIcon icon;
    
    
    /**
    * A flag identifying whether this Locale is the current Locale or not.
    */
    
    private boolean current;
    
    
    /**
    * Constructor.
    *
    * @param locale the Locale associated with this object.
    * @param icon the ImageIcon associated with the Locale.
    * @param current true if this is the current Locale.
    */
    
    public LocaleInfo(Locale locale, ImageIcon icon, boolean current)
    {
        this.locale = locale;
        this.icon = icon;
        this.current = current;
    }
    
    
    /**
    * Utility method to return the Locale object associated with this class. Locale
    * objects are immutable, so no copy is made.
    *
    * @return the Locale provided to the constructor.
    */
    
    public Locale getLocale()
    {
        return locale;
    }
    
    
    /**
    * Utility method to return the ImageIcon object associated with this class.
    *
    * @return the ImageIcon provided to the constructor.
    */
    
    public ImageIcon getIcon()
    {
        return icon;
    }


    /**
    * Utility method to identify this locale as the current locale.
    *
    * @return true if this is the current locale.
    */
    
    public boolean isCurrent()
    {
        return current;
    }

    
    /**
    * Utility method to return the description of this locale, as given by the
    * display name of the Locale.
    *
    * @return the localized description of the Locale represented.
    */

    public String getDescription()
    {
        // Uses the default display locale at call time, so the text changes after
        // Locale.setDefault.
        return locale.getDisplayName();    
    }
    
    
    /**
    * Utility method to return the string representation of this class. The
    * string is simply the description.
    *
    * @return a string representation of the locale handled by this object.
    */
    
    public String toString()
    {
        return getDescription();
    }
    
    
    /**
    * Compare the Locale associated with this object with the Locale in a
    * target object. The pair of objects are equal if the Locale associated
    * with each is equal, as defined below.
    * <p>
    * Two locales are equal if and only if the getLanguage, getCountry, and 
    * getVariant methods return identical strings
    *
    * @param thisObject the object to be compared to.
    */ 

    public boolean equals(Object thisObject)
    {
        boolean equal = false;
    
        if(thisObject instanceof LocaleInfo)
        {
            LocaleInfo that = (LocaleInfo) thisObject;
            // Only the locale is compared; icon and current flag are ignored, so a HashSet holds
            // at most one LocaleInfo per locale.
            equal = locale.equals(that.getLocale());
        }
    
        return equal;
    }
    
    
    /**
    * Utility method to return the Locale-specific hash code of this object.
    */
    
    public int hashCode()
    {
        // Must stay consistent with equals, which compares only the locale.
        return locale.hashCode();
    }
}
