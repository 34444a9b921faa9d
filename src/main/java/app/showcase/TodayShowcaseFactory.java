/*
 * Builds the coaching-tip sequence for the Today screen. Each target pairs a view, a tooltip style
 * and a localized message, and is added to a LoadingDialog.ShowcaseBuilder. The question and
 * activity tips are always added. A translate tip follows when more than one language is
 * supported, and then tips for the thumbnail and the info sections, each only when its view is
 * present and visible. The built result is returned, so the sequence shrinks or grows with what
 * the screen currently shows.
 */
package app.showcase;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.resources2.ArrayRes;
import app.resources2.StringResources2;


import app.tooltip.ActivityTooltip;
import app.tooltip.QuestionTooltip;
import app.tooltip.ShowcaseInfoTooltip;

/**
 * Creates the showcase coaching tips for the Today screen.
 */
public abstract class TodayShowcaseFactory {
    public static LoadingDialog createTodayShowcase(Fragment fragment,
            ScrollView scrollView,
            View activityTv,
            View translateView,
            View questionTv,
            View thumbnailIv,
            View wordsOfTheDayTv,
            View questionsTv,
            View parentIdeasTv,
            View moreInfoTv,
            View bonusActivityTv,
            String newText,
            String itemName) {
        // Needs the fragment to be attached, because getContext() is used straight away for
        // resources and strings.
        Context context = fragment.getContext();
        // More than one supported language turns on the translate tip; a single language skips it.
        boolean hasMultipleLanguages = context.getResources().getStringArray(ArrayRes.config_supported_languages).length > 1;

        LoadingDialog.ShowcaseBuilder builder = new LoadingDialog.ShowcaseBuilder(fragment)
                .setScrollView(scrollView);

        // Added without any visibility or null check, unlike the optional targets below.
        builder.addTarget(new ShowcaseTarget(questionTv,
                new QuestionTooltip(),
                context.getString(StringResources2.showcase_today_question_mark, newText)));

        builder.addTarget(new ShowcaseTarget(activityTv,
                new ActivityTooltip(),
                context.getString(StringResources2.showcase_today_activity)));

        // Still added when translateView is null; the message then points to the overflow menu
        // instead of the visible icon.
        if (hasMultipleLanguages) {
            builder.addTarget(new ShowcaseTarget(translateView,
                    new QuestionTooltip(),
                    (translateView != null)
                            ? context.getString(StringResources2.showcase_today_translate_menu_icon_visible)
                            : context.getString(StringResources2.showcase_today_translate_menu_icon_overflow)));
        }

        // Also needs itemName, which fills the message, so a null name skips this tip even when
        // the thumbnail is visible.
        if (isViewVisible(thumbnailIv) && itemName != null) {
            builder.addTarget(new ShowcaseTarget(thumbnailIv,
                    new ActivityTooltip(),
                    context.getString(StringResources2.showcase_today_lets_check_out, itemName)));
        }

        // Each info-section tip below follows the same rule, which is that its view must exist and
        // be VISIBLE.
        if (isViewVisible(wordsOfTheDayTv)) {
            builder.addTarget(new ShowcaseTarget(wordsOfTheDayTv,
                    new ShowcaseInfoTooltip(),
                    context.getString(StringResources2.showcase_today_words_of_the_day)));
        }

        if (isViewVisible(questionsTv)) {
            builder.addTarget(new ShowcaseTarget(questionsTv,
                    new ShowcaseInfoTooltip(),
                    context.getString(StringResources2.showcase_today_questions)));
        }


        if (isViewVisible(parentIdeasTv)) {
            builder.addTarget(new ShowcaseTarget(parentIdeasTv,
                    new ShowcaseInfoTooltip(),
                    context.getString(StringResources2.showcase_today_parent_ideas)));
        }

        if (isViewVisible(moreInfoTv)) {
            builder.addTarget(new ShowcaseTarget(moreInfoTv,
                    new ShowcaseInfoTooltip(),
                    context.getString(StringResources2.showcase_today_more_info)));
        }

        if (isViewVisible(bonusActivityTv)) {
            builder.addTarget(new ShowcaseTarget(bonusActivityTv,
                    new ShowcaseInfoTooltip(),
                    context.getString(StringResources2.showcase_today_bonus_activity)));
        }

        return builder.build();
    }

    // A view counts as visible when it exists and its visibility is VISIBLE.
    public static boolean isViewVisible(View view) {
        return (view != null) && (view.getVisibility() == View.VISIBLE);
    }
}
