/*
 * Supplies ViewPager2 with one ActivityPageFragment per ContentPage, in list order. The untyped
 * pages list must hold only ContentPage items, because createFragment casts each one.
 */
package app.activities;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

final public class ActivityPagerAdapter extends FragmentStateAdapter {
  public final List pages;

  @Override
  public Fragment createFragment(int position) {
    return new ActivityPageFragment((ContentPage)this.pages.get(position));
  }

  @Override
  public int getItemCount() {
    return this.pages.size();
  }

  public ActivityPagerAdapter(Fragment fragment, List pages) {
    super(fragment);
    this.pages = pages;
  }
}
