/*
 * Drives a content home screen made of six bottom buttons and a lets-go button, with a
 * TodayPagePresenter deciding what each one shows. onCreateView binds the six containers and the
 * lets-go button, then createButtons wraps each container in a BottomButton whose click reports
 * its position to the presenter. The presenter is created in restoreViewState and held in the base
 * class's helpRatingListener. It calls back through the TodayView methods to set each button's
 * text, icon, colour, done state and visibility, and to style or hide the lets-go button. A
 * help-tips showcase built in onMessages is kept in tipsPresenter and dismissed on any status
 * change.
 */
package app.contentpage;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import app.showcase.LoadingDialog;
import app.ui.bindings.TouchFeedback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.listener.StatusListener;
import app.resources2.BooleanResources;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.showcase.TodayShowcaseFactory;
import today.BottomButton;
import app.today.TodayPagePresenter;
import app.today.TodayView;
import app.util2.DimensionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HomeFragment extends BaseContentPageFragment implements TodayView, StatusListener {
    /**
     * Factory used by the static newInstance; the instances it creates carry no arguments.
     */
    public static final Companion FACTORY = new Companion(null);
    /**
     * Holds BottomButton objects in container order, 0 to 5. It is null until createButtons runs,
     * and every setter below indexes into it using the presenter's button index.
     */
    public List buttonViews;
    public ViewGroup bottomContainer1;
    public ViewGroup bottomContainer2;
    public ViewGroup bottomContainer3;
    public ViewGroup bottomContainer4;
    public ViewGroup bottomContainer5;
    public ViewGroup bottomContainer6;
    public Button letsGoButton;
    public LoadingDialog tipsPresenter;

    public static final BaseContentPageFragment newInstance() {
        return FACTORY.newInstance();
    }

    /**
     * Connects the third, fourth and fifth buttons to the first button and to the button container.
     */
    @Override
    public void applyConstraints() {
        // Needs createButtons to have filled buttonViews with at least five buttons; otherwise the
        // null check or get throws.
        List views = this.buttonViews;
        Intrinsics.checkNotNull(views);
        int begin = ((BottomButton)views.get(0)).getContainer().getId();
        views = this.buttonViews;
        Intrinsics.checkNotNull(views);
        int end = ((BottomButton)views.get(2)).getContainer().getId();
        views = this.buttonViews;
        Intrinsics.checkNotNull(views);
        int middleMid = ((BottomButton)views.get(3)).getContainer().getId();
        views = this.buttonViews;
        Intrinsics.checkNotNull(views);
        int bottomMid = ((BottomButton)views.get(4)).getContainer().getId();
        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the layout's existing constraints, so only the connections listed below
        // change.
        constraintSet.clone(buttonContainer);
        int constrainedView = buttonContainer.getId();
        // ConstraintSet sides are 1 left, 2 right, 3 top and 4 bottom. The third container's right
        // edge meets the parent's right. The fourth sits below the first and starts at the
        // parent's left. The fifth sits below the first and ends at the parent's right.
        constraintSet.connect(end, 2, constrainedView, 2);
        constraintSet.connect(middleMid, 3, begin, 4);
        constraintSet.connect(middleMid, 1, constrainedView, 1);
        constraintSet.connect(bottomMid, 3, begin, 4);
        constraintSet.connect(bottomMid, 2, constrainedView, 2);
        // Chain style 2 is a packed chain, which keeps these containers grouped together rather
        // than spread across the width.
        constraintSet.setHorizontalChainStyle(middleMid, 2);
        constraintSet.setHorizontalChainStyle(bottomMid, 2);
        constraintSet.applyTo(buttonContainer);
    }

    public final void createButtons() {
        // Containers keep their layout order, and that order becomes each button's index. A
        // container missing from the layout stays null in this list.
        ArrayList containers = new ArrayList<>(java.util.Arrays.asList(bottomContainer1, bottomContainer2, bottomContainer3, bottomContainer4, bottomContainer5, bottomContainer6));
        buttonViews = new ArrayList();
        for (ViewGroup group : (ArrayList<ViewGroup>) containers) {
            BottomButton button = new BottomButton(group, group != null ? (ImageView)group.findViewById(ResourceIds.image_bottom_button) : null, group != null ? (TextView)group.findViewById(ResourceIds.text_bottom_button) : null);
            List views = this.buttonViews;
            // Read before the button is added, so the index equals this button's position: the
            // first container gets 0 and the sixth gets 5.
            Integer index = views != null ? views.size() : null;
            // A boolean resource chooses the touch target: either only the icon, or the whole
            // container including its text, gets the scale feedback and the click.
            if (this.getResources().getBoolean(BooleanResources.config_today_content_button_bounce_icon_only)) {
                TouchFeedback.addTouchScale((View)button.getImageButton(), true);
                ImageView imageButton = button.getImageButton();
                imageButton.setOnClickListener((v) -> {
                    HomeFragment.onIconButtonClicked(this, index, v);
                });
            } else {
                TouchFeedback.addTouchScale((View)button.getContainer(), true);
                View container = (View)button.getContainer();
                container.setOnClickListener((v) -> {
                    HomeFragment.onTextButtonClicked(this, index, v);
                });
            }
            List buttons = this.buttonViews;
            if (buttons != null) {
                buttons.add(button);
            }
        }
    }

    public final void bindViews(View view) {
        bottomContainer1 = view != null ? (ViewGroup)view.findViewById(ResourceIds.bottom_button_container_1) : null;
        bottomContainer2 = view != null ? (ViewGroup)view.findViewById(ResourceIds.bottom_button_container_2) : null;
        bottomContainer3 = view != null ? (ViewGroup)view.findViewById(ResourceIds.bottom_button_container_3) : null;
        bottomContainer4 = view != null ? (ViewGroup)view.findViewById(ResourceIds.bottom_button_container_4) : null;
        bottomContainer5 = view != null ? (ViewGroup)view.findViewById(ResourceIds.bottom_button_container_5) : null;
        bottomContainer6 = view != null ? (ViewGroup)view.findViewById(ResourceIds.bottom_button_container_6) : null;
        letsGoButton = view != null ? (Button)view.findViewById(ResourceIds.button_lets_go_to) : null;
        Button button = letsGoButton;
        // The lets-go button is required; bindViews throws NullPointerException when the layout
        // lacks it.
        Intrinsics.checkNotNull(button);
        button.setOnClickListener((v) -> {
            HomeFragment.onLetsGoClicked(this, v);
        });
    }

    public static final void onIconButtonClicked(HomeFragment me, Integer buttonId, View view) {
        // buttonId is the index captured in createButtons, so it is set for every button built
        // there.
        Intrinsics.checkNotNull(buttonId);
        me.onButtonSelected(buttonId);
    }

    public static final void onTextButtonClicked(HomeFragment me, Integer buttonId, View view) {
        Intrinsics.checkNotNull(buttonId);
        me.onButtonSelected(buttonId);
    }

    public static final void onLetsGoClicked(HomeFragment me, View view) {
        me.goToLetsGo();
    }

    public final void onButtonSelected(int index) {
        // Clicks that arrive before restoreViewState creates the presenter are ignored.
        TodayPagePresenter presenter = super.helpRatingListener;
        if (presenter != null) {
            Intrinsics.checkNotNull(presenter);
            presenter.onButtonClicked(index);
        }
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // The presenter is assigned before the base restore runs, so the base restore finds it in
        // helpRatingListener. This fragment is passed twice, as the TodayView and as the last
        // argument.
        super.helpRatingListener = new TodayPagePresenter(this.getActivity(), (TodayView)this, super.itemGroupId, this);
        super.restoreViewState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The help-tips item replays the presenter's greeting and is reported as handled even when
        // no presenter exists yet.
        if (item.getItemId() == ResourceIds.action_help_tips) {
            TodayPagePresenter presenter = super.helpRatingListener;
            if (presenter != null) {
                presenter.showGreeting();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final void styleContentIcon(ImageView imageButton, boolean isDone) {
        // MULTIPLY tints the icon with the done or not-done colour, while the background drawable
        // switches to match.
        imageButton.setColorFilter(ContextCompat.getColor(this.requireContext(), isDone ? ColorIds.contentPageIconConsumed : ColorIds.contentPageIconUnConsumed), PorterDuff.Mode.MULTIPLY);
        imageButton.setBackgroundResource(isDone ? DrawableIds.button_content_done : DrawableIds.button_content_undone);
    }

    @Override
    public void setButtonDone(int index, boolean isDone) {
        List views = buttonViews;
        Intrinsics.checkNotNull(views);
        ImageView imageButton = ((BottomButton)views.get(index)).getImageButton();
        Intrinsics.checkNotNullExpressionValue(imageButton, "getImageButton(...)");
        this.styleContentIcon(imageButton, isDone);
    }

    @Override
    public void setButtonState(int index, boolean normalState) {
        List views = buttonViews;
        Intrinsics.checkNotNull(views);
        BottomButton button = (BottomButton)views.get(index);
        // 0 is View.VISIBLE and 8 is View.GONE. Container and icon are hidden or shown together,
        // and GONE frees their space in the layout.
        button.getContainer().setVisibility(normalState ? 0 : 8);
        button.getImageButton().setVisibility(normalState ? 0 : 8);
    }

    public final void goToLetsGo() {
        TodayPagePresenter presenter = super.helpRatingListener;
        if (presenter != null) {
            presenter.markLetsGo();
        }

    }

    @Override
    public void markNotVisible() {
        super.markNotVisible();
        TodayPagePresenter presenter = super.helpRatingListener;
        if (presenter != null) {
            // Leaving the screen closes any page the presenter has open; markVisible reopens it.
            presenter.dismissSelectedPage();
        }

    }

    @Override
    public void markVisible() {
        super.markVisible();
        TodayPagePresenter presenter = super.helpRatingListener;
        int hasExpandedPage;
        if (presenter != null) {
            Intrinsics.checkNotNull(presenter);
            hasExpandedPage = presenter.hasExpandedPage() ? 1 : 0;
        } else {
            hasExpandedPage = 0;
        }

        // A visit counts as consuming the page only when no selected page is expanded. The
        // selected page is reopened afterwards in either case.
        if (hasExpandedPage == 0) {
            super.logPageConsumed();
        }

        presenter = super.helpRatingListener;
        if (presenter != null) {
            Intrinsics.checkNotNull(presenter);
            presenter.reopenSelectedPage();
        }

    }

    @Override
    public void setLetsGoText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Button button = letsGoButton;
        Intrinsics.checkNotNull(button);
        button.setText(text);
    }

    @Override
    public void setLetsGoConsumed(boolean isConsumed) {
        Button button = letsGoButton;
        Intrinsics.checkNotNull(button);
        // Background and text colours both switch between the consumed and unconsumed pairs.
        button.setBackgroundColor(ContextCompat.getColor(this.requireContext(), isConsumed ? ColorIds.letsGoButtonBgConsumed : ColorIds.letsGoButtonBgUnConsumed));
        TextView buttonText = letsGoButton;
        Intrinsics.checkNotNull(buttonText);
        buttonText.setTextColor(ContextCompat.getColor(this.requireContext(), isConsumed ? ColorIds.letsGoButtonTextConsumed : ColorIds.letsGoButtonTextUnConsumed));
    }

    @Override
    public void setLetsGoVisible(boolean isVisible) {
        Button button = letsGoButton;
        Intrinsics.checkNotNull(button);
        button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessages(String... replacementStrings) {
        Intrinsics.checkNotNullParameter(replacementStrings, "replacementStrings");
        ScrollView scroll = super.scrollView;
        TextView title = super.titleText;
        // These toolbar action views are found in the host activity, not in this fragment's view.
        View translateAction = super.requireActivity().findViewById(ResourceIds.action_translate);
        View helpTipsAction = super.requireActivity().findViewById(ResourceIds.action_help_tips);
        Button letsGo = letsGoButton;
        List views = buttonViews;
        Intrinsics.checkNotNull(views);
        ImageView firstIcon = ((BottomButton)views.get(0)).getImageButton();
        views = buttonViews;
        Intrinsics.checkNotNull(views);
        ImageView secondIcon = ((BottomButton)views.get(1)).getImageButton();
        views = buttonViews;
        Intrinsics.checkNotNull(views);
        ImageView thirdIcon = ((BottomButton)views.get(2)).getImageButton();
        views = buttonViews;
        Intrinsics.checkNotNull(views);
        ImageView fourthIcon = ((BottomButton)views.get(3)).getImageButton();
        views = buttonViews;
        Intrinsics.checkNotNull(views);
        // Needs at least five buttons and at least two replacement strings; only the first two
        // strings are passed to the showcase, and fewer than two throw an index exception.
        this.tipsPresenter = TodayShowcaseFactory.createTodayShowcase(this, scroll, title, translateAction, helpTipsAction, letsGo, firstIcon, secondIcon, thirdIcon, fourthIcon, ((BottomButton)views.get(4)).getImageButton(), replacementStrings[0], replacementStrings[1]);
        LoadingDialog tips = tipsPresenter;
        if (tips != null) {
            // The showcase is kept in tipsPresenter so that onStatusChanged can dismiss it later.
            tips.show();
        }

    }

    @Override
    public void setButtonColor(int index, int color) {
        // The background is fetched and tinted on each call. If the drawable cannot be loaded, the
        // button keeps its old background.
        Drawable newSquigglyBackground = ContextCompat.getDrawable(requireContext(), DrawableIds.bg_main_content_button);
        if (newSquigglyBackground != null) {
            Drawable tinted = DimensionUtils.tintDrawable(newSquigglyBackground, color);
            List views = buttonViews;
            Intrinsics.checkNotNull(views);
            ViewGroup container = ((BottomButton)views.get(index)).getContainer();
            DimensionUtils.setBackground(container, tinted);
        }

    }

    @Override
    public void setButtonIcon(int index, int iconId) {
        List views = buttonViews;
        Intrinsics.checkNotNull(views);
        ImageView imageButton = ((BottomButton)views.get(index)).getImageButton();
        imageButton.setImageResource(iconId);
    }

    @Override
    public void setButtonText(int index, String text) {
        List views = buttonViews;
        Intrinsics.checkNotNull(views);
        TextView textView = ((BottomButton)views.get(index)).getTextView();
        // A null text hides the label (8 is View.GONE). Otherwise the text also becomes the icon's
        // content description.
        if (text == null) {
            textView.setVisibility(8);
        } else {
            textView.setText((CharSequence)text);
            List buttons = buttonViews;
            Intrinsics.checkNotNull(buttons);
            ((BottomButton)buttons.get(index)).getImageButton().setContentDescription((CharSequence)text);
            textView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void openVideo(String videoId) {
        playVideo(videoId);
    }

    @Override
    public void onPageDialogOpened() {
    }

    @Override
    public void onPageDialogClosed() {
    }

    @Override
    public void onStatusChanged() {
        // Any status change dismisses an open help-tips showcase.
        if (this.tipsPresenter != null) {
            LoadingDialog tips = this.tipsPresenter;
            Intrinsics.checkNotNull(tips);
            tips.dismiss();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BaseContentPageFragment newInstance() {
            return new HomeFragment();
        }

        public Companion() {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Enables the options menu so that onOptionsItemSelected receives the help-tips item.
        super.setHasOptionsMenu(true);
        this.bindViews(view);
        // Runs after bindViews because createButtons reads the containers it fills.
        // applyConstraints and every button setter need the list built here.
        this.createButtons();
        return view;
    }
}
