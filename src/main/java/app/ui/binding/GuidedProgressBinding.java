/*
 * Declares the data-binding base for a guided progress screen. It keeps final references to nine
 * views from the layout: four guidelines, a custom circular progress bar and its frame container,
 * a centre image, a footer text and a terms button. A subclass such as GuidedProgressBindingImpl
 * fills them from the mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import org.meldafen.ecdc.ui.common.CircularProgressBar;

public abstract class GuidedProgressBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonTermsAndConditions;
    @NonNull
    public final Guideline guideBottom;
    @NonNull
    public final Guideline guideLeft;
    @NonNull
    public final Guideline guideRight;
    @NonNull
    public final Guideline guideTop;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final CircularProgressBar progressBarCustom;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final TextView textFooter;
    /**
     * Every view arrives already located; the constructor only stores the views and passes the
     * root and local field count to the library base.
     */
    public GuidedProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonTermsAndConditions, Guideline guideBottom, Guideline guideLeft,
        Guideline guideRight, Guideline guideTop, ImageView imageCenter,
        CircularProgressBar progressBarCustom, FrameLayout progressContainer,
        TextView textFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTermsAndConditions = buttonTermsAndConditions;
        this.guideBottom = guideBottom;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.guideTop = guideTop;
        this.imageCenter = imageCenter;
        this.progressBarCustom = progressBarCustom;
        this.progressContainer = progressContainer;
        this.textFooter = textFooter;
    }
}
