/*
 * Turns a Message into a MessageItem for one user profile. It replaces names in the title and body
 * through ChildNameReplacer and picks an icon from the message type. The date is the profile's
 * content start date moved by the message's own day number, shown as a day name. The two icons and
 * the replacer are made once per factory and reused for each item.
 */
package messageitem;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import app.content3.ContentStartDateSync;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;
import app.resources2.DrawableIds;
import app.util2.DateFormatter;

import java.util.Date;

import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class MessageItemFactory {
    public Drawable bankIcon;

    public Drawable peopleIcon;

    public UserProfile profile;

    public ChildNameReplacer translator;

    public MessageItemFactory(Context context, UserProfile profile) {
        this.profile = profile;

        bankIcon = ContextCompat.getDrawable(context, DrawableIds.ic_account_balance_accent_24dp);

        peopleIcon = ContextCompat.getDrawable(context, DrawableIds.ic_people_accent_24dp);

        translator = new ChildNameReplacer(new LocalizedTextResolver(context), profile.getCurrentLanguage());
    }

    /**
     * The displayed date comes from message.getDayNumber(), while the stored dayNumber is the
     * argument, so the two can differ. For example, a message day of 3 gives the start date plus
     * three days.
     */
    public MessageItem createItem(Context context, Message message, int dayNumber) {
        MessageItem item = new MessageItem();

        String text = message.getTitle();

        text = translator.replaceAll(text, profile);

        item.setTitle(text);

        item.setSender(message.getFromName());

        text = message.getText();

        text = translator.replaceAll(text, profile);

        item.setBody(text);

        // Type 13 gets the bank icon and type 12 the people icon; any other type gets a null icon.
        item.setIcon(message.getType() == 13
                ? bankIcon
                : message.getType() == 12
                ? peopleIcon
                : null);

        DateFormatter formatter = new DateFormatter();

        int day = message.getDayNumber();

        Date startDate = ContentStartDateSync.addDaysToDate(profile.getContentStartDate(), day);

        item.setDate(formatter.formatDayName(startDate));

        item.setDayNumber(dayNumber);

        return item;
    }

}
