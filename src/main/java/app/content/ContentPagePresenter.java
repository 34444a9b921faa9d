/*
 * Presents Realm-backed content pages in a pager with tabs, reading the page at the view's current
 * position to supply its title, share text and group id. loadPages chooses a query and attaches a
 * change listener, so every Realm change reruns updatePages until cancelLoading detaches it. The
 * query returns either the pages up to the user's available day count for the current language and
 * module, or only the pages listed in filterIds, so setFilterIds must be called before loadPages
 * to take effect. userProfile2 is only assigned in setActive, so that must have run on a live
 * presenter before loadPages, getPageTitle or getShareText.
 */
package app.content;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BasePresenter;

import app.content3.ContentPageUtils;
import app.content3.ContentStartDateSync;

import app.database.ContentPageQueries;
import app.database.UserProfileDao;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;

import app.resources2.BooleanResources;
import app.resources2.StringResources2;

import app.share.ShareUtils;

import app.util2.CollectionUtils;
import app.util2.DateFormatter;
import app.util2.StringUtils;

public class ContentPagePresenter extends BasePresenter {
	public ContentPagerView view4;
	public PageAdapterView pageAdapter;

	public UserProfile userProfile2;
	public DateFormatter titleFormatter = new DateFormatter();
	public List filterIds = null;
	public int groupId = -1;
	public RealmResults results;

	public ContentPagePresenter(Context context, ContentPagerView view4, PageAdapterView pageAdapter) {
		super(context, view4);
		this.view4 = view4;
		this.pageAdapter = pageAdapter;
	}

	/**
	 * Returns an empty string when no page is at the current position. Otherwise a config flag
	 * picks between two titles: a day label built from the profile's content start date, the days
	 * elapsed since it and the page's day number, or the page's stored title.
	 */
	public String getPageTitle() {
		ContentPage page = this.pageAdapter.getPage(this.view4.getCurrentPosition());
		if (page != null) {
			if (getContext2().getResources().getBoolean(BooleanResources.config_content_page_multi_title_date)) {
				int daysSinceStart = ContentStartDateSync.daysSinceStart(userProfile2.getContentStartDate());
				return ContentStartDateSync.dayLabel(getContext2(), titleFormatter, page.getDayNumber(),
						userProfile2.getContentStartDate(), daysSinceStart);
			} else {
				return page.getTitle();
			}
		} else {
			return "";
		}
	}

	public int getGroupId() {
		return groupId;
	}

	/**
	 * Fills the share template with the page text and the user's display name and runs
	 * ChildNameReplacer over it with bolding off. It then parses the result as HTML and returns
	 * the plain text, so markup tags are dropped. Returns null when no page is current, which
	 * makes shareActivity decline.
	 */
	public String getShareText() {
		ContentPage page = this.pageAdapter.getPage(this.view4.getCurrentPosition());
		if (page != null) {
			LocalizedTextResolver resolver = new LocalizedTextResolver(getContext2());
			ChildNameReplacer replacer = new ChildNameReplacer(resolver, userProfile2.getCurrentLanguage());
			replacer.setBoldChildNames(false);

			String shareText = this.getFormattedString(StringResources2.share_activity, page.getText(),
					this.userProfile2.getDisplayName());
			Spanned newText = StringUtils.htmlToSpanned(replacer.replaceAll(shareText, null));
			return newText.toString();
		} else {
			return null;
		}
	}

	public String getCurrentPageTitle() {
		ContentPage page = pageAdapter.getPage(view4.getCurrentPosition());
		if (page != null) {
			return page.getTitle();
		} else {
			return null;
		}
	}

	/**
	 * Leaves groupId unchanged when no page is at the current position.
	 */
	public void updateGroupId() {
		ContentPage page = pageAdapter.getPage(view4.getCurrentPosition());
		if (page != null) {
			groupId = page.getGroupId();
		}
	}

	public void loadPages() {
		if (filterIds == null) {
			int days = ContentStartDateSync.availableDayCount(getContext2(), userProfile2);
			results = ContentPageQueries.getPagesUpToDaySorted(getRealm3(), new Integer[]{1},
					days, userProfile2.getCurrentLanguage(), getUserProfile().getCurrentModule());
		} else {
			Integer[] ids = CollectionUtils.toIntegerArray(filterIds);
			results = ContentPageQueries.getPagesByIds(getRealm3(), ids);
		}
		// The listener keeps firing until cancelLoading; the direct call below shows the current
		// results straight away.
		results.addChangeListener(list -> this.updatePages((List) list));
		updatePages(results);
	}

	public void cancelLoading() {
		results.removeAllChangeListeners();
	}

	/**
	 * The argument is only used for the emptiness check. The adapter always receives the results
	 * field, reordered to the order of filterIds when a filter is set.
	 */
	public final void updatePages(List pages) {
		if (pages.size() == 0 && ContentPageQueries.countContentPages(getRealm3()) > 0) {
			// only warn when the list is empty although content pages are available
			Toast.makeText(getContext2(), StringResources2.message_no_activities_found, Toast.LENGTH_LONG).show();
		}

		// The adapter stays empty after a load that found no pages, so setupPager also runs again
		// on the next update in that case.
		if (pageAdapter.getCount() == 0) {
			// first time loading pages - set up the view
			view4.setupPager();
		}
		List temp = results;
		if (filterIds != null) {
			temp = ContentPageUtils.sortPagesByOrder(new ArrayList<>(results), filterIds);
		}
		pageAdapter.setPages(temp);
		pageAdapter.notifyDataSetChanged();
		view4.scrollToSavedPage();

		// set up tabs
		if (view4.getTabCount() == 0) {
			// Tabs are built only while the view has none, so later updates do not append
			// duplicates.
			for (ContentPage page : (List<ContentPage>) pageAdapter.getPages()) {
				view4.addTab(page.getTitle());
			}
		}
	}

	/**
	 * Starts a share only when both title and body are non-empty and reports whether it did, so
	 * the caller can react to a refusal.
	 */
	public boolean shareActivity() {
		String title = getCurrentPageTitle();
		String body = getShareText();

		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
			ShareUtils.share(getContext2(), title, body);
			return true;
		} else {
			return false;
		}
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setFilterIds(List ids) {
		this.filterIds = ids;
	}

	@Override
	public void setActive(boolean isActive) {
		// A disposed presenter keeps its old profile; otherwise the current profile is re-read
		// from Realm on each activation.
		if (isDisposed()) {
			return;
		}
		userProfile2 = UserProfileDao.getCurrentProfile(getRealm3());
	}

}
