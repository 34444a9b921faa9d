/*
 * Adds no methods to ScreenView; AudioDownloadPresenter takes it as its view.
 */
package app.content.download;

import app.ui.base.ScreenView;

public interface ContentView  extends ScreenView {
}
