/*
 * Bundles instance helpers used from screens: bitmaps to and from Base64 text, compact number
 * labels, date-part cutting, a synced Firebase reference for the current user's active status, a
 * network check, OK dialogs, locale switching and text checks. A language change goes from an
 * integer flag in setAppLanguage to a language code, then through changeLocale, which updates the
 * app resources' configuration and saves the resulting locale with LocalePersister. isValidEmail
 * builds on isNonEmpty. The class has no instance fields, so its methods keep no state between
 * calls.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import com.quabenix.kenyaairways.R;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

import locale.LocalePersister;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class AppUtils {
    public static final int DEFAULT_PAGE_SIZE = 6;
    /**
     * Flag that setAppLanguage maps to English; the other flags there are plain literals.
     */
    public static final int LANG_ENGLISH = 1;
    public static final int REQUEST_CAPTURE_IMAGE = 1001;
    public static final int REQUEST_PICK_IMAGE = 1002;
    public static final int MAX_RETRY_COUNT = 17;
     /**
      * PNG is lossless, so the quality value 100 has no effect on it; Base64.DEFAULT breaks the
      * text into lines, and base64ToBitmap decodes with the same flag.
      */
     public  String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
    }

    /**
     * Gives null when the text is not valid Base64, through the catch, or when BitmapFactory
     * cannot decode the bytes as an image.
     */
    public  Bitmap base64ToBitmap(String base64Str) {
        try {
            byte[] decodedBytes = android.util.Base64.decode(base64Str, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Produces a short label such as 1.5K for numbers of four or more digits and a comma-grouped
     * whole number below that; a null number throws inside the try and leaves the empty result.
     */
    public String formatCompactNumber(Number number) {
        String result = "";
        try {
            String[] symbol = new String[]{" ", "K", "M", "B", "T", "P", "E"};
            // value is one less than the digit count: 1500 has a log10 of about 3.18, so value is
            // 3 and base is 1, giving 1.5 followed by K, while 999 gives value 2 and takes the
            // grouped form. Zero and negatives also take that form, because log10 of 0 is negative
            // infinity and of a negative number is NaN, and both cast below 3.
            int value = (int) Math.floor(Math.log10(number.longValue()));
            int base = value / 3;
            // Any long stays inside the table, since the largest has 19 digits, giving value 18
            // and base 6, the last symbol.
            if (value >= 3 && base < symbol.length) {
                DecimalFormat df = new DecimalFormat("#0.0");
                result = (df.format(number.longValue() / Math.pow(10, base * 3)) + symbol[base]);
            } else {
                DecimalFormat df = new DecimalFormat("#,##0");
                result = (df.format(number.longValue()));
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Keeps everything before the first 'T'; text without a 'T' makes indexOf return -1 and
     * substring throw.
     */
    public String getDatePart(String date) {
        return date.substring(0, date.indexOf("T"));
    }

    public DatabaseReference getUserActiveStatusRef() {

        // The node path is UserActiveStatus followed by the uid stored in AppConfig under
        // firebaseuid; keepSynced(true) keeps that node cached and refreshed locally.
        DatabaseReference docRef = FirebaseDatabase.getInstance().getReference("UserActiveStatus").child(AppConfig.getInstance().getString("firebaseuid"));
        docRef.keepSynced(true);
        return docRef;

    }

    public String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }

    /**
     * Only tests that the system reports an active network, not that it is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Flags not listed, such as 5 or 6, leave the locale as it is.
     */
    public void setAppLanguage(Activity mActivity, Context context, int languageFlag) {
        switch (languageFlag) {
            case LANG_ENGLISH:
                changeLocale(mActivity, context, "en");
                break;
            case 2:
                changeLocale(mActivity,context,"ar");
                break;
            case 3:
                changeLocale(mActivity,context,"fr");
                break;
            case 4:
                changeLocale(mActivity,context,"es");
                break;
            case 7:
                changeLocale(mActivity,context,"zh");
                break;
            case 8:
                changeLocale(mActivity,context,"vi");
                break;
            case 9:
                changeLocale(mActivity,context,"hi");
                break;
            case 10:
                changeLocale(mActivity,context,"th");
                break;
            case 11:
                changeLocale(mActivity,context,"tr");
                break;
            case 12:
                changeLocale(mActivity,context,"nl");
                break;
        }
    }

    /**
     * Each literal backslash-n followed by a space becomes a line break, while a backslash-n with
     * no space after it stays as typed; the OK button only dismisses.
     */
    public void showMessageDialog(Context context, String mMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(mMessage.replace("\\n ", "\n"));
        builder.setPositiveButton(context.getResources().getString(R.string.label_ok), (dialog, which) -> {
            dialog.dismiss();
        });

        builder.show();

    }
    /**
     * Same as showMessageDialog with a title added above the message.
     */
    public void showTitledDialog(Context context, String mTitle, String mMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(mTitle);
        builder.setMessage(mMessage.replace("\\n ", "\n"));
        builder.setPositiveButton(context.getResources().getString(R.string.label_ok), (dialog, which) -> {
            dialog.dismiss();
        });

        builder.show();

    }
    /**
     * Sets the JVM default locale and the app resources' configuration to the new language,
     * flushes cached layouts, applies the configuration, then saves the first locale of the
     * updated configuration through LocalePersister built on the activity.
     */
    public final void changeLocale(Activity activity, Context context, String language) {

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLayoutDirection(new Locale("en"));
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.updateFrom(config);
        res.flushLayoutCache();
        res.updateConfiguration(config, dm);
        LocalePersister persister = new LocalePersister(activity);
        Locale cLocale = config.getLocales().get(0);
        persister.saveLocale(cLocale);
    }

    /**
     * Whitespace-only text gives false; null throws at trim before TextUtils.isEmpty runs.
     */
    public boolean isNonEmpty(String str) {
        return str.trim().length() > 0 && !TextUtils.isEmpty(str);
    }

    /**
     * Both the non-empty check and Android's EMAIL_ADDRESS pattern must pass; because isNonEmpty
     * runs first, null throws instead of giving false.
     */
    public boolean isValidEmail(String target) {
        return (isNonEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

}
