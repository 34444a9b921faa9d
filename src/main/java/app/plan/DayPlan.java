package app.plan;

import java.util.List;

/**
 * One day of a week plan: its name, its focus and the pages planned for it.
 */
public final class DayPlan {
    private final String dayName;
    private final String focus;
    private final List pages;

    public DayPlan(String dayName, String focus, List pages) {
        this.dayName = dayName;
        this.focus = focus;
        this.pages = pages;
    }

    public String getDayName() {
        return dayName;
    }

    public String getFocus() {
        return focus;
    }

    public List getPages() {
        return pages;
    }
}
