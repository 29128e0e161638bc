/*
 * Provides static helpers for the app's UI and settings: a device-details string, dp-to-pixel
 * conversion, a storage-volume path lookup with a fixed fallback, wrappers over the default
 * SharedPreferences, a Material snackbar, and a storage-permission check on the context given to
 * the constructor. The feedback and rating dialogs build on one another. In showRateDialog,
 * pressing send routes by the star value to the store, a toast or showFeedbackDialog, and each
 * route can end in an email chooser whose body carries a device-details footer. Pressing "no
 * thanks" stores the "dont_show_rate_dialog_again" flag in the default preferences, and
 * RateDialogHelper reads that same flag.
 */
package com.app.statussaverforwhatsapp.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.app.statussaverforwhatsapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppUtils {

    public static boolean logEnabled = false;
    /**
     * Evaluated once, when the class is first loaded, so later changes to the primary storage root
     * are not reflected.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String logPrefix = "Wapp_Log: ";
    /**
     * Used only by hasStoragePermission, so only that method needs the constructor call.
     */
    private final Context appContext;

    public AppUtils(Context context) {
        appContext = context;
    }


    @NonNull
    public static String getDeviceInfo() {
        // All four fields go on one line, joined by "// " separators. getSdCardPath attaches this
        // string as a Crashlytics custom key.
        return "Device OS version: " + Build.VERSION.RELEASE +
                "// Device Brand: " + Build.BRAND +
                "// Device Model: " + Build.MODEL +
                "// Device Manufacturer: " + Build.MANUFACTURER;
    }


    /**
     * Multiplies by the display density and truncates toward zero. For example, 10 dp at density
     * 2.75 gives 27.5, which becomes 27 px.
     */
    public static int dpToPx(@NonNull Context context,int valueInDp) {
        Resources r = context.getResources();
        return (int) (valueInDp * r.getDisplayMetrics().density);
    }

    // StorageVolume is a hidden API, so the volume list is read via reflection
    @NonNull
    public static String getSdCardPath(@NonNull Context c,boolean isRemovable) {
        // Returns the path of the first volume whose removable flag equals isRemovable and whose
        // path is non-null. If nothing matches, or a reflection step throws one of the caught
        // exceptions, it returns the fixed path built at the end.
        StorageManager sm = (StorageManager) c.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList;
            if(sm!=null) {
                getVolumeList = sm.getClass().getMethod("getVolumeList");
            } else {
                getVolumeList = null;
            }
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovableMethod = storageVolumeClazz.getMethod("isRemovable");
            // The volumes come back as a plain Object, so java.lang.reflect.Array is used to read
            // the length and the elements without naming the element type.
            Object result = getVolumeList.invoke(sm);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                @NonNull Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovableMethod.invoke(storageVolumeElement);
                // Removable and non-removable volumes are both reported, so the flag filters them,
                // and the first match in list order is returned.
                if (isRemovable==removable) {
                    if (path != null) {
                        return path;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // Each catch records the device details plus the exception text under a key named for
            // its type, then falls through to the default path below.
            FirebaseCrashlytics.getInstance().setCustomKey("Device_Details", AppUtils.getDeviceInfo());
            FirebaseCrashlytics.getInstance().setCustomKey("ClassNotFound",e.toString());
        } catch (InvocationTargetException e) {
            FirebaseCrashlytics.getInstance().setCustomKey("Device_Details", AppUtils.getDeviceInfo());
            FirebaseCrashlytics.getInstance().setCustomKey("InvocationTarget",e.toString());
        } catch (NoSuchMethodException e) {
            FirebaseCrashlytics.getInstance().setCustomKey("Device_Details", AppUtils.getDeviceInfo());
            FirebaseCrashlytics.getInstance().setCustomKey("NoSuchMethod",e.toString());
        } catch (IllegalAccessException e) {
            FirebaseCrashlytics.getInstance().setCustomKey("Device_Details", AppUtils.getDeviceInfo());
            FirebaseCrashlytics.getInstance().setCustomKey("IllegalAccess",e.toString());
        }
        // The fallback is always a folder under the primary external storage root, whatever value
        // isRemovable had.
        return Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/.Statuses";
    }

    /**
     * All preference helpers share this one default file, so RateDialogHelper and showRateDialog
     * see the same keys.
     */
    static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return getDefaultPrefs(context).getBoolean(key, defValue);
    }

    private static void setBooleanPref(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but the in-memory value updates at once, so a
        // later read in the same process sees it.
        getDefaultPrefs(context).edit().putBoolean(key, value).apply();
    }

    static long getLongPref(Context context, String key, long defValue) {
        return getDefaultPrefs(context).getLong(key, defValue);
    }

    static void setLongPref(Context context, String key, long value) {
        getDefaultPrefs(context).edit().putLong(key, value).apply();
    }


    /**
     * Sends the same email as sendFeedbackEmail but leaves the feedback line empty. showRateDialog
     * uses it when no rating is asked for.
     */
    private static void sendDefaultFeedbackEmail(@NonNull Activity activity) {
        PackageInfo pInfo;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String version = pInfo.versionName;
            Intent email = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email-style messages.
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{activity.getResources().getString(R.string.feedback_mail)});
            email.putExtra(Intent.EXTRA_SUBJECT,
                    "Feedback for " + activity.getResources().getString(R.string.app_name));
            email.putExtra(Intent.EXTRA_TEXT, "\n\n----------------------------------" +
                    "\n Device OS: Android " +
                    "\n Device OS version: " + Build.VERSION.RELEASE +
                    "\n App Version: " + version +
                    "\n Device Brand: " + Build.BRAND +
                    "\n Device Model: " + Build.MODEL +
                    "\n Device Manufacturer: " + Build.MANUFACTURER +
                    "\nfeedback : ");
            try {
                // If no app can take the intent, the user gets a toast instead of a crash.
                activity.startActivity(Intent.createChooser(email, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().setCustomKey("PckManager_NameNotFound",e.toString());
        }
    }

    /**
     * Appends the user's text after "feedback : ". A failed package lookup ends the method without
     * sending anything and without logging.
     */
    private static void sendFeedbackEmail(@NonNull Activity activity,String feedback) {
        PackageInfo pInfo;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String version = pInfo.versionName;
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{activity.getResources().getString(R.string.feedback_mail)});
            email.putExtra(Intent.EXTRA_SUBJECT,
                    "Feedback for " + activity.getResources().getString(R.string.app_name));
            email.putExtra(Intent.EXTRA_TEXT, "\n\n----------------------------------" +
                    "\n Device OS: Android " +
                    "\n Device OS version: " + Build.VERSION.RELEASE +
                    "\n App Version: " + version +
                    "\n Device Brand: " + Build.BRAND +
                    "\n Device Model: " + Build.MODEL +
                    "\n Device Manufacturer: " + Build.MANUFACTURER +
                    "\nfeedback : " +feedback);
            try {
                activity.startActivity(Intent.createChooser(email, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    /**
     * Builds the dialog from a custom layout and makes the window background transparent so the
     * layout's own shape shows through.
     */
    public static void showFeedbackDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.feed_dialogo, null);
        builder.setView(dialogLayout);
        EditText editText = dialogLayout.findViewById(R.id.edt_feedback);
        TextView btnSend = dialogLayout.findViewById(R.id.btn_submit);
        TextView btnCancel = dialogLayout.findViewById(R.id.btn_cancel);

        AlertDialog dialogue = builder.create();
        Window window = dialogue.getWindow();
        if(window!=null) {
            window.getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        }
        PushDownAnim.setPushDownAnimTo(btnSend)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setDurationPush(50)
                .setDurationRelease(125);
        if(window!=null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The dialog is shown only while the activity is not finishing, because showing a window
        // for a finishing activity can fail. The listeners below are attached in either case.
        if(!context.isFinishing()) {
            dialogue.show();
        }
        btnCancel.setOnClickListener(view -> dialogue.dismiss());
        // Send always closes the dialog. Only non-empty text leads to the email chooser, so an
        // empty field just closes.
        btnSend.setOnClickListener(view -> {
            dialogue.dismiss();
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                sendFeedbackEmail(context,editText.getText().toString());
            }

        });

    }

    /**
     * When askForRating is true, send checks the star value; when false, it skips the stars and
     * opens the generic feedback email.
     */
    public static void showRateDialog(Activity context, boolean askForRating) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.rate_dialogo, null);
        builder.setView(dialogLayout);
        RatingBar simpleRatingBar = dialogLayout.findViewById(R.id.rating_bar);
        TextView btnSend = dialogLayout.findViewById(R.id.btn_submit);
        TextView no_thanks = dialogLayout.findViewById(R.id.tv_no);
        PushDownAnim.setPushDownAnimTo(btnSend)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setDurationPush(50)
                .setDurationRelease(125);
        AlertDialog dialogue = builder.create();
        Window window = dialogue.getWindow();
        if(window!=null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        }


        if(!context.isFinishing()) {
            dialogue.show();
        }


        btnSend.setOnClickListener(view -> {
            if (askForRating) {
                // With a rating of 4.5, the store opens and the dialog closes. With 0, a toast
                // appears and the dialog stays open. With 2.5, the feedback dialog opens on top
                // and this one is not dismissed.
                if (simpleRatingBar.getRating() >= 4.0f) {


                    try {
                        // The market: scheme targets an installed store app. If nothing handles
                        // it, the web address from the string resource is opened instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.statussaverforwhatsapp")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.api_play_store))));
                    }


                    dialogue.dismiss();
                } else if (simpleRatingBar.getRating() == 0.0f) {
                    Toast.makeText(context, context.getString(R.string.dialogmessage), Toast.LENGTH_LONG).show();
                } else {
                    showFeedbackDialog(context);
                }
            } else {
                sendDefaultFeedbackEmail(context);
                dialogue.dismiss();
            }
        });
        no_thanks.setOnClickListener(view -> {
            // Sets the flag that maybeShowRateDialog checks first, which stops all later automatic
            // prompts.
            setBooleanPref(context,"dont_show_rate_dialog_again",true);
            dialogue.dismiss();
        });
    }

    public static void showSuccessSnackbar(Context context, View mView, int message) {
        Snackbar snackbar = Snackbar.make(mView, message, Snackbar.LENGTH_SHORT);
        View snackViewBar = snackbar.getView();
        snackViewBar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // snackbar_text is the id of the Material Snackbar message view. The text is recolored and
        // a check icon is placed at its right edge.
        TextView textView = snackViewBar.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
        snackbar.show();
    }


    /**
     * Returns true only when both read and write external storage are granted. Missing either one
     * gives false.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
