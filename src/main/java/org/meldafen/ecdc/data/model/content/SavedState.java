/*
 * Holds one page's saved user progress as a Realm-stored record: a bit per consumed audio
 * position, a bit per consumed button type, several ratings packed three bits apiece into one int,
 * a comment and a viewed flag. Public setters compare the new value with the stored one and call
 * setDirty(true) only on a change, and setDirty stamps the current time, so isDirty and the
 * timestamp together record local edits. All reads and writes go through the realmGet$/realmSet$
 * accessors, which a Realm proxy subclass overrides when the object is managed. The same state can
 * also travel as a Parcelable, written and read in one fixed field order.
 */
package org.meldafen.ecdc.data.model.content;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.org_meldafen_ecdc_data_model_content_SavedStateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.BitSet;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.Finishable;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.user.UserRating;

import app.logging.AppLogger;
import com.google.gson.annotations.SerializedName;

public class SavedState extends RealmObject implements Parcelable, Ratable, Finishable, org_meldafen_ecdc_data_model_content_SavedStateRealmProxyInterface {

    public static final String TABLE_NAME = "SavedState";


    /**
     * Each constant equals the name of a field declared below, so renaming a field means updating
     * its constant too.
     */
    public static final String FIELD_IS_DIRTY = "isDirty";
    public static final String FIELD_LAST_EDIT_TIME_STAMP = "lastEditTimeStampMs";
    public static final String FIELD_PAGE_ID = "pageId";
    public static final String FIELD_USER_COMMENT = "userComment";
    public static final String FIELD_VIEWED = "viewed";

    /**
     * One bit per audio position, read and set through BitSet in isAudioConsumed and
     * setAudioConsumedForPosition.
     */
    @SerializedName("media")
    protected int audioConsumedStates;
    /**
     * One bit per ContentPageButtonType, with the type's getId() as the bit position.
     */
    @SerializedName("text")
    protected long buttonConsumedStates;
    @ExcludeServer
    protected boolean isDirty;
    /**
     * Milliseconds from System.currentTimeMillis(), refreshed by every setDirty call, including
     * setDirty(false).
     */
    @SerializedName("ts")
    protected long lastEditTimeStampMs;
    @PrimaryKey
    @SerializedName("id")
    protected int pageId;
    @SerializedName("comment")
    protected String userComment;
    /**
     * Packed ratings: slot index occupies bits 3*index to 3*index+2, so slot 0 is bits 0-2 and
     * slot 1 is bits 3-5.
     */
    @SerializedName("rating")
    protected int userRating;
    @SerializedName("viewed")
    protected boolean viewed;

    // constructor
    public SavedState()
    {
        // a Realm proxy sets up its object context before any field is touched
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than the public setters, so building an object
        // neither marks it dirty nor stamps the edit time.
        realmSet$viewed(false);
        realmSet$isDirty(false);
    }

    public int getAudioConsumedStates()
    {
        return realmGet$audioConsumedStates();
    }

    public long getButtonConsumedStates()
    {
        return realmGet$buttonConsumedStates();
    }

    /**
     * Same value as getPageId; the page id doubles as the Ratable id.
     */
    @Override
    public int getId()
    {
        return realmGet$pageId();
    }

    public long getLastEditTimeStamp()
    {
        return realmGet$lastEditTimeStampMs();
    }

    public int getPageId()
    {
        return realmGet$pageId();
    }

    public String getUserComment()
    {
        return realmGet$userComment();
    }

    @SuppressLint("NewApi")
    @Override
    public UserRating getUserRating(int index)
    {
        // Ratings are packed three bits per index into one int.
        int bitset = realmGet$userRating();
        // Example: stored 0b010011 and index 1 give (0b010011 & 0b111000) >> 3 = 2, which getForId
        // then maps to a UserRating.
        int brightId = getUserRatingFromBitset(bitset, index);
        return UserRating.getForId(brightId);
    }

    @SuppressLint("NewApi")
    public boolean isAudioConsumed(int position)
    {
        // The int is widened to a long, so bit positions 0 to 31 match the int's bits; a negative
        // position makes BitSet throw IndexOutOfBoundsException.
        BitSet bitSet = BitSet.valueOf(new long[]{realmGet$audioConsumedStates()});
        return bitSet.get(position);
    }

    @SuppressLint("NewApi")
    public boolean isButtonConsumed(ContentPageButtonType buttonType)
    {
        BitSet bitSet = BitSet.valueOf(new long[]{realmGet$buttonConsumedStates()});
        return bitSet.get(buttonType.getId());
    }

    public boolean isDirty()
    {
        return realmGet$isDirty();
    }

