/*
 * Turns a list of content items, messages and content pages, into the flat row list shown on the
 * home screen. Resource flags switch optional parts on or off; some are read in the constructor
 * and others on each call. buildList walks the items once, adds an optional today header and
 * per-day section titles, and builds each row through createItemViewModel. createItemViewModel
 * fills the basics and then calls applySubtitle and applyTheme. Each row's day label and highlight
 * are computed against the day index derived from the given start date.
 */
package app.home.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.content3.ContentPageThemeUtils;
import app.content3.ContentPageUtils;
import app.content3.ContentStartDateSync;

import app.util2.DateFormatter;
import app.util2.DimensionUtils;
import app.util2.StringUtils;

import compat.ColorCompat;

import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;

import res.Bools;
import res.Colors;
import res.Drawables;
import res.Strings;

public class HomeListBuilder {
    /**
     * Supplies resources, strings, config flags and the files directory from which local image
     * URLs are built.
     */
    public Context context;
    public DateFormatter dateFormatter = new DateFormatter();
    public boolean showTimeView;
    public boolean showTodayHeader;
    public boolean showSectionTitle;
    public boolean showThemeIcon;
    /**
     * When true and the item has a theme, the row background is filled with the theme colour
     * instead of using the plain theme selector.
     */
    public boolean themeColourBackground;

    public HomeListBuilder(Context context) {
        this.context = context;

        // The builder keeps these values as read here; later calls do not re-read them.
        this.showTimeView = context.getResources().getBoolean(Bools.config_home_list_show_time_view);
        this.showTodayHeader = context.getResources().getBoolean(Bools.config_home_screen_list_show_today_header);
        this.showSectionTitle = context.getResources().getBoolean(Bools.config_home_screen_list_show_section_title);
        this.showThemeIcon = context.getResources().getBoolean(Bools.config_home_screen_list_item_show_theme_icon);
        this.themeColourBackground = context.getResources().getBoolean(Bools.config_home_screen_list_item_background_use_theme_colour);
    }

    public TodayHeaderViewModel createTodayHeader() {
        TodayHeaderViewModel todayHeaderViewModel = new TodayHeaderViewModel();
        todayHeaderViewModel.setTitle(StringUtils.htmlToSpanned(context.getString(Strings.welcome)));
        todayHeaderViewModel.setSubtitle(context.getString(Strings.home_item_today_header_subtitle));
        todayHeaderViewModel.setItemId(Integer.MIN_VALUE);
        return todayHeaderViewModel;
    }

    public HomeItemViewModel createItemViewModel(ContentItem item, int todayNumber, Date startDate) {
        // Any item that is not a Message is treated as a ContentPage further down.
        boolean isMessage = item instanceof Message;
        HomeItemViewModel itemViewModel = new HomeItemViewModel();
        itemViewModel.setTitleText(item.getTitle());
        itemViewModel.setDayNumber(item.getDayNumber());
        itemViewModel.setShowTime(showTimeView);
        if (showTimeView) {
            // With showTimeView off, time stays null; with it on, a missing item time becomes an
            // empty string rather than null.
            itemViewModel.setTime(item.getTime() != null ? DateFormatter.formatTimeOfDay(item.getTime(), false) : "");
        }
        itemViewModel.setViewType(isMessage ? 1 : 2);
        // Content pages always show an image; messages show one unless the hide-message-image flag
        // is set.
        itemViewModel.setShowImage(!isMessage || !context.getResources().getBoolean(Bools.config_hide_home_list_message_item_image));
        itemViewModel.setItemId(item.getId());
        itemViewModel.setDayLabel(ContentStartDateSync.dayLabel(context, dateFormatter, item.getDayNumber(), startDate, todayNumber));
        // For example, with todayNumber 4 a page with day 4 is highlighted but a message with day
        // 4 is not.
        itemViewModel.setHighlighted(item.getDayNumber() == todayNumber && !isMessage);
        // Page header images are used only when theme icons are off, because applyTheme fills
        // headerImageUrl with the theme image otherwise. The cast relies on every non-message item
        // being a ContentPage.
        if (!showThemeIcon && !isMessage) {
            ContentPage contentPage = (ContentPage) item;
            if (contentPage.getHeaderImageUrl() != null) {
                itemViewModel.setHeaderImageUrl(
                        ContentPageUtils.imageFileUrl(context.getFilesDir().toString(), item.getId(), contentPage.getHeaderImageUrl())
                );
            }
        }
        itemViewModel.setIconResId(isMessage ? Drawables.ic_encouragement_message : -1);
        // Must run after setHighlighted, since applySubtitle reads isHighlighted to decide on the
        // custom today text.
        applySubtitle(item, isMessage, itemViewModel);
        applyTheme(item, isMessage, itemViewModel);

        return itemViewModel;
    }

    /**
     * A section title carries the same day label text as the rows below it, plus their day number.
     */
    public SectionTitleViewModel createSectionTitle(ContentItem item, int todayNumber, Date startDate) {
        SectionTitleViewModel sectionTitleViewModel = new SectionTitleViewModel();
        sectionTitleViewModel.setTitleText(
                ContentStartDateSync.dayLabel(context, dateFormatter, item.getDayNumber(), startDate, todayNumber)
        );
        sectionTitleViewModel.setDayNumber(item.getDayNumber());
        return sectionTitleViewModel;
    }

