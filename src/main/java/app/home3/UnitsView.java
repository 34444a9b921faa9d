/*
 * Receives the selected unit's theme id, the sub-position passed in from the click, and the first
 * and last day numbers of that theme.
 */
package app.home3;

import android.util.Pair;

import app.ui.base.ScreenView;

public interface UnitsView extends ScreenView {
    void onDisplayPeriodSelected(int themeId, int subPosition, Pair<Integer, Integer> displayPeriod);
}
