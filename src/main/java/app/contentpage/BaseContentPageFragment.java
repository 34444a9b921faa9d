/*
 * Shows one content page. onCreateView reads the arguments written by withPageArguments, inflates
 * a layout chosen by the bottom-sheet and isIxriZaModule flags using the item type's theme, binds
 * views by id, and wires the audio buttons, bottom sheet, header image tap and menu and home
 * buttons. restoreViewState then builds the three presenters from those fields, so it sees
 * argument values only after onCreateView has run. ContentPagePresenter drives the screen through
 * the ContentPageView callbacks, and AudioPagePresenter plays media by button index. Page state
 * and scroll offset go into the saved-state bundle, and visibility changes release the player and
 * log analytics.
 */
package app.contentpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.audio.AudioPageView;
import app.cancel.ImageCallback;
import app.content.ContentPageProvider;
import app.content.HeaderImageLoader;
import app.content.download.AudioDownloadPresenter;
import app.content.download.ContentView;
import app.content.mapping.ContentResourceMapper;
import app.audio.AudioPagePresenter;
import app.main.binding.ItemCounter;
import app.main.binding.TitleProvider;
import app.navigation.PageType;
import app.page.state.PageState;
import app.resources2.R;
import app.today.TodayPagePresenter;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.PageContentBinding;
import app.ui.binding.ScrollModelBinding;
import app.ui.binding.ScrollPageBinding;
import app.html.ViewAdder;
import analytics2.PageAnalytics;
import androidx.core.content.ContextCompat;
import app.host.HostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;
import org.meldafen.ecdc.ui.main.MainActivity;

