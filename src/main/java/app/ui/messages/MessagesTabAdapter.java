/*
 * Pager adapter for the messages screen: page 0 is the all-messages list, and page 1, present only
 * when hasCreche is true, is the creche list. getPageTitle returns null, so tab text and icons
 * come from getTabView instead. setSelectedPosition records the selected tab so that getTabView
 * can dim the others.
 */
package app.ui.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import ui.messages.MessageListFragment;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

public class MessagesTabAdapter extends FragmentPagerAdapter {

    public int selectedPosition = 0;
    /**
     * Always holds two titles, all then creche, indexed by tab position.
     */
    public List<String> tabTitles;
    public boolean hasCreche;

    public MessagesTabAdapter(Context context, FragmentManager fm, boolean hasCreche) {
        super(fm);
        tabTitles = Arrays.asList(
            context.getString(Strings.messages_tab_all_title),
            context.getString(Strings.messages_tab_creche_title)
        );
        this.hasCreche = hasCreche;
    }

    @Override
    public int getCount() {
        return hasCreche ? 2 : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return MessageListFragment.newInstance(0);
        }
        // Any position other than 0 gets list type 1.
        return MessageListFragment.newInstance(1);
    }

    public View getTabView(Context context, View view, int position) {
        // A view passed in is reused; only a missing one is inflated, with no parent.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(Layouts.message_main_tab, null);
        }
        boolean isSelected = selectedPosition == position;
        TextView tv = view.findViewById(Ids.text_title);
        tv.setText(tabTitles.get(position));
        // The selected tab is drawn at full opacity and the others at 0.7; for example, with
        // selectedPosition 1, tab 0 is drawn at 0.7.
        tv.setAlpha(isSelected ? 1f : 0.7f);
        ImageView iv = view.findViewById(Ids.image_icon);
        iv.setAlpha(isSelected ? 1f : 0.7f);
        iv.setImageResource(position == 0 ? Drawables.ic_mail_white_24dp : Drawables.ic_people_white_24dp);
        return view;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
