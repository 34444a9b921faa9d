/*
 * Connects ContentPageImageFragment to its inflated layout. The constructor fills the fragment's
 * view fields by id, keeps nine clickable views and attaches listeners that call the fragment's
 * matching handlers. unbind nulls those fields, detaches the listeners and may run only once. Each
 * c_2 call gets the root or found view, an id, and a string naming the field or method the id
 * serves.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import d2.c_2;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

import res.Ids;

public class ContentPageImageFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    public ContentPageImageFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners later.
     */
    public View buttonPlayAudio1View;
    public View buttonPlayAudio2View;
    public View buttonPlayAudio3View;
    public View imageBackButtonView;
    public View imageLastView;
    public View imageLinkedTheoryView;
    public View imageNextView;
    public View buttonYoutubeView;
    public View buttonMusicView;

    public ContentPageImageFragment_ViewBinding(final ContentPageImageFragment target, View source) {
        this.target = target;

        target.imagesViewPager = c_2.d(source, Ids.pager_content_images, "field 'imagesViewPager'", ViewPager.class);
        target.titleTv = c_2.d(source, Ids.text_title, "field 'titleTv'", TextView.class);
        // The audio button view is fetched once and then serves both purposes: it is passed to
        // c_2.a with the button class for the field, and the same object gets the click listener.
        View view = c_2.c(source, Ids.button_audio_1,
                "field 'buttonPlayAudio1' and method 'onPlayAudio1Pressed'");
        target.buttonPlayAudio1 = c_2.a(view, Ids.button_audio_1, "field 'buttonPlayAudio1'", ProgressableFloatingActionButton.class);
        buttonPlayAudio1View = view;
        // A click calls onPlayAudio1Pressed, which plays audio index 0.
        buttonPlayAudio1View.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onPlayAudio1Pressed();
            }
        });
        view = c_2.c(source, Ids.button_audio_2,
                "field 'buttonPlayAudio2' and method 'onPlayAudio2Pressed'");
        target.buttonPlayAudio2 = c_2.a(view, Ids.button_audio_2, "field 'buttonPlayAudio2'", ProgressableFloatingActionButton.class);
        buttonPlayAudio2View = view;
        buttonPlayAudio2View.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onPlayAudio2Pressed();
            }
        });
        view = c_2.c(source, Ids.button_audio_3,
                "field 'buttonPlayAudio3' and method 'onPlayAudio3Pressed'");
        target.buttonPlayAudio3 = c_2.a(view, Ids.button_audio_3, "field 'buttonPlayAudio3'", ProgressableFloatingActionButton.class);
        buttonPlayAudio3View = view;
        buttonPlayAudio3View.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onPlayAudio3Pressed();
            }
        });
        // The container is bound as a field only and has no click handler.
        target.contentContainer = c_2.d(source, Ids.content_container, "field 'contentContainer'", ViewGroup.class);

        // The last, next, theory, back, YouTube and music views are bound only for clicks; none of
        // them is stored on the fragment.
        imageLastView = c_2.c(source, Ids.image_last, "method 'onLastImageClicked'");
        imageLastView.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onLastImageClicked();
            }
        });

        imageNextView = c_2.c(source, Ids.image_next, "method 'onNextImageClicked'");
        imageNextView.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onNextImageClicked();
            }
        });

        imageLinkedTheoryView = c_2.c(source, Ids.image_linked_theory, "method 'onTheoryImageClicked'");
        imageLinkedTheoryView.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onTheoryImageClicked();
            }
        });

        imageBackButtonView = c_2.c(source, Ids.image_back_button, "method 'onImageBackButtonClicked'");
        imageBackButtonView.setOnClickListener(new d2.b_2() {

            public void b(View v) {
                target.onImageBackButtonClicked();
            }
        });

        buttonYoutubeView = c_2.c(source, Ids.button_youtube, "method 'onYoutubeClicked'");
        buttonYoutubeView.setOnClickListener(new d2.b_2() {
            public void b(View v) {
                target.onYoutubeClicked();
            }
        });

        buttonMusicView = c_2.c(source, Ids.button_music, "method 'onMusicClicked'");
        buttonMusicView.setOnClickListener(new d2.b_2() {
            public void b(View v) {
                target.onMusicClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the fragment's fields can still be cleared after this binding's
        // own reference is dropped.
        ContentPageImageFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference first makes any second unbind call throw.
        this.target = null;

        // After this, fragment methods that touch these views, such as goToNextImage, would throw
        // NullPointerException.
        target.imagesViewPager = null;
        target.titleTv = null;
        target.buttonPlayAudio1 = null;
        target.buttonPlayAudio2 = null;
        target.buttonPlayAudio3 = null;
        target.contentContainer = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        buttonPlayAudio1View.setOnClickListener(null);
        buttonPlayAudio1View = null;
        buttonPlayAudio2View.setOnClickListener(null);
        buttonPlayAudio2View = null;
        buttonPlayAudio3View.setOnClickListener(null);
        buttonPlayAudio3View = null;
        imageLastView.setOnClickListener(null);
        imageLastView = null;
        imageNextView.setOnClickListener(null);
        imageNextView = null;
        imageLinkedTheoryView.setOnClickListener(null);
        imageLinkedTheoryView = null;
        imageBackButtonView.setOnClickListener(null);
        imageBackButtonView = null;
        buttonYoutubeView.setOnClickListener(null);
        buttonYoutubeView = null;
        buttonMusicView.setOnClickListener(null);
        buttonMusicView = null;
    }
}
