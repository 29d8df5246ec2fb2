/*
 * Callback interface whose localeChanged receives a LocaleEvent carrying the newly selected
 * locale.
 */
package com.brinevik.UserInterface.CustomObjects;

import java.util.EventListener;

public interface LocaleComboBoxListener extends EventListener {
    public abstract void localeChanged(LocaleEvent event);
} // interface LocaleComboBoxListener