    /**
     * Expects items already grouped by day number in the configured sort order, because a new
     * group starts whenever the day number differs from the previous item's. Returns a raw list
     * that mixes TodayHeaderViewModel, SectionTitleViewModel and HomeItemViewModel rows; an empty
     * input gives an empty list.
     */
    public List buildList(List<ContentItem> list, Date startDate) {
        boolean ascending = context.getResources().getBoolean(Bools.config_home_screen_list_sort_ascending);
        int todayNumber = ContentStartDateSync.daysSinceStart(startDate);
        List fullList = new ArrayList();
        boolean hasTodayHeader = false;
        ContentItem prevContent = null;
        for (ContentItem contentItem : list) {
            // True for the first item and for the first item of each new day group.
            if (prevContent == null || prevContent.getDayNumber() != contentItem.getDayNumber()) {
                // && binds tighter than ||, so the header goes before the first group that has
                // reached today in the sort direction, and only once. For example, ascending with
                // todayNumber 5 and days 3, 3, 5, 7 puts the header before the day 5 group;
                // descending with days 7, 5, 3 also puts it before day 5. If no group reaches
                // today, no header is added.
                if (
                        !hasTodayHeader &&
                                (contentItem.getDayNumber() <= todayNumber && !ascending || contentItem.getDayNumber() >= todayNumber && ascending) &&
                                showTodayHeader
                ) {
                    fullList.add(createTodayHeader());
                    hasTodayHeader = true;
                }
                // Reads the section-title flag from resources at each new day rather than using
                // the showSectionTitle field.
                if (context.getResources().getBoolean(Bools.config_home_screen_list_show_section_title)) {
                    fullList.add(createSectionTitle(contentItem, todayNumber, startDate));
                }
            }
            fullList.add(createItemViewModel(contentItem, todayNumber, startDate));
            prevContent = contentItem;
        }

        return fullList;
    }

    /**
     * Without a theme, a row gets the plain page or message selector. Message rows also get the
     * message text colour and a tinted rounded overlay, while page rows keep their text colour and
     * get no overlay. With a theme, its colour drives the icon, text and overlay.
     */
    public final void applyTheme(ContentItem item, boolean isMessage, HomeItemViewModel viewModel) {
        if (item.getTheme() == null) {
            int iconDrawableResId = isMessage ? Drawables.bg_message_item_selector : Drawables.bg_home_item_selector;
            viewModel.setIcon(ColorCompat.getDrawable(context, iconDrawableResId));
            if (isMessage) {
                int textColor = ColorCompat.getColor(context, Colors.colorAppThemeHomeListMessage);
                viewModel.setTextColor(textColor);
                Drawable overlay = ColorCompat.getDrawable(context, Drawables.bg_grey_10dp_round_corners);
                if (overlay != null) {
                    int overlayColor = ColorCompat.getColor(context, Colors.colorAppThemeHomeListMessage);
                    viewModel.setOverlay(DimensionUtils.tintDrawable(overlay, overlayColor));
                }
            }
        } else {
            int colorValue;
            if (!TextUtils.isEmpty(item.getTheme().getColorHex())) {
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse; a null or empty hex falls back to grey 600 instead.
                colorValue = Color.parseColor(item.getTheme().getColorHex());
            } else {
                colorValue = ColorCompat.getColor(context, Colors.md_grey_600);
            }
            Drawable drawable = ColorCompat.getDrawable(context, Drawables.bg_home_item_selector_theme);
            // If the theme selector cannot be loaded, the theme sets no icon, text colour or
            // overlay on the row.
            if (drawable != null) {
                if (themeColourBackground) {
                    // Before API 21 the selector is replaced by a flat colour drawable instead of
                    // being tinted.
                    if (Build.VERSION.SDK_INT >= 21) {
                        viewModel.setIcon(DimensionUtils.tintDrawable(drawable, colorValue));
                    } else {
                        viewModel.setIcon(DimensionUtils.colorDrawable(colorValue));
                    }
                } else {
                    viewModel.setIcon(drawable);
                }
                viewModel.setTextColor(colorValue);

                Drawable overlay = ColorCompat.getDrawable(context, Drawables.bg_grey_10dp_round_corners);
                if (overlay != null) {
                    viewModel.setOverlay(DimensionUtils.tintDrawable(overlay, colorValue));
                }
            }
            viewModel.setItemId(item.getId());
            // With theme icons on, the theme image fills the header image slot, which
            // createItemViewModel left empty in that case.
            if (showThemeIcon && item.getTheme().getImageUrl() != null) {
                viewModel.setHeaderImageUrl(
                        ContentPageThemeUtils.themeImageUrl(context.getFilesDir().toString(), item.getTheme().getId(), item.getTheme().getImageUrl())
                );
            }
        }
    }

    /**
     * When the subtitle flag is on, the subtitle is the theme title, or a generic message or
     * activity label when there is no theme; when the flag is off it is null. For a highlighted
     * row the custom-today flag overrides this with the item's HTML content rendered to plain
     * text.
     */
    public final void applySubtitle(ContentItem item, boolean isMessage, HomeItemViewModel viewModel) {
        String subtitle = null;
        if (context.getResources().getBoolean(Bools.config_home_screen_list_item_show_subtitle)) {
            if (item.getTheme() == null) {
                subtitle = context.getString(isMessage ? Strings.message : Strings.activity);
            } else {
                subtitle = item.getTheme().getTitle();
            }
        }
        if (context.getResources().getBoolean(Bools.config_home_screen_list_show_custom_today_item) && viewModel.isHighlighted()) {
            subtitle = StringUtils.htmlToSpanned(item.getContent()).toString();
        }
        viewModel.setSubtitle(subtitle);
    }
}
