/*
 * Converts an HTML page body into display items through DisplayableGenerator. It checks the item
 * kind produced for paragraphs, images, rules, lists and move-up links, and that an audio tag does
 * not break the conversion.
 */
package app.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;

import org.robolectric.RuntimeEnvironment;

import app.view.item.ButtonItem;
import app.view.item.ContentItem2;
import app.view.item.DividerItem;
import app.view.item.ImageItem;
import app.view.item.TextItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.bullets.ListContainer;

@RunWith(RobolectricTestRunner.class)
public class DisplayableGeneratorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPageBodyBecomesTextImageDividerListAndButtonItems() {
        // Page id 7 goes into the local path of each image.
        List<ContentItem2> items = new DisplayableGenerator().generateDisplayablesSync(
                "<p>Sing <b>loud</b></p><img src=\"a b.png\" width=\"20\"><hr><ul><li>one</li><li>two</li></ul>"
                        + "<a class=\"moveupButton\" href=\"#top\">Up</a>", 7, context);
        assertEquals(5, items.size());
        // Paragraph markup is kept as HTML.
        assertEquals("<p>Sing <b>loud</b></p>", ((TextItem) items.get(0)).getText());
        ImageItem image = (ImageItem) items.get(1);
        // The space in "a b.png" becomes an underscore, and the file is placed under page 7's img
        // folder.
        assertTrue(image.getSource().endsWith("/contentPages/7/img/a_b.png"));
        assertTrue(items.get(2) instanceof DividerItem);
        // Each li element becomes one child.
        assertEquals(2, ((ListContainer) items.get(3)).children.size());
        // The button label is the link's href, not its text "Up".
        assertEquals("#top", ((ButtonItem) items.get(4)).getLabel());
    }

    @Test
    public void anAudioTagInTheBodyStaysTextInsteadOfCrashing() {
        List<ContentItem2> items = new DisplayableGenerator().generateDisplayablesSync(
                "<p>Listen</p><audio src=\"song.mp3\"></audio>", 3, context);
        TextItem text = (TextItem) items.get(0);
        assertTrue(text.getText().contains("Listen"));
        // The text item has left gravity.
        assertEquals(Gravity.LEFT, text.getGravity());
    }
}
