package app.home4;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A theme row of the home: the theme's server id, the page it was built from, its texts, colours
 * and image, and either its content types (icons, labels) or its option rows.
 */
public class ThemeItem extends ThemeListItem {

    public int serverId;
    public int pageId;
    public String subtitle;
    public String extraTitle;
    public String detailText;
    public String imageUrl;
    public Drawable background;
    public Drawable glow;
    public int titleColor;
    public List<Integer> labels;
    public List<Integer> icons;
    public List<Integer> types;
    public List<ThemeOptionModel> options;

    public ThemeItem(int serverId) {
        this.serverId = serverId;
    }

    /** The page the row was built from (the week screen opens the unit by it). */
    public int getId() {
        return pageId;
    }

    /** The theme's server id, which the overview reads as its theme. */
    public int getThemeId() {
        return serverId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return detailText;
    }

    public void setImagePath(String path) {
        this.imageUrl = path;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIconDrawable() {
        return glow;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** The value each option button opens: the content type it stands for. */
    public List<Integer> getOptionValues() {
        return types;
    }

    /** Label string ids of the type buttons. */
    public List<Integer> getButtonTextIds() {
        return labels;
    }

    public List<Integer> getLabelResIds() {
        return labels;
    }

    /** Icon ids of the type buttons. */
    public List<Integer> getButtonCounts() {
        return icons;
    }

    public List<Integer> getCounts() {
        return icons;
    }

    public List<Integer> getTitleIds() {
        return labels;
    }

    public int getTextColorId() {
        return titleColor;
    }

    public Drawable getImage() {
        return background;
    }

    public Drawable getIcon() {
        return glow;
    }
}
