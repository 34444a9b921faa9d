/*
 * Shows InfoPopupDialog on a plain AppCompatActivity and checks three things: the title reaches
 * titleView; the HTML loaded into contentView keeps the text around a brace-enclosed note but
 * drops the note; and the okay button dismisses the dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPopupDialogTest {

    @Test
    public void popupShowsTitleAndPageTextWithoutItsBraceNoteAndOkayCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InfoPopupDialog popup = new InfoPopupDialog(host);
        popup.setTitle("Materials");
        popup.setHtmlContent("Paper and crayons{note for the teacher}.");
        popup.show();

        assertEquals("Materials", popup.titleView.getText().toString());
        // Reads the data the dialog last passed to the WebView's loadDataWithBaseURL, through
        // Robolectric's shadow.
        String html = shadowOf(popup.contentView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Paper and crayons."));
        assertFalse(html.contains("teacher"));

        popup.okayButton.performClick();
        assertFalse(popup.isShowing());
    }
}
