/*
 * Hosts the message list for one message type, read from its arguments. onCreateView inflates a
 * themed layout, copies the needed views into fields and wires the create button; restoreViewState
 * then builds the presenter; onViewCreated builds the adapter, hands it to the presenter and
 * activates it. The presenter drives the screen back through the MessageListView methods. The view
 * fields are null until bindViews runs, and the setters throw through checkNotNull if they are
 * called before then.
 */
package ui.messages;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compose.ComposeDialog;

import app.database.UserProfileDao;

import app.navigation.PageType;

import app.prefs.AppPreferences;

import app.resources2.Animations;

import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;

import app.ui.binding.MessageListFragmentBinding;
import app.ui.binding.ProgressBarBinding;

import app.host.HostActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import messageitem.MessageItemFactory;

import org.meldafen.ecdc.data.model.user.UserProfile;

public final class MessageListFragment extends BaseMediaFragment implements MessageListView {

    /**
     * Built with a null marker; that constructor only delegates to the no-argument one.
     */
    public static final Companion FACTORY = new Companion(null);

    public MessageListFragmentBinding binding;
    public MessageListAdapter adapter;
    public int messageType;
    public TextView headerText;
    public ProgressBar progressBar;
    public View emptyView;
    public RecyclerView recyclerView;
    public UserProfile userProfile;
    public MessageListPresenter presenter;

    /**
     * Arguments are stored under "PARAM_TYPE", which onCreateView reads back.
     */
    public static final MessageListFragment newInstance(int type) {
        return FACTORY.create(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflater is cloned over a context themed with Animations.ThemeMessages, so the
        // layout takes that theme instead of the activity's.
        LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), Animations.ThemeMessages));
        binding = MessageListFragmentBinding.inflate(contextInflater, container, false);
        Bundle args = requireArguments();
        // requireArguments throws if no arguments were set; a Bundle without "PARAM_TYPE" yields
        // 0.
        messageType = args.getInt("PARAM_TYPE");
        userProfile = UserProfileDao.getCurrentProfile(getRealm2());
        // bindViews must come before setupEmptyClickListener, which reads emptyView.
        bindViews();
        setupEmptyClickListener();
        return binding.getRoot();
    }

    @Override
    public void restoreViewState(Bundle pageState) {
        // The host context must be an HostActivity, or the cast throws. The presenter's constructor sets
        // header and empty views, so bindViews must already have run. setupRecyclerView needs the
        // presenter, so this must run before onViewCreated.
        presenter = new MessageListPresenter((HostActivity) requireContext(), this, messageType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // The first activation, in super.onViewCreated, came before the list had its adapter.
        presenter.setActive(true);
    }

    /**
     * Copies view references out of the binding into fields; each field becomes null if there is
     * no binding. headerText is the empty-list text, and progressBar sits inside the included
     * progress container.
     */
    public final void bindViews() {
        MessageListFragmentBinding binding = this.binding;
        headerText = binding != null ? binding.emptyListText : null;

        binding = this.binding;
        recyclerView = binding != null ? binding.recyclerView : null;

        binding = this.binding;
        ProgressBarBinding progressContainer = binding != null ? binding.progressContainer : null;
        progressBar = progressContainer != null ? progressContainer.progressBar : null;

        binding = this.binding;
        emptyView = binding != null ? binding.createButton : null;
    }

    /**
     * Needs both recyclerView and presenter; checkNotNull throws if either is missing, so this
     * must run after bindViews and restoreViewState.
     */
    public final void setupRecyclerView() {
        FragmentActivity activity = requireActivity();
        RecyclerView rv = recyclerView;
        Intrinsics.checkNotNull(rv);
        // Item changes do not change the RecyclerView's own size, so it can skip relayout of its
        // parent.
        rv.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerView rv2 = recyclerView;
        Intrinsics.checkNotNull(rv2);
        rv2.setLayoutManager(layoutManager);

        MessageListPresenter presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);
        UserProfile profile = presenter.getUserProfile();
        // The formatter gets the presenter's profile for building each row.
        MessageItemFactory formatter = new MessageItemFactory(activity, profile);
        // The size is read once here; later changes reach the adapter through the presenter's
        // font-size event.
        int fontSize = AppPreferences.FontSizePrefs.getFontSizeSp(requireContext());
        adapter = new MessageListAdapter(activity, formatter, fontSize);
        // loadMessages returns early until the presenter holds the adapter; onViewCreated then
        // activates it.
        presenter.setView(adapter);
        RecyclerView rv3 = recyclerView;
        Intrinsics.checkNotNull(rv3);
        // The adapter is attached only after the presenter holds it, so the first load goes to
        // this adapter.
        rv3.setAdapter(adapter);
    }

    @Override
    public void setHeaderText(int headerTextRes) {
        TextView tv = headerText;
        Intrinsics.checkNotNull(tv);
        // Sets the empty-list text, the only text view kept in a field.
        tv.setText(headerTextRes);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        View view = emptyView;
        Intrinsics.checkNotNull(view);
        // GONE rather than INVISIBLE, so no space is kept; the button's parent holds it and its label.
        ((View) view.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFullScreen(boolean show) {
        TextView tv = headerText;
        Intrinsics.checkNotNull(tv);
        // Shows or hides only the empty-list text.
        tv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        ProgressBar pb = progressBar;
        Intrinsics.checkNotNull(pb);
        pb.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openComposer() {
         // The composer dialog is shown through a transaction on the parent fragment manager,
         // tagged "MessageComposeFragment".
         FragmentManager fragmentManager = getParentFragmentManager();
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "beginTransaction(...)");
         new ComposeDialog().show(fragmentTransaction, "MessageComposeFragment");
    }

    @Override
    public Player getPlayer() {
        // The presenter acts as the player; this throws if called before restoreViewState has
        // created it.
        MessageListPresenter presenter = this.presenter;
        Intrinsics.checkNotNull(presenter);
        return presenter;
    }

    @Override
    public PageType getPageType() {
        return null;
    }

    /**
     * The null check covers a click that arrives before restoreViewState has built the presenter.
     */
    public static final void onComposeClick(MessageListFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MessageListPresenter messageListPresenter = this$0.presenter;
        if (messageListPresenter != null) {
            messageListPresenter.onComposeClicked();
        }
    }

    /**
     * The click goes to the presenter, which decides between opening the composer and showing the
     * permission dialog; with no button nothing is wired.
     */
    public final void setupEmptyClickListener() {
        View view = emptyView;
        if (view != null) {
            view.setOnClickListener(v -> onComposeClick(MessageListFragment.this, v));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The only place "PARAM_TYPE" is written; the fragment reads it in onCreateView.
         */
        public final MessageListFragment create(int messageType) {
            MessageListFragment fragment = new MessageListFragment();
            Bundle args = new Bundle();
            args.putInt("PARAM_TYPE", messageType);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
