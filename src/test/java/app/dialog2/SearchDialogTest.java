/*
 * Drives a search dialog built with a fake loader over three place names, types a query and taps a
 * result. It checks that the chosen id reaches the callback and that the dialog closes.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.radio.RadioItem;

import me.DataCallback;
import me.DataLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Driver;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {

    /** Answers each search with the places whose name holds the query, ids 10, 11, 12. */
    private static final DataLoader PLACES = new DataLoader() {
        @Override
        public void load(String query, int start, int max, DataCallback callback) {
            List<RadioItem> items = new ArrayList<>();
            List<String> names = Arrays.asList("Cape Town", "Durban", "Stellenbosch");
            for (int i = 0; i < names.size(); i++) {
                // A null query matches every name; contains is case-sensitive, so "stell" would
                // match nothing.
                if (query == null || names.get(i).contains(query)) items.add(new RadioItem(10 + i, names.get(i)));
            }
            // start and max are handed back unchanged.
            callback.onSuccess(items, start, max);
        }

        @Override
        public void cancel() {
        }
    };

    @Test
    public void searchingListsTheMatchesAndTappingOneReportsItsId() {
        Driver driver = new Driver().launch(AppCompatActivity.class, new Intent());
        List<Integer> chosen = new ArrayList<>();
        SearchDialog dialog = new SearchDialogBuilder(driver.activity(), new ListDialogPresenter(), PLACES, chosen::add)
                .setQuery("Which area?").buildAndShow();
        driver.settle();
        // The prompt text shows while the first load lists Durban, so the prompt is not used as
        // the search term; the assertion message prints the on-screen texts when it fails.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Which area?", "Durban")));

        // Typing triggers a load with "Stell", which matches only Stellenbosch.
        driver.type("@edittext_search", "Stell");
        assertFalse(driver.texts().toString(), driver.texts().contains("Durban"));
        driver.tap("Stellenbosch");
        // Stellenbosch is at index 2, so its id is 10 + 2 = 12.
        assertEquals(Arrays.asList(12), chosen);
        assertFalse(dialog.isShowing());
    }
}
