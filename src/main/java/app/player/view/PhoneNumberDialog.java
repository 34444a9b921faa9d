/*
 * A user-details form fragment whose clicks are all forwarded to a RegisterUserPresenter.
 * newInstance stores the two flags in the arguments, and onAttach reads them back and takes the
 * host as RegisterCallbacks when it implements that interface. In display mode onCreate gives the
 * fragment a frameless full-screen style. onCreateView inflates the binding and wires the
 * controls, and restoreViewState creates the presenter. The presenter then pushes its
 * RegisterViewModel back through setPlayerState and the crèche question's visibility through
 * setPlaybackControls.
 */
package app.player.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.host.HostActivity;
import app.navigation.PageType;
import app.register.RegisterCallbacks;
import app.register.RegisterViewModel;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.RegisterFormBinding;

/**
 * The user page: names, phone, country, user type and crèche usage. A page of the registration
 * (display mode off) or a dialog from the profile (display mode on).
 */
public class PhoneNumberDialog extends BaseMediaFragment implements PlayerView {
    public RegisterFormBinding binding;
    public RegisterUserPresenter presenter;
    /**
     * Stays null when the host does not implement RegisterCallbacks; onContinue then receives
     * null.
     */
    public RegisterCallbacks callbacks;
    /**
     * Both flags are read from the arguments in onAttach, so they hold from onAttach onward and
     * come back when the framework recreates the fragment.
     */
    public boolean displayMode;
    public boolean showOptions;

    /**
     * The flags travel in the arguments Bundle, so a fragment the framework rebuilds gets the same
     * values.
     */
    public static PhoneNumberDialog newInstance(boolean displayMode, boolean showOptions) {
        Bundle args = new Bundle();
        args.putBoolean("PARAM_DISPLAY_TYPE", displayMode);
        args.putBoolean("PARAM_SHOW_OPTIONS", showOptions);
        PhoneNumberDialog fragment = new PhoneNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        displayMode = requireArguments().getBoolean("PARAM_DISPLAY_TYPE");
        showOptions = requireArguments().getBoolean("PARAM_SHOW_OPTIONS");
        if (context instanceof RegisterCallbacks) {
            callbacks = (RegisterCallbacks) context;
        }
    }

    /** As a dialog it fills the screen, as the crèche and children editors do. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (displayMode) {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.register_page_user, container, false);
        rootContainer = (ViewGroup) binding.getRoot();
        // The click lambdas read the presenter field only when clicked, so they use the presenter
        // that restoreViewState created.
        binding.optionA.getRoot().setOnClickListener(v -> presenter.showFirstNamePrompt());
        binding.optionB.getRoot().setOnClickListener(v -> presenter.showLastNamePrompt());
        binding.optionC.getRoot().setOnClickListener(v -> presenter.showPhonePrompt());
        binding.toolbar.getRoot().setOnClickListener(v -> presenter.onCountryClicked());
        // Each of these radio buttons sets a fixed user type number from 1 to 5; what each number
        // means is decided by the presenter.
        binding.radioF.setOnClickListener(v -> presenter.setUserType(1));
        binding.radioG.setOnClickListener(v -> presenter.setUserType(2));
        binding.radioA.setOnClickListener(v -> presenter.setUserType(3));
        binding.radioH.setOnClickListener(v -> presenter.setUserType(4));
        binding.radioD.setOnClickListener(v -> presenter.setUserType(5));
        // radioE first resets the type to the presenter's defaultUserType and then opens the
        // dialog for picking a type.
        binding.radioE.setOnClickListener(v -> {
            presenter.setUserType(presenter.defaultUserType);
            presenter.showUserTypeDialog();
        });
        binding.radioC.setOnClickListener(v -> presenter.setCrecheFlag(true));
        binding.radioB.setOnClickListener(v -> presenter.setCrecheFlag(false));
        binding.actionButton.setOnClickListener(v -> presenter.onContinue(callbacks));
        return rootContainer;
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // The presenter is created here, after the view exists, and gets this fragment as its view
        // together with displayMode and showOptions.
        presenter = new RegisterUserPresenter((HostActivity) requireActivity(), this, null, displayMode, showOptions);
    }

    @Override
    public Player getPlayer() {
        // The presenter serves as this page's Player for the base fragment.
        return presenter;
    }

    @Override
    public PageType getPageType() {
        return null;
    }

    @Override
    public boolean interceptBackPress() {
        // Whether the back press is consumed is decided by presenter.confirmDiscard, which is
        // given displayMode.
        return presenter.confirmDiscard(displayMode);
    }

    /** Closes the dialog opened from the profile. */
    @Override
    public void showPlayer() {
        dismiss();
    }

    @Override
    public void setPlayerState(RegisterViewModel registerViewModel) {
        // executePendingBindings applies the new model at once instead of waiting for the next
        // frame.
        binding.setViewModel(registerViewModel);
        binding.executePendingBindings();
    }

    /** Shows the crèche usage question for the user types that may use a crèche. */
    @Override
    public void setPlaybackControls(boolean crecheQuestionShown, boolean animated) {
        // The title and its container are switched together; GONE also frees the space they take
        // up.
        int visibility = crecheQuestionShown ? View.VISIBLE : View.GONE;
        rootContainer.findViewById(ResourceIds.input_creche_usage_title).setVisibility(visibility);
        rootContainer.findViewById(ResourceIds.input_creche_usage_container).setVisibility(visibility);
    }
}
