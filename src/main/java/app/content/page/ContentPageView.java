/*
 * Defines what the content presenter may ask of its screen: moving the image pager, opening
 * another page, binding the view model, filling the pager and the generated-view container, and
 * reporting the pager position and count. ContentPageFragment implements it.
 */
package app.content.page;

import java.util.List;

import app.ui.base.ScreenView;

import app.viewmodel.ContentViewModel;

import org.meldafen.ecdc.data.model.content.ContentPage;

public interface ContentPageView extends ScreenView {
    void goToPreviousPage();

    void goToNextPage();

    void navigateToPage(ContentPage page, String key);

    void setPagerVisible(boolean visible);

    void bindViewModel(ContentViewModel contentViewModel);

    void showImages(List pages, int i);

    void onImageLoaded(int i);

    void setImagePages(List list);

    int getCurrentPosition();

    int getPageCount();

    void setTextSize3(int i);

    int getItemCount3();
}
