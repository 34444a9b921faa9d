/*
 * Runs the tour in a title-less dialog whose only content is a padded TextView. show resets the
 * index and calls showNext, which advances to the next tip, scrolls its view into sight, sets the
 * text and window gravity, and opens the window once. Each tap on the text calls showNext again,
 * and going past the last target dismisses the dialog. ShowcaseBuilder collects the targets in
 * order and builds the dialog with the fragment's context.
 */
package app.showcase;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Help tour: shows its tips one after another, each as a bubble placed by its tooltip; a tap
 * moves to the next tip and the last tap closes the tour. The screen scrolls each tip's view
 * into sight first.
 */
public class LoadingDialog extends Dialog {
    public final List<ShowcaseTarget> targets;
    public final ScrollView scrollView;
    public final TextView textView;
    /**
     * Starts at -1 so the first showNext moves to index 0. show resets it, so reopening the tour
     * starts again from the first tip.
     */
    public int current = -1;

    public LoadingDialog(Context context, List<ShowcaseTarget> targets, ScrollView scrollView) {
        super(context);
        this.targets = targets;
        this.scrollView = scrollView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels. On a screen with density 2.0 this gives 32 px, rounded to a
        // whole number.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(v -> showNext());
        setContentView(textView);
    }

    @Override
    public void show() {
        current = -1;
        showNext();
    }

    public void showNext() {
        current++;
        // With three targets, the opening shows tip 0, two taps show tips 1 and 2, and the third
        // tap gives current 3 and dismisses. With an empty list, show dismisses at once and the
        // window never appears.
        if (current >= targets.size()) {
            dismiss();
            return;
        }
        ShowcaseTarget target = targets.get(current);
        View view = target.view;
        if (scrollView != null && view != null) {
            // getTop is measured within the view's own parent, so the scroll lands on the view
            // when that parent is the scroll view's content.
            scrollView.smoothScrollTo(0, view.getTop());
        }
        textView.setText(target.text);
        // Here the tooltip decides only the window's gravity. The text goes into the same TextView
        // for every tip.
        getWindow().setGravity(target.tooltip.getGravity());
        if (!isShowing()) {
            // Calls super.show because this.show would reset current to -1 and call showNext
            // again. It does so only on the first tip, since later tips reuse the open window.
            super.show();
        }
    }

    public static class ShowcaseBuilder {
        public final Fragment fragment;
        public final List<ShowcaseTarget> targets = new ArrayList<>();
        public ScrollView scrollView;

        public ShowcaseBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public ShowcaseBuilder setScrollView(ScrollView scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        public ShowcaseBuilder addTarget(ShowcaseTarget target) {
            targets.add(target);
            return this;
        }

        public LoadingDialog build() {
            // requireContext throws IllegalStateException if the fragment is not attached, so
            // build must run while it is. The targets list is passed by reference, so targets
            // added after build also reach the dialog.
            return new LoadingDialog(fragment.requireContext(), targets, scrollView);
        }
    }
}
