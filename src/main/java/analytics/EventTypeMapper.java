/*
 * Translates one integer event code into four other integer codes, and starts a background upload
 * of pending analytics for a signed-in user. The four mappings are independent pure switches. The
 * upload path runs notifyUser on a new thread through RxJava.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import app.sync4.AnalyticsUploader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.meldafen.ecdc.data.model.user.User;

import schedulers.Schedulers;

public class EventTypeMapper {

  /**
   * Codes 3, 8, 9, 15, 16 and 18 give 2. Every other value, including negatives, gives 1.
   */
  public static int toGroup(int eventCode) {

    switch (eventCode) {
      case 3:
      case 8:
      case 9:
      case 15:
      case 16:
      case 18:
        return 2;
      default:
        return 1;
    }

  }

  public static int toPlatform(int eventCode) {

    switch (eventCode) {

      case 0:
      case 1:
      case 2:
        return 1;

      case 4:
        return 7;
      default:
        return 0;
    }

  }

  /**
   * Unlisted codes such as 0, 2 and 4 return 0, while 1, 12, 13 and 14 all return 2.
   */
  public static int toEventKind(int eventCode) {
    switch (eventCode) {
      case 1:
        return 2;
      case 3:
        return 11;
      case 5:
        return 4;
      case 6:
        return 5;
      case 7:
        return 6;
      case 8:
        return 10;
      case 9:
        return 12;
      case 10:
        return 7;
      case 11:
        return 9;
      case 12:
      case 13:
      case 14:
        return 2;
      case 15:
        return 18;
      case 16:
        return 22;
      case 17:
        return 20;
      case 18:
        return 21;
    }
    return 0;
  }

  /**
   * Shares its six pairs with toEventKind, such as 3 to 11, but returns 0 for all other codes.
   */
  public static int toLegacyCode(int eventCode) {

    switch (eventCode) {

      case 3:
        return 11;
      case 7:
        return 6;
      case 8:
        return 10;
      case 9:
        return 12;
      case 15:
        return 18;
      case 18:
        return 21;

      default:
        return 0;
    }

  }

  public void syncUserStatus(Activity mActivity, User user) {
    // Runs before the user check, so the sync account is enabled even for a null or invalid user.
    AnalyticsUploader.enableSyncAccount(mActivity);

    if (user == null || !user.isValid())
      return;

    if (user.isAuthenticatedAtServer()) {

      final int id = user.getServerUserId();

      Observable.fromCallable(() -> EventTypeMapper.notifyUser(mActivity, id))
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe();
    }

  }

  /**
   * Returns true even when the activity is finishing, because fromCallable needs a non-null
   * result.
   */
  public static Boolean notifyUser(Activity mActivity, int id) {
    {
      if (!mActivity.isFinishing()) {

        AnalyticsUploader sc = new AnalyticsUploader(mActivity);
        Context appContext = mActivity.getApplication().getApplicationContext();
        sc.sendPendingAnalytics(id, appContext);
      }
      return true;
    }
  }

}
