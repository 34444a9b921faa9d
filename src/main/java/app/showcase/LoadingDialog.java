package app.showcase;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A help tour: shows its tips one after the other (a tap goes to the next), scrolling each tip's
 * view into sight; the last tap closes it.
 */
public class LoadingDialog extends Dialog {
    private final List<ShowcaseTarget> targets;
    private final ScrollView scrollView;
    private final TextView textView;
    private int index;

    public LoadingDialog(Context context, List<ShowcaseTarget> targets, ScrollView scrollView) {
        super(context);
        this.targets = targets;
        this.scrollView = scrollView;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(v -> next());
        setContentView(textView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        index = -1;
        if (targets.isEmpty()) return;
        super.show();
        next();
    }

    private void next() {
        index++;
        if (index >= targets.size()) {
            dismiss();
            return;
        }
        ShowcaseTarget target = targets.get(index);
        if (scrollView != null && target.view != null) {
            scrollView.smoothScrollTo(0, target.view.getTop());
        }
        textView.setText(target.text);
    }

    public static class ShowcaseBuilder {
        private final Fragment fragment;
        private final List<ShowcaseTarget> targets = new ArrayList<>();
        private ScrollView scrollView;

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
            return new LoadingDialog(fragment.requireContext(), targets, scrollView);
        }
    }
}
