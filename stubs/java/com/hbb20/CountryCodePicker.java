// Stand-in for hbb20's CountryCodePicker (not served here): a few countries, Myanmar (+95) by default, shown as a TextView; a tap lists them.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CountryCodePicker extends RelativeLayout {
    private static final String[] NAMES = {"Myanmar", "Thailand", "Singapore", "Malaysia", "India", "China", "Japan", "United Kingdom", "United States"};
    private static final int[] CODES = {95, 66, 65, 60, 91, 86, 81, 44, 1};

    private final TextView textView;
    private int selected;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
        select(0);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = new String[NAMES.length];
                for (int i = 0; i < items.length; i++) items[i] = NAMES[i] + " (+" + CODES[i] + ")";
                new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(which);
                    }
                }).show();
            }
        });
    }

    private void select(int index) {
        selected = index;
        textView.setText(getSelectedCountryCodeWithPlus());
        if (onCountryChangeListener != null) onCountryChangeListener.onCountrySelected();
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + CODES[selected];
    }

    public void setCountryForPhoneCode(int code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) select(i);
        }
    }

    /**
     * Only the country is picked; the library also puts the rest of the number into its registered
     * number field.
     */
    public void setFullNumber(String fullNumber) {
        for (int i = 0; i < CODES.length; i++) {
            if (fullNumber.startsWith("+" + CODES[i])) select(i);
        }
    }

    /**
     * Ignored here, so validity is never reported, unlike the library, which calls back as the
     * entered number turns valid or invalid.
     */
    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }
}
