/*
 * Static helpers that screens call for feedback (dialogs, toasts, logs), for input handling (email
 * checks, keyboard, typing filters), for Glide image loading and for fragment or activity
 * transitions. No state is shared between calls; each EditText gets its own RemovingWatcher
 * holding one regex. goToFragment and gotoNextActivityAnimation cast the Context, and AlertDialog
 * needs a themed activity context, so callers should pass an activity rather than the application.
 */
package orem.instanurse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import orem.instanurse.R;

public class Utils {

    /**
     * Tag under which showLog writes at debug level, so logcat can be filtered by it.
     */
    private static final String TAG = "InstaNurse";

    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline; a network that is still
        // connecting also counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A message with one OK button; okListener may be null.
     */
    public static void showMessageDialog(Context mContext, String title, String message,
                                         DialogInterface.OnClickListener okListener) {
        // Passes "" for negative and neutral so only OK shows, and false for cancelable so Back or
        // an outside tap cannot close it; the user must press OK.
        showDialog(mContext, title, message, mContext.getString(R.string.ok), "", "",
                okListener, null, null, false);
    }

    /**
     * An empty title or button label leaves that part out.
     */
    public static void showDialog(Context mContext, String title, String message,
                                  String positive, String negative, String neutral,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  DialogInterface.OnClickListener neutralListener,
                                  boolean cancelable) {
        // title, positive, negative and neutral must be non-null, because each is checked with
        // isEmpty.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setCancelable(cancelable);
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        if (!positive.isEmpty()) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!negative.isEmpty()) {
            builder.setNegativeButton(negative, negativeListener);
        }
        if (!neutral.isEmpty()) {
            builder.setNeutralButton(neutral, neutralListener);
        }
        // Builds and displays in one step; the dialog is not returned, so callers cannot dismiss
        // it themselves.
        builder.show();
    }

    public static void showToast(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String message) {
        Log.d(TAG, message);
    }

    /**
     * view is the focused view, and may be null when nothing has focus.
     */
    public static void hideKeyboard(Context mContext, View view) {
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * For free text such as names and queries: spaces stay, line breaks are dropped as typed.
     */
    public static void setTextWatcherWithSpace(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Removes only carriage returns and line feeds: "Sore\nthroat" becomes "Sorethroat",
            // while "Sore throat" is kept.
            editText.addTextChangedListener(new RemovingWatcher("[\\r\\n]"));
        }
    }

    /**
     * For emails and passwords: every space or line break is dropped as typed.
     */
    public static void setTextWatcherWithoutSpace(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // \s also matches tabs: " a b\t" becomes "ab".
            editText.addTextChangedListener(new RemovingWatcher("\\s"));
        }
    }

    public static void loadImage(Context mContext, String url, ImageView imageView, int placeholder) {
        // Glide ties the request to mContext's lifecycle; the same placeholder shows while loading
        // and stays if the load fails.
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void goToFragment(Context mContext, Fragment fragment, int containerId, boolean addToBackStack) {
        // mContext must be an AppCompatActivity; replace removes whatever fragment containerId
        // holds before adding this one.
        FragmentTransaction transaction = ((AppCompatActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            // Unnamed entry: Back pops this transaction and brings the replaced fragment back.
            transaction.addToBackStack(null);
        }
        // The swap runs after the drawer's delay, when the state may already be saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Call right after startActivity or finish; it sets the fade only for that pending transition.
     */
    public static void gotoNextActivityAnimation(Context mContext) {
        ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Removes what the pattern matches as soon as it is typed or pasted.
     */
    private static class RemovingWatcher implements TextWatcher {
        /**
         * A regex for String.replaceAll, not literal text.
         */
        private final String pattern;

        RemovingWatcher(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Editing s here calls afterTextChanged again; on that pass nothing is left to remove, so
         * the equals check skips the replace and the calls stop.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String kept = text.replaceAll(pattern, "");
            if (!kept.equals(text)) {
                // Replaces the whole content in one edit rather than each match separately, so the
                // watcher fires only once more.
                s.replace(0, s.length(), kept);
            }
        }
    }
}
