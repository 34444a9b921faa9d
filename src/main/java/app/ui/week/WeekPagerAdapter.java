/*
 * Pages between two week fragments, each built from one Week's days and the shared module id.
 */
package app.ui.week;

import kotlin.jvm.internal.Intrinsics;
import app.plan.Week;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class WeekPagerAdapter extends FragmentStateAdapter {
    public final List weeks;
    public final int moduleId;

    public WeekPagerAdapter(Fragment fragment, List weeks, int moduleId) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(weeks, "weeks");
        this.weeks = weeks;
        this.moduleId = moduleId;
    }

    @Override
    public Fragment createFragment(int position) {
        return new WeekFragment(((Week)this.weeks.get(position)).getDays(), this.moduleId);
    }

    @Override
    public int getItemCount() {
        // Fixed at two, so weeks must hold at least two entries or createFragment fails with an
        // index error.
        return 2;
    }
}
