// Stand-in for the Stripe billing client's card entry widget: three plain fields with local checks (not the real library).
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Calendar;

/** Card number, MM/YY expiry and CVC fields; getCard() is null until all three are valid. */
public class CardInputWidget extends LinearLayout {
    private final EditText etNumber;
    private final EditText etExpiry;
    private final EditText etCvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etNumber = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER, 2f);
        etExpiry = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f);
        etCvc = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1f);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText et = new EditText(context);
        et.setHint(hint);
        et.setInputType(inputType);
        et.setSingleLine(true);
        addView(et, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return et;
    }

    /** The entered card, or null when any field is incomplete or invalid. */
    public Card getCard() {
        String number = etNumber.getText().toString().replace(" ", "");
        if (!number.matches("\\d{13,19}") || !luhn(number)) return null;
        String exp = etExpiry.getText().toString().trim();
        if (!exp.matches("\\d{2}/\\d{2}")) return null;
        int month = Integer.parseInt(exp.substring(0, 2));
        int year = 2000 + Integer.parseInt(exp.substring(3));
        if (month < 1 || month > 12) return null;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        if (year < thisYear || (year == thisYear && month < now.get(Calendar.MONTH) + 1)) return null;
        String cvc = etCvc.getText().toString().trim();
        // This stub accepts any 3 or 4 digit CVC for every card number, while the real Stripe
        // widget checks the CVC length against the card brand it detects from the number.
        if (!cvc.matches("\\d{3,4}")) return null;
        return new Card(number, month, year, cvc);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }
}
