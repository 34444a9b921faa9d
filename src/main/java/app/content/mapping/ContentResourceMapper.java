/*
 * Turns content-page button types, activity locations and integer type codes into resource ids
 * from the StringResources2, DrawableIds, ColorIds and Animations tables. Each method is a
 * stateless static switch with its own fallback for null or unmatched input, so calls need no
 * order and share no state. Fallbacks differ: some methods return -1, others a default resource,
 * so callers must know which one they are using. The last two methods convert between button ids
 * and integer codes, and several of those codes match the resource type codes used by the theme,
 * accent, header and card methods.
 */
package app.content.mapping;

import org.meldafen.ecdc.data.model.ActivityLocation;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;

import app.resources2.Animations;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringResources2;

public final class ContentResourceMapper {

    /**
     * Shared instance. Every method is static and the class keeps no fields of its own, so calls
     * can skip this instance and get the same results.
     */
    public static final ContentResourceMapper INSTANCE = new ContentResourceMapper();

    /**
     * Returns a string id, or -1 for null or for any type not listed, so a caller must check for
     * -1 before resolving text. RATE and LETS_GO use general strings instead of the
     * content_button_label family.
     */
    public static final int getButtonLabel(ContentPageButtonType buttonType) {
        if (buttonType == null) return -1;
        switch (buttonType) {
            case SHOW_PAGE_TEXT: return StringResources2.content_button_label_show_page_text;
            case VOCAB: return StringResources2.content_button_label_vocab;
            case QUESTIONS_TO_ASK: return StringResources2.content_button_label_questions_to_ask;
            case IDEAS_FOR_PARENTS: return StringResources2.content_button_label_ideas_for_parents;
            case MORE_INFO: return StringResources2.content_button_label_more_info;
            case BONUS_ACTIVITY: return StringResources2.content_button_label_bonus_activity;
            case SHARE: return StringResources2.content_button_label_share;
            case VIDEO: return StringResources2.content_button_label_video;
            case MUSIC: return StringResources2.content_button_label_music;
            case RHYME: return StringResources2.content_button_label_rhyme;
            case HEALTH: return StringResources2.content_button_label_health;
            case RATE: return StringResources2.rate_this_activity;
            case LETS_GO: return StringResources2.read_this_lets_go;
            case TRAINING: return StringResources2.content_button_label_training;
            case THEORY: return StringResources2.content_button_label_theory;
            default: return -1;
        }
    }

    /**
     * Returns -1 for every code except 5 and 23 to 28. Code 5 is also the code that
     * getCodeForButtonId gives VOCAB, and here it selects the vocab icon.
     */
    public static final int getFundamentalsIcon(int type) {
        int result = -1;
        switch (type) {
            case 5: result = DrawableIds.ic_vocab; break;
            case 23: result = DrawableIds.ic_fundamentals; break;
            case 24: result = DrawableIds.ic_song_and_story; break;
            case 25: result = DrawableIds.ic_focus_and_key_questions; break;
            case 26: result = DrawableIds.ic_materials; break;
            case 27: result = DrawableIds.ic_preparation; break;
            case 28: result = DrawableIds.ic_understanding; break;
        }
        return result;
    }

    public static final int getButtonIcon(ContentPageButtonType buttonType) {
        // Starting from the show-page-text icon makes it the fallback for null and for any type
        // without a case. TRAINING and THEORY, for example, have no case and so get that icon.
        int result = DrawableIds.ic_content_page_button_show_page_text;
        if (buttonType == null) return result;
        switch (buttonType) {
            case SHOW_PAGE_TEXT: result = DrawableIds.ic_content_page_button_show_page_text; break;
            case VOCAB: result = DrawableIds.ic_content_page_button_vocab; break;
            case QUESTIONS_TO_ASK: result = DrawableIds.ic_content_page_button_questions_to_ask; break;
            case IDEAS_FOR_PARENTS: result = DrawableIds.ic_content_page_button_ideas_for_parents; break;
            case BONUS_ACTIVITY: result = DrawableIds.ic_content_page_button_bonus_activity; break;
            case MORE_INFO: result = DrawableIds.ic_content_page_button_more_info; break;
            case SHARE: result = DrawableIds.ic_content_page_button_share; break;
            case VIDEO: result = DrawableIds.ic_content_page_button_video; break;
            case MUSIC: result = DrawableIds.ic_content_page_button_music; break;
            case RHYME: result = DrawableIds.ic_content_page_button_rhyme; break;
            case HEALTH: result = DrawableIds.ic_content_page_button_health; break;
            case RATE: result = DrawableIds.ic_content_page_button_rate; break;
            case LETS_GO: result = DrawableIds.ic_content_page_button_lets_go; break;
        }
        return result;
    }

