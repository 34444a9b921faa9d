/*
 * Turns a list of analytics events into comma-separated text, with eleven fields per row from
 * creation time through duration. Zero numbers and null strings become empty cells. Rows are
 * joined by the platform line separator, with none after the last row.
 */
package analytics;

import java.util.List;

import app.realm.RealmAnalyticsEvent;

public abstract class EventCsv {
  public static String nullToEmpty(String param) {
    if (param == null) return "";
    return param;
  }

  /**
   * Zero counts as absent: 0 yields "" so the cell stays empty, while 42 is returned boxed and
   * appended as "42".
   */
  public static Object longOrEmpty(long num) {
    if (num == 0) return "";
    return num;
  }

  public static Object intOrEmpty(int num) {
    if (num == 0) return "";
    return num;
  }

  public static String toCsv(List<RealmAnalyticsEvent> events, boolean headerOnly) {
    final String LINE_SEP = System.getProperty("line.separator");
    StringBuilder builder = new StringBuilder();
    int index = 0, count = events.size();
    for (RealmAnalyticsEvent e : events) {
      index++;
      // With headerOnly true, the first event is skipped and the flag is cleared, so three events
      // give two rows.
      if (headerOnly) headerOnly = false;
      else {
        builder = appendRow(builder, e, LINE_SEP, count == index);
      }
    }

    return builder.toString();
  }

  public static StringBuilder appendRow(StringBuilder builder, RealmAnalyticsEvent e, String endLine, boolean last) {
    builder.append(longOrEmpty(e.getCreatedAt())).append(',');
    builder.append(longOrEmpty(e.getSessionId())).append(',');
    builder.append(intOrEmpty(e.getCategoryId())).append(',');
    builder.append(intOrEmpty(e.getSubCategoryId())).append(',');
    builder.append(intOrEmpty(e.getAction())).append(',');
    builder.append(longOrEmpty(e.getItemDayNumber())).append(',');
    builder.append(longOrEmpty(e.getItemId())).append(',');
    builder.append(nullToEmpty(e.getLanguage())).append(',');
    builder.append(nullToEmpty(e.getStringOne())).append(',');
    builder.append(nullToEmpty(e.getStringTwo())).append(',');
    builder.append(longOrEmpty(e.getDurationSeconds()));
    if (!last) builder.append(endLine);

    return builder;
  }

}
