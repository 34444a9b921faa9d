/*
 * Decides what the compose form does with its text. It validates the body, asks for confirmation
 * when needed, sends the message through the injected API client and reports the result. The
 * dialog calls onCloseRequested, onSendRequested and onTargetClicked. targetType, set from the
 * picker, is shared by the label, the confirmation rule and the request. Sending is asynchronous:
 * the callback either shows an error dialog, or shows a toast and closes the form.
 */
package app.compose;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import crash.CrashReporter;
import app.di.InjectorProvider;
import app.dialog.AlertDialogBuilder;
import app.dialog2.MessageDialogBuilder;
import app.host.HostActivity;
import app.radio.RadioItem;
import app.resources2.StringResources2;
import app.ui.base.BasePresenter;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.SendMessageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComposePresenter extends BasePresenter {
    public ApiClientJson apiClient;
    /**
     * Starts at 2, the value the picker pairs with the creche-teachers label; the picker pairs 1
     * with the all-members label.
     */
    public int targetType = 2;
    public ComposeView composeView;

    public ComposePresenter(HostActivity hostActivity, ComposeView composeView) {
        super(hostActivity, composeView);
        ((InjectorProvider) hostActivity.getApplicationContext()).injector().inject(this);
        this.composeView = composeView;
    }

    private void closeCompose() {
        this.composeView.close();
    }

    private void sendAfterWarning(String str, String str2) {
        sendMessage(this.targetType, str, str2);
    }

    public final void updateTargetLabel() {
        int i = this.targetType;
        // Maps 2 to the creche-teachers label. Both 1 and any other value show the all-members
        // label.
        this.composeView.setTargetLabel(i == 2 ? StringResources2.message_target_all_creche_teachers : i == 1 ? StringResources2.message_target_all_members : StringResources2.message_target_all_members);
    }

    
    public void onCloseRequested(String str, String str2) {
        // TextUtils.isEmpty treats null and zero length as empty, so text made only of spaces
        // still brings up the discard prompt.
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) {
            this.composeView.close();
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext2(), StringResources2.compose_warning_back_message).setPositiveText(StringResources2.discard).setShowCancelButton(true);
        // The form closes only through the positive action of the prompt.
        builder.setOnPositive(() -> closeCompose()).show();
    }

    
    public void onSendRequested(String str, String str2) {
        // An empty body blocks sending and shows a warning. An empty subject is allowed and is
        // replaced in sendMessage.
        if (TextUtils.isEmpty(str2)) {
            new AlertDialogBuilder(getContext2(), StringResources2.compose_warning_no_body).show();
            return;
        }
        // Only target 1 asks for confirmation first; target 2, for example, sends at once.
        if (this.targetType != 1) {
            sendMessage(this.targetType, str, str2);
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext2(), StringResources2.compose_warning_many_users).setPositiveText(StringResources2.compose_warning_okay_button).setShowCancelButton(true);
        builder.setOnPositive(() -> sendAfterWarning(str, str2)).show();
    }

    public final void handleSendError(int i, String str) {
        // Nothing is shown once the presenter is disposed.
        if (isDisposed()) {
            return;
        }
        // -1 is the code onFailure passes when no response arrived. Both -1 and 403 are logged to
        // the crash reporter. 406 shows the language error, and any other HTTP status, such as
        // 500, falls through to the internet error.
        if (i == -1) {
            CrashReporter.logError("onSendMessageFailed " + i + ": " + str);
            new AlertDialogBuilder(getContext2(), StringResources2.message_send_error_other).show();
        } else if (i == 406) {
            new AlertDialogBuilder(getContext2(), StringResources2.message_send_error_bad_language).show();
        } else if (i == 403) {
            CrashReporter.logError("onSendMessageFailed " + i + ": " + str);
            new AlertDialogBuilder(getContext2(), StringResources2.message_send_error_auth).show();
        } else {
            new AlertDialogBuilder(getContext2(), StringResources2.message_send_error_internet).show();
        }
    }

    public final void handleSendSuccess(Response response) {
        // Shows the toast through the application context, then closes the form through the view.
        Toast.makeText(getContext2().getApplicationContext(), StringResources2.message_sent_message, Toast.LENGTH_LONG).show();
        closeCompose();
    }

    
    public void onTargetClicked() {
        showTargetPicker();
    }

    public final void setTargetType(int type) {
        this.targetType = type;
        // setActive ignores its argument here and refreshes the sender name and target label, so
        // the new choice shows at once.
        setActive(false);
    }

    public final void showTargetPicker() {
        List arrayList = new ArrayList();
        arrayList.add(new RadioItem(2, getString2(StringResources2.message_target_all_creche_teachers)));
        arrayList.add(new RadioItem(1, getString2(StringResources2.message_target_all_members)));
        // The picker preselects the current target, and the chosen radio id is stored through
        // setTargetType.
        new MessageDialogBuilder(getContext2(), arrayList, i -> setTargetType(i)).setTitleRes(StringResources2.message_target_title).setSelected(this.targetType).buildAndShow();
    }

    public final void sendMessage(int i, String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            // A null or empty subject becomes the default subject string before the request is
            // built.
            str = getString2(StringResources2.message_subject_default);
        }
        this.apiClient.sendMessage(new SendMessageRequest(str, str2, i)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable th) {
                // A failure without a response carries no HTTP status, so it is reported as -1.
                handleSendError(-1, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    handleSendSuccess(response);
                } else {
                    handleSendError(response.code(), response.message());
                }

                // The body is closed after either branch so that the response is released.
                ResponseBody body = (ResponseBody) response.body();
                if (body != null) {
                    body.close();
                }
            }
        });
    }

    @Override
    public void setActive(boolean active) {
        // Does nothing after disposal. Otherwise it shows the profile's display name as the sender
        // and refreshes the target label.
        if (isDisposed()) {
            return;
        }
        this.composeView.setSenderName(getUserProfile().getDisplayName());
        updateTargetLabel();
    }
}
