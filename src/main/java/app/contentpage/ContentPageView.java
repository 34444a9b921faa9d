/*
 * Declares the operations BaseContentPageFragment implements to lay out, fade in, scroll and bind
 * a content page, with its header image, bottom sheet and audio buttons.
 */
package app.contentpage;

import java.util.List;

import app.page.state.PageState;

import app.cancel.ImageCallback;

import app.ui.base.ScreenView;

public interface ContentPageView extends ScreenView{

	void animateContentIn();
	void addChildPage(int itemId, int itemGroupId);

	boolean collapseSheetIfExpanded();

	void loadContentImage(String picturePath, ImageCallback callback);

	/**
	 * BaseContentPageFragment defers the scroll until after layout and always returns false.
	 */
	boolean postScrollTo(int scrollY);

	void setTextSize2(int fontSize);
	void setPeekVisible(boolean show);
	void showAudioButtons(List buttons, int position);
	void showImageError();
	void setImageVisible(boolean show);
	void bindViewModel(PageState viewModel);
	int getItemCount3();
}
