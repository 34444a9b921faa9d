/*
 * Runs the login screen, which chains a Google sign-in to the app's own server login and then
 * opens the next screen. updateSignInState checks Play services and the network, then launches the
 * account picker. The result from onActivityResult goes to the GoogleSignInController, which
 * reports back through the listener methods. onExternalLoginSuccess hands the external credentials
 * to the shared LoginManager. When that completes, onLoginComplete asks the controller to
 * authenticate, and onResult opens MainActivity or RegisterActivity before finishing.
 * accountSelectorShowing survives recreation so the picker is not launched twice, and every login
 * error goes through onLoginError with one kept dialog.
 */
package org.meldafen.ecdc.ui.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.login.LoginListener
import app.login.LoginManager
import app.login2.BooleanResultListener
import app.login2.LoginResultListener
import app.ui.base.BaseActivity
import app.ui.binding.LoginActivityBinding
import app.database.UserDao
import app.database.UserProfileDao
import app.config.LogSettings
import app.di.InjectorProvider
import app.google.GoogleSignInController
import app.google.GoogleSignInHelper
import app.logging.AppLogger
import app.notification.NotificationHelper
import app.resources2.StringResources2
import app.dialog.AlertDialogBuilder
import app.util2.ConnectivityUtils
import org.meldafen.ecdc.data.connect.ApiClientJson
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity
import org.meldafen.ecdc.ui.register.RegisterActivity

