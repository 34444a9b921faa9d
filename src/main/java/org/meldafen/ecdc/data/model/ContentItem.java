package org.meldafen.ecdc.data.model;

import java.util.Date;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * An item shown in a content or message list: a page or a message.
 */
public interface ContentItem {

    int getId();

    String getTitle();

    String getContent();

    Date getTime();

    ContentPageTheme getTheme();

    int getDayNumber();
}