    /**
     * Only the listed types get a colour. VOCAB, QUESTIONS_TO_ASK, IDEAS_FOR_PARENTS, MORE_INFO,
     * BONUS_ACTIVITY and RATE reach the final return and come out transparent, the same as null.
     */
    public static final int getButtonBackgroundColor(ContentPageButtonType buttonType) {
        if (buttonType == null) return ColorIds.transparent;
        switch (buttonType) {
            case SHOW_PAGE_TEXT: return ColorIds.colorShowPageTextContentPageButtonBg;
            case SHARE: return ColorIds.colorShareContentPageButtonBg;
            case VIDEO: return ColorIds.colorVideoContentPageButtonBg;
            case MUSIC: return ColorIds.colorMusicContentPageButtonBg;
            case RHYME: return ColorIds.colorRhymeContentPageButtonBg;
            case HEALTH: return ColorIds.colorHealthContentPageButtonBg;
            case LETS_GO: return ColorIds.colorLetsGoContentPageButtonBg;

            case TRAINING: return ColorIds.colorTrainingContentPageButtonBg;
            case THEORY: return ColorIds.colorTheoryContentPageButtonBg;
        }
        return ColorIds.transparent;
    }

    /**
     * Null and unmatched locations both use the INSIDE icon, so a missing location looks the same
     * as an inside one.
     */
    public static final int getLocationIcon(ActivityLocation location) {
        if (location == null) return DrawableIds.ic_inside_black_24dp;
        switch (location) {
            case BASIN: return DrawableIds.ic_basin_red;
            case INSIDE: return DrawableIds.ic_inside_black_24dp;
            case OUTSIDE: return DrawableIds.ic_outside_red;
            case INSIDE_ON_TABLE: return DrawableIds.ic_inside_table_red;
            case INSIDE_ON_FLOOR: return DrawableIds.ic_inside_floor_red;
        }
        return DrawableIds.ic_inside_black_24dp;
    }

    /**
     * Falls back to the INSIDE name in the same cases as getLocationIcon, so the name and the icon
     * always agree.
     */
    public static final int getLocationName(ActivityLocation location) {
        if (location == null) return StringResources2.location_inside;
        switch (location) {
            case BASIN: return StringResources2.location_basin;
            case INSIDE: return StringResources2.location_inside;
            case OUTSIDE: return StringResources2.location_outside;
            case INSIDE_ON_TABLE: return StringResources2.location_inside_on_table;
            case INSIDE_ON_FLOOR: return StringResources2.location_inside_on_floor;
        }
        return StringResources2.location_inside;
    }

    /**
     * Matches only the exact values 1, 2, 20, 100 and 101. Any other count, such as 5 or 50, gets
     * the large message through the default.
     */
    public static final int getGroupSizeMessage(int groupSize) {
        switch (groupSize) {
            case 1: return StringResources2.message_group_size_single;
            case 2: return StringResources2.message_group_size_pair;
            case 20: return StringResources2.message_group_size_small;
            case 100: return StringResources2.message_group_size_large;
            case 101: return StringResources2.message_group_size_extra_supervision;
            default: return StringResources2.message_group_size_large;
        }
    }

    /**
     * Uses the same five keys and the same large default as getGroupSizeMessage, so the label and
     * the message for one count stay paired.
     */
    public static final int getGroupSizeLabel(int groupSize) {
        switch (groupSize) {
            case 1: return StringResources2.group_size_single;
            case 2: return StringResources2.group_size_pair;
            case 20: return StringResources2.group_size_small;
            case 100: return StringResources2.group_size_large;
            case 101: return StringResources2.group_size_extra_supervision;
            default: return StringResources2.group_size_large;
        }
    }

