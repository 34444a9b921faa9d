package app.main.binding;

import app.content3.IdValueMap;

import kb.a_2;

import org.meldafen.ecdc.ui.main.MainActivity;

import timing.ExpiryStore;

public abstract class MainActivityInjector implements a_2 {
    /**
     * Assigns the fields directly with no null check: navigator goes to moduleCatalog and sidebar
     * goes to tutorialPrefs.
     */
    public static void setNavigator(MainActivity target, IdValueMap navigator) {
        target.moduleCatalog = navigator;
    }

    public static void setSidebar(MainActivity target, ExpiryStore sidebar) {
        target.tutorialPrefs = sidebar;
    }
}
