/*
 * Builds the five colour home groups from localized names, each paired with its ModuleType id.
 */
package app.util2;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.module.ModuleItem;
import app.resources2.R;

public abstract class HomeGroupFactory {

    public static final List<ModuleItem> createHomeGroups(Context $this$createHomeGroups) {
        String blue = $this$createHomeGroups.getString(R.string.blue_group);
        String green = $this$createHomeGroups.getString(R.string.green_group);
        String yellow = $this$createHomeGroups.getString(R.string.yellow_group);
        String red = $this$createHomeGroups.getString(R.string.red_group);
        String orange = $this$createHomeGroups.getString(R.string.orange_group);
        // The order is fixed as blue, green, yellow, red, orange, and Arrays.asList returns a list
        // of fixed size.
        return Arrays.asList(new ModuleItem[]{
                new ModuleItem(blue, ModuleType.BLUE_HOME.getId()), new ModuleItem(green, ModuleType.GREEN_HOME.getId()),
                new ModuleItem(yellow, ModuleType.YELLOW_HOME.getId()), new ModuleItem(red, ModuleType.RED_HOME.getId()),
                new ModuleItem(orange, ModuleType.ORANGE_HOME.getId())
        });
    }
}
