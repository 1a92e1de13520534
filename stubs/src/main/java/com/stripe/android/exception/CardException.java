/* Stand-in for the Stripe SDK, written for this project. */
package com.stripe.android.exception;

public class CardException extends Exception {
    public CardException(String message) {
        super(message);
    }
}
