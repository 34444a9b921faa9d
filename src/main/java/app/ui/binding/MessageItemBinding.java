/*
 * Declares the data-binding class for a message item card: its six views are fixed at
 * construction, and the bound MessageItem is kept in mMessage and set through the abstract
 * setMessage.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import messageitem.MessageItem;

public abstract class MessageItemBinding extends ViewDataBinding {
  public final CardView card;

  public final ImageView avatar;

  public final TextView body;

  public final TextView sender;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Public and non-final; MessageItemBindingImpl stores the bound message here before it requests
   * a rebind.
   */
  public MessageItem mMessage;

  public MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView avatar, TextView body, TextView sender, TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.avatar = avatar;
    this.body = body;
    this.sender = sender;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * MessageItemBindingImpl stores the message, marks it dirty and schedules a rebind.
   */
  public abstract void setMessage(MessageItem message);
}
