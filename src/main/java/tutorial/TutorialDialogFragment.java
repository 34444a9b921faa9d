/*
 * Shows tutorial pages in a full-window dialog that holds a ViewPager. newInstance puts the pages
 * into the fragment arguments, so they survive when the fragment is recreated. onCreateDialog
 * reads them back and wires the pager adapter. Each page's button moves the pager to the next
 * page, and on the last page it cancels the dialog. The host activity must implement
 * OnPagerDialogCancelListener, and it is called when the fragment is destroyed.
 */
package tutorial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.resources2.R;

public class TutorialDialogFragment extends DialogFragment {

    public OnPagerDialogCancelListener listener;
    public List<TutorialPage> pages;

    public static TutorialDialogFragment newInstance(List<TutorialPage> pages) {
        TutorialDialogFragment fragment = new TutorialDialogFragment();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because the bundle needs that type for a parcelable
        // list.
        bundle.putParcelableArrayList("PARAM_PAGES", new ArrayList<>(pages));
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Example with 3 pages: the button on page 0 moves to page 1 with an animation, and the button
     * on page 2 meets 2 >= 2, so the dialog is cancelled.
     */
    public static void onPageChanged(TutorialPagerAdapter adapter, Dialog dialog, ViewPager pager, int position) {
        if (position >= adapter.getCount() - 1)
            dialog.cancel();
        else
            pager.setCurrentItem(position + 1, true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pages = getArguments().getParcelableArrayList("PARAM_PAGES");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pager, null);

        Dialog dialog = new Dialog(getActivity());
        // The transparent background applies only where the config flag is true, so the layout's
        // own background shows through.
        if (getResources().getBoolean(R.bool.config_fullscreen_tutorial)) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
        }
        // Android requires window features to be requested before setContentView; called later,
        // requestWindowFeature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The size is set after the content so the dialog fills the screen instead of wrapping its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setupPager(view, dialog);

        return dialog;
    }

    public final void setupPager(View view, Dialog dialog) {
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(requireActivity());
        // The listener captures this dialog and pager, which both belong to the current
        // onCreateDialog call.
        adapter.setOnButtonClickListener(position -> onPageChanged(adapter, dialog, pager, position));
        adapter.setPages(pages);
        pager.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with
        // ClassCastException, instead of failing later when the dialog closes.
        if (context instanceof OnPagerDialogCancelListener) {
            this.listener = (OnPagerDialogCancelListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnPagerDialogCancelListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on any destruction of the fragment, not only after the last page's button is
        // pressed.
        if (listener != null) {
            listener.onPagerDialogCancel();
        }
    }


    public interface OnPagerDialogCancelListener {
        void onPagerDialogCancel();
    }
}
