/*
 * Downloads the audio file for a content page, asking the user first and showing progress while
 * the download runs. setActive loads the ContentPage for sectionId in the user's current language,
 * and downloadAudio needs that page for its id. promptDownload shows a confirmation dialog whose
 * positive action opens a progress dialog and calls downloadAudio. The download runs on the io
 * scheduler and reports on the main thread. There applyDownloadResult shows a toast, closes the
 * dialog and passes the success flag to the caller's callback.
 */
package app.content.download;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.cancel.ImageCallback;
import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.dialog.AlertDialogBuilder;
import app.alert.MessageDialog;
import app.download.AudioDownloadRequest;
import app.download.AudioDownloadResult;
import app.download.AudioDownloadService;
import app.resources2.StringResources2;
import app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class AudioDownloadPresenter
        extends BasePresenter {


    public ContentPage contentPage;

    public int pageNumber, sectionId;


    public AudioDownloadPresenter(Context context, ContentView contentView, int pageNumber, int sectionId) {
        super(context, contentView);
        this.pageNumber = pageNumber;
        this.sectionId = sectionId;
    }

    @Override
    public void setActive(boolean active) {
        if (isDisposed()) return;
        // Reloads only when no page is loaded or the cached page's language differs from the
        // user's, so switching language replaces the page.
        if (contentPage == null || !TextUtils.equals(contentPage.getLanguage(), getUserProfile().getCurrentLanguage()))
            contentPage = ContentPageQueries.findPageByGroupAndLanguage(getRealm3(), sectionId, getUserProfile().getCurrentLanguage());
    }

    private void startDownload(String fileName, String localSrc, ImageCallback callback) {
        if (!isDisposed()) {
            MessageDialog audioProgressDialog = createProgressDialog();
            downloadAudio(fileName, localSrc, audioProgressDialog, true, callback);
        }
    }


    public void downloadAudio(String fileName, String localFilePath, MessageDialog audioProgressDialog, boolean showDialog , ImageCallback callback) {

        List<AudioDownloadRequest> audioUrlRequests = new ArrayList<>();
        // contentPage must already be set, as setActive does, because the request is built from
        // its id.
        AudioDownloadRequest request = new AudioDownloadRequest(contentPage.getId(), localFilePath, fileName);
        audioUrlRequests.add(request);


        new AudioDownloadService(null)
                .downloadAudioFiles(audioUrlRequests.toArray(new AudioDownloadRequest[0]), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                            @Override
                            public void onNext(Object o) {
                                // Each emitted AudioDownloadResult is reduced to its isSuccessful
                                // flag.
                                handleResponse((AudioDownloadResult) o);
                            }


                            public void handleResponse(AudioDownloadResult downloadResponse) {

                                applyDownloadResult(showDialog, audioProgressDialog, downloadResponse.isSuccessful(), callback);
                            }
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed stream is sent to the crash reporter and then handled
                                // as a failed download.
                                CrashReporter.logThrowable(e);
                                applyDownloadResult(showDialog, audioProgressDialog, false, callback);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }

                );


    }

    private void applyDownloadResult(boolean showDialog, MessageDialog audioProgressDialog, boolean result, ImageCallback callback) {
        // Once the presenter is disposed nothing here runs, not even the callback.
        if (isDisposed()) return;
        // The toast and dismissal happen only when a visible dialog was passed with showDialog
        // true; the callback below runs either way.
        if (showDialog && audioProgressDialog != null && audioProgressDialog.isShowing()) {
            showDownloadResult(result);
            audioProgressDialog.dismiss();
        }
        callback.onResult(result);
    }

    public void promptDownload(String localSrc, String fileName, ImageCallback callback) {


        // The argument order differs: localSrc comes first here but second in startDownload.
        new AlertDialogBuilder(getContext2(), StringResources2.audio_file_not_found_download_message)
                .setCancelable(true)
                .setOnPositive(() -> startDownload(fileName, localSrc, callback))
                .show();

    }

    public final MessageDialog createProgressDialog() {

        MessageDialog appDialog = new AlertDialogBuilder(getContext2(), StringResources2.audio_file_downloading_message)
                .setCancelable(true).setShowButtons(false).show();
        // Set to indeterminate because this code never feeds progress values to the dialog.
        appDialog.setIndeterminate(true);
        appDialog.setMax(100);
        return appDialog;

    }


    /**
     * Shows a short toast with the success or error string, chosen by result.
     */
    public final void showDownloadResult(boolean result) {
        Context context2 = getContext2();
        Toast.makeText(context2,
                result ? StringResources2.audio_download_success :
                        StringResources2.audio_error_downloading
                , Toast.LENGTH_SHORT).show();
    }





}
