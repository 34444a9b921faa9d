/*
 * Shows the agenda as a frameless dialog screen. onCreateView inflates the binding, caches its
 * views, wires the settings button and installs an AgendaAdapter in a vertical list.
 * restoreViewState then creates the AgendaPresenter, handing it the adapter as the item sink and
 * this fragment as the AgendaView. The presenter drives the progress bar, empty text and header
 * through the view callbacks. Tapping settings goes to the presenter, which posts a navigation
 * request and then calls showSettings, closing this dialog.
 */
package agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.AgendaFragmentBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.PageType;

public final class AgendaFragment extends BaseMediaFragment implements AgendaView {
    /**
     * Shared factory; its newInstance attaches an empty argument bundle.
     */
    public static final Companion FACTORY = new Companion(null);
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public AgendaPresenter presenter;
    public AgendaAdapter adapter;
    public TextView emptyText, headerText;

    //=== Binding fields ===
    public AgendaFragmentBinding binding;

    public static final void onSettingsButtonClick(AgendaFragment me, View view) {
        me.openSettings();
    }

    @Override
    public Player getPlayer() {
        // The presenter is returned as the Player, so the base fragment's media handling goes
        // through it. It is null until restoreViewState runs.
        return presenter;
    }

    /**
     * Called by the presenter to show screen refreshing.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        this.progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public PageType getPageType() {
        return null;
    }

    /**
     * Show the empty-list text when the mode is set.
     */
    @Override
    public void setFullScreen(boolean mode) {
        emptyText.setVisibility(mode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderText(String headerText) {
        this.headerText.setText(headerText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public int getPageId() {
        return -1;
    }


    /**
     * Set the onClick handlers to the required views.
     */
    public final void setupClickListeners() {
        if(binding!=null&&binding.imageSettings!=null){
            binding.imageSettings.setOnClickListener(v -> onSettingsButtonClick(this, v));
        }
    }

    @Override
    public void showSettings() {
        // The navigation to settings was already posted by the presenter, so here the agenda
        // dialog only closes.
        dismiss();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        binding = AgendaFragmentBinding.inflate(inflater, container, false);

        // Order matters: bindViews fills the fields that setupRecycler uses, and setupRecycler
        // creates the adapter that restoreViewState later gives to the presenter.
        bindViews();
        setupClickListeners();
        setupRecycler();

        return binding != null ? binding.getRoot() : null;
    }

    public final void bindViews() {
        recyclerView = binding != null ? binding.recyclerView : null;
        // The progress bar sits inside an included layout, so both the include and its bar are
        // checked for null.
        progressBar = binding != null && binding.progressContainer != null ? binding.progressContainer.progressBar : null;
        emptyText = binding != null ? binding.emptyListText : null;
        headerText = binding != null ? binding.textTop : null;
        contentLayout = binding != null ? binding.headers : null;
    }


    public final void setupRecycler() {
        FragmentActivity activity = getActivity();
        // Needs bindViews to have found the recycler view; a null recyclerView throws here. A
        // fixed size lets RecyclerView skip re-measuring itself when the adapter content changes.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AgendaAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // The host must be a HostActivity, or the cast throws. The adapter must already exist:
        // with a null adapter, the presenter's loadItemsIfEmpty never loads anything.
        presenter = new AgendaPresenter((app.host.HostActivity) getContext(), adapter, this);
    }


    /**
     * Open the settings "screen".
     */
    public final void openSettings() {
        // Throws NullPointerException if settings is clicked before restoreViewState has created
        // the presenter.
        Intrinsics.checkNotNull(presenter);
        presenter.onSettingsClicked();
    }

    //================= static instance creating =====================

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AgendaFragment newInstance() {
            Bundle arguments=new Bundle();
            AgendaFragment fragment=new AgendaFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() {
        }
    }
}
