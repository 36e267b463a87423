// Stand-in for the CountryCodePicker widget (com.rilixtech), which no registry serves: only the members this project calls.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country's calling code ("+49 DE"); a tap opens a list of all regions that
 * libphonenumber knows to pick another. Starts at the device's country.
 */
public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    private String selectedRegion;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String region = Locale.getDefault().getCountry();
        selectedRegion = phoneNumberUtil.getCountryCodeForRegion(region) != 0 ? region : "US";
        render();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    /** The calling code of the selected country, digits only (e.g. "49"). */
    public String getSelectedCountryCode() {
        return String.valueOf(phoneNumberUtil.getCountryCodeForRegion(selectedRegion));
    }

    /** The selected country's ISO region code (e.g. "DE"). */
    public String getSelectedCountryNameCode() {
        return selectedRegion;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    private void render() {
        setText("+" + getSelectedCountryCode() + " " + selectedRegion);
    }

    private void showPicker() {
        final List<String> regions = new ArrayList<>(phoneNumberUtil.getSupportedRegions());
        Collections.sort(regions);
        String[] labels = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            String region = regions.get(i);
            labels[i] = new Locale("", region).getDisplayCountry() + " (+" + phoneNumberUtil.getCountryCodeForRegion(region) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> {
                    selectedRegion = regions.get(which);
                    render();
                    if (listener != null) {
                        listener.onCountrySelected();
                    }
                })
                .show();
    }
}
