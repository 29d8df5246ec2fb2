package com.brinevik.UserInterface.CustomObjects;

import java.util.Locale;

/**
 * @brief A minor wrapper for a locale.
 */

public class LocaleEvent {
    private Locale locale;

    public LocaleEvent(Locale theLocale) {
        locale = theLocale;
    }

    public Locale getLocale() {
        return locale;
    }
} // class LocaleEvent
