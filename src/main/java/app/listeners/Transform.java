package app.listeners;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Told which info button (materials 26, preparation 27, understanding 28) was tapped on which page.
 */
public interface Transform {
    void transform(int nodeType, ContentPage page);
}
