package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;

import javax.swing.event.EventListenerList;

/**
 * @brief Listens for action events on the locale combo box. When the user selects
 * a locale, we need to let the associated frame know about the action.
 */

class LocaleComboBoxActionListener extends LargoActionListener {
    private EventListenerList listenerList = new EventListenerList();

    // Notifications that should go out.
    public void addListener(LocaleComboBoxListener listener) {
        listenerList.add(LocaleComboBoxListener.class, listener);
    }

    public void removeListener(LocaleComboBoxListener listener) {
        listenerList.remove(LocaleComboBoxListener.class, listener);
    }

    // Generate a notification event and pass it on to all the listeners.
    protected void safeActionPerformed(ActionEvent ev) {
        Object source = ev.getSource();

        // We know that it has to be a locale combo box, because that is all
        // we register for events on.
        LocaleComboBox comboBox = (LocaleComboBox)source;

        // The event carries the locale selected when the action fires, built once and shared by
        // every listener.
        LocaleEvent event = new LocaleEvent(comboBox.getSelectedLocale());

        // Get the listener list and fire it up.
        Object[] listeners = listenerList.getListenerList();

        // Work backwards through the (class, listener) pairs.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == LocaleComboBoxListener.class) {
                ((LocaleComboBoxListener)listeners[i+1]).localeChanged(event);
            }
        }
    }
} // class LocaleComboBoxActionListener
