/*
 * Runs one Retrofit call asynchronously behind an optional progress dialog and passes
 * HTTP-successful responses to the subclass's onCompletion. All work happens in the constructor,
 * so creating a subclass instance sends the request. The isPdShow flag controls both the spinner
 * and whether HTTP or network errors show dialogs.
 */
package orem.instanurse.utils.apiinterface;

import android.app.ProgressDialog;
import android.content.Context;

import orem.instanurse.R;
import orem.instanurse.utils.CustomProgressDialog;
import orem.instanurse.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ServerRequest<T> {

    private final Context mContext;
    private Call<T> call;
    private ProgressDialog downloadProgress;

    /**
     * Called only for 2xx responses; non-2xx results and transport failures never reach it.
     */
    public abstract void onCompletion(Response<T> response);

    public ServerRequest(final Context mContext, Call<T> call, final boolean isPdShow) {
        this.mContext = mContext;
        this.call = call;

        // When offline the call is never enqueued and onCompletion never runs, and the no-internet
        // dialog shows whatever isPdShow is.
        if (Utils.isNetworkConnected(mContext)) {
            // Created even when hidden, so both callbacks can simply check isShowing() before
            // dismissing.
            final CustomProgressDialog pd = new CustomProgressDialog(mContext);

            if (isPdShow) {
                pd.show();
            }
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (response.isSuccessful()) {
                        onCompletion(response);
                    } else {
                        if (isPdShow) {
                            Utils.showMessageDialog(mContext, "", mContext.getString(R.string.invalid_response_error), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Utils.showLog("Exp : " + t.getMessage());
                    if (isPdShow) {
                        Utils.showMessageDialog(mContext, "", mContext.getString(R.string.something_went_wrong), null);
                    }
                }
            });
        } else {
            Utils.showMessageDialog(mContext, "", mContext.getString(R.string.no_internet_message), null);
        }
    }
}
