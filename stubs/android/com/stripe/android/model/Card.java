// Stand-in for the Stripe billing client's card model (not the real library).
package com.stripe.android.model;

/** Card details as entered; built by CardInputWidget once they are valid. */
public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
