package org.meldafen.ecdc.data.model;

/**
 * The content language codes the app knows.
 */
public abstract class Language {

    public static final String[] ALL = {"eng", "afr", "xho", "zul"};
}
