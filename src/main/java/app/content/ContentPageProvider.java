/*
 * Contract for reading the content page a screen currently shows.
 */
package app.content;

import org.meldafen.ecdc.data.model.content.ContentPage;

public interface ContentPageProvider {

    ContentPage getCurrentPage();
}
