package app.audio;

import java.util.List;

import app.ui.base.ScreenView;

/**
 * Statement of behavior requirements for audio page views.
 */
public interface AudioPageView extends ScreenView {

    List getMediaFiles();

    /**
     * i is the header position; b tells whether the page has a header image.
     */
    void setHeaderImage(int i, boolean b);
}
