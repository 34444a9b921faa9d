/*
 * Observable header model for data binding, holding a header image URL, a title and a theme image
 * URL. Each setter stores its value and then notifies binding listeners under the matching BR id.
 * Assigning the public fields directly skips that notification, so bound views only refresh when
 * the setters are used.
 */
package app.content5;

import androidx.databinding.BaseObservable;

import app.resources2.R;

public class PageHeader extends BaseObservable {

    public String headerImageUrl;
    public String title;
    public String imageUrl;

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
        notifyPropertyChanged(R.BR.headerImageUrl);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(R.BR.title);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(R.BR.imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