class LoginActivity : BaseActivity(), LoginResultListener, LoginListener,
    BooleanResultListener {

    /**
     * Set once in onCreate; when false, updateSignInState shows the Play services error instead of
     * starting sign-in.
     */
    private var playServicesAvailable: Boolean = false
    private var errorDialog: Dialog? = null
    private var googleSignInController: GoogleSignInController? = null
    /**
     * True from launchGoogleSignIn until the matching activity result arrives; it is saved in
     * onSaveInstanceState.
     */
    private var accountSelectorShowing: Boolean = false

    var binding: LoginActivityBinding?= null
    /**
     * Filled by the injection in onCreate and passed to LoginManager.login.
     */
    @JvmField
    var apiClientJson: ApiClientJson? = null
    var signInButton: Button? = null
    var progressBar: ProgressBar? = null
    var progressContainer: ViewGroup? = null
    var statusText: TextView? = null

    override fun requiresAuthentication(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as InjectorProvider).injector().inject(this)
        // When the picker was already on screen before recreation, updateSignInState is skipped
        // below so it is not launched a second time.
        accountSelectorShowing = (savedInstanceState != null
                && savedInstanceState.getBoolean(PARAM_SAVED_GOOGLE_ACCOUNT_SELECTOR_SHOWING))
        this.playServicesAvailable = checkPlayServices(false)

        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must run before the setSignIn calls, which dereference signInButton with !! and would
        // throw while it is null.
        bindViews()
        bindSignInButton()
        setSignInEnabled(true)
        // Hides the button and, through setSignInVisible, shows the progress bar until a sign-in
        // state is chosen.
        setSignInVisible(false)

        if (!this.accountSelectorShowing) {
            updateSignInState()
        }

        val notificationHelper = NotificationHelper()
        notificationHelper.createChannels(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            PARAM_SAVED_GOOGLE_ACCOUNT_SELECTOR_SHOWING,
            this.accountSelectorShowing
        )
    }

    override fun onStart() {
        super.onStart()
        ensureGoogleClient()

        // LoginManager is a shared instance that can still be logging in after the activity was
        // recreated; the activity re-attaches as its listener and shows progress rather than
        // starting a new login.
        if (LoginManager.getInstance().isLoggingIn) {
            LoginManager.getInstance().setListener(this)
            setProgressVisible(true)
            setStatusVisible(false, false)
            setSignInEnabled(false)
        } else if (!this.playServicesAvailable) {
            updateSignInState()
        }
    }

    override fun onStop() {
        super.onStop()
        googleSignInController?.disconnect()
        // The listener is cleared only if it is still this activity, so one registered by another
        // screen is left in place.
        if (LoginManager.getInstance().getListener() === this) {
            LoginManager.getInstance().setListener(null)
        }
    }

    override fun onExternalLoginSuccess(loginType: Int, externalUserId: String, externalAuthToken: String) {
        resetPendingLogin()
        disableSignIn()
        statusText!!.text = getString(StringResources2.sign_in_question_wait)
        setStatusVisible(true)
        // The activity is passed both as the Context and as the listener that receives
        // onLoginComplete or onLoginError.
        LoginManager.getInstance().login(
            realm,
            this,
            apiClientJson,
            loginType,
            externalUserId,
            externalAuthToken,
            this
        )
    }

    private fun updateSignInState() {
        if (this.playServicesAvailable) {
            val hasLoginInProgress = LoginManager.getInstance().isLoggingIn

            setProgressVisible(hasLoginInProgress)
            setStatusVisible(false)
            // The Google sign-in starts straight away when Play services are available, whether or
            // not a login is already in progress.
            checkInternetAndSignIn()
        } else {
            setStatusVisible(true)
            setProgressVisible(false)
            statusText!!.setText(StringResources2.play_services_error)
        }
    }

    private fun startSignInFlow() {
        checkInternetAndSignIn()
    }

    private fun bindSignInButton() {
        if (signInButton != null) {
            signInButton!!.setOnClickListener {
                startSignInFlow()
            }
        }
    }

    private fun resetLoginUi() {
        finishGoogleLoginFlow(false)
        setSignInEnabled(true)
        setSignInVisible(true)
        setStatusVisible(true)
    }

    private fun openNextScreen() {
        val userProfile: UserProfile = UserProfileDao.getCurrentProfile(realm)
        // A registered profile goes to MainActivity; any other profile goes to RegisterActivity to
        // finish registration.
        val target = if (userProfile.isRegistered) {
            MainActivity::class.java
        } else {
            RegisterActivity::class.java
        }
        val main = Intent(this, target)
        startActivity(main)
    }

    private fun bindViews() {
        signInButton = binding?.continueButton
        progressBar = binding?.progressBar?.loadingBar
        progressContainer = binding?.container
        statusText = binding?.titleText
    }

    private fun disableSignIn() {
        setSignInEnabled(false)
    }

    private fun setSignInEnabled(enabled: Boolean) {
        // Throws if called before bindViews has set signInButton.
        val y: View = signInButton!!
        y.isEnabled = enabled
        y.isClickable = enabled
    }

    override fun onItemRemoved(errorCode: Int) {
        onLoginError(errorCode)
        resetPendingLogin()
    }

    private fun resetPendingLogin() {

    }

    override fun onLoginError(errorCode: Int) {
        // The dialog is built and shown once and kept. A later error shows it again if it is not
        // already showing and the activity is not finishing.
        if (errorDialog == null && !isFinishing) {
            errorDialog =
                AlertDialogBuilder(this, getString(StringResources2.login_error_google))
                    .setTitle(StringResources2.login_error)
                    .show()
        } else if (errorDialog != null && !errorDialog!!.isShowing && !isFinishing) {
            errorDialog!!.show();
        }

        finishGoogleLoginFlow(false)
        setSignInEnabled(true)

        // If the user is already authenticated at the server despite the error, the dialog is
        // dismissed and the screen closes instead of offering sign-in again.
        val user = UserDao.getCurrentUser(realm)
        if (null != user && user.isAuthenticatedAtServer) {
            errorDialog?.dismiss()
            finish()
            return
        }

        setSignInVisible(true)
        setStatusVisible(true)
        statusText!!.text = getString(StringResources2.sign_in_question)
    }

    /**
     * With finishLater, the progress bar is hidden 1000 ms later unless the activity is finishing,
     * which suits onResult where finish follows at once. Otherwise the button is shown and the
     * status text hidden.
     */
    private fun finishGoogleLoginFlow(finishLater: Boolean) {
        googleSignInController?.disconnect()
        if (finishLater) {
            val delayMillis = 1000
            Handler().postDelayed({
                if (!isFinishing) {
                    setProgressVisible(false)
                }
            }, delayMillis.toLong())
        } else {
            setSignInVisible(true)
            setStatusVisible(false)
        }
    }

    private fun ensureGoogleClient() {
        // The controller is created lazily and reconnected on demand, because onStop disconnects
        // it and later callbacks still need it.
        if (googleSignInController == null) {
            googleSignInController = GoogleSignInHelper(this, this)
        }
        if (!googleSignInController!!.isConnected()) {
            googleSignInController!!.connect()
        }
    }

    override fun onLoginComplete() {
        AppLogger.instance.info("onEcdcLoginSuccess")
        ensureGoogleClient()
        // The result of this authentication arrives in onResult, since the activity is passed as
        // the BooleanResultListener.
        googleSignInController!!.authenticate(applicationContext, this)
    }

    override fun onResult(fetched: Boolean) {
        AppLogger.instance.info("onFetchedProfileFromExternalParty")
        finishGoogleLoginFlow(true)
        disableSignIn()
        // The next screen is chosen from the stored profile whatever the value of fetched.
        openNextScreen()
        finish()
    }

    private fun setSignInVisible(visible: Boolean) {
        // The progress bar and the sign-in button are kept in opposite states.
        setProgressVisible(!visible)
        signInButton!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setProgressVisible(visible: Boolean) {
        if (progressBar != null) {
            progressBar!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setStatusVisible(visible: Boolean, animate: Boolean = true) {
        // Hiding a visible status text fades alpha to 0 and only then makes it INVISIBLE. Showing
        // an INVISIBLE one fades alpha back to 1. Any other case, or animate false, applies the
        // state at once.
        if (animate && !visible && statusText!!.visibility == View.VISIBLE) {
            statusText!!.animate().alpha(0.0f).withEndAction {
                statusText!!.visibility = View.INVISIBLE
            }.start()
        } else if (animate && visible && statusText!!.visibility == View.INVISIBLE) {
            statusText!!.animate().alpha(1.0f).start()
            statusText!!.visibility = View.VISIBLE
        } else {
            if (visible) {
                // Cancelling stops a pending fade-out, whose end action would otherwise hide the
                // text again after it has been shown.
                statusText!!.animate().cancel()
                statusText!!.alpha = 1.0f
            }
            statusText!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun launchGoogleSignIn(requestCode: Int) {
        setProgressVisible(true)
        setStatusVisible(false)
        // Set before the picker opens so a recreation while it is showing is restored correctly.
        accountSelectorShowing = true
        ensureGoogleClient()
        googleSignInController!!.launchSignIn(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results with this request code are handled; all others are ignored here.
        if (requestCode == REQUEST_CODE_RESOLVE_GOOGLE_LOGIN) {
            disableSignIn()
            accountSelectorShowing = false
            ensureGoogleClient()
            googleSignInController!!.handleActivityResult(
                this,
                requestCode,
                resultCode,
                intent,
                this
            )
        }
    }

    override fun onCancel() {
        resetLoginUi()
        resetPendingLogin()
    }

    private fun checkInternetAndSignIn() {
        val connected = ConnectivityUtils.isNetworkAvailable(this)
        // Without a network an alert is shown, and onCancel puts the button back as visible and
        // enabled so the user can retry.
        if (!connected) {
            AlertDialogBuilder(this, getString(StringResources2.login_error_internet))
                .setTitle(StringResources2.login_error_internet_title)
                .show()
            onCancel()
            return
        }
        // Disabled so a second tap cannot launch another sign-in while the picker is open.
        setSignInEnabled(false)
        ensureGoogleClient()
        launchGoogleSignIn(2)
    }

    companion object {
        const val REQUEST_CODE_RESOLVE_GOOGLE_LOGIN = 988
        private const val PARAM_SAVED_GOOGLE_ACCOUNT_SELECTOR_SHOWING =
            "PARAM_SAVED_GOOGLE_ACCOUNT_SELECTOR_SHOWING"

        /**
         * Runs once, when the companion object is first initialised, before any LoginActivity code
         * uses logging.
         */
        init {
            LogSettings.enable(true)
        }
    }
}
