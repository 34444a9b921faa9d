/*
 * Observable, parcelable display state for one content page, filled by PageStateMapper. Setters
 * update a field and notify data binding through its BR id. writeToParcel and the Parcel
 * constructor carry all eleven fields, so the state survives being parceled and restored.
 */
package app.page.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.resources2.BR;

public class PageState extends BaseObservable implements Parcelable
{
    public String title;

    public String subtitle;

    /**
     * Set to 0 when the provider display is switched off in configuration; see PageStateMapper.
     */
    public int providerId;

    public int mediaCount;

    public boolean hasDay;

    public boolean textButtonVisible;

    public boolean rated;

    /**
     * Holds the value ContentPagePresenter.ratingToRotation derives from the saved state.
     */
    public int progress;

    public boolean hasChildPage;

    public int textMarginTop;

    public int index;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with each boolean stored as
     * one byte. Adding or moving a field on only one side shifts every later read.
     */
    public PageState(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        providerId = in.readInt();
        this.textButtonVisible = in.readByte() != 0;
        hasDay = in.readByte() != 0;
        index = in.readInt();
        this.rated = in.readByte() != 0;
        progress = in.readInt();
        this.hasChildPage = in.readByte() != 0;
        textMarginTop = in.readInt();
        mediaCount = in.readInt();
    }

    /**
     * Required by Parcelable: the platform uses CREATOR to rebuild single instances and arrays of
     * them.
     */
    public static final Creator<PageState> CREATOR = new Creator<PageState>() {
        @Override
        public PageState createFromParcel(Parcel in) {
            return new PageState(in);
        }

        @Override
        public PageState[] newArray(int size) {
            return new PageState[size];
        }
    };

    public void setProviderId(int providerId) {
        this.providerId = providerId;
        notifyPropertyChanged(BR.providerId);
    }

    public void setRated(boolean rated) {
        this.rated = rated;
        notifyPropertyChanged(BR.rated);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(BR.progress);
    }

    public void setHasDay(boolean hasDay) {
        this.hasDay = hasDay;
        notifyPropertyChanged(BR.hasDay);
    }

    public void setTextButtonVisible(boolean textButtonVisible) {
        this.textButtonVisible = textButtonVisible;
        notifyPropertyChanged(BR.textButtonVisible);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setIndex(int index) {
        this.index = index;
        notifyPropertyChanged(BR.index);
    }

    public void setTextMarginTop(int textMarginTop) {
        this.textMarginTop = textMarginTop;
        notifyPropertyChanged(BR.textMarginTop);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public String getTitle() {
        return title;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getIndex() {
        return index;
    }

    public boolean isTextButtonVisible() {
        return textButtonVisible;
    }

    public int getTextMarginTop() {
        return textMarginTop;
    }

    /**
     * Used by PageStateMapper, which then fills the fields through the notifying setters.
     */
    public PageState() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeInt(providerId);
        // true is written as 1 and false as 0; the constructor maps any non-zero byte back to
        // true.
        parcel.writeByte((byte) (this.textButtonVisible ? 1 : 0));
        parcel.writeByte((byte) (hasDay ? 1 : 0));
        parcel.writeInt(index);
        parcel.writeByte((byte) (this.rated ? 1 : 0));
        parcel.writeInt(progress);
        parcel.writeByte((byte) (hasChildPage ? 1 : 0));
        parcel.writeInt(textMarginTop);
        parcel.writeInt(mediaCount);
    }

    public void setHasChildPage(boolean hasChildPage) {
        this.hasChildPage = hasChildPage;
        notifyPropertyChanged(BR.hasChildPage);
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
        notifyPropertyChanged(BR.mediaCount);
    }
}
