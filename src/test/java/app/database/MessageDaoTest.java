/*
 * Loads seven messages from a JSON array into a wiped Realm, parsing times as HH:mm:ss. It checks
 * MessageDao's day-range query used for alarm planning, the list queries with and without a
 * provider, and the first and latest day numbers. Marking message 2 as shown in a transaction
 * shows that the day-range query, given false, leaves shown messages out.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    private static List<Integer> ids(List<Message> messages) {
        List<Integer> ids = new ArrayList<>();
        for (Message message : messages) {
            ids.add(message.getId());
        }
        return ids;
    }

    @Test
    public void alarmsArePlannedForUnshownMessagesOfTheComingDaysAndListsLeaveOutOtherProviders() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        String json = "[{id:1,type:1,day:2,time:'08:00:00',language:eng,module:1},{id:2,type:1,day:3,time:'08:00:00',language:eng,module:1},"
                + "{id:3,type:2,day:11,time:'09:00:00',language:eng,module:1,provider:7},{id:4,type:1,day:12,time:'08:00:00',language:eng,module:1},"
                + "{id:5,type:1,day:4,time:'08:00:00',language:xho,module:1},{id:6,type:10,day:3,time:'17:30:00',module:1},"
                + "{id:7,type:1,day:3,time:'18:00:00',language:eng,module:2}]";
        // Gson reads the unquoted names and values leniently, and the date format turns each time
        // string into a time of day.
        Message[] messages = new GsonBuilder().setDateFormat("HH:mm:ss").create().fromJson(json, Message[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            MessageDao.insertMessages(realm, Arrays.asList(messages));
            // Days 3 and 11 are in and days 2 and 12 are out; message 7 of module 2 is kept, while
            // message 5, in "xho", is not.
            assertEquals(Arrays.asList(2, 3, 7), ids(MessageDao.queryMessagesInDayRange(realm, 3, 0, 8, false, "eng", MessageType.PLANNABLE_TYPES)));
            // The message is fetched through the transaction's own Realm because the setter must
            // run inside the write.
            realm.executeTransaction(r -> MessageDao.getMessageById(r, 2).setShown(true));
            assertEquals(Arrays.asList(3, 7), ids(MessageDao.queryMessagesInDayRange(realm, 3, 0, 8, false, "eng", MessageType.PLANNABLE_TYPES)));

            Integer[] shown = {1, 2, 10};
            // Message 3, the only one with provider 7, is missing here but appears in the module
            // query below. Results run from the latest day down, and on day 3, message 6 at 17:30
            // comes before message 2 at 08:00. Message 6 has no language yet is still listed,
            // while message 4, on day 12, is past the limit of 11.
            assertEquals(Arrays.asList(6, 2, 1), ids(MessageDao.queryMessagesForProvider(realm, shown, null, 11, "eng", 1, 7)));
            assertEquals(Arrays.asList(3, 6, 2, 1), ids(MessageDao.queryMessagesForModule(realm, shown, null, 11, "eng", 1)));
            // "latest" is the largest day, "first" the smallest non-zero one
            assertEquals(12, MessageDao.getLatestDayNumber(realm, "eng"));
            assertEquals(2, MessageDao.getFirstDayNumber(realm, "eng"));
        }
    }
}
