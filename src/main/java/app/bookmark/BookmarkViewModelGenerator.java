/*
 * Builds bookmark row view models by pairing each bookmark with its content page, looked up by
 * bookmark id, and can then sort the rows by title. The header line joins a localized label and a
 * date. That date is the user's content start date moved forward by the page's day number, and it
 * is formatted with or without the year. The calendar field fixes the year that counts as current,
 * which is read once when the generator is created.
 */
package app.bookmark;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.content3.ContentStartDateSync;

import app.logging.AppLogger;

import app.resources2.StringResources2;

import app.util2.DateFormatter;

import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Converts bookmark model objects into view models.
 */
public class BookmarkViewModelGenerator {

    public DateFormatter dateFormatter = new DateFormatter();
    /**
     * Captured once at construction; formatDate compares each page's year with this instance's
     * year, so a generator kept across a year change still treats the old year as current.
     */
    public Calendar calendar = Calendar.getInstance();

    public BookmarkItemViewModel createViewModel(Context context, Bookmark bookmark, ContentPage mirrorPage, UserProfile userProfile) {
        BookmarkItemViewModel viewModel = new BookmarkItemViewModel();
        viewModel.setId(bookmark.getId());
        viewModel.setTitle(mirrorPage.getTitle());
        viewModel.setImageUrl(mirrorPage.getHeaderImageUrl());
        String date = formatDate(mirrorPage, userProfile);
        // The header reads as the localized label, a " | " separator and then the formatted date.
        viewModel.setHeaderText(context.getString(StringResources2.activities_header) + " | " + date);
        return viewModel;
    }

    /**
     * Bookmarks with no entry in mirrorPages are dropped, so the result can be shorter than the
     * input. sortField 3 sorts titles A to Z and 4 sorts Z to A, both ignoring case; any other
     * value keeps the input order of the bookmarks that had a page.
     */
    public List<BookmarkItemViewModel> generateViewModels(Context context, List<Bookmark> bookmarks, SparseArray<ContentPage> mirrorPages, UserProfile userProfile, int sortField) {
        List<BookmarkItemViewModel> bookmarkList = new ArrayList<>();

        for (Bookmark bookmark : bookmarks) {
            ContentPage mirrorPage = mirrorPages.get(bookmark.getId());
            if (mirrorPage != null) {
                BookmarkItemViewModel viewModel = createViewModel(context, bookmark, mirrorPage, userProfile);
                bookmarkList.add(viewModel);
            }
        }

        switch (sortField) {
            case 3:
                AppLogger.tag("bookmarks").e("generateViewModels::filter::TITLE_A_Z");
                Collections.sort(bookmarkList, (item1, item2) -> compareByTitleAscending(item1, item2));
                break;
            case 4:
                AppLogger.tag("bookmarks").e("generateViewModels::filter::TITLE_Z_A");
                Collections.sort(bookmarkList, (item1, item2) -> compareByTitleDescending(item1, item2));
                break;
        }

        return bookmarkList;
    }

    /**
     * Returns an empty string when there is no page. Example: day number 5 gives the start date
     * plus five days; if that falls in a different year from the stored calendar, the full date is
     * used, otherwise only day and month.
     */
    public final String formatDate(ContentPage mirrorPage, UserProfile userProfile) {
        if (mirrorPage == null) {
            return "";
        }

        int dayNumber = mirrorPage.getDayNumber();
        Date date = ContentStartDateSync.addDaysToDate(userProfile.getContentStartDate(), dayNumber);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return (cal.get(Calendar.YEAR) != calendar.get(Calendar.YEAR))
                ? dateFormatter.formatFullDate(date)
                : dateFormatter.formatDayMonth(date);
    }

    public static int compareByTitleAscending(BookmarkItemViewModel p1, BookmarkItemViewModel p2) {
        // Relies on both titles being non-null, since compareToIgnoreCase is called on the first
        // one and given the second.
        return p1.getTitle().compareToIgnoreCase(p2.getTitle());
    }

    public static int compareByTitleDescending(BookmarkItemViewModel item1, BookmarkItemViewModel item2) {
        // Negates the ascending result: "apple" against "Banana" compares negative, so multiplying
        // by -1 places "Banana" first.
        return item1.getTitle().compareToIgnoreCase(item2.getTitle()) * -1;
    }
}