    /**
     * Completion for Finishable means the page has been viewed; ratings and consumed states play
     * no part.
     */
    @Override
    public boolean isDone()
    {
        return isViewed();
    }

    public boolean isViewed()
    {
        return realmGet$viewed();
    }

    @SuppressLint("NewApi")
    public void setAudioConsumedForPosition(int position)
    {
        BitSet bitSet = BitSet.valueOf(new long[]{realmGet$audioConsumedStates()});
        // Only a bit that was clear counts as an edit; setting an already set bit leaves the dirty
        // flag and timestamp alone.
        if (!bitSet.get(position))
        {
            setDirty(true);
        }
        bitSet.set(position, true);
        // After the set the BitSet holds at least one bit, so toLongArray() has an element 0, and
        // its low 32 bits become the stored int.
        realmSet$audioConsumedStates((int) bitSet.toLongArray()[0]);
    }

    /**
     * Replaces the whole packed rating int at once rather than one slot, and always calls
     * setViewed(true), which marks the object dirty by itself when the page was not yet viewed,
     * even if the rating is unchanged.
     */
    @SuppressLint("NewApi")
    public void setIxriZaUserRating(Integer newUserRating)
    {
        AppLogger.tag("rating").e("binaryValue::" + newUserRating);
        // Unboxing here throws NullPointerException for a null argument.
        int newValue = newUserRating;
        if (newValue != realmGet$userRating())
        {
            setDirty(true);
        }
        setViewed(true);
        AppLogger.tag("activities").e("setUserRating::newUserRating::%s", newValue);
        realmSet$userRating(newValue);
    }

    @SuppressLint("NewApi")
    public void setButtonConsumed(ContentPageButtonType buttonType)
    {
        BitSet bitSet = BitSet.valueOf(new long[]{realmGet$buttonConsumedStates()});
        if (!bitSet.get(buttonType.getId()))
        {
            setDirty(true);
        }
        bitSet.set(buttonType.getId(), true);
        realmSet$buttonConsumedStates((int) bitSet.toLongArray()[0]);
    }

    /**
     * Every setter calls this on a change; the time is stamped whatever value is passed, so
     * setDirty(false) also updates lastEditTimeStampMs.
     */
    public void setDirty(boolean dirty)
    {
        realmSet$isDirty(dirty);
        updateLastEditTimeStamp();
    }

    public void setPageId(int pageId)
    {
        if (pageId != realmGet$pageId())
        {
            setDirty(true);
        }
        realmSet$pageId(pageId);
    }

    public void setUserComment(String userComment)
    {
        // TextUtils.equals treats two nulls as equal, so setting null over an already null comment
        // is not an edit.
        if (!TextUtils.equals(realmGet$userComment(), userComment))
        {
            setDirty(true);
        }
        realmSet$userComment(userComment);
    }

    /**
     * Unlike setIxriZaUserRating this changes one slot only and leaves the viewed flag untouched;
     * a null rating throws NullPointerException at getId(). Example: stored 2 (slot 0 holds id 2),
     * index 1 and id 3 give 2 | (3 << 3) = 26, and since 26 differs from 2 the object is marked
     * dirty.
     */
    @SuppressLint("NewApi")
    public void setUserRating(int index, UserRating rating)
    {
        AppLogger.tag("rating").e("setUserRating::userSetRating::id%s", rating.getId());
        AppLogger.tag("rating").e("setUserRating::userSetRating::name%s", rating.name());
        AppLogger.tag("rating").e("setUserRating::userSetRating::original%s", rating.ordinal());


        int value = setUserRatingOnBitset(realmGet$userRating(), index, rating.getId());

        if (value != realmGet$userRating())
        {
            setDirty(true);
        }
        AppLogger.tag("rating").e("setUserRating::newUserRating::%s", value);
        realmSet$userRating(value);

    }

    /**
     * The three bits of slot index are cleared before the new id is written. Other slots are kept.
     * Ids outside 0 to 5 throw IllegalArgumentException. Example: index 1 and id 2 give h = 3,
     * clear bits 0b111000, then OR in 0b10000.
     */
    public int setUserRatingOnBitset(int userRatingsBitset, int index, int userRatingId)
    {
        AppLogger.tag("rating").e("setUserRatingOnBitset::userRatingId::%s", userRatingId);
        // each rating slot starts three bits further along
        int h = 3 * index;
        int mask = ~(7 << h);
        int cleared = userRatingsBitset & mask;
        switch (userRatingId)
        {
            // Id 0 leaves the slot all zeros, the same as an unrated slot in a new object, whose
            // userRating starts at 0.
            case 0:
                return cleared;
            case 1:
                return cleared | (1 << h);
            case 2:
                return cleared | (2 << h);
            case 3:
                return cleared | (3 << h);
            case 4:
                return cleared | (4 << h);
            case 5:
                return cleared | (5 << h);
            default:
                throw new IllegalArgumentException("Invalid user rating ID: " + userRatingId);
        }
    }

