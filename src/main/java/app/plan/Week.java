/*
 * Holds one DayPlan for each weekday from Monday to Friday, set once in the constructor and read
 * back one at a time or as a list.
 */
package app.plan;

import java.util.Arrays;
import java.util.List;

/**
 * The five school days of one week.
 */
public final class Week {
    private final DayPlan monday;
    private final DayPlan tuesday;
    private final DayPlan wednesday;
    private final DayPlan thursday;
    private final DayPlan friday;

    public Week(DayPlan monday, DayPlan tuesday, DayPlan wednesday, DayPlan thursday, DayPlan friday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
    }

    public DayPlan getMonday() {
        return monday;
    }

    public DayPlan getTuesday() {
        return tuesday;
    }

    public DayPlan getWednesday() {
        return wednesday;
    }

    public DayPlan getThursday() {
        return thursday;
    }

    public DayPlan getFriday() {
        return friday;
    }

    /**
     * Builds a new list in weekday order on each call. Nulls passed to the constructor show up as
     * null entries, and the list cannot grow or shrink because Arrays.asList makes it fixed-size.
     */
    public List<DayPlan> getDays() {
        return Arrays.asList(monday, tuesday, wednesday, thursday, friday);
    }
}
