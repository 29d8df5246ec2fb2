package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.UserInterface.CustomObjects.LocaleComboBoxListener;
import com.brinevik.UserInterface.CustomObjects.LocaleEvent;

import java.util.Locale;

class LargoMenuLocaleListener implements LocaleComboBoxListener {


    // The menu
    private LargoMenu menu;

    /**
     * Constructor.
     */
    public LargoMenuLocaleListener(LargoMenu menu) {
        super();
        this.menu = menu;
    }


    /**
     * If the Locale choice changes, this is invoked
     * @param e LocaleEvent object
     */
    public void localeChanged(LocaleEvent e) {
        // Change default locale
        Locale.setDefault(e.getLocale());

        // Rebuild the menu
        menu.reset();
    }

}
