/*
 * Mutable, parcelable store of one page's navigation state: its page type, focus and enabled
 * flags, position fields (index, level, offset, span, count, priority), a selected id, text
 * values, and a few objects kept only in memory. The page type is stored as its enum ordinal so it
 * parcels as a plain int, and PageType.fromOrdinal turns it back. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order. items, view and displayType
 * are never parcelled, so they are null after a round trip.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;

public class PageState implements Parcelable {
        /**
         * -1 means nothing is selected; only the five-argument constructor, setSelectedId and
         * setMessageId change it.
         */
        public int selectedId = -1;
        public int pageTypeId;

        public boolean focused = false;
        /**
         * Starts true and is parcelled, but no constructor takes it; only setEnabled changes it.
         */
        public boolean enabled = true;
        public int index;
        public int level;
        public String key;
        public int count;
        public int span;
        public int offset;
        /**
         * Raw list held only in memory and never written to the parcel.
         */
        public ArrayList items;
        public int priority;
        public boolean loaded;

        /**
         * A live view, skipped by writeToParcel, so a restored state has null here until setView
         * is called again.
         */
        public transient View view;

        /**
         * Not parcelled, so it is null after restoring.
         */
        public ContentPageDisplayType displayType;
        public String subtitle;
        public String url;

        /**
         * Every constructor goes through setPageType, so a null pageType throws
         * NullPointerException there.
         */
        public PageState(PageType pageType) {
            setPageType(pageType);
        }

        public PageState(PageType pageType, boolean focused) {
            setPageType(pageType);
            this.focused = focused;
        }

        public PageState(PageType pageType, boolean focused, int index, int count) {
            setPageType(pageType);
            this.index = index;
            this.count = count;
            this.focused = focused;
        }

        /**
         * The only constructor that sets selectedId; the others leave it at -1.
         */
        public PageState(PageType pageType, boolean focused, int index, int count, int selectedId) {
            setPageType(pageType);
            this.index = index;
            this.count = count;
            this.focused = focused;
            this.selectedId = selectedId;
        }

        /**
         * Android uses this to rebuild instances from a parcel through the Parcel constructor.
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

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setLoaded(boolean complete) { this.loaded = complete; }

        public void setOffset(int offset) { this.offset = offset; }

        public void setSpan(int span) { this.span = span; }

        public void setItems(ArrayList items) { this.items = items; }

        public void setCount(int count) { this.count = count; }

        public void setPageType(PageType pageType) {
            // Stores the ordinal, not the id field. The two match for every current constant, but
            // reordering the constants would change which type a stored ordinal maps back to.
            this.pageTypeId = pageType.ordinal();
        }

        public void setKey(String key) { this.key = key; }

        public void setUrl(String url) { this.url = url; }

        public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

        public void setView(View view) {
            this.view = view;
        }

        public ContentPageDisplayType getDisplayType() { return displayType; }

        public int getLevel() {
            return level;
        }

        public int getIndex() {
            return index;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public int getOffset() { return offset; }

        public int getSpan() { return span; }

        public ArrayList getItems() { return items; }

        public int getCount() { return count; }

        public PageType getPageType() {
            // An ordinal outside the enum's range falls back to HOME.
            return PageType.fromOrdinal(this.pageTypeId);
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public View getView() { return this.view; }

        public boolean isFocused() { return this.focused;}

        public boolean isEnabled() { return this.enabled;}

        public boolean isLoaded() { return loaded; }

        /**
         * Reads in exactly the order writeToParcel writes; each boolean travels as one byte, with
         * any nonzero value meaning true.
         */
        public PageState(Parcel in) {
            pageTypeId = in.readInt();
            focused = in.readByte() != 0;
            index = in.readInt();
            level = in.readInt();
            key = in.readString();
            enabled = in.readByte() != 0;
            count = in.readInt();
            span = in.readInt();
            offset = in.readInt();
            priority = in.readInt();
            selectedId = in.readInt();
            loaded = in.readByte() != 0;
            subtitle = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor; a new field has to be added at
            // the same position in both.
            dest.writeInt(pageTypeId);
            dest.writeByte((byte) (isFocused() ? 1 : 0));
            dest.writeInt(index);
            dest.writeInt(level);
            dest.writeString(key);
            dest.writeByte((byte) (isEnabled() ? 1 : 0));
            dest.writeInt(count);
            dest.writeInt(span);
            dest.writeInt(offset);
            dest.writeInt(priority);
            dest.writeInt(selectedId);
            dest.writeByte((byte) (loaded ? 1 : 0));
            dest.writeString(subtitle);
            dest.writeString(url);
        }

        public void setEnabled(boolean enabled) { this.enabled = enabled; }

        public void setSelectedId(int selectedId) { this.selectedId = selectedId; }

        public int getSelectedId() { return selectedId; }

        /** The message a MESSAGE_SINGLE request opens travels as the selected id. */
        public void setMessageId(int messageId) { this.selectedId = messageId; }

        /** The section (page type) a RESOURCES_TOC request opens travels as the index. */
        public void setSection(int section) { this.index = section; }

        public void setDisplayType(ContentPageDisplayType displayType) {
            this.displayType = displayType;
        }
    }
