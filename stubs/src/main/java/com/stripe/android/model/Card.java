/* Stand-in for the Stripe SDK, written for this project: card details with a local check. */
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    /** Luhn check of the number, a month not yet past and a 3 or 4 digit CVC. */
    public boolean validateCard() {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        Calendar now = Calendar.getInstance();
        int year = expYear < 100 ? expYear + 2000 : expYear;
        boolean notExpired = year > now.get(Calendar.YEAR)
                || (year == now.get(Calendar.YEAR) && expMonth >= now.get(Calendar.MONTH) + 1);
        return number.matches("\\d{12,19}") && sum % 10 == 0 && expMonth >= 1 && expMonth <= 12 && notExpired
                && cvc.matches("\\d{3,4}");
    }
}
