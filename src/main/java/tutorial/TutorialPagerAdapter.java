/*
 * Supplies the ViewPager with one inflated view per tutorial page, colored and filled from that
 * page's resources. Each view is its own key: instantiateItem adds and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it. A press on the continue
 * button reports the page position to the listener set by the dialog fragment.
 */
package tutorial;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.resources2.R;

public class TutorialPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public List<TutorialPage> pages = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public OnButtonClickListener listener;

    public TutorialPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is kept by reference, and the pager is not told about changes because
     * notifyDataSetChanged is not called.
     */
    public void setPages(List<TutorialPage> pages) {
        this.pages = pages;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the root of dialog_pager_item is a ScrollView; any other root type
        // throws here.
        container.removeView((ScrollView) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TutorialPage page = pages.get(position);

        View view = inflater.inflate(R.layout.dialog_pager_item, container, false);

        View contentContainer = view.findViewById(R.id.content_container);
        TextView title = (TextView) view.findViewById(R.id.textTitle);
        TextView message = (TextView) view.findViewById(R.id.textMessage);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        Button buttonContinue = (Button) view.findViewById(R.id.button_continue);
        buttonContinue.setBackgroundResource(page.getButtonRes());
        // Each button captures the position of its own page, so the listener learns which page the
        // press came from.
        buttonContinue.setOnClickListener(v -> onButtonClicked(position, v));

        // getColorRes holds a resource id, so it is resolved into a color int before use.
        contentContainer.setBackgroundColor(ContextCompat.getColor(context, page.getColorRes()));

        // An empty title is hidden entirely so that it takes no space in the layout.
        title.setVisibility(TextUtils.isEmpty(page.getTitle()) ? View.GONE : View.VISIBLE);
        title.setText(page.getTitle());
        message.setText(page.getMessage());
        imageView.setImageResource(page.getImageRes());

        container.addView(view);
        return view;
    }

    private void onButtonClicked(int position, View view) {
        // A press before a listener is set does nothing.
        if (listener != null)
            listener.onButtonClicked(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }


    public interface OnButtonClickListener {
        void onButtonClicked(int position);
    }
}
