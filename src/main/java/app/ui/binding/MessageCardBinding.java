/*
 * Binds a HomeItemViewModel to a message card. setMessage registers the model in observer slot 0
 * and stores it. When one of the model's properties changes, onChangeMessage sets that property's
 * dirty bit. executeBindings calls only the getters whose bits are set, derives the time
 * visibility and the vertical padding, and writes the affected views. invalidateAll sets a bit
 * included in every mask, forcing a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ImageViews;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.items.HomeItemViewModel;
import app.resources2.BR;
import resources.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;

public class MessageCardBinding extends MessageCardBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card is located by id, in slot 6. The other six slots are filled by mapBindings
        // without an id lookup.
        sViewsWithIds.put(ResourceIds.card_view, 6);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public MessageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, with 0 holding the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MessageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 gives one observer slot, used for the model. Slot 1 becomes the title,
        // slot 4 the subtitle and slot 3 the time text.
        super(bindingComponent, root, 1
            , (CardView) bindings[6]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The card, mapped by id, is the one view whose tag is not cleared here.
        this.image.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Sets flag 8, which every mask below includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When message is null these defaults reach the views: null texts and image URL, no
        // background, the time hidden, and the non-page padding because viewType stays 0.
        HomeItemViewModel message = mMessage;
        android.text.Spanned messageTitle = null;
        java.lang.String messageHeaderImageUrl = null;
        float dimenHomeListItemVertPadding = 0;
        int messageViewType = 0;
        boolean boolToInt = false;
        int boolToIntMessageIsShowTime = 0;
        android.graphics.drawable.Drawable messageIcon = null;
        java.lang.String messageTimeGetText = null;
        java.lang.String messageSubtitleGetText = null;

        // 0x1ff covers flags 0 to 8, so the reads are skipped when no relevant bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Each mask below is the model bit 0x1 plus the full-refresh bit 0x100 plus one
                // property bit. For example, 0x121 adds title (0x20).
                if ((dirtyFlags & 0x121L) != 0) {
                    if (message != null) {
                        // read message.title
                        messageTitle = message.getTitle();
                    }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (message != null) {
                        // read message.subtitle
                        messageSubtitleGetText = message.getSubtitle();
                    }
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    if (message != null) {
                        // read message.time
                        messageTimeGetText = message.getTime();
                    }
                }


                if ((dirtyFlags & 0x181L) != 0) {
                    if (message != null) {
                        // read message.headerImageUrl
                        messageHeaderImageUrl = message.getHeaderImageUrl();
                    }
                }


                if ((dirtyFlags & 0x109L) != 0) {
                    if (message != null) {
                        // read message.icon
                        messageIcon = message.getIcon();
                    }
                }


                // 0x105 adds showTime (0x4). When showTime alone changes, only the visibility is
                // recomputed and applied, and the time text itself is not rewritten.
                if ((dirtyFlags & 0x105L) != 0) {
                    if (message != null) {
                        // read message.showTime
                        boolToInt = message.isShowTime();
                    }
                    if((dirtyFlags & 0x105L) != 0) {
                        if(boolToInt) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read message.showTime ? View.VISIBLE : View.GONE
                    boolToIntMessageIsShowTime = boolToInt ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                // 0x111 adds viewType (0x10). Example: viewType 2 picks
                // home_list_item_vert_padding_page, while any other value, including 0 for a null
                // model, picks the message padding.
                if ((dirtyFlags & 0x111L) != 0) {
                    if (message != null) {
                        // read message.viewType
                        messageViewType = message.getViewType();
                    }
                    // read (message.viewType == 2) ? @dimen/home_list_item_vert_padding_page : @dimen/home_list_item_vert_padding_message
                    boolean messageViewTypeIsPage = messageViewType == 2;
                    if((dirtyFlags & 0x111L) != 0) {
                        if(messageViewTypeIsPage) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // Resolves the dimension through the container's resources each time this
                    // runs, giving a pixel float.
                    dimenHomeListItemVertPadding = messageViewTypeIsPage ? container.getResources().getDimension(DimenIds.home_list_item_vert_padding_page) : container.getResources().getDimension(DimenIds.home_list_item_vert_padding_message);
                }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The image is rebound only when the model or its header URL changes. The placeholder
            // and error drawables are looked up again on each such call.
            ImageViews.loadImageWithFallback(this.image, -1, messageHeaderImageUrl, AppCompatResources.getDrawable(image.getContext(), DrawableIds.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(image.getContext(), DrawableIds.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The model's icon becomes the container background, not the image view's content. A
            // null icon is passed through as is.
            ViewBindingAdapter.setBackground(this.container, messageIcon);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The same padding is applied to top and bottom, so the card's vertical spacing
            // depends only on viewType.
            ViewBindingAdapter.setPaddingBottom(this.container, dimenHomeListItemVertPadding);
            ViewBindingAdapter.setPaddingTop(this.container, dimenHomeListItemVertPadding);
        }
        // timeText holds the time string, and the next step sets its visibility from showTime.
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, messageTimeGetText);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // VISIBLE when showTime is true, GONE otherwise, so a hidden time takes no space in
            // the layout.
            this.timeText.setVisibility(boolToIntMessageIsShowTime);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, messageSubtitleGetText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, messageTitle);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-refresh flag rather than adding to them.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((HomeItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to its dirty bit and returns true to schedule a rebind.
     * Unknown ids return false. For example, a subtitle change sets 0x40, which only the subtitle
     * mask 0x141 includes.
     */
    public final boolean onChangeMessage(HomeItemViewModel Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.time) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showTime) {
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
        else if (fieldId == BR.viewType) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.headerImageUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is accepted under BR.viewModel. Any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setMessage((HomeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable HomeItemViewModel Message) {
        // Registers the model in slot 0, so its property changes reach onChangeMessage.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under BR.viewModel, the same id setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): message.time
        flag 2 (0x4L): message.showTime
        flag 3 (0x8L): message.icon
        flag 4 (0x10L): message.viewType
        flag 5 (0x20L): message.title
        flag 6 (0x40L): message.subtitle
        flag 7 (0x80L): message.headerImageUrl
        flag 8 (0x100L): null
        flag 9 (0x200L): message.showTime ? View.VISIBLE : View.GONE
        flag 10 (0x400L): message.showTime ? View.VISIBLE : View.GONE
        flag 11 (0x800L): (message.viewType == 2) ? @dimen/home_list_item_vert_padding_page : @dimen/home_list_item_vert_padding_message
        flag 12 (0x1000L): (message.viewType == 2) ? @dimen/home_list_item_vert_padding_page : @dimen/home_list_item_vert_padding_message
    flag mapping end*/
}
