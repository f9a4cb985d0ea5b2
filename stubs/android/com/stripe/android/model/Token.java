// Stand-in for the Stripe billing client's token model (not the real library).
package com.stripe.android.model;

/** A payment token; only its id is used. */
public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
