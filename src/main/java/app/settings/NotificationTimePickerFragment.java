/*
 * Shows a time picker seeded from an "H:MM" string passed in its arguments, falling back to 07:00,
 * and writes the picked hour and minute to the settings preferences.
 * SettingsFragment.showTimePicker creates it through newInstance with the stored time, so an empty
 * argument marks the first pick. Picks from 05:00 to 22:59 are saved at once, or only after a
 * first-time confirmation when no time was stored. Other picks are saved only after a night-time
 * warning is confirmed. The negative button clears the stored time instead of saving one.
 */
package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.dialog.AlertDialogBuilder;
import app.prefs.AppPreferences;
import app.resources2.StringResources2;
import app.util2.DateFormatter;

public class NotificationTimePickerFragment extends DialogFragment 
        implements TimePickerDialog.OnTimeSetListener {
    /**
     * Argument key for the initial time; onTimeSet reads it again to tell a first pick from a
     * change.
     */
    private static final String PARAM_DEFAULT_DATE = "PARAM_DEFAULT_DATE";
    static final String TIME_PICKER_TAG = "TIME_PICKER_TAG";

    /**
     * Keeps the time in the fragment arguments so it is still there when the dialog is recreated;
     * null or empty is allowed and leads to the 07:00 fallback.
     */
    public static NotificationTimePickerFragment newInstance(String defaultTime) {
        NotificationTimePickerFragment fragment = new NotificationTimePickerFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_DEFAULT_DATE, defaultTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String defaultTime = "07:00";
        if (!TextUtils.isEmpty(getArguments().getString(PARAM_DEFAULT_DATE))) {
            defaultTime = getArguments().getString(PARAM_DEFAULT_DATE);
        }

        // Splits on the colon and expects both parts to be numbers: "18:30" gives hour 18 and min
        // 30.
        int hour = Integer.valueOf((defaultTime.split(":"))[0]);
        int min = Integer.valueOf((defaultTime.split(":"))[1]);
        AlertDialog dialog = new TimePickerDialog(getActivity(),
                this, hour, min, DateFormat.is24HourFormat(getActivity())) ;
        // The negative button is labelled as using the default and resets the stored time rather
        // than only closing the dialog.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResources2.settings_notification_time_default_use_default), (dialogInterface, which) -> {
            onUseDefaultClicked(dialogInterface, which);
        });
        return dialog;
    }

    private void onUseDefaultClicked(DialogInterface d, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                resetNotificationTime();
                break;
        }
    }

    public void resetNotificationTime() {
        AppPreferences.SettingsPrefs.clearActivityNotificationTime(getActivity());
    }

    public final void saveNotificationTime(Context context, int hour, int minute) {
        AppPreferences.SettingsPrefs.setActivityNotificationTime(context, hour, minute);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        final Context context = getActivity();
        // The lower bound is inclusive and the upper is exclusive, so 22:59 saves directly while
        // 23:00 or 04:59 goes to the night warning.
        if (hour >= 5 && hour < 23) {
            // An empty initial time means none was stored yet, so the first pick is saved only if
            // the message is confirmed.
            if (TextUtils.isEmpty(getArguments().getString(PARAM_DEFAULT_DATE))) {
                new AlertDialogBuilder(getContext(),
                        StringResources2.settings_first_time_notification_set_message)
                        .setTitle(StringResources2.settings_notifications_time)
                        .setCancelable(true)
                        .setOnPositive(() -> saveTimeFirstTime(context, hour, minute))
                        .show();
            } else {
                saveNotificationTime(context, hour, minute);
            }
        } else {
            // The warning message embeds the picked time, formatted by DateFormatter.
            new AlertDialogBuilder(getContext(), getString(
                    StringResources2.settings_message_time_picked_at_night,
                    DateFormatter.formatHourMinute(hour, minute))
            )
                    .setTitle(StringResources2.settings_message_time_picked_at_night_title)
                    .setCancelable(true)
                    .setOnPositive(() -> saveTimeAtNight(context, hour, minute))
                    .show();
        }
    }

    private void saveTimeFirstTime(Context context, int hour, int minute) {
        saveNotificationTime(context, hour, minute);
    }

    private void saveTimeAtNight(Context context, int hour, int minute) {
        saveNotificationTime(context, hour, minute);
    }
}
