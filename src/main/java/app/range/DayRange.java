package app.range;

/** The first and last day number of an overview's activities. */
public class DayRange {
    public final Integer startDay;
    public final Integer endDay;

    public DayRange(int startDay, int endDay) {
        this.startDay = startDay;
        this.endDay = endDay;
    }
}