    /**
     * Plural form of the content type name. Codes 3, 8 and 9 differ from getContentTypeStringAlt
     * only in number, while 12 to 14 return the same string in both methods. Unmatched codes get
     * the generic resources string.
     */
    public static final int getContentTypeString(int type) {
        switch (type) {
            case 3: return StringResources2.content_type_stories;
            case 8: return StringResources2.posters;
            case 9: return StringResources2.rhymes;
            case 12: return StringResources2.hands_on_stem;
            case 13: return StringResources2.expression_session;
            case 14: return StringResources2.story_fun;
        }
        return StringResources2.resources;
    }

    /**
     * Singular counterpart of getContentTypeString with the same six keys. Unmatched codes get the
     * singular generic resource string.
     */
    public static final int getContentTypeStringAlt(int type) {
        switch (type) {
            case 3: return StringResources2.content_type_story;
            case 8: return StringResources2.poster;
            case 9: return StringResources2.rhyme;
            case 12: return StringResources2.hands_on_stem;
            case 13: return StringResources2.expression_session;
            case 14: return StringResources2.story_fun;
        }
        return StringResources2.resource;
    }

    /**
     * Uses the same six codes as the content type strings. Any other code gets the favourite icon.
     */
    public static final int getContentTypeIcon(int type) {
        switch (type) {
            case 3: return DrawableIds.ic_group_black_24dp;
            case 8: return DrawableIds.ic_chat_black_24dp;
            case 9: return DrawableIds.ic_mood_black_24dp;
            case 12: return DrawableIds.content_type_icon_2;
            case 13: return DrawableIds.content_type_icon_3;
            case 14: return DrawableIds.content_type_icon_1;
        }
        return DrawableIds.ic_favorite_black_24dp;
    }

    /**
     * playCount 1 and 2 pick the second and third colours, and every other value, including 0 and
     * 3, picks the first. locked switches each one to its Done variant. For example, (2, true)
     * gives playBackgroundDoneThird.
     */
    public static final int getPlayBackground(int playCount, boolean locked) {
        switch (playCount) {
            case 1: return locked? ColorIds.playBackgroundDoneSecond: ColorIds.playBackgroundSecond;
            case 2: return locked? ColorIds.playBackgroundDoneThird : ColorIds.playBackgroundThird;
        }
        return locked? ColorIds.playBackgroundDoneFirst : ColorIds.playBackgroundFirst;
    }

    /**
     * Same index rule as getPlayBackground without the locked variants: 1 gives second, 2 gives
     * third, and anything else gives first.
     */
    public static final int getPlayingBackground(int position) {
        switch (position) {
            case 1: return ColorIds.playBackgroundPlayingSecond;
            case 2: return ColorIds.playBackgroundPlayingThird;
        }
        return ColorIds.playBackgroundPlayingFirst;
    }

    // Resource types: 3 story, 4 wordwork, 8 poster, 9 rhyme, 15 theory, 16 music, 18 training
    public static final int getThemeColor(int type) {
        // Type 4 and every unlisted type return -1, so callers must treat -1 as having no theme
        // colour.
        switch (type) {
            case 4: return -1;
            case 16: return ColorIds.colorAppThemeMusic;
            case 15: return ColorIds.colorAppThemeTheory;
            case 9: return ColorIds.colorAppThemeRhyme;
            case 3: return ColorIds.colorAppThemeStory;
            case 18: return ColorIds.colorAppThemeTraining;
            case 8: return ColorIds.colorAppThemePoster;
        }
        return -1;
    }

    public static final int getAccentColor(int type) {
        // Type 1 has a case here but not in getThemeColor. Type 4 and the default both give
        // colorAccentDark, so unknown types still get a real colour instead of -1.
        switch (type) {
            case 1: return ColorIds.colorAppThemeHomeListAccent;
            case 4: return ColorIds.colorAccentDark;
            case 16: return ColorIds.colorAppThemeMusicAccent;
            case 15: return ColorIds.colorAppThemeTheoryAccent;
            case 9: return ColorIds.colorAppThemeRhymeAccent;
            case 3: return ColorIds.colorAppThemeStoryAccent;
            case 18: return ColorIds.colorAppThemeTrainingAccent;
            case 8: return ColorIds.colorAppThemePosterAccent;
        }
        return ColorIds.colorAccentDark;
    }

