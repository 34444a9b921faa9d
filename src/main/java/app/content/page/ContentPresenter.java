/*
 * Lists the calls a content screen makes into its presenter: page data and title, previous, next
 * and reference navigation, image loading and sharing, pager selection and the rating dialog. It
 * extends Player, so the fragment returns it from getPlayer.
 */
package app.content.page;

import app.cancel.ImageCallback;

import app.ui.base.Player;

import app.viewmodel.ContentViewModel;

import org.meldafen.ecdc.data.model.content.ContentPage;

public interface ContentPresenter extends Player {
    String getTitle3();

    ContentViewModel getViewModel();

    ContentPage getPage();

    void previousPage();

    void nextPage();

    void openPage();

    void openReference();

    void loadImage(int position, ImageCallback imageListener);

    void shareImage(int position);

    void onPageSelected(int position);

    void showRatingDialog(int groupId);
}
