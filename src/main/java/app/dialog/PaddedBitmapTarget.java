/*
 * A Glide target that receives the screen-sized bitmap for ImageZoomDialogFragment, draws it onto
 * a white frame whose width is the fragment's imagePadding, and puts the result into the zoomImage
 * view. It reads the fragment's padding and binding through that fragment's static accessors.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.resources2.StringResources2;
import app.ui.binding.ImageZoomBinding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PaddedBitmapTarget extends CustomTarget {
    public final ImageZoomDialogFragment fragment;

    /**
     * The width and height are passed to CustomTarget as the size Glide should produce.
     */
    public PaddedBitmapTarget(int width, int height, ImageZoomDialogFragment imageZoomDialogFragment) {
        super(width, height);
        this.fragment = imageZoomDialogFragment;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        showBitmap((Bitmap) resource, transition);
    }

    public void showBitmap(Bitmap resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        // Stops here when fragment.isAdded() is false, before the fragment's binding is read.
        if (!this.fragment.isAdded()) {
            return;
        }
        // A bitmap with a zero dimension gets a long toast and is not shown, but the dialog stays
        // open.
        if (resource.getWidth() == 0 || resource.getHeight() == 0) {
            Toast.makeText(this.fragment.getContext(), StringResources2.error_loading_image, 1).show();
            return;
        }
        // White frame of the configured padding around the loaded image
        Bitmap createBitmap = Bitmap.createBitmap(resource.getWidth() + (ImageZoomDialogFragment.getImagePadding(this.fragment) * 2), resource.getHeight() + (ImageZoomDialogFragment.getImagePadding(this.fragment) * 2), resource.getConfig());
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(-1);
        // For padding 16 and a 400x300 bitmap, the new bitmap is 432x332 and the image is drawn at
        // offset (16, 16), leaving a 16-pixel white border on each side.
        canvas.drawBitmap(resource, ImageZoomDialogFragment.getImagePadding(this.fragment), ImageZoomDialogFragment.getImagePadding(this.fragment), null);
        ImageZoomBinding imageZoomBinding = null;
        ImageZoomBinding binding = ImageZoomDialogFragment.getBinding(this.fragment);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            imageZoomBinding = binding;
        }
        imageZoomBinding.zoomImage.setImageBitmap(createBitmap);
    }
}