    /**
     * Covers the seven resource types from the comment above getThemeColor. Any other type gets
     * the generic activities header.
     */
    public static final int getHeaderString(int type) {
        switch (type) {
            case 4: return StringResources2.header_wordworks;
            case 16: return StringResources2.header_music;
            case 15: return StringResources2.header_theory;
            case 9: return StringResources2.header_rhymes;
            case 3: return StringResources2.header_stories;
            case 18: return StringResources2.header_training;
            case 8: return StringResources2.header_posters;
        }
        return StringResources2.activities_header;
    }

    public static final int getThemeForType(int type) {
        // Only rhyme (9), story (3) and poster (8) get their own theme. Every other listed type
        // returns the same AppTheme as the default.
        switch (type) {
            case 4: return  Animations.AppTheme;
            case 16: return Animations.AppTheme;
            case 9: return Animations.AppThemePink;
            case 18: return Animations.AppTheme;
            case 3: return Animations.AppThemeGreen;
            case 8: return Animations.AppThemeOrange;
            case 15: return Animations.AppTheme;
        }
        return Animations.AppTheme;
    }

    public static final int getCardTextBackground(int type) {
        // Type 4 and unlisted types share colorAccent.
        switch (type) {
            case 4: return ColorIds.colorAccent;
            case 16: return ColorIds.resourceAppCardTextBackgroundMusic;
            case 9: return ColorIds.resourceAppCardTextBackgroundRhyme;
            case 18: return ColorIds.resourceAppCardTextBackgroundTheory;
            case 3: return ColorIds.resourceAppCardTextBackgroundStory;
            case 8: return ColorIds.resourceAppCardTextBackgroundPoster;
            case 15: return ColorIds.resourceAppCardTextBackgroundTheory;
        }
        return ColorIds.colorAccent;
    }

    public static final int getCodeForButtonId(int id) {
        int result = -1;
        // The button id is first resolved to an enum. An id that getForId cannot match returns -1
        // before the switch.
        ContentPageButtonType type = ContentPageButtonType.getForId(id);
        if (type == null) return result;
        // Button types not listed, such as SHARE or VIDEO, fall through to -1. Codes 9, 15, 16 and
        // 18 match the resource type codes for rhyme, theory, music and training.
        switch (type) {
            case VOCAB: return 5;
            case THEORY: return 15;
            case MUSIC: return 16;
            case RHYME: return 9;
            case HEALTH: return 17;
            case TRAINING: return 18;
            case QUESTIONS_TO_ASK: return 6;
            case IDEAS_FOR_PARENTS: return 7;
            case MORE_INFO: return 10;
            case BONUS_ACTIVITY: return 11;
        }
        return result;
    }

    public static final int getButtonIdForCode(int code) {
        int result = -1;
        // This switch must list the same ten code and button pairs as getCodeForButtonId. For
        // example, 9 goes to RHYME here and RHYME goes to 9 there, so a new pair has to be added
        // to both methods.
        switch (code) {
            case 5: return ContentPageButtonType.VOCAB.getId();
            case 15: return  ContentPageButtonType.THEORY.getId();
            case 9: return ContentPageButtonType.RHYME.getId();
            case 16: return ContentPageButtonType.MUSIC.getId();
            case 10: return ContentPageButtonType.MORE_INFO.getId();
            case 17: return ContentPageButtonType.HEALTH.getId();
            case 11: return ContentPageButtonType.BONUS_ACTIVITY.getId();
            case 6: return ContentPageButtonType.QUESTIONS_TO_ASK.getId();
            case 7: return ContentPageButtonType.IDEAS_FOR_PARENTS.getId();
            case 18: return ContentPageButtonType.TRAINING.getId();

        }
        // Any code without a pair, such as 3 or 8, returns -1.
        return result;
    }

}
