/*
 * Lists the bookmarks of the saved group, lets rows be removed and put back, and opens the page
 * behind a tapped bookmark. setActive reads the group from BookmarkPrefs and fills the adapter
 * only when it is empty. onItemsRemoved deletes rows but keeps detached copies in
 * deletedBookmarks. deleteItems writes those copies back, reinserts their rows and sends updates
 * to the server. Analytics group state is turned off on removal and back on on restore, and the
 * empty state is refreshed after each change.
 */
package app.bookmarks

import analytics2.AnalyticsHelper
import app.navigation.MainNavigator
import app.navigation.PageState
import app.navigation.PageType
import app.content3.BookmarkHelper
import app.content3.ContentStartDateSync
import crash.CrashReporter
import app.database.BookmarkDao
import app.prefs.AppPreferences.BookmarkPrefs
import app.radio.Selectable
import app.resources2.StringResources2
import app.host.HostActivity
import org.meldafen.ecdc.data.connect.sender.BookmarkSender
import org.meldafen.ecdc.data.model.Bookmark
import app.bookmark.BookmarkItemViewModel
import app.bookmark.BookmarkViewModelGenerator
import ui.selection.SelectionPresenter
import ui.selection.SelectionView
import app.dialog.AlertDialogBuilder

class BookmarkPresenter(
    d: HostActivity,
    private val view: SortOptionListener,
    selView: SelectionView,
    private val adapter: BookmarkListView
) :
    SelectionPresenter(d, view, selView, adapter) {

    /**
     * Bookmark group read from BookmarkPrefs on each setActive. It selects which bookmarks load
     * and is passed to the view model generator.
     */
    private var groupId = 0
    private val viewModelFactory = BookmarkViewModelGenerator()
    /**
     * Detached copies from the last onItemsRemoved call. deleteItems reinserts them and then
     * clears the list.
     */
    private var deletedBookmarks = mutableListOf<Bookmark>()

    override fun setActive(active: Boolean) {
        if (isDisposed) return
        groupId = BookmarkPrefs.getBookmarkSortOrder(context)
        // Only an empty adapter is reloaded, so reactivation keeps the current rows. clearAdapter
        // relies on this to force a reload.
        if (adapter.itemCount == 0) {
            loadViewModels(nonDeletedBookmarks)
        }
        view.setSortOption(groupId)
        updateEmptyState()
        super.setActive(active)
    }

    private fun generateViewModels(bookmarks: List<Bookmark>): List<BookmarkItemViewModel> {
        val pageLookup = BookmarkHelper.getPagesByBookmarks(realm3, userProfile.currentLanguage, bookmarks)
        return viewModelFactory.generateViewModels(
            context,
            bookmarks,
            pageLookup,
            userProfile,
            groupId
        )
    }

    override fun onItemsRemoved(itemIdsToDelete: Array<Int>) {
        if (itemIdsToDelete.isEmpty()) return
        // Copies are taken first because Realm-managed objects become unusable once
        // deleteBookmarks removes them.
        deletedBookmarks = realm3.copyFromRealm(BookmarkDao.queryBookmarksByIds(realm3, itemIdsToDelete))
        BookmarkHelper.deleteBookmarks(realm3, itemIdsToDelete)
        for (b in deletedBookmarks) {
            AnalyticsHelper.updateGroupState(b.groupId, userProfile.currentLanguage, false, context)
        }
        updateEmptyState()
    }

    private val nonDeletedBookmarks: List<Bookmark>
        get() = BookmarkHelper.getActiveBookmarks(realm3, groupId)

    private fun loadViewModels(bookmarks: List<Bookmark>?) {
        if (bookmarks == null) return
        adapter.setItems(generateViewModels(bookmarks))
        adapter.notifyDataChanged()
    }

    override fun deleteItems(lastDeletedItemIds: Array<Int>) {
        if (lastDeletedItemIds.isEmpty()) return
        for (b in deletedBookmarks) b.setSyncState(2)
        BookmarkDao.insertBookmarks(realm3, deletedBookmarks)
        val viewModels = generateViewModels(deletedBookmarks)
        // Read after the reinsert, so restored bookmarks appear here in stored order and their
        // positions can be found.
        val remainingBookmarks = nonDeletedBookmarks
        for (id in lastDeletedItemIds) {
            val viewModel = findViewModelById(viewModels, id)
            if (viewModel != null) {
                // The position comes from the refreshed list and is clamped to the adapter size.
                // For example, index 4 with 3 rows in the adapter is inserted at 3.
                var restoredIndex = remainingBookmarks.indexOf(BookmarkHelper.findBookmarkById(remainingBookmarks, id))
                if (restoredIndex > adapter.itemCount) restoredIndex = adapter.itemCount
                adapter.addItem(restoredIndex, viewModel)
                adapter.notifyItemChanged(restoredIndex)
            }
        }
        for (b in deletedBookmarks) {
            AnalyticsHelper.updateGroupState(b.groupId, userProfile.currentLanguage, true, context)
        }
        BookmarkSender(context).sendUpdatesToServer(realm3, context)
        updateEmptyState()
        // Cleared after the restore, so a second call without a new removal reinserts nothing.
        deletedBookmarks.clear()
    }

    private fun findViewModelById(
        viewModels: List<BookmarkItemViewModel>,
        id: Int
    ): BookmarkItemViewModel? {
        for (vm in viewModels) {
            if (vm.id == id) return vm
        }
        return null
    }

    /**
     * Writes the preference before clearing, because clearAdapter calls setActive, which reads the
     * group back and reloads the now empty adapter.
     */
    fun updateGroupSelection(groupId: Int) {
        BookmarkPrefs.setBookmarkSortOrder(context, groupId)
        clearAdapter()
    }

    private fun updateEmptyState() {
        view.setFullScreen(adapter.itemCount == 0)
    }

    private fun clearAdapter() {
        adapter.setItems(ArrayList<Any>())
        setActive(false)
    }

    /**
     * Navigates only when the bookmark's page exists in the current language and its day number is
     * within the available day count. For example, day 8 with 7 days available shows the not-found
     * dialog. An unknown id is only logged.
     */
    fun openBookmark(recyclerItemId: Int) {
        val bookmark = BookmarkDao.getBookmarkById(realm3, recyclerItemId)
        if (bookmark != null) {
            val item = BookmarkHelper.getPageInLanguage(realm3, userProfile.currentLanguage, bookmark)
            if (item != null && item.dayNumber <= ContentStartDateSync.availableDayCount(context, userProfile)) {
                val pageState = PageState(PageType.CONTENT_PAGE_SINGLE, true)
                pageState.index = item.type
                pageState.count = item.id
                pageState.setDisplayType(item.displayType)
                pageState.span = item.groupId
                MainNavigator.postNavigationRequest(pageState)
            } else {
                showBookmarkNotFound(recyclerItemId)
            }
        } else {
            CrashReporter.logError("Cannot find clicked bookmark: $recyclerItemId")
        }
    }

    private fun showBookmarkNotFound(recyclerItemId: Int) {
        AlertDialogBuilder(context, StringResources2.bookmark_not_found_message)
            .setPositiveText(StringResources2.delete).setCancelable(true)
            .setOnPositive { bookmarkNotFoundOkClick(recyclerItemId) }
            .show()
    }

    /**
     * Removes the row with the given id through the inherited removeItem. Nothing happens if no
     * such row is left.
     */
    private fun bookmarkNotFoundOkClick(recyclerItemId: Int) {
        val viewModels = adapter.items as List<BookmarkItemViewModel>
        findViewModelById(viewModels, recyclerItemId)?.let { removeItem(it) }
    }

    /**
     * If the superclass does not handle the tap, this opens the bookmark and returns true. If it
     * does, this returns false.
     */
    override fun toggleIfSelecting(viewModel: Selectable): Boolean {
        return if (!super.toggleIfSelecting(viewModel)) {
            openBookmark(viewModel.id)
            true
        } else false
    }
}
