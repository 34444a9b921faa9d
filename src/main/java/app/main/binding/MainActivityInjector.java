/*
 * Static setters that place injected values straight into MainActivity fields; each parameter goes
 * into the field named in the body, not a field matching the parameter's name.
 */
package app.main.binding;

import app.content3.IdValueMap;

import dagger.MembersInjector;

import org.meldafen.ecdc.ui.main.MainActivity;

import timing.ExpiryStore;

public abstract class MainActivityInjector implements MembersInjector {
    public static void setNavigator(MainActivity target, IdValueMap navigator) {
        target.moduleCatalog = navigator;
    }

    public static void setSidebar(MainActivity target, ExpiryStore sidebar) {
        target.tutorialPrefs = sidebar;
    }
}
