/*
 * Builds a two-step showcase dialog for a fragment. The first target is an activity tooltip whose
 * text is formatted with playInfo, the app's long name and push. The second is a menu tooltip
 * naming the app. Both are added to the builder in that order before build.
 */
package app.showcase2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.showcase.LoadingDialog;
import app.showcase.ShowcaseTarget;
import app.tooltip.ActivityTooltip;
import app.tooltip.MenuTooltip;

import app.resources2.R;

public abstract class ShowcaseBuilder {

    public static LoadingDialog buildShowcase(Fragment fragment, String playInfo, String push) {
        Context context = fragment.getContext();
        LoadingDialog.ShowcaseBuilder showcaseBuilder = new LoadingDialog.ShowcaseBuilder(fragment);

        String tocHelpText = context.getString(R.string.showcase_resource_toc_items,playInfo,context.getString(R.string.app_long_name),push);
        showcaseBuilder = showcaseBuilder.addTarget(new ShowcaseTarget(new ActivityTooltip(),tocHelpText));

        // Menu
        String menuHelpText = context.getString(R.string.showcase_menu,context.getString(R.string.app_long_name));
        return showcaseBuilder.addTarget(new ShowcaseTarget(new MenuTooltip(),menuHelpText)).build();
    }

}
