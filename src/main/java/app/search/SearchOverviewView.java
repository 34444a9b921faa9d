/*
 * Screen contract the search presenter drives: it receives mapped rows and toggles the hint view.
 */
package app.search;

import java.util.List;

import app.search.model.SearchItemViewModel;
import app.ui.base.ScreenView;

public interface SearchOverviewView extends ScreenView {

    public void showItems(List<SearchItemViewModel> viewModels);

    public void setEmptyVisible(boolean visible);

}
