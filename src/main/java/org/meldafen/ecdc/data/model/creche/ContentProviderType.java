/*
 * Pairs each integer content provider id with a drawable resource id; DEFAULT carries 0 for both.
 */
package org.meldafen.ecdc.data.model.creche;

import app.resources2.DrawableIds;

public enum ContentProviderType
{
    DEFAULT(0, 0),
    WORDWORKS(1, DrawableIds.ic_content_provider_1),
    TLI(2, DrawableIds.ic_content_provider_2),;

    int id;
    int drawableResourceId;

    ContentProviderType(int id, int drawableResourceId)
    {
        this.id = id;
        this.drawableResourceId = drawableResourceId;
    }

    /**
     * Linear scan of values(); any id not matched, for example 7, falls back to DEFAULT, whose
     * drawable id is 0.
     */
    public static ContentProviderType getContentProvider(int id)
    {
        for (ContentProviderType t : ContentProviderType.values())
        {
            if (t.getId() == id)
            {
                return t;
            }
        }
        return ContentProviderType.DEFAULT;
    }

    public int getDrawableResourceId()
    {
        return drawableResourceId;
    }

    public int getId()
    {
        return id;
    }
}