public abstract class BaseContentPageFragment extends BaseMediaFragment
		implements ContentPageView, TitleProvider, ItemCounter, AudioPageView,
		ContentView, ContentPageProvider {

	/**
	 * View references filled by bindViews; an id that is absent from the inflated layout leaves
	 * its field null, which is why the bottom-sheet and peek code checks for null.
	 */
	public ImageView contentImage;
    public TextView titleText;
    public ViewGroup bottomSheet;
    public ViewGroup bottomSheetPeekBar;
    public ImageView peekImage;
	public TextView peekText;
	public ViewGroup audioContainer;
	public ProgressableFloatingActionButton audioButton1;
	public ProgressableFloatingActionButton audioButton2;
	public ProgressableFloatingActionButton audioButton3;
	public ConstraintLayout contentPageMain;
	public ScrollView scrollView;
	public ViewGroup contentContainer;
	public ConstraintLayout buttonContainer;
	public RelativeLayout contentPageContainer;
	public ViewDataBinding binding;
	public ViewGroup rootView;
	public BottomSheetBehavior bottomSheetBehavior;
	/**
	 * The three audio buttons in the order 1, 2, 3, which matches the indices 0, 1, 2 passed to
	 * playMedia; getMediaFiles returns this list.
	 */
	public List audioButtons;
	public int dayNumber;
	public MainActivity mainActivity;
	public AudioDownloadPresenter audioCallbacks;
	public String transitionName;
	public boolean bottomSheetSupported;
	public ContentPagePresenter presenter;
	public AudioPagePresenter audioPresenter;
	/**
	 * Milliseconds for the peek text fade; the arrow fades out and back in over half each (200 +
	 * 200), so both finish together.
	 */
	public int animationDuration = 400;
	/**
	 * -1 means the argument was absent; onCreateView uses it as the default. itemType is read only
	 * from "PARAM_ITEM_TYPE", which withPageArguments does not write.
	 */
	public int itemId = -1;
	public int itemGroupId = -1;
	public int itemType = -1;
	/**
	 * Set in onPause and from saved state, then handed to ContentPagePresenter when
	 * restoreViewState builds it.
	 */
	public int savedScrollY = 0;
	public int audioButtonsPosition;
	public TodayPagePresenter helpRatingListener;

	@Override
	public PageType getPageType() {
		return PageType.CONTENT_PAGE_SINGLE;
	}

	/**
	 * Replaces any earlier arguments with a fresh Bundle and returns this so it can chain after a
	 * factory call; onCreateView reads the same keys. Titles, item type and transition name are
	 * not set here, so they keep their defaults.
	 */
	public BaseContentPageFragment withPageArguments(int itemId,
													 int itemGroupId, boolean bottomSheetSupported,
													 int audioButtonsPosition, int dayNumber) {
		Bundle args = new Bundle();
		args.putInt("PARAM_ITEM_ID", itemId);
		args.putInt("PARAM_ITEM_GROUP_ID", itemGroupId);
		args.putBoolean("PARAM_SUPPORT_BOTTOM_SHEET",
				bottomSheetSupported);
		args.putInt("PARAM_AUDIO_BUTTONS_POSITION", audioButtonsPosition);
		args.putInt("PARAM_DAY_NUMBER", dayNumber);
		setArguments(args);
		return this;
	}

		/**
		 * Bottom-sheet pages use one layout in both modes, and only the basic layout differs under
		 * isIxriZaModule. bindViewModel casts binding using the same two flags, so the two must
		 * stay in step.
		 */
		public int getLayoutResId() {
		
		if(isIxriZaModule) {
			return bottomSheetSupported ? R.layout.content_page_item_fragment_bottom_sheet : R.layout.ixriza_content_page_item_fragment_basic;
		}
    	return bottomSheetSupported? R.layout.content_page_item_fragment_bottom_sheet : R.layout.content_page_item_fragment_basic;
	}

	/**
	 * Must run after inflation and before anything touches these fields.
	 */
	private void bindViews() {
        contentImage = rootView.findViewById(R.id.content_image);
        titleText = rootView.findViewById(R.id.text_title);
        bottomSheet = rootView.findViewById(R.id.bottom_sheet);
        bottomSheetPeekBar = rootView.findViewById(R.id.bottom_sheet_peek_bar);
        peekImage = rootView.findViewById(R.id.image_peek);
        peekText = rootView.findViewById(R.id.text_peek);

        audioContainer = rootView.findViewById(R.id.container_audio);
        audioButton1 = rootView.findViewById(R.id.button_audio_1);
        audioButton2 = rootView.findViewById(R.id.button_audio_2);
        audioButton3 = rootView.findViewById(R.id.button_audio_3);

        contentPageMain = rootView.findViewById(R.id.content_page_main);
        scrollView = rootView.findViewById(R.id.scrollView);
        contentContainer = rootView.findViewById(R.id.content_container);
        buttonContainer = rootView.findViewById(R.id.button_container);
        contentPageContainer = rootView.findViewById(R.id.content_page_container);

	}

	/**
	 * A click before restoreViewState creates audioPresenter would fail on a null presenter.
	 */
	public final void bindAudioButtons() {
		audioButton1.setOnClickListener(this::onAudioButton1Clicked);
		audioButton2.setOnClickListener(this::onAudioButton2Clicked);
		audioButton3.setOnClickListener(this::onAudioButton3Clicked);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (presenter != null && presenter.getPageState() != null) {
			outState.putParcelable("PARAM_VIEW_MODEL", presenter.getPageState());
		}
		if (scrollView != null) {
			outState.putInt("SAVED_SCROLL_POSITION_Y",
					scrollView.getScrollY());
		}
	}

	@Override
	public void setRefreshing(boolean b) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Keeps the offset for the presenter that a later restoreViewState builds.
		savedScrollY = scrollView.getScrollY();
	}

	/**
	 * Runs when the sheet collapses: the icon fades out, switches to the up arrow and fades back
	 * in, while the peek text fades in.
	 */
	public final void showPeekArrowUp() {
		if (!isAdded()) {
			return;
		}
		if (peekImage == null || peekText == null)
			return;
		peekImage.animate().alpha(0).setDuration(animationDuration / 2)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// The fragment may be detached by the time the fade ends, so resources are
						// not touched then.
						if (!isAdded()) {
							return;
						}
						peekImage
								.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
						peekImage.animate().alpha(1)
								.setDuration(animationDuration / 2);
					}
				});
		peekText.animate().alpha(1).setDuration(animationDuration);
	}

	/**
	 * The expanded-state mirror of showPeekArrowUp; it switches to the down arrow and fades the
	 * text out.
	 */
	public final void showPeekArrowDown() {
		if (!isAdded()) {
			return;
		}
		if (peekImage == null || peekText == null)
			return;
		peekImage.animate().alpha(0).setDuration(animationDuration / 2)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						if (!isAdded()) {
							return;
						}
						peekImage
								.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
						peekImage.animate().alpha(1)
								.setDuration(animationDuration / 2);
					}
				});
		peekText.animate().alpha(0).setDuration(animationDuration);
	}

	@Override
	public void loadContentImage(String picturePath, ImageCallback callback) {
		new HeaderImageLoader(getContext(), this, callback).showImage(contentImage, picturePath);
	}

    private void onContentImageClicked(View v) {
        handleContentImageTap();
    }

	/**
	 * Tapping before the presenter exists does nothing.
	 */
	public final void handleContentImageTap() {
		if (presenter == null) {
			return;
		}
		presenter.refreshHeaderImage();
	}

	private void onAudioButton1Clicked(View view) {
		audioPresenter.playMedia(0);
	}

	private void onAudioButton2Clicked(View view) {
		audioPresenter.playMedia(1);
	}

	private void onAudioButton3Clicked(View view) {
		audioPresenter.playMedia(2);
	}

	/**
	 * Clones the current constraints so other views keep their layout, frees the audio container's
	 * bottom, and pins its top below bottom_button_container_1 with a margin.
	 */
	public final void layoutAudioAtBottom() {
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(contentPageMain);
		constraintSet.clear(audioContainer.getId(), ConstraintSet.BOTTOM);
		constraintSet.connect(audioContainer.getId(), ConstraintSet.TOP,
				R.id.bottom_button_container_1,
				ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(
						R.dimen.button_audio_at_bottom_margin_top));
		constraintSet.applyTo(contentPageMain);
	}

	/**
	 * Pins the audio container's top to the page top with the no-audio margin; setHeaderImage uses
	 * it when there is no picture and the buttons are not at the bottom.
	 */
	public void layoutContentWithoutAudio() {
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(contentPageMain);
		constraintSet.clear(audioContainer.getId(), ConstraintSet.BOTTOM);
		constraintSet.connect(audioContainer.getId(), ConstraintSet.TOP,
				contentPageMain.getId(), ConstraintSet.TOP,
				getResources().getDimensionPixelOffset(
						R.dimen.content_page_audio_margin_top_without_audio));
		constraintSet.applyTo(contentPageMain);
	}
	
	/**
	 * Logs only while the activity is alive, the view is ready and the page is valid. When the
	 * config flag is on, pages with day 1 or more are skipped here. A page day of 0 falls back to
	 * the argument: a page day of 0 with argument 5 logs day 5.
	 */
	public void logPageConsumed() {
		if (getActivity() == null || getActivity().isFinishing() || !isReady())
			return;
		if ((presenter != null)
				&& (presenter.getContentPage() != null)
				&& (presenter.getContentPage().isValid())) {
			if(getResources().getBoolean(R.bool.anal_activity_page_only_consume_on_audio_consumed_or_text_read) && presenter.getContentPage().getDayNumber() >=1)
				return;
			int day = presenter.getContentPage().getDayNumber() == 0 ? dayNumber : presenter.getContentPage().getDayNumber();
			PageAnalytics.logPageConsumed(getContext(), presenter.getContentPage(), day);
		}
	}
	
	/**
	 * Same gate and day fallback as logPageConsumed, but without the activity and readiness
	 * checks; markNotVisible calls it.
	 */
	public void logPageRead() {
		if ((presenter != null)
				&& (presenter.getContentPage() != null)
				&& (presenter.getContentPage().isValid())) {
			if(getResources().getBoolean(R.bool.anal_activity_page_only_consume_on_audio_consumed_or_text_read) && presenter.getContentPage().getDayNumber() >=1)
				return;
			int day = presenter.getContentPage().getDayNumber() == 0 ? dayNumber : presenter.getContentPage().getDayNumber();
			PageAnalytics.logPageRead(getContext(), presenter.getContentPage(), day);
		}
	}

	public final void layoutTextBelowAudio() {
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(contentPageMain);
		constraintSet.connect(titleText.getId(), ConstraintSet.TOP,
				contentImage.getId(), ConstraintSet.BOTTOM,
				getResources().getDimensionPixelOffset(
						R.dimen.content_page_text_margin_top_with_audio_at_bottom));
		constraintSet.applyTo(contentPageMain);
	}

	@Override
	public boolean collapseSheetIfExpanded() {
		if (bottomSheetBehavior == null) {
			return false;
		}

		if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			return true;
		}

		return false;
	}

	public final void applyPageBackground() {
		contentPageContainer.setBackground(ContextCompat.getDrawable(
				contentPageContainer.getContext(),
				R.drawable.bg_content_page));
	}

	@Override
	public List getMediaFiles() {
		return audioButtons;
	}

	@Override
	public void animateContentIn() {
		// Fades in only once: onCreateView leaves the page INVISIBLE, and later calls find it
		// VISIBLE and do nothing.
		if (contentPageMain.getVisibility() == View.INVISIBLE) {
			// Alpha is zeroed before the view becomes visible, so it never shows a frame at full
			// opacity.
			contentPageMain.setAlpha(0f);
			contentPageMain.animate().alpha(1f).start();
			contentPageMain.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addChildPage(int itemId, int itemGroupId) {
		FragmentManager fragmentManager = getChildFragmentManager();
		Fragment homeFragment = fragmentManager
				.findFragmentById(R.id.child_content_page_container);
		if (homeFragment instanceof BaseContentPageFragment)
			return;

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment fragment = HomeFragment.newInstance().withPageArguments(
				itemId, itemGroupId, bottomSheetSupported, Gravity.TOP,
				0);
		fragmentTransaction.add(R.id.child_content_page_container,
				fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void setHeaderImage(int audioButtonGravity, boolean pictureExits) {
		// Bottom audio moves the title under the image and the audio below the button container.
		// Otherwise the layout changes only when pictureExits is false.
		if (audioButtonGravity == Gravity.BOTTOM) {
			layoutTextBelowAudio();
			layoutAudioAtBottom();
		} else {
			if (!pictureExits)
				layoutContentWithoutAudio();
		}
	}

	@Override
	public boolean interceptBackPress() {
		// Back is consumed only when a presenter exists and reports that it handled the press.
		return ((presenter != null) && presenter.handleBackPressed());

	}

	@Override
	public void showImageError() {
		contentImage.setImageResource(app.resources2.R.drawable.ic_placeholder_error_grey_48dp);
	}

	@Override
	public boolean postScrollTo(int scrollY) {
		// The scroll is posted so it runs after the pending layout pass, when heights are
		// measured; the method itself always returns false.
		contentContainer.post(() -> {
			scrollContentTo(scrollY);
		});
		return false;
	}

	private void scrollContentTo(int scrollY) {
		if (!isReady()) {
			return;
		}
		// Scrolls only if the content can fill the viewport at that offset. With content 2000,
		// viewport 800 and scrollY 1500, the sum 2300 exceeds 2000, so it skips. With scrollY 1000
		// the sum is 1800, so it scrolls.
		if (contentPageMain.getHeight() >= (scrollView.getHeight() + scrollY)) {
			scrollView.scrollTo(scrollView.getScrollX(), scrollY);
		}
	}

	@Override
	public void markNotVisible() {
		super.markNotVisible();
		if (audioPresenter != null) {
			audioPresenter.releasePlayer();
		}
		logPageRead();
	}
	@Override
	public void markVisible() {
		super.markVisible();
		if ((presenter != null) && (presenter.getContentPage() != null)
				&& (presenter.getContentPage().isValid())) {
			if (audioPresenter != null) {
				audioPresenter.releasePlayer();
			}
			if (presenter.getContentPage().getDayNumber() > 0) {
				if (getContext() != null) {
					if(getContext().getResources().getBoolean(R.bool.anal_activity_page_only_consume_on_audio_consumed_or_text_read)) {
						Boolean opened = getResources().getBoolean(R.bool.anal_activity_opened);
						PageAnalytics.logPageOpened(presenter.getContentPage(), getContext(), opened);
					}
				}
			}
		}
	}

	@Override
	public void share() {
		if (presenter == null) {
			return;
		}
		presenter.sharePage();
	}

	@Override
	public ContentPage getCurrentPage() {
		return (presenter != null) ? presenter.getContentPage() : null;
	}

	@Override
	public void restoreViewState(Bundle savedInstanceState) {
		PageState viewModel = null;
		if (savedInstanceState != null) {
			viewModel = savedInstanceState
					.getParcelable("PARAM_VIEW_MODEL");
		}

		HostActivity activity = (HostActivity) getActivity();
		audioCallbacks = new AudioDownloadPresenter(activity, this, itemId,
				itemGroupId);
		audioPresenter = new AudioPagePresenter(activity, this, audioCallbacks,
				itemId, itemGroupId, dayNumber, audioButtonsPosition);
		presenter = new ContentPagePresenter(activity, this, viewModel, itemId,
				itemGroupId, bottomSheetSupported, audioPresenter,
				helpRatingListener, audioCallbacks, savedScrollY, audioButtonsPosition);
	}

	@Override
	public boolean isOverlayShown() {
		if ((presenter != null) && (presenter.getContentPage() != null))
			return presenter.getContentPage().isTimedPage();
		return false;
	}


	@Override
	public String getTitle2() {
			String customMessage = pendingTitle;
		if (customMessage != null) {
			return customMessage;
		} else {
			if ((presenter != null) && (presenter.getContentPage() != null)) {
				if (getContext().getResources().getBoolean(R.bool.config_today_show_custom_message_in_content)) {
					return presenter.getContentPage().getTheme().getTitle();
				} else {
					return presenter.getContentPage().getTitle();
				}
			}
		}
		return null;
	}



	@Override
	public int getItemCount3() {
		return ContentResourceMapper.getAccentColor(itemType);
	}

	@Override
	public int getCurrentIndex() {
		// item type 16: music pages, item type 3: story pages
		if ((itemType == 16 && getResources().getBoolean(R.bool.config_page_type_music_transparent_toolbar)))
			return R.color.transparent;
		if ((itemType == 3 && getResources().getBoolean(R.bool.config_page_type_stories_transparent_toolbar)))
			return R.color.transparent;
		if(getResources().getBoolean(R.bool.config_many_screens_transparent_toolbar))
			if ((itemType == 16 || itemType == 3 ))
				return ContentResourceMapper.getThemeColor(itemType);
			else
				return R.color.transparent;
		return ContentResourceMapper.getThemeColor(itemType);
	}

	@Override
	public Player getPlayer() {
		return presenter;
	}

	@Override
	public void setFullScreen(boolean b) {

	}

	@Override
	public void setTextSize2(int textSize) {
		// Only direct TextView children change; TextViews nested inside child layouts keep their
		// size. setTextSize(float) treats the value as sp.
		for (int i = 0; i < contentContainer.getChildCount(); i++) {
			View v = contentContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				tv.setTextSize(textSize);
			}
		}
	}

	@Override
	public String getSubtitle() {
		// pendingText, from "PARAM_STATIC_TITLE", wins. Without a presenter it returns null, and
		// without a page it returns the activities string. A type-1 page with the config flag set
		// shows "day N".
		String customMessage = pendingText;
		if (customMessage != null) {
			return customMessage;
		} else {
			String title;
			
			if (presenter == null) {
				return null;
			}
			
			ContentPage page = presenter.getContentPage();
			if (page != null) {
				// page type 1: general page
				if (page.getType() == 1 && getResources().getBoolean(R.bool.config_show_day_number_as_toolbar_title_on_general_page_type)) {
					title = getString(R.string.day_number, page.getDayNumber());
				} else {
					title = getString(ContentResourceMapper.getHeaderString(page.getType()));
				}
			} else {
				title = getString(R.string.activities);
			}
			return title;
		}
	}

	@Override
	public void setPeekVisible(boolean visible) {
		if (bottomSheet == null)
			return;

		bottomSheet.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The cast requires scrollView to sit in a CoordinatorLayout. The margin equals the closed
		// peek height while the sheet shows, so the sheet does not cover the end of the content.
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView
				.getLayoutParams();
		params.bottomMargin = visible ? getResources().getDimensionPixelOffset(
				R.dimen.activity_peek_height_closed) : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			bottomSheetSupported = args
					.getBoolean("PARAM_SUPPORT_BOTTOM_SHEET");
			audioButtonsPosition = args.getInt("PARAM_AUDIO_BUTTONS_POSITION", Gravity.TOP);
			pendingText = args.getString("PARAM_STATIC_TITLE");
			pendingTitle = args.getString("PARAM_STATIC_SUB_TITLE");
			itemId = args.getInt("PARAM_ITEM_ID", -1);
			itemGroupId = args.getInt("PARAM_ITEM_GROUP_ID", -1);
			itemType = args.getInt("PARAM_ITEM_TYPE", -1);
			dayNumber = args.getInt("PARAM_DAY_NUMBER", 0);
			transitionName = getArguments().getString(
					"PARAM_TRANSITION_NAME");
		}

		if (savedInstanceState != null) {
			savedScrollY = savedInstanceState
					.getInt("SAVED_SCROLL_POSITION_Y");
		}
		
		int layoutId = getLayoutResId();
		// The cloned inflater carries a ContextThemeWrapper, so the layout resolves attributes
		// from itemType's theme.
		binding = DataBindingUtil.inflate(
				inflater.
					cloneInContext(new ContextThemeWrapper(
						getActivity(), ContentResourceMapper.getThemeForType(itemType))),
				layoutId, container, false);
		rootView = (ViewGroup) binding.getRoot();
		


		bindViews();
		bindAudioButtons();
		contentPageMain.setVisibility(View.INVISIBLE);

		applyPageBackground();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
			titleText.setTransitionName(transitionName);
		
		setHasOptionsMenu(true);
		collectAudioButtons();
		if (bottomSheetSupported) {
			setupBottomSheet();
		}
		// requireActivity throws when the fragment is detached, and the cast requires a
		// MainActivity host.
		mainActivity = (MainActivity) requireActivity();
		contentImage.setOnClickListener(this::onContentImageClicked);
		setupMenuButton();

		setupHomeNavigation();

		return rootView;
	}

	private void onHomeButtonClicked(View view) {
		mainActivity.refreshNavigation();
	}


	private void onMenuButtonClicked(View view) {
		mainActivity.openDrawer();
	}

	private void setupMenuButton() {
		Button menuBtn = rootView.findViewById(R.id.btn_menu);
		if (menuBtn != null) {
			menuBtn.setOnClickListener(this::onMenuButtonClicked);
		}
	}

	public final void setupHomeNavigation() {
		// The nav container is shown only when the layout has a home button, which assumes
		// ixriza_nav_container exists alongside btn_home.
		LinearLayout navLayout = rootView.findViewById(R.id.ixriza_nav_container);
		Button homeBtn = rootView.findViewById(R.id.btn_home);
		if (homeBtn != null) {
			navLayout.setVisibility(View.VISIBLE);
			homeBtn.setOnClickListener(this::onHomeButtonClicked);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == R.id.action_help_tips) {
			if (helpRatingListener != null)
				helpRatingListener.showGreeting();
			return true;
		}

		if (i == R.id.action_rating) {
			if (helpRatingListener != null)
				helpRatingListener.showRatingDialog(getGroupId());
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

		public int getGroupId() {
		ContentPage page = getCurrentPage();

		// -1 when no page is loaded.
		return page != null ? page.getGroupId() : -1;
	}

	@Override
	public void showAudioButtons(List buttons, int position) {
		// Clears the container before ViewAdder adds views for the list, so earlier views do not
		// pile up.
		contentContainer.removeAllViews();
		new ViewAdder(getContext(), presenter).addViews(contentContainer, buttons, position);
	}

	public final void setupBottomSheet() {
		// A layout without a sheet leaves bottomSheetBehavior null, which collapseSheetIfExpanded
		// handles.
		if (bottomSheet == null || bottomSheetPeekBar == null)
			return;
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

		bottomSheetPeekBar.setOnClickListener(this::onPeekBarClicked);

		bottomSheetBehavior
				.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
					// Only the expanded and collapsed states swap the peek arrow; the other states
					// are ignored.
					@Override
					public void onStateChanged(View bottomSheet,
							int newState) {
						if (newState == BottomSheetBehavior.STATE_EXPANDED)
							showPeekArrowDown();
						if (newState == BottomSheetBehavior.STATE_COLLAPSED)
							showPeekArrowUp();
					}

					@Override
					public void onSlide(View bottomSheet, float slideOffset) {

					}
				});

	}

	private void onPeekBarClicked(View viewGroup) {
		// Expanded goes to collapsed; any other state, including dragging or settling, goes to
		// expanded.
		int state = bottomSheetBehavior.getState();
		bottomSheetBehavior
				.setState(state == BottomSheetBehavior.STATE_EXPANDED ? BottomSheetBehavior.STATE_COLLAPSED
						: BottomSheetBehavior.STATE_EXPANDED);
	}

	/**
	 * Must run after bindViews, or the list holds nulls.
	 */
	public final void collectAudioButtons() {
		audioButtons = new ArrayList<>(Arrays.asList(new ProgressableFloatingActionButton[] {
				audioButton1, audioButton2, audioButton3 }));
	}

	@Override
	public void setImageVisible(boolean visible) {
		contentImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bindViewModel(PageState viewModel) {
		if(isIxriZaModule) {
			if(bottomSheetSupported) {
				PageContentBinding b = (PageContentBinding) binding;
				b.setItem(viewModel);
			}else {
				ScrollPageBinding b = (ScrollPageBinding) binding;
				b.setItem(viewModel);
			}
		}
		else if (bottomSheetSupported) {
			PageContentBinding b = (PageContentBinding) binding;
			b.setItem(viewModel);
		} else {
			ScrollModelBinding b = (ScrollModelBinding) binding;
			b.setModel(viewModel);
		}
		binding.executePendingBindings();
	}
}
