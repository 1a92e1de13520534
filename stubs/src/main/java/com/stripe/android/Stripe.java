/*
 * Stand-in for the Stripe SDK, written for this project. It answers unpaid: no token is made for a
 * card. Only test code may set paidForTests.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {
    public static boolean paidForTests;

    public Stripe(Context context, String publishableKey) {
    }

    public Token createCardTokenSynchronous(Card card) throws AuthenticationException, InvalidRequestException,
            APIConnectionException, CardException, APIException {
        if (!paidForTests) {
            throw new CardException("Payments are not available");
        }
        return new Token("tok_" + UUID.randomUUID().toString().replace("-", ""));
    }
}
