/*
 * Implements the message item binding by recording which message properties changed as bits in
 * mDirtyFlags and copying only those into the card's views. setMessage, or a property change
 * reported by the observed MessageItem, sets bits under the object lock, and executeBindings takes
 * and clears them, computes the affected values and applies them. Bits 0x1 to 0x40 stand for the
 * whole message, title, dayNumber, icon, sender, body and date, and 0x80 for a full rebind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import messageitem.MessageItem;

import app.resources2.BR;
import res.R;

public class MessageItemBindingImpl extends MessageItemBinding {
  /**
   * Both are null, so mapBindings gets no include table and no extra id map.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set; the constructor then narrows it to 0x80 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public MessageItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one local field, the message. The array order differs from the parameter order:
    // index 0 is the card, 1 the title, 2 the avatar, 3 the sender, 4 the subtitle and 5 the body.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Clears each view's tag after mapBindings has used it; setRootTag then tags the root with
    // this binding.
    this.card.setTag(null);
    this.avatar.setTag(null);
    this.body.setTag(null);
    this.sender.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Forces a first full pass: mDirtyFlags becomes 0x80 and a rebind is requested.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier property bits are dropped; 0x80 alone is enough
        // because every mask in executeBindings includes it.
        mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeMessage((messageitem.MessageItem) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Only the message variable is accepted; a value of another type fails the cast with
    // ClassCastException, and any other id returns false.
    if (BR.message == variableId) {
        setMessage((messageitem.MessageItem) variable);
        variableSet = true;
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(messageitem.MessageItem Message) {
    // Registering under local field 0 routes the message's property notifications to onFieldChange
    // and onChangeMessage.
    updateRegistration(0, Message);
    this.mMessage = Message;
    synchronized(this) {
        // Bit 0x1 marks every property as stale, since each mask in executeBindings includes it.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }

  public final boolean onChangeMessage(messageitem.MessageItem Message, int fieldId) {
    // Each recognised property sets its own bit and returns true, and BR._all sets 0x1 as a new
    // message does. An unknown field id returns false and leaves the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.dayNumber) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.icon) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.sender) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.body) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.date) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so changes arriving during binding set fresh bits for
        // the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    messageitem.MessageItem Message = mMessage;
    int bodyTextSize = 0;
    String senderText;
    Drawable messageIcon;
    String messageBody;
    String messageDate;
    int senderVisibility;
    int titleTextSize;
    String messageTitle;
    int avatarVisibility;
    int dayNumber;

    // Each mask combines the full-rebind bit (0x80), the whole-message bit (0x1) and one property bit
    if ((dirtyFlags & 0xffL) != 0) {
        // Sender text and visibility are recomputed together; a null message or a null sender
        // hides the sender view.
        long senderFlags = dirtyFlags & 0x91L;
        avatarVisibility = View.GONE;
        boolean hasIcon = true;
        if (senderFlags != 0) {
            String messageSender;
            if (Message != null) {
                messageSender = Message.getSender();
            }
            else {
                messageSender = null;
            }
            senderText = this.sender.getResources().getString(R.string.messages_from, messageSender);
            boolean senderMissing = messageSender == null;
            if (senderFlags != 0) {
                dirtyFlags |= senderMissing ? 0x200L : 0x100L;
            }
            if (senderMissing) {
                senderVisibility = View.GONE;
            }
            else {
                senderVisibility = View.VISIBLE;
            }
        }
        else {
            senderText = null;
            senderVisibility = 0;
        }
        // The avatar shows only when the message has a non-null icon; otherwise it is GONE.
        long iconFlags = dirtyFlags & 0x89L;
        if (iconFlags != 0) {
            if (Message != null) {
                messageIcon = Message.getIcon();
            }
            else {
                messageIcon = null;
            }
            if (messageIcon == null) {
                hasIcon = false;
            }
            if (iconFlags != 0) {
                dirtyFlags |= hasIcon ? 0x800L : 0x400L;
            }
            if (hasIcon) {
                avatarVisibility = View.VISIBLE;
            }
        }
        else {
            messageIcon = null;
            avatarVisibility = 0;
        }
        // Text sizes derive from dayNumber d: body d minus 2, sender and subtitle d, title d plus
        // 5, so d = 14 gives 12, 14, 14 and 19.
        if ((dirtyFlags & 0x85L) != 0) {
            if (Message != null) {
                bodyTextSize = Message.getDayNumber();
            }
            titleTextSize = bodyTextSize + 5;
            dayNumber = bodyTextSize;
            bodyTextSize -= 2;
        }
        else {
            dayNumber = 0;
            titleTextSize = 0;
        }
        // A null message leaves body, date and title null, and setting a null text on those views
        // leaves them empty.
        messageBody = (dirtyFlags & 0xa1L) != 0 && Message != null ? Message.getBody() : null;
        messageDate = (dirtyFlags & 0xc1L) != 0 && Message != null ? Message.getDate() : null;
        messageTitle = (dirtyFlags & 0x83L) != 0 && Message != null ? Message.getTitle() : null;
    }
    else {
        messageTitle = null;
        messageIcon = null;
        senderText = null;
        messageBody = null;
        messageDate = null;
        avatarVisibility = 0;
        bodyTextSize = 0;
        dayNumber = 0;
        titleTextSize = 0;
        senderVisibility = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x89L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatar, messageIcon);
        this.avatar.setVisibility(avatarVisibility);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.subtitle, messageDate);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        TextViewBindingAdapter.setTextSize(this.body, bodyTextSize);
        float dayNumberTextSize = dayNumber;
        TextViewBindingAdapter.setTextSize(this.sender, dayNumberTextSize);
        TextViewBindingAdapter.setTextSize(this.subtitle, dayNumberTextSize);
        TextViewBindingAdapter.setTextSize(this.title, titleTextSize);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        TextViewBindingAdapter.setText(this.sender, senderText);
        this.sender.setVisibility(senderVisibility);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        TextViewBindingAdapter.setText(this.body, messageBody);
    }
    if ((dirtyFlags & 0x83L) != 0) {
        TextViewBindingAdapter.setText(this.title, messageTitle);
    }
  }
}
