/*
 * Maps integer event codes to fixed upper-case labels for categories, actions and sub-categories.
 * Each method is a pure switch with no shared state. An unrecognised code returns an "ERROR,
 * UNKNOWN ..." string rather than null or an exception, so callers that need to detect bad codes
 * must compare against those strings.
 */
package analytics;

public abstract class EventLabels {

  /**
   * Categories 0 to 7 and 9 to 14 have labels. 8 has no case, so it returns the error text, just
   * like a negative value or 15.
   */
  public static String categoryName(int category) {

    // Every case returns directly, so no break statements are needed and nothing falls through.
    switch (category) {
      case 0:
        return "OTHER";
      case 1:
        return "ACTIVITY";
      case 2:
        return "RESOURCES";
      case 3:
        return "PROFILE";
      case 4:
        return "OPEN_APP";
      case 5:
        return "CLOSE_APP";
      case 6:
        return "SETTINGS";
      case 7:
        return "MESSAGE";
      case 9:
        return "PROGRESS";
      case 10:
        return "SYNCING";
      case 11:
        return "SYNCING_CHANGES";
      case 12:
        return "SYNCING_CRECHE";
      case 13:
        return "SYNCING_LANGUAGE";
      case 14:
        return "SEARCH";
      default:
        return "ERROR, UNKNOWN CATEGORY";
    }

  }

  /**
   * Action labels cover every code from 0 to 24 without gaps. For example, 10 gives "PLAY", and 25
   * falls to the default.
   */
  public static String actionName(int type) {

    switch (type) {
      case 0:
        return "OTHER";
      case 1:
        return "SHOWN";
      case 2:
        return "OPENED";
      case 3:
        return "CONSUMED";
      case 4:
        return "LOVED";
      case 5:
        return "SHARE_CLICKED";
      case 6:
        return "SNOOZED";
      case 7:
        return "CLICK";
      case 8:
        return "BOOKMARK";
      case 9:
        return "UNBOOKMARK";
      case 10:
        return "PLAY";
      case 11:
        return "PLAY_CONSUMED";
      case 12:
        return "PLAY_COMPLETED";
      case 13:
        return "PLAY_CONSUMED_ALL_FILES";
      case 14:
        return "DISABLED";
      case 15:
        return "REENABLED";
      case 16:
        return "ZOOM";
      case 17:
        return "CHANGE_CRECHE";

      case 18:
        return "PLAY_LOVED";
      case 19:
        return "PLAY_ADORED";

      case 20:
        return "THUMBS_UP";
      case 21:
        return "THUMBS_DOWN";

      case 22:
        return "DOWNLOAD";
      case 23:
        return "CANCEL_DOWNLOAD";

      case 24:
        return "SEARCH";

      default:
        return "ERROR, UNKNOWN ACTION";
    }
  }

  /**
   * Sub-category labels cover every code from 0 to 23 without gaps. Anything outside that range,
   * such as -1 or 24, gives the error text.
   */
  public static String subCategoryName(int sub) {

    switch (sub) {
      case 0:
        return "OTHER";
      case 1:
        return "NOTIFICATION";
      case 2:
        return "COMPLETION";
      case 3:
        return "MEDIA_FILE";

      case 4:
        return "VOCAB";
      case 5:
        return "QUESTIONS";
      case 6:
        return "PARENT_IDEAS";
      case 7:
        return "TELL_ME_MORE";
      case 8:
        return "YOUTUBE_VIDEO";
      case 9:
        return "BONUS_ACTIVITY";
      case 10:
        return "POSTERS";
      case 11:
        return "STORIES";
      case 12:
        return "RHYME";
      case 13:
        return "IMAGE";
      case 14:
        return "FEEDBACK";
      case 15:
        return "ACTIVITY_TIME";
      case 16:
        return "ACTIVITY_LOCATION";
      case 17:
        return "ACTIVITY_GROUP_SIZE";

      case 18:
        return "THEORY_ODL";

      case 19:
        return "TEXT";
      case 20:
        return "HEALTH";
      case 21:
        return "TRAINING";
      case 22:
        return "MUSIC";

      case 23:
        return "THEMES";

      default:
        return "ERROR, UNKNOWN SUB CATEGORY";
    }

  }


}
