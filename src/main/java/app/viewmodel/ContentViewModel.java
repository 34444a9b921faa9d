/*
 * An observable, parcelable holder for the image page's display state. The title, the three button
 * flags and the media count are fixed at construction. The title size and the previous and next
 * flags can change, and each of their setters calls notifyChange. Parcelling writes the title, the
 * size, the count and one five-element boolean array. CREATOR reads them back in the same order
 * and sets the two navigation flags straight on the new object.
 */
package app.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * What the image page shows around its images: the title and its size, which of the reference,
 * link and open-page buttons apply, how many audio buttons its media need, and whether there is a
 * previous or next image.
 */
public class ContentViewModel extends BaseObservable implements Parcelable {
    private final String title;
    private final boolean hasReference;
    private final boolean hasLink;
    private final boolean hasChildPage;
    /**
     * The number of media files on the page, as ContentViewModelBuilder counts them.
     */
    private final int mediaCount;
    private int titleTextSize;
    /**
     * Not constructor arguments, so both start false until the setters or the parcel set them.
     */
    private boolean hasNext;
    private boolean hasPrevious;

    public ContentViewModel(String title, boolean hasReference, boolean hasLink, boolean hasChildPage, int mediaCount, int titleTextSize) {
        this.title = title;
        this.hasReference = hasReference;
        this.hasLink = hasLink;
        this.hasChildPage = hasChildPage;
        this.mediaCount = mediaCount;
        this.titleTextSize = titleTextSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean getHasReference() {
        return hasReference;
    }

    public boolean getHasLink() {
        return hasLink;
    }

    public boolean getHasChildPage() {
        return hasChildPage;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        // notifyChange rather than a per-property notification, so every binding on this object
        // re-reads, not only the title size.
        notifyChange();
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        notifyChange();
    }

    public boolean getHasPrevious() {
        return hasPrevious;
    }

    public void setHasPrevious(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
        notifyChange();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(titleTextSize);
        dest.writeInt(mediaCount);
        // The flag order is fixed: reference, link, child page, next, previous. createFromParcel
        // reads them at indices 0 to 4 in that order.
        dest.writeBooleanArray(new boolean[]{hasReference, hasLink, hasChildPage, hasNext, hasPrevious});
    }

    public static final Creator<ContentViewModel> CREATOR = new Creator<ContentViewModel>() {
        @Override
        public ContentViewModel createFromParcel(Parcel in) {
            String title = in.readString();
            // Reads must follow writeToParcel's order of string, size, then count; both are ints,
            // so reading them the other way round would swap them without any error.
            int titleTextSize = in.readInt();
            int mediaCount = in.readInt();
            // readBooleanArray needs an array exactly as long as the one written, five here.
            boolean[] flags = new boolean[5];
            in.readBooleanArray(flags);
            ContentViewModel model = new ContentViewModel(title, flags[0], flags[1], flags[2], mediaCount, titleTextSize);
            // Assigned to the fields rather than through the setters, so unparcelling fires no
            // notifyChange.
            model.hasNext = flags[3];
            model.hasPrevious = flags[4];
            return model;
        }

        @Override
        public ContentViewModel[] newArray(int size) {
            return new ContentViewModel[size];
        }
    };
}
