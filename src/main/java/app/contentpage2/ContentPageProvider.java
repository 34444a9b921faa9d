/*
 * Player that also exposes the content page it has currently loaded.
 */
package app.contentpage2;

import app.ui.base.Player;

import org.meldafen.ecdc.data.model.content.ContentPage;

public interface ContentPageProvider extends Player {
    public ContentPage getContentPage();
}
