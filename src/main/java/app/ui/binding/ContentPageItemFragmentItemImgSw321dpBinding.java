package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The image page's binding for its sw321dp layout variant, which holds the same views. */
public class ContentPageItemFragmentItemImgSw321dpBinding extends ContentPageItemFragmentItemImgBinding {
    public ContentPageItemFragmentItemImgSw321dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