    public void setViewed(boolean viewed)
    {
        // Only a real change marks dirty, so repeated setViewed(true) calls do not refresh the
        // timestamp.
        if (realmGet$viewed() != viewed)
        {
            setDirty(true);
        }
        realmSet$viewed(viewed);
    }

    public void updateLastEditTimeStamp()
    {
        realmSet$lastEditTimeStampMs(System.currentTimeMillis());
    }


    /*
    Parcelable implementation
    */

    /**
     * This is needed to create Parcelable objects.
     */
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
    {
        @Override
        public SavedState createFromParcel(final Parcel source)
        {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(final int size)
        {
            return new SavedState[size];
        }
    };

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        // We return 0 for this constant.
        return 0;
    }

    /**
     * The write order here must match the read order in SavedState(Parcel); each boolean goes as
     * one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(realmGet$pageId());
        dest.writeInt(realmGet$audioConsumedStates());
        dest.writeLong(realmGet$buttonConsumedStates());
        dest.writeInt(realmGet$userRating());
        dest.writeString(realmGet$userComment());
        dest.writeLong(realmGet$lastEditTimeStampMs());
        dest.writeByte((byte) (realmGet$viewed() ? 1 : 0));
        dest.writeByte((byte) (realmGet$isDirty() ? 1 : 0));
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; a nonzero byte reads back as
     * true.
     */
    public SavedState(Parcel in)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$viewed(false);
        realmSet$isDirty(false);
        realmSet$pageId(in.readInt());
        realmSet$audioConsumedStates(in.readInt());
        realmSet$buttonConsumedStates((long) in.readLong());
        realmSet$userRating(in.readInt());
        realmSet$userComment(in.readString());
        realmSet$lastEditTimeStampMs(in.readLong());
        realmSet$viewed(in.readByte() != 0);
        realmSet$isDirty(in.readByte() != 0);
    }

    public int getBitsetFromUserRating(int userRatingid, int shiftCount)
    {
        // Multiplication binds tighter than the shift. Example: id 2 and shiftCount 1 give 2 << 3
        // = 16. Other slots are not merged in.
        int newRating = userRatingid << shiftCount * 3;
        return newRating;
    }

    /**
     * Example: bitset 0b10000 and index 1 give h = 3 and mask 0b111000, which returns 2.
     */
    public int getUserRatingFromBitset(int userRatingsBitset, int index)
    {
        int h = 3 * index;
        int mask = 7 << h;
        return (userRatingsBitset & mask) >> h;
    }

    /**
     * Plain field access here; a Realm proxy subclass overrides these accessors for managed
     * objects, which is why the rest of the class never touches the fields directly.
     */
    @Override
    public int realmGet$audioConsumedStates()
    {
        return this.audioConsumedStates;
    }

    @Override
    public long realmGet$buttonConsumedStates()
    {
        return this.buttonConsumedStates;
    }

    @Override
    public boolean realmGet$isDirty()
    {
        return this.isDirty;
    }

    @Override
    public long realmGet$lastEditTimeStampMs()
    {
        return this.lastEditTimeStampMs;
    }

    @Override
    public int realmGet$pageId()
    {
        return this.pageId;
    }

    @Override
    public String realmGet$userComment()
    {
        return this.userComment;
    }

    @Override
    public int realmGet$userRating()
    {
        return this.userRating;
    }

    @Override
    public boolean realmGet$viewed()
    {
        return this.viewed;
    }

    @Override
    public void realmSet$audioConsumedStates(int audioConsumedStates)
    {
        this.audioConsumedStates = audioConsumedStates;
    }

    @Override
    public void realmSet$buttonConsumedStates(long buttonConsumedStates)
    {
        this.buttonConsumedStates = buttonConsumedStates;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty)
    {
        this.isDirty = isDirty;
    }

    @Override
    public void realmSet$lastEditTimeStampMs(long lastEditTimeStampMs)
    {
        this.lastEditTimeStampMs = lastEditTimeStampMs;
    }

    @Override
    public void realmSet$pageId(int pageId)
    {
        this.pageId = pageId;
    }

    @Override
    public void realmSet$userComment(String userComment)
    {
        this.userComment = userComment;
    }

    @Override
    public void realmSet$userRating(int userRating)
    {
        this.userRating = userRating;
    }

    @Override
    public void realmSet$viewed(boolean viewed)
    {
        this.viewed = viewed;
    }
}
