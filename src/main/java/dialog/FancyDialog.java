/*
 * An AlertDialog that inflates a data-bound layout, opens a Realm and acts as the view for audio
 * playback and download-progress presenters. The constructor stores the close listener, inflates
 * the layout and finds the audio button, then in initRealm opens the Realm and builds the button
 * list and touch listener. setPage shows the audio row only when the page has media files, creates
 * both presenters for it and leaves them inactive. Between onStart and onStop the dialog is
 * registered on EventBus for font-size events. On dismiss it closes the Realm, stops the
 * presenters and calls the close listener.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.audio.AudioPagePresenter;
import app.audio.AudioPageView;
import app.content.download.AudioDownloadPresenter;
import app.content.download.ContentView;
import app.model.IntHolder;
import radio.ActivityRepository;
import app.radio.FontScaleTouchListener;
import app.resources2.DimenRes;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.ui.binding.ProgressFabLayoutBinding;
import app.util2.DimensionUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FancyDialog extends AlertDialog implements AudioPageView, ContentView {


    public Realm realm;
    public ViewGroup contentView;

    public ProgressFabLayoutBinding binding;

    public ProgressableFloatingActionButton audioButton;


    public List actionButtons;
    public FontScaleTouchListener touchListener;
    public ActivityRepository closeListener;

    public int fontSize;


    public ContentPage page;
    public AudioPagePresenter audioPlayer;

    public AudioDownloadPresenter progressTracker;



    @Override
    public Realm getRealm2() {
        return realm;
    }

    @Override
    public void showErrorDialog(String title, int result) {
    }

    @Override
    public void showRatingDialog(Ratable item, String text, int itemTypeIconId, int primaryTypeIconId, int averageTypeIconId, String description) {
        // no rating
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
    }

    @Override
    public void playVideo(String uri) {

    }

    @Override
    public boolean isReady() {
        // Readiness means the dialog is currently showing.
        return isShowing();
    }

    @Override
    public void showToast(int resId) {
        android.widget.Toast.makeText(getContext(), resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public final void playAudio() {
        if (audioPlayer != null) {
            audioPlayer.playMedia(0);
        }
    }

    private void onAudioClick(View view) {
        playAudio();
    }

    @Override
    public void setHeaderImage(int imageResId, boolean placeholder) {

    }

    /**
     * Holds only the audio button, wrapped in a list by initRealm.
     */
    @Override
    public List getMediaFiles() {
        return actionButtons;
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    private void onDismiss(DialogInterface dialog) {
        releaseResources();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes to FontScaleTouchListener, with a null view, before normal dispatch.
        // touchListener is set in the constructor through initRealm, so it exists by the first
        // touch.
        touchListener.onTouch(null, event);

        return super.dispatchTouchEvent(event);
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final void applyFontSize(int fontSize) {

        // Only direct TextView children of secondRow change, sized in sp by the one-argument
        // setTextSize. The subtitle is sized in px from the dimension resource and ignores the
        // argument.
        int numChildren = binding.secondRow.getChildCount(); // Init number of children inside a parent layout

        for (int index = 0; index < numChildren; ++index) {
            final View child = binding.secondRow.getChildAt(index); // Get child view
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(fontSize);
            }
        }

        binding.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.getDimension(getContext(), DimenRes.title_text_size));
    }



    /**
     * Delivered on the main thread, and only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IntHolder fontSize) {
        applyFontSize(fontSize.getValue());
    }

    public void setPage(ContentPage page) {
        this.page = page;

        if (page != null) {
            // the button's parent holds it and its label
            ((View) audioButton.getParent()).setVisibility(page.getMediaFilesAsList().size() > 0 ? View.VISIBLE : View.GONE);
        }

        // The bundle is unused. With a null page no presenters are made, so disableControls acts
        // on any earlier presenters or does nothing.
        restoreViewState(null);

        // The presenters start inactive, though a click on the audio button still calls
        // playMedia(0).
        disableControls();
    }

    public final void disableControls() {
        if (audioPlayer != null) {
            audioPlayer.setActive(false);
        }


        if (progressTracker != null) {
            progressTracker.setActive(false);
        }
    }


    @Override
    public void restoreViewState(Bundle state) {
        if (page != null) {
            // The download presenter is made first because the audio presenter takes it as a
            // constructor argument. The audio presenter also receives the fontSize stored
            // beforehand.
            progressTracker = new AudioDownloadPresenter(getContext(),
                    this,
                    page.getId(),
                    page.getGroupId());

            audioPlayer = new AudioPagePresenter(getContext(),
                    this,
                    progressTracker,
                    page.getId(),
                    page.getGroupId(),
                    fontSize,
                    -1);
        }
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void initRealm() {
        // A new Realm and dismiss listener are set up only when none is open. actionButtons and
        // touchListener are rebuilt on each call.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();

            setOnDismissListener(dialog -> {
                onDismiss(dialog);
            });
        }

        actionButtons = new ArrayList<>(Collections.singletonList(audioButton));

        touchListener = new FontScaleTouchListener(getContext(), null);
    }

    public final void releaseResources() {
        if (realm != null) {
            realm.close();
        }

        if (audioPlayer != null) {
            audioPlayer.stop();
        }

        if (progressTracker != null) {
            progressTracker.stop();
        }


        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    public final void inflateLayout(Context context) {
        // Inflated with a null parent and passed to setView, so the dialog owns the root.
        // getContentView returns that root to DialogBuilder.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.dialog_fancy, null, false);

        contentView = (ViewGroup) binding.getRoot();

        setView(contentView);

        audioButton = contentView.findViewById(ResourceIds.button_audio_1);

        audioButton.setOnClickListener(view -> {
            onAudioClick(view);
        });
    }

    public FancyDialog(Context context, ActivityRepository closeListener) {
        super(context);

        this.closeListener = closeListener;

        // inflateLayout must run before initRealm, or actionButtons would wrap a null audioButton.
        inflateLayout(context);

        initRealm();
    }
}
