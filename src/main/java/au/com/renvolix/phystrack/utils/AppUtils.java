/*
 * Static helpers that either show an AlertDialog on a context the caller passes in, or hand an
 * implicit intent to another app through App's application context. The intent helpers take no
 * Context, so they work only once App.onCreate has stored one, and any exception from
 * startActivity, such as when no app handles the intent, reaches the caller.
 */
package au.com.renvolix.phystrack.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import au.com.renvolix.phystrack.app.App;

/**
 * Shows message dialogs and hands email, web and phone actions to other apps.
 */
public class AppUtils {

    public static void showDialog(Context context, String title, String message) {
        // Uses the caller's context, not App's, because a dialog needs an activity window; the
        // null listener makes OK simply dismiss it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showDialog(Context context, int titleId, int messageId) {
        showDialog(context, context.getString(titleId), context.getString(messageId));
    }

    public static void sendEmail(String emailTo, String subject) {
        // ACTION_SENDTO with a mailto URI offers only email apps, and the recipient becomes the
        // URI's scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(intent);
    }

    public static void openWebPage(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Needs the CALL_PHONE permission.
     */
    public static void makeCall(String phone) {
        // ACTION_CALL places the call at once, unlike ACTION_DIAL, which only fills in the number.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * Started from the application context, so the intent needs a new task.
     */
    private static void startActivity(Intent intent) {
        // Starting an activity from a non-activity context without this flag throws
        // AndroidRuntimeException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }
}
