// Stand-in for the Stripe billing client's token callback (not the real library).
package com.stripe.android;

import com.stripe.android.model.Token;

/** Receives the result of Stripe.createToken on the main thread. */
public interface TokenCallback {
    void onSuccess(Token token);

    void onError(Exception error);
}
