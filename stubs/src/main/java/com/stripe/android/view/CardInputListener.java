/* Stand-in for the Stripe SDK, written for this project. */
package com.stripe.android.view;

public interface CardInputListener {
    enum FocusField { CARD_NUMBER, EXPIRY_DATE, CVC }

    void onFocusChange(FocusField focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();
}
