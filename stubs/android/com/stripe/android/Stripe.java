// Stand-in for the Stripe billing client: no billing here, every payment is declined unless a test sets a token (not the real library).
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

/** Billing client that answers unpaid; nothing leaves the device. */
public class Stripe {
    private static volatile String testTokenId;

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: later createToken calls succeed with this token id; null restores unpaid. */
    public static void setTestTokenId(String tokenId) {
        testTokenId = tokenId;
    }

    /** Posts onError (declined), or onSuccess with the test token id, to the main thread. */
    public void createToken(Card card, final TokenCallback callback) {
        final String id = testTokenId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null) {
                    callback.onError(new Exception("Payment declined: billing is not available in this build"));
                } else {
                    callback.onSuccess(new Token(id));
                }
            }
        });
    }
}
