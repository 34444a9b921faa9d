/*
 * Builds a standalone view showing a message string. The static createMessageView checks its
 * arguments and delegates to INSTANCE. INSTANCE inflates the custom message layout without a
 * parent, writes the text into the binding's label and returns the root view for the caller to
 * place.
 */
package app.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.TextViewBinding;

public final class MessageViewFactory {
    public static final MessageViewFactory INSTANCE = new MessageViewFactory();

    public static final View createMessageView(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        return INSTANCE.buildMessageView(context, message);
    }

    public final View buildMessageView(Context context, String message) {
        TextViewBinding binding = inflateBinding(context);
        binding.label.setText(message);

        View rootView = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        return rootView;
    }

    public final TextViewBinding inflateBinding(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // No parent and attachToParent false, so the returned root is free to be added to any
        // container or dialog.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, LayoutIds.custom_message, (ViewGroup)null, false);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");
        return (TextViewBinding) viewDataBinding;
    }
}
