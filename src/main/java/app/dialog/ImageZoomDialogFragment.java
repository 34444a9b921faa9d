package app.dialog;

import app.collections.g_2;
import app.collections.l_2;
import app.resources2.R.Animations;
import app.resources2.R.ColorIds;
import app.resources2.R.DimenRes;
import app.resources2.R.StringResources2;
import app.ui.binding.ImageZoomBinding;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.c_2;
import androidx.fragment.app.m_2;

import m3.h_2;

import v2.q_2;

/**
 * Full-screen dialog that shows one image loaded from a URL, framed with padding.
 */
public final class ImageZoomDialogFragment extends c_2 {
    public static final ImageZoomDialogFactory factory = new ImageZoomDialogFactory(null);
    public static final String TAG;
    public ImageZoomBinding binding;
    public String imageUrl;
    public int imagePadding;
    public int statusBarColor;

    static {
        String simpleName = ImageZoomDialogFragment.class.getSimpleName();
        l_2.b(simpleName);
        TAG = simpleName;
    }

    public static final class ImageZoomDialogFactory {
        public ImageZoomDialogFactory(g_2 marker) {
            this();
        }

        public ImageZoomDialogFactory() {
        }

        /**
         * The arguments go into the fragment's Bundle so they are restored with the fragment. A
         * negative color id leaves the status bar unchanged.
         */
        public final ImageZoomDialogFragment newInstance(String imageUrl, int i) {
            ImageZoomDialogFragment imageZoomDialogFragment = new ImageZoomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_IMG_URL", imageUrl);
            bundle.putInt("PARAM_STATUS_BAR_COLOR", i);
            imageZoomDialogFragment.m4(bundle);
            return imageZoomDialogFragment;
        }
    }

    public static final ImageZoomBinding getBinding(ImageZoomDialogFragment fragment) {
        return fragment.binding;
    }

    public static final int getImagePadding(ImageZoomDialogFragment fragment) {
        return fragment.imagePadding;
    }

    public static final void reportLoadError(ImageZoomDialogFragment fragment) {
        fragment.showLoadError();
    }

    public static final ImageZoomDialogFragment newInstance(String imageUrl, int statusBarColor) {
        return factory.newInstance(imageUrl, statusBarColor);
    }

    public static final void onCancelClicked(ImageZoomDialogFragment this$0, View view) {
        l_2.e(this$0, "this$0");
        this$0.I4();
    }

    public static final void onOkClicked(ImageZoomDialogFragment this$0, View view) {
        l_2.e(this$0, "this$0");
        this$0.I4();
    }

    /**
     * Reached both for an empty URL and for a failed load.
     */
    public final void showLoadError() {
        Toast.makeText(f2(), StringResources2.error_loading_image, 0).show();
        H4();
    }

    @Override
    public Dialog M4(Bundle savedInstanceState) {
        this.imageUrl = e4().getString("PARAM_IMG_URL");
        this.statusBarColor = e4().getInt("PARAM_STATUS_BAR_COLOR");
        this.imagePadding = f4().getResources().getDimensionPixelOffset(DimenRes.image_zoom_bitmap_padding);
        ImageZoomBinding inflate = ImageZoomBinding.inflate(t2());
        l_2.d(inflate, "inflate(...)");
        this.binding = inflate;
        Dialog dialog = new Dialog(d4(), Animations.DialogGrowTheme);
        ImageZoomBinding imageZoomBinding = this.binding;
        if (imageZoomBinding == null) {
            l_2.p("binding");
            imageZoomBinding = null;
        }
        dialog.setContentView(imageZoomBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT in both directions, so the dialog covers the whole screen over a
            // translucent background.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(c0.a_2.d(dialog.getContext(), ColorIds.transluctant)));
            // setStatusBarColor exists only from API 21. Integer.MIN_VALUE is
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, without which the color is not drawn.
            if (Build.VERSION.SDK_INT >= 21 && this.statusBarColor >= 0) {
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(c0.a_2.d(d4(), this.statusBarColor));
            }
        }
        ImageZoomBinding imageZoomBinding2 = this.binding;
        if (imageZoomBinding2 == null) {
            l_2.p("binding");
            imageZoomBinding2 = null;
        }
        // Tapping the background copy and tapping the image both lead to the same I4 call.
        imageZoomBinding2.rootCopy.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ImageZoomDialogFragment.onCancelClicked(ImageZoomDialogFragment.this, view);
            }
        });
        ImageZoomBinding imageZoomBinding3 = this.binding;
        if (imageZoomBinding3 == null) {
            l_2.p("binding");
            imageZoomBinding3 = null;
        }
        imageZoomBinding3.zoomImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ImageZoomDialogFragment.onOkClicked(ImageZoomDialogFragment.this, view);
            }
        });
        // Loading starts only after the binding and both listeners are set, because the load
        // callbacks read binding.
        startLoading();
        return dialog;
    }

    @Override
    public void Y2(Bundle bundle) {
        super.Y2(bundle);
        Dialog dialog = K4();
        l_2.b(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = Animations.fadeDialogAnimation;
        }
    }

    @Override
    public void S4(m_2 manager, String tag) {
        l_2.e(manager, "manager");
        // Shows the dialog only when manager.Y(tag) returns null.
        if (manager.Y(tag) == null) {
            super.S4(manager, tag);
        }
    }

    public final void startLoading() {
        ImageZoomBinding imageZoomBinding = this.binding;
        if (imageZoomBinding == null) {
            l_2.p("binding");
            imageZoomBinding = null;
        }
        // The progress bar is shown first and hidden only by a successful load; on failure it
        // stays visible.
        imageZoomBinding.progressBar.setVisibility(0);
        if (!TextUtils.isEmpty(this.imageUrl)) {
            loadImage();
        } else {
            showLoadError();
        }
    }

    public final void loadImage() {
        // The request is sized to the screen in pixels, which is passed on to PaddedBitmapTarget.
        DisplayMetrics displayMetrics = d4().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.c_2.u(this).m().H0(this.imageUrl).k()).e(v2.j_2.b)).D0(new l3.e_2() {

            public boolean onBitmapReady(Bitmap resource, Object model, h_2 target, t2.a_2 dataSource, boolean isFirstResource) {
                l_2.e(model, "model");
                l_2.e(target, "target");
                l_2.e(dataSource, "dataSource");
                ImageZoomBinding imageZoomBinding = ImageZoomDialogFragment.this.binding;
                if (imageZoomBinding == null) {
                    l_2.p("binding");
                    imageZoomBinding = null;
                }
                imageZoomBinding.progressBar.setVisibility(8);
                // Returning false lets Glide still hand the bitmap to PaddedBitmapTarget, which
                // frames and shows it.
                return false;
            }

            @Override
            public boolean b(Object resource, Object model, h_2 target, t2.a_2 dataSource, boolean isFirstResource) {
                return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean a(q_2 e, Object model, h_2 target, boolean isFirstResource) {
                l_2.e(model, "model");
                l_2.e(target, "target");
                // A failed load is reported the same way as an empty URL.
                ImageZoomDialogFragment.reportLoadError(ImageZoomDialogFragment.this);
                return false;
            }
        }).y0(new PaddedBitmapTarget(widthPixels, heightPixels, this));
    }
}
