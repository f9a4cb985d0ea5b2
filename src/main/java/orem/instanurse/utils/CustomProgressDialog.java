package orem.instanurse.utils;

import android.app.ProgressDialog;
import android.content.Context;

import orem.instanurse.R;

/**
 * The "please wait" dialog shown around server calls and other long work.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context mContext) {
        super(mContext);
        setMessage(mContext.getString(R.string.please_wait));
        setCancelable(false);
    }
}
