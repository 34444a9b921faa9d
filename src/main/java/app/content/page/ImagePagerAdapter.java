/*
 * Feeds a ViewPager with one image page per URL string: each page is inflated, tagged with its
 * position and loaded with Glide, with a progress bar shown until the load settles. When Glide
 * fails, the load listener is asked to fetch the image and reports back through a callback that
 * hides the progress bar or shows an error drawable. Each Glide callback first checks
 * host.isReady, so nothing touches the views of a screen that is no longer ready. Taps on an image
 * go to the click listener with the page position.
 */
package app.content.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import app.cancel.ImageCallback;
import app.radio.Checkable;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Starts empty, so getCount is 0 before setPages.
     */
    public List pages = new ArrayList<>();
    public LayoutInflater inflater;
    public Checkable host;
    public ImageClickListener clickListener;
    public ImageLoadListener loadListener;

    public ImagePagerAdapter(Context context, Checkable host, ImageClickListener clickListener, ImageLoadListener loadListener) {
        this.context = context;
        this.host = host;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
        this.loadListener = loadListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    public void setPages(List pages) {
        // Replaces the list reference; callers must call notifyDataSetChanged afterwards.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void onImageClicked(int position, View v) {
        if (clickListener != null) {
            clickListener.onImageClick(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String image = (String) pages.get(position);
        View view = inflater.inflate(LayoutIds.content_page_item_fragment_item_img_pager_item, container, false);
        // The position tag lets the fragment find this page again with findViewWithTag after a
        // download.
        view.setTag(position);

        final ImageView imageView = (ImageView) view.findViewById(ResourceIds.imageView);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_bar);

        loadImage(imageView, progressBar, image, position);

        imageView.setOnClickListener(v -> onImageClicked(position, v));

        // The adapter adds the view to the container itself, as PagerAdapter requires.
        container.addView(view);
        return view;
    }

    public final void loadImage(final ImageView imageView, final ProgressBar progressBar, String image, final int position) {
        progressBar.setVisibility(View.VISIBLE);

        // The application context ties the request to the app lifecycle rather than the activity;
        // the memory cache is skipped, so each load goes to the disk cache or the source.
        Glide.with(context.getApplicationContext())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (!host.isReady()) return false;
                        // Returning true tells Glide the failure is handled, so Glide skips its
                        // own failure handling for the target; the listener then fetches the file
                        // and calls onLoadComplete.
                        loadListener.onImageLoad(position, success -> onLoadComplete(progressBar, imageView, success));
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        if (!host.isReady()) return false;
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the drawable into the ImageView as usual.
                        return false;
                    }

                    private void onLoadComplete(ProgressBar progressBar, ImageView imageView, boolean success) {
                        if (!host.isReady()) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        // On success nothing is set here; the presenter makes the fragment call
                        // rebindImage, which loads the image again.
                        if (!success) {
                            imageView.setImageResource(DrawableIds.error_image);
                        }
                    }
                }).into(imageView);
    }

    /**
     * Reloads a page that is already instantiated, taking its image and progress views from that
     * page's layout.
     */
    public void rebindImage(View view, int position) {
        loadImage(
                view.findViewById(ResourceIds.imageView),
                view.findViewById(ResourceIds.progress_bar),
                (String) pages.get(position),
                position);
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    public interface ImageLoadListener {
        void onImageLoad(int position, ImageCallback listener);
    }
}
