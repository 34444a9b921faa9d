/*
 * Computes how many days of content to sync ahead and behind, and picks a sync type code from the
 * full-sync config and connection speed. The three past-window methods share one gate: the config
 * flag or the static override forces the value 1, whatever the other inputs are. Type codes 10 and
 * 20 count as below threshold, which lets non-weekly callers keep the caller's day count
 * unchanged.
 */
package app.sync;

import android.content.Context;

import app.resources2.BooleanResources;
import app.resources2.DimensionResources;
import app.sync5.SyncTypeLabels;
import app.util2.ConnectivityUtils;

import org.meldafen.ecdc.ui.main.app.FullSyncConfig;

public abstract class SyncWindow {

    /**
     * Process-wide flag written by setSyncOverride and read by all three past-window methods, so
     * setting it changes every later result.
     */
    public static boolean syncOverride;

    public static int getSyncDaysInFuture(
            Context context,
            boolean isWeeklyPage,
            int syncType
    ) {
        // Weekly pages pick the resource by type: 30 selects the full value, 20 the low profile
        // value, and any other value the nano value. Non-weekly pages always use the full value.
        return isWeeklyPage
                ? syncType == 30
                ? context.getResources().getInteger(DimensionResources.days_to_sync_in_future_full)
                : syncType == 20
                ? context.getResources().getInteger(DimensionResources.days_to_sync_in_future_low_profile)
                : context.getResources().getInteger(DimensionResources.days_to_sync_in_future_nano_profile)
                : context.getResources().getInteger(DimensionResources.days_to_sync_in_future_full);
    }

    public static int getSyncDaysInPast(
            Context context,
            boolean isWeeklyPage,
            int daysP,
            int syncType
    ) {
        // Example without the flag or override: on a weekly page, daysP 30 gives 16, and daysP 10
        // gives 1 because of the floor.
        return (context.getResources().getBoolean(BooleanResources.config_sync_all_in_past) || syncOverride)
                ? 1 :
                (!isWeeklyPage && isBelowThreshold(syncType))
                        ? daysP
                        : Math.max(daysP - 14, 1);
    }

    public static int getPastSyncLimit(
            Context context,
            boolean isWeeklyPage,
            int daysP,
            int syncType
    ) {
        // Same gate as getSyncDaysInPast, but the weekly or higher-type branch is fixed at 1
        // instead of daysP minus 14.
        return (context.getResources().getBoolean(BooleanResources.config_sync_all_in_past) || syncOverride)
                ? 1 :
                (!isWeeklyPage && isBelowThreshold(syncType))
                        ? daysP
                        : 1;
    }

    public static int resolveSyncDays(
            Context context,
            int daysFuture,
            int syncDaysInPast
    ) {
        // -1 marks an unset value. It becomes 1 under the flag or override, otherwise daysFuture
        // minus 14 with a floor of 1 (20 gives 6). Any other value passes through unchanged.
        return (syncDaysInPast == -1)
                ? context.getResources().getBoolean(BooleanResources.config_sync_all_in_past) || syncOverride
                ? 1 :
                Math.max(daysFuture - 14, 1)
                : syncDaysInPast;
    }

    public static int getSyncType(
            Context context
    ) {
        // Full-sync support plus enablement raises each connection outcome one step: fast gives 30
        // and slow gives 20. Otherwise fast gives 20 and slow gives 10.
        int type = FullSyncConfig.isSupported() &&
                FullSyncConfig.isEnabled()
                ? (ConnectivityUtils.isFastConnection(context.getApplicationContext()) ? 30 : 20)
                : (ConnectivityUtils.isFastConnection(context.getApplicationContext()) ? 20
                : 10);
        // The label text is built but not logged.
        new StringBuilder().append("getSyncType : ").append(SyncTypeLabels.getLabel(type));
        return type;
    }

    public static boolean isBelowThreshold(
            int type
    ) {
        return type <= 20;
    }

    public static void setSyncOverride(
            boolean override
    ) {
        syncOverride = override;
    }
}
