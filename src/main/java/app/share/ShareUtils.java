package app.share;

import android.content.Context;
import android.content.Intent;

/** Offers a text to the apps that can send it (ACTION_SEND chooser). */
public abstract class ShareUtils {

    public static void share(Context context, String subject, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
