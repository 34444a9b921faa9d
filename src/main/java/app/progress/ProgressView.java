package app.progress;

import java.util.List;

import app.grouping.PageGroup;
import app.ui.base.ScreenView;

/**
 * The progress details page: a theme's card, its colour and its activities grouped by category.
 */
public interface ProgressView extends ScreenView {
    int getItemCount2();

    void updateTheme(CardModel themeViewModel);

    void setProgressColor(int progressColor);

    void setViewModels(List<PageGroup> viewModels);

    void setOnActivityClickListener(ProgressActivityAdapter.OnActivityClickListener onClickListener);
}
