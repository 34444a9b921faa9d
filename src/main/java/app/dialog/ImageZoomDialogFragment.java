/*
 * Builds a full-screen dialog that shows one image, downloaded by Glide from a URL passed in the
 * fragment arguments, with an optional status bar colour. onCreateDialog reads the arguments and
 * the padding dimension, inflates the binding, wires both tap targets to dismiss, then calls
 * startLoading. startLoading either shows an error or calls loadImage, which sizes the Glide
 * request to the screen and hands the result to PaddedBitmapTarget. The target reads binding and
 * imagePadding back through the static accessors, so both must be set in onCreateDialog before any
 * load starts.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.resources2.Animations;
import app.resources2.ColorIds;
import app.resources2.DimenRes;
import app.resources2.StringResources2;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageZoomDialogFragment extends DialogFragment {
    /**
     * Shared factory that the static newInstance delegates to, so callers can use either the class
     * or the factory to build the fragment.
     */
    public static final ImageZoomDialogFactory factory = new ImageZoomDialogFactory(null);
    public static final String TAG;
    public ImageZoomBinding binding;
    /**
     * imageUrl, imagePadding and statusBarColor are filled from arguments and resources at the
     * start of onCreateDialog and stay at their defaults until then.
     */
    public String imageUrl;
    public int imagePadding;
    public int statusBarColor;

    static {
        String simpleName = ImageZoomDialogFragment.class.getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        TAG = simpleName;
    }

    public static final class ImageZoomDialogFactory {
        public ImageZoomDialogFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public ImageZoomDialogFactory() {
        }

        /**
         * Stores the URL and colour under the keys that onCreateDialog reads back; the colour is a
         * colour resource id, and a negative value leaves the status bar unchanged.
         */
        public final ImageZoomDialogFragment newInstance(String imageUrl, int i) {
            ImageZoomDialogFragment imageZoomDialogFragment = new ImageZoomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_IMG_URL", imageUrl);
            bundle.putInt("PARAM_STATUS_BAR_COLOR", i);
            imageZoomDialogFragment.setArguments(bundle);
            return imageZoomDialogFragment;
        }
    }

    /**
     * getBinding and getImagePadding let PaddedBitmapTarget read this fragment's state from
     * outside the class.
     */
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

    /**
     * Both the backdrop tap and the image tap end up here or in onOkClicked and simply close the
     * dialog; dismissAllowingStateLoss lets the close go through even after the host has saved its
     * state.
     */
    public static final void onCancelClicked(ImageZoomDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
    }

    public static final void onOkClicked(ImageZoomDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
    }

    /**
     * Shared failure path for an empty URL and a failed Glide load: a short toast, then the dialog
     * is closed.
     */
    public final void showLoadError() {
        Toast.makeText(getActivity(), StringResources2.error_loading_image, 0).show();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.imageUrl = requireArguments().getString("PARAM_IMG_URL");
        this.statusBarColor = requireArguments().getInt("PARAM_STATUS_BAR_COLOR");
        // Padding in whole pixels that PaddedBitmapTarget adds on every side of the loaded bitmap.
        this.imagePadding = requireContext().getResources().getDimensionPixelOffset(DimenRes.image_zoom_bitmap_padding);
        ImageZoomBinding inflate = ImageZoomBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // The DialogFragment shows this Dialog, whose content is the inflated binding root.
        Dialog dialog = new Dialog(requireActivity(), Animations.DialogGrowTheme);
        ImageZoomBinding imageZoomBinding = this.binding;
        if (imageZoomBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            imageZoomBinding = null;
        }
        dialog.setContentView(imageZoomBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window fills the screen in both directions and gets a translucent backdrop, so a
            // tap outside the image lands on rootCopy.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(dialog.getContext(), ColorIds.transluctant)));
            // The status bar is recoloured only on API 21 and above and only when a non-negative
            // colour id was passed to newInstance.
            if (Build.VERSION.SDK_INT >= 21 && this.statusBarColor >= 0) {
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(requireActivity(), this.statusBarColor));
            }
        }
        ImageZoomBinding imageZoomBinding2 = this.binding;
        if (imageZoomBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            imageZoomBinding2 = null;
        }
        imageZoomBinding2.rootCopy.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ImageZoomDialogFragment.onCancelClicked(ImageZoomDialogFragment.this, view);
            }
        });
        ImageZoomBinding imageZoomBinding3 = this.binding;
        if (imageZoomBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            imageZoomBinding3 = null;
        }
        imageZoomBinding3.zoomImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ImageZoomDialogFragment.onOkClicked(ImageZoomDialogFragment.this, view);
            }
        });
        // Loading starts inside onCreateDialog because it needs the binding assigned above;
        // starting it earlier would hit the uninitialized-binding check.
        startLoading();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The window animation is set here rather than in onCreateDialog; getDialog() must already
        // be non-null at this point.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = Animations.fadeDialogAnimation;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Does nothing if a fragment with the same tag is already registered, so repeated calls
        // open at most one copy of the dialog.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    public final void startLoading() {
        ImageZoomBinding imageZoomBinding = this.binding;
        if (imageZoomBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            imageZoomBinding = null;
        }
        // The progress bar stays visible until the Glide listener gets a bitmap; on error the
        // dialog closes instead.
        imageZoomBinding.progressBar.setVisibility(0);
        // A null or empty URL goes straight to the error path without starting a request.
        if (!TextUtils.isEmpty(this.imageUrl)) {
            loadImage();
        } else {
            showLoadError();
        }
    }

    public final void loadImage() {
        // The screen width and height become the target size, so fitCenter scales the image to fit
        // inside the screen.
        DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        com.bumptech.glide.Glide.with(this).asBitmap().load(this.imageUrl).fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).listener(new com.bumptech.glide.request.RequestListener() {

            public boolean onBitmapReady(Bitmap resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ImageZoomBinding imageZoomBinding = ImageZoomDialogFragment.this.binding;
                if (imageZoomBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    imageZoomBinding = null;
                }
                imageZoomBinding.progressBar.setVisibility(8);
                // Returning false hides the progress bar and still lets Glide pass the bitmap on
                // to PaddedBitmapTarget.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                ImageZoomDialogFragment.reportLoadError(ImageZoomDialogFragment.this);
                // Returning false leaves the failure to Glide's default handling as well; the
                // dialog has already been told to close.
                return false;
            }
        }).into(new PaddedBitmapTarget(widthPixels, heightPixels, this));
    }
}
