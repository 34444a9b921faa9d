package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-w530dp/main_home_theme_list_item: the wide theme row, laid out as the plain one. */
public class MainHomeThemeListItemW530dpBinding extends HomeThemeItemBinding {

    public MainHomeThemeListItemW530dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
