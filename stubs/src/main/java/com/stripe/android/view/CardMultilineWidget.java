/*
 * Stand-in for the Stripe SDK, written for this project: three fields (card number, expiry MM/YY,
 * CVC) that give a Card once all are filled.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardMultilineWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field("Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field("MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvc = field("CVC", InputType.TYPE_CLASS_NUMBER);
    }

    private EditText field(String hint, int inputType) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setInputType(inputType);
        addView(editText);
        return editText;
    }

    public void setCardInputListener(CardInputListener listener) {
    }

    /** Null while a field is empty or the expiry is not MM/YY. */
    public Card getCard() {
        String num = number.getText().toString().replaceAll("\\s", "");
        String[] exp = expiry.getText().toString().trim().split("/");
        if (num.isEmpty() || cvc.getText().length() == 0 || exp.length != 2
                || !exp[0].matches("\\d{1,2}") || !exp[1].matches("\\d{2}|\\d{4}")) {
            return null;
        }
        return new Card(num, Integer.parseInt(exp[0]), Integer.parseInt(exp[1]), cvc.getText().toString());
    }
}
