/*
 * Abstract presenter that marks its currentPage as viewed in that page's saved state 10 seconds
 * after scheduleViewCheck, which the constructor calls once. The constructor builds the Runnable
 * before posting it, and stop removes that same instance, so a stop inside the 10 seconds leaves
 * the page unmarked.
 */
package app.content;

import android.content.Context;
import android.os.Handler;

import app.content3.SavedStateRepo;

import app.ui.base.BasePresenter;
import app.ui.base.ScreenView;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

public abstract class PageViewTracker extends BasePresenter {
	public Handler handler2 = new Handler();
	public Runnable markViewedTask;
	public ContentPage currentPage;

	public PageViewTracker(Context context, ScreenView view) {
		super(context, view);
		createViewTask();
		scheduleViewCheck();
	}

	public final void createViewTask() {
		markViewedTask = () -> markCurrentPageViewed();
	}

	// marks the current page as viewed after 10 seconds
	public void scheduleViewCheck() {
		handler2.postDelayed(markViewedTask, 10000L);
	}

	@Override
	public void stop() {
		super.stop();
		handler2.removeCallbacks(markViewedTask);
	}

	private void markCurrentPageViewed() {
		// Skips a missing page, a Realm object that is no longer valid, or a disposed presenter.
		// It opens a write transaction only when the flag is not yet set.
		if (currentPage != null && currentPage.isValid() && !isDisposed()) {
			int pageId = currentPage.getId();
			SavedState state = SavedStateRepo.findOrCreateSavedState(getRealm3(), pageId);
			if (!state.isViewed()) {
				getRealm3().executeTransaction(r -> state.setViewed(true));
			}
		}
	}

}
