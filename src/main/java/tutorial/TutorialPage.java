/*
 * Holds the data for one tutorial page: title, message, image, color and button resource ids, and
 * a provider id. It is Parcelable so that a list of pages can travel in fragment arguments. The
 * getters for text return an empty string instead of null.
 */
package tutorial;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TutorialPage implements Parcelable {

    public String title;
    public String message;
    /**
     * These are Android resource ids, and any of them may be -1 when the source array entry was
     * not a resource.
     */
    public int imageRes;
    public int colorRes;
    public int buttonRes;
    public int provider;

    public TutorialPage(String title,
                        String message,
                        int imageRes,
                        int colorRes,
                        int buttonRes,
                        int provider) {
        this.title = title;
        this.message = message;
        this.imageRes = imageRes;
        this.colorRes = colorRes;
        this.buttonRes = buttonRes;
        this.provider = provider;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getButtonRes() {
        return buttonRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getMessage() {
        // Both null and empty give "", so callers can use the text without a null check.
        return TextUtils.isEmpty(message) ? "" : message;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two ints
        // would silently mix up the resource ids.
        out.writeString(title);
        out.writeString(message);
        out.writeInt(imageRes);
        out.writeInt(colorRes);
        out.writeInt(buttonRes);
        out.writeInt(provider);
    }

    public TutorialPage(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.imageRes = in.readInt();
        this.colorRes = in.readInt();
        this.buttonRes = in.readInt();
        this.provider = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild pages when reading the parcelable list out of a Bundle.
     */
    public static final Parcelable.Creator<TutorialPage> CREATOR = new Parcelable.Creator<TutorialPage>() {
        @Override
        public TutorialPage createFromParcel(Parcel in) {
            return new TutorialPage(in);
        }

        @Override
        public TutorialPage[] newArray(int size) {
            return new TutorialPage[size];
        }
    };
}
