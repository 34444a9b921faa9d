package app.progress;

import androidx.databinding.BaseObservable;

/**
 * One theme's progress card: the theme (level), its title and colour, and how many of its
 * activities are done.
 */
public class CardModel extends BaseObservable {
    public int level;
    public String title;
    public int color;
    public int doneCount;
    public int totalCount;

    public CardModel(int level, String title, int color) {
        this.level = level;
        this.title = title;
        this.color = color;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public String getSubtitle() {
        return doneCount + " / " + totalCount;
    }

    /** Done activities in percent. */
    public int getProgress() {
        return totalCount == 0 ? 0 : doneCount * 100 / totalCount;
    }
}
