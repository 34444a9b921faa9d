/*
 * Checks SearchFilter.filterByText on two articles: a query matches titles as a substring
 * regardless of case, and an empty query returns the list passed in.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import articles.ArticleModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    @Test
    public void titlesMatchTheQueryIgnoringCaseAndAnEmptyQueryKeepsAll() {
        ArticleModel song = new ArticleModel(1, "Counting Song", null);
        ArticleModel story = new ArticleModel(2, "The Lion Story", null);
        List<ArticleModel> pages = Arrays.asList(song, story);

        assertEquals(Arrays.asList(story), SearchFilter.filterByText(pages, "lion"));
        // "ON" keeps both, since "Counting" and "Lion" each contain "on" once case is ignored.
        assertEquals(Arrays.asList(song, story), SearchFilter.filterByText(pages, "ON"));
        // assertSame requires the very same list object, not an equal copy.
        assertSame(pages, SearchFilter.filterByText(pages, ""));
    }
}
