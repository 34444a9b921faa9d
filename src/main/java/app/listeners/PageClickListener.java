package app.listeners;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Told which activity page was tapped.
 */
public interface PageClickListener {
    void onPageClick(ContentPage page);
}
