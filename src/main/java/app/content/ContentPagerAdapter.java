/*
 * Feeds a ViewPager one HomeFragment per ContentPage held in a raw list, and lets callers look
 * pages up by position or group id.
 */
package app.content;

import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.contentpage.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class ContentPagerAdapter extends FragmentStatePagerAdapter implements PageAdapterView  {

    public int dayNumber;
    public boolean supportsBottomSheet;
    /**
     * Raw list of ContentPage objects. setPages swaps the reference without notifying the pager,
     * so notifyDataSetChanged is needed before the pager sees the change.
     */
    public List pages = new ArrayList<>();

    public ContentPagerAdapter(final FragmentManager fm, final boolean supportsBottomSheet, final int dayNumber) {
        super(fm);
        this.supportsBottomSheet = supportsBottomSheet;
        this.dayNumber = dayNumber;
    }

    @Override
    public void setPages(final List pages) {
        this.pages = pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public ContentPage getPage(final int i) {
        // Out-of-range positions, including -1 and any index into an empty list, yield null
        // instead of throwing.
        if(i >= 0 && i < pages.size()) {
            return (ContentPage) pages.get(i);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // Unlike getPage this does no bounds check; the pager asks only for positions below
        // getCount.
        final ContentPage page = (ContentPage) pages.get(position);
        return HomeFragment.newInstance().withPageArguments(page.getId(), page.getGroupId(),
                supportsBottomSheet, Gravity.BOTTOM, dayNumber);
    }

    /**
     * Linear scan that returns the first position whose group id matches, or -1; with groups [5,
     * 8, 8] and 8 it returns 1.
     */
    public int findPositionByGroup(final int groupId) {
        int index = 0;
        for(final Object item : pages) {
            if(((ContentPage)item).getGroupId() == groupId) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
