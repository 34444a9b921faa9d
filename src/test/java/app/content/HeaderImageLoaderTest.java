/*
 * Checks that HeaderImageLoader reports to its result callback when a page has no header image.
 */
package app.content;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderImageLoaderTest {

    @Test
    public void aPageWithoutHeaderImageReportsNothingLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> results = new ArrayList<>();
        // With a null image path, the callback must receive false exactly once.
        new HeaderImageLoader(context, () -> true, results::add).showImage(new ImageView(context), null);
        assertEquals(List.of(false), results);
    }
}
