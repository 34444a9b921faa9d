/*
 * Gives typed access to a message compose screen: a ScrollView root with a toolbar of back, title
 * and send controls, from and to rows, subject and message inputs, three dividers and a send
 * button. inflate creates the layout and hands its root to bind. bind resolves each child by id in
 * a fixed order and throws on the first one that is absent. A binding is built only once all
 * seventeen children are found, so every field is non-null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class MessageComposeBinding implements ViewBinding {
  /**
   * This is the inflated root itself. getRoot returns it, and bind requires it to be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonSendAction;

  @NonNull
  public final LinearLayout containerTo;

  /**
   * The three dividers are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final EditText editSubject;

  @NonNull
  public final ImageView imageToArrow;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textFromTitle;

  @NonNull
  public final TextView textFromValue;

  @NonNull
  public final TextView textToTitle;

  @NonNull
  public final TextView textToValue;

  /**
   * This is the androidx AppCompat Toolbar, not the platform android.widget.Toolbar. toolbarBack,
   * toolbarSend and toolbarTitle are looked up from the root by their own ids, not through this
   * toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarSend;

  @NonNull
  public final TextView toolbarTitle;

  public MessageComposeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout buttonSendAction,
      @NonNull LinearLayout containerTo, @NonNull View dividerOne, @NonNull View dividerThree,
      @NonNull View dividerTwo, @NonNull EditText editMessage, @NonNull EditText editSubject,
      @NonNull ImageView imageToArrow, @NonNull TextView textButton,
      @NonNull TextView textFromTitle, @NonNull TextView textFromValue,
      @NonNull TextView textToTitle, @NonNull TextView textToValue, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarSend,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonSendAction = buttonSendAction;
    this.containerTo = containerTo;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.editMessage = editMessage;
    this.editSubject = editSubject;
    this.imageToArrow = imageToArrow;
    this.textButton = textButton;
    this.textFromTitle = textFromTitle;
    this.textFromValue = textFromValue;
    this.textToTitle = textToTitle;
    this.textToValue = textToValue;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarSend = toolbarSend;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the parent supply layout params. The
    // view stays detached until the addView below.
    View root = inflater.inflate(R.layout.message_compose_fragment, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id checks, so inflate throws the same NullPointerException as bind when the
    // layout lacks a required child.
    return bind(root);
  }

  @NonNull
  public static MessageComposeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the first missing
    // child and the later lookups are skipped. The lookup order matches the constructor's
    // parameter order.
    missingId: {
      id = R.id.button_send_action;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      LinearLayout buttonSendAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendAction == null) {
        break missingId;
      }

      id = R.id.container_to;
      LinearLayout containerTo = ViewBindings.findChildViewById(rootView, id);
      if (containerTo == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_subject;
      EditText editSubject = ViewBindings.findChildViewById(rootView, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.image_to_arrow;
      ImageView imageToArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageToArrow == null) {
        break missingId;
      }

      id = R.id.text_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_from_title;
      TextView textFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFromTitle == null) {
        break missingId;
      }

      id = R.id.text_from_value;
      TextView textFromValue = ViewBindings.findChildViewById(rootView, id);
      if (textFromValue == null) {
        break missingId;
      }

      id = R.id.text_to_title;
      TextView textToTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToTitle == null) {
        break missingId;
      }

      id = R.id.text_to_value;
      TextView textToValue = ViewBindings.findChildViewById(rootView, id);
      if (textToValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_send;
      ImageView toolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSend == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even after every child
      // was found.
      return new MessageComposeBinding((ScrollView) rootView, buttonSendAction, containerTo,
          dividerOne, dividerThree, dividerTwo, editMessage, editSubject, imageToArrow, textButton,
          textFromTitle, textFromValue, textToTitle, textToValue, toolbar, toolbarBack, toolbarSend,
          toolbarTitle);
    }
    // Turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
