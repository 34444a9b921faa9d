/*
 * Checks four content rules: the labels of two button types, finding a YouTube id in several URL
 * forms, picking the item for a day, and a header's title change notification.
 */
package app.content;

import static org.junit.Assert.assertEquals;

import androidx.databinding.Observable;

import app.content.mapping.ContentResourceMapper;
import app.content3.ContentPageUtils;
import app.content5.PageHeader;
import app.resources2.BR;
import app.resources2.StringResources2;
import app.util2.YouTubeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.message.Message;

public class ContentRulesTest {

    @Test
    public void moreInfoAndBonusActivityButtonsCarryTheirOwnLabels() {
        assertEquals(StringResources2.content_button_label_more_info, ContentResourceMapper.getButtonLabel(ContentPageButtonType.MORE_INFO));
        assertEquals(StringResources2.content_button_label_bonus_activity, ContentResourceMapper.getButtonLabel(ContentPageButtonType.BONUS_ACTIVITY));
    }

    @Test
    public void youTubeIdIsFoundInEveryUrlForm() {
        // The same id must come out of the watch?v= form, the short form with a query and the /v/
        // form with a query.
        assertEquals("ZsPWsdh_SbU", YouTubeUtils.extractYouTubeId("https://www.youtube.com/watch?v=ZsPWsdh_SbU"));
        assertEquals("ZsPWsdh_SbU", YouTubeUtils.extractYouTubeId("https://youtu.be/ZsPWsdh_SbU?t=3"));
        assertEquals("ZsPWsdh_SbU", YouTubeUtils.extractYouTubeId("https://www.youtube.com/v/ZsPWsdh_SbU?rel=0"));
    }

    @Test
    public void theDayItemIsTheLastOneUpToTheDayAndTheLastOfAllForADayPastThem() {
        // The items are for days 1, 5 and 9. Day 7 gets 5, the last item not after it. Day 12 is
        // past all of them and gets 9. Day 0 comes before all of them and still gets the first,
        // day 1.
        List<ContentItem> items = new ArrayList<>();
        for (int day : new int[] {1, 5, 9}) {
            Message message = new Message();
            message.setDayNumber(day);
            items.add(message);
        }
        assertEquals(5, ContentPageUtils.findItemForDay(items, 7).getDayNumber());
        assertEquals(1, ContentPageUtils.findItemForDay(items, 0).getDayNumber());
        assertEquals(9, ContentPageUtils.findItemForDay(items, 12).getDayNumber());
    }

    @Test
    public void settingTheHeaderTitleNotifiesTheBoundTitle() {
        PageHeader header = new PageHeader();
        // The callback collects every property id it is told about.
        List<Integer> changed = new ArrayList<>();
        header.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        header.setTitle("Week 1");
        // Exactly one change must be reported, and it must be for BR.title, so setTitle notifies
        // that property once.
        assertEquals(List.of(BR.title), changed);
    }
}
