/*
 * Renders the Home list, whose rows are section titles, a today header and home items.
 * getItemViewType maps each item to a view type. onCreateViewHolder turns that view type, plus two
 * resource settings (display type and the custom-today flag), into one binding, and
 * HomeItemViewHolder keeps whichever binding its constructor received. bind re-reads the same
 * settings to choose which binding to fill, so the two methods must make the same choice or the
 * field it uses is null. Taps on an item's container report the item at that position to the
 * listener set through HomeListContract.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.home.items.HomeItemViewModel;
import app.home.items.ListItemViewModel;
import app.home.items.SectionTitleViewModel;
import app.home.items.TodayHeaderViewModel;

import app.logging.AppLogger;

import app.resources2.BooleanResources;
import app.resources2.IntegerResources;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import app.ui.binding.AbstractHeaderBinding;
import app.ui.binding.ItemCardBaseBinding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.ListItemBindingBase;
import app.ui.binding.MessageCardBaseBinding;
import app.ui.binding.SectionTitleBinding;

import app.viewutil.ViewCompatUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter implements HomeListContract {
    /**
     * setItems only swaps this reference, so the caller must call notifyDataSetChanged for the
     * list to redraw.
     */
    public List<? extends ListItemViewModel> items;
    public LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; onClick uses it without a check.
     */
    public HomeListContract.OnItemClickListener listener;

    public HomeListAdapter(Context context) {
        super();

        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    // Display types: 1 = cards, 2 = cards with a custom today item, 3 = no cards.
    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        AbstractHeaderBinding headerBinding;
        int displayType;
        boolean showCustomToday;

        // View types 0 and 2 are handled before the display type is read, so section titles and
        // the today header look the same under every display-type setting.
        if (viewType == 0) {
            SectionTitleBinding sectionTitleBinding = DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.main_home_list_section_title,
                    parent,
                    false
            );

            return new HomeItemViewHolder((ViewGroup)sectionTitleBinding.getRoot(), sectionTitleBinding);
        }

        if (viewType == 2) {
            headerBinding = DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.main_home_list_today_header,
                    parent,
                    false
            );

            // The flag is applied once, when the holder is created; recycled header holders keep
            // that visibility.
            if (context.getResources().getBoolean(BooleanResources.config_home_screen_show_header_image_and_subtitle)) {
                headerBinding.headerImage.setVisibility(View.VISIBLE);
                headerBinding.titleText.setVisibility(View.VISIBLE);
            } else {
                headerBinding.headerImage.setVisibility(View.GONE);
                headerBinding.titleText.setVisibility(View.GONE);
            }

            return new HomeItemViewHolder((ViewGroup)headerBinding.getRoot(), headerBinding);
        }

        // Only view types 1 and 3 reach this point. Example: with display type 2 and the
        // custom-today flag on, view type 3 gets the today card and view type 1 the icon-left
        // layout. With display type 1, both get the message card.
        displayType = context.getResources().getInteger(IntegerResources.config_home_screen_list_item_display_type);
        showCustomToday = context.getResources().getBoolean(BooleanResources.config_home_screen_list_show_custom_today_item);

        if (displayType == 1) {
            MessageCardBaseBinding messageCardBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.main_home_list_item,
                    parent,
                    false
            );

            return new HomeItemViewHolder((ViewGroup)messageCardBaseBinding.getRoot(), messageCardBaseBinding);
        }

        if (displayType == 3) {
            ListItemBindingBase listItemBinding = DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.main_home_list_item_no_card,
                    parent,
                    false
            );

            return new HomeItemViewHolder((ViewGroup)listItemBinding.getRoot(), listItemBinding);
        }

        // Checked after the display type 1 and 3 branches, so only display type 2 with the flag on
        // and a highlighted item reaches the today layout; everything else falls through to
        // icon-left.
        if ((viewType == 3) && showCustomToday && displayType == 2) {
            ItemCardBaseBinding itemCardBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.main_home_list_item_today,
                    parent,
                    false
            );

            return new HomeItemViewHolder((ViewGroup)itemCardBaseBinding.getRoot(), itemCardBaseBinding);
        }

        // Defaults to config_home_screen_list_item_display_type_icon_left.
        ListItemBinding2 listItemBinding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.main_home_list_item_icon_left,
                parent,
                false
        );

        return new HomeItemViewHolder((ViewGroup)listItemBinding.getRoot(), listItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HomeItemViewHolder)holder, position);
    }

    /**
     * Binds first, then gives regular items (view type 1) a transition name on the title view, for
     * example "HLI:42" for item id 42.
     */
    public void bindItem(HomeItemViewHolder holder, int position) {
        ListItemViewModel listItem = items.get(position);
        holder.bind(holder.root.getContext(), listItem);

        if (getItemViewType(position) == 1) {
            ViewCompatUtils.setTransitionName(holder.titleView, "HLI:" + listItem.getItemId());
        }
    }

    /**
     * Only the constructors for item layouts look up item_container and register the click
     * handler, so section-title and header rows do not respond to taps.
     */
    public class HomeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewGroup root;
        public SectionTitleBinding sectionBinding;
        public MessageCardBaseBinding cardBinding;
        public ListItemBindingBase noCardBinding;
        public ListItemBinding2 iconLeftBinding;
        public ItemCardBaseBinding todayBinding;
        public AbstractHeaderBinding headerBinding;
        public ImageView iconView;
        public LinearLayout cardView;
        public View titleView;

        public HomeItemViewHolder(ViewGroup v, SectionTitleBinding binding) {
            super(v);
            root = v;
            sectionBinding = binding;
        }

        public HomeItemViewHolder(ViewGroup v, ItemCardBaseBinding itemCardBaseBinding) {
            super(v);
            root = v;
            todayBinding = itemCardBaseBinding;

            titleView = v.findViewById(ResourceIds.text_title);
            iconView = (ImageView)v.findViewById(ResourceIds.image_theme_icon);
            View itemContainer = v.findViewById(ResourceIds.item_container);
            itemContainer.setOnClickListener(this);
        }


        public HomeItemViewHolder(ViewGroup v, ListItemBinding2 itemBinding) {
            super(v);
            root = v;
            iconLeftBinding = itemBinding;

            titleView = v.findViewById(ResourceIds.text_title);
            iconView = (ImageView)v.findViewById(ResourceIds.image_theme_icon);
            View itemContainer = v.findViewById(ResourceIds.item_container);
            itemContainer.setOnClickListener(this);
        }

        public HomeItemViewHolder(ViewGroup v, ListItemBindingBase itemBinding) {
            super(v);
            root = v;
            noCardBinding = itemBinding;

            // The no-card holder looks up card_view instead, and sets no titleView or iconView.
            cardView = (LinearLayout)v.findViewById(ResourceIds.card_view);
            View itemContainer = v.findViewById(ResourceIds.item_container);
            itemContainer.setOnClickListener(this);
        }

        public HomeItemViewHolder(ViewGroup v, MessageCardBaseBinding binding) {
            super(v);
            root = v;
            cardBinding = binding;

            titleView = v.findViewById(ResourceIds.text_title);
            View itemContainer = v.findViewById(ResourceIds.item_container);
            itemContainer.setOnClickListener(this);
        }

        public HomeItemViewHolder(ViewGroup v, AbstractHeaderBinding binding) {
            super(v);
            root = v;
            headerBinding = binding;
        }

        /**
         * Mirrors onCreateViewHolder. Example: with display type 2 and the custom-today flag on, a
         * highlighted item fills todayBinding and a non-highlighted item fills iconLeftBinding.
         * Any item that is neither a HomeItemViewModel nor a TodayHeaderViewModel is cast to
         * SectionTitleViewModel.
         */
        public void bind(Context context, ListItemViewModel listItem) {
            if (listItem instanceof HomeItemViewModel) {
                int displayType = context.getResources().getInteger(IntegerResources.config_home_screen_list_item_display_type);
                boolean showCustomToday = context.getResources().getBoolean(BooleanResources.config_home_screen_list_show_custom_today_item);

                if (displayType == 1) {
                    cardBinding.setMessage((HomeItemViewModel)listItem);
                    cardBinding.executePendingBindings();
                } else if ((((HomeItemViewModel)listItem).isHighlighted()) && showCustomToday && displayType == 2) {
                    todayBinding.setItem((HomeItemViewModel)listItem);
                    todayBinding.executePendingBindings();
                } else if (displayType == 3) {
                    noCardBinding.setItem((HomeItemViewModel)listItem);
                    noCardBinding.executePendingBindings();
                } else {
                    iconLeftBinding.setItem((HomeItemViewModel)listItem);
                    iconLeftBinding.executePendingBindings();
                }
            } else if (listItem instanceof TodayHeaderViewModel) {
                headerBinding.setItem((TodayHeaderViewModel)listItem);
                headerBinding.executePendingBindings();
            } else {
                sectionBinding.setModel((SectionTitleViewModel)listItem);
                sectionBinding.executePendingBindings();
            }
        }

        @Override
        public void onClick(View view) {
            // Ignores the tap when k() returns NO_POSITION. Otherwise the item at k() is cast to
            // HomeItemViewModel and passed on together with the row's root view.
            if (k() != RecyclerView.NO_POSITION) {
                listener.onItemClick((HomeItemViewModel)items.get(k()), k(), root);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List<? extends ListItemViewModel> items) {
        AppLogger.tag("testing").e("setItems");
        // Keeps the caller's list itself, so later changes to that list show up here after the
        // next notify.
        this.items = items;
    }

    @Override
    public List<? extends ListItemViewModel> getItems() {
        return items;
    }

    // View types: 0 = section title, 2 = today header, 3 = highlighted item, 1 = regular item.
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        ListItemViewModel listItem = items.get(position);
        // Checks run in order, so section titles give 0 and the today header gives 2. A
        // highlighted HomeItemViewModel gives 3, and any other item, including a non-highlighted
        // home item, gives 1.
        return (listItem instanceof SectionTitleViewModel)
                ? 0
                : (listItem instanceof TodayHeaderViewModel)
                    ? 2
                    : (listItem instanceof HomeItemViewModel) && ((HomeItemViewModel)listItem).isHighlighted()
                        ? 3
                        : 1;
    }

    @Override
    public void setOnItemClickListener(HomeListContract.OnItemClickListener listener) {
        this.listener = listener;
    }
}
