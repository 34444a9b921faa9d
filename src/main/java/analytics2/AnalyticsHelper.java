package analytics2;

import android.content.Context;

import app.realm.RealmAnalyticsEvent;

/** Bookmark events: category OTHER (0), action BOOKMARK (8) or UNBOOKMARK (9), for one content group. */
public abstract class AnalyticsHelper {

    public static void updateGroupState(int groupId, String language, boolean bookmarked, Context context) {
        AnalyticsTracker.track(new RealmAnalyticsEvent(0, 0, bookmarked ? 8 : 9, language, 0, groupId), context);
    }
}
