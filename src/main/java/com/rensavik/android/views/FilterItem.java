/*
 * Settings row with a main and a secondary label, an optional switch and an optional info link,
 * configured from XML attributes. The two-argument constructor reads the FilterItem attributes
 * into fields. afterViews runs once the child views are bound and applies those fields to the
 * labels, the switch and the backgrounds. The view fields stay null until that binding, so the
 * setters that touch them may only be called after it.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;

import com.rensavik.android.R;
import com.rensavik.android.utils.ViewUtilsKt;
import com.rensavik.android.utils.WebUtilsKt;

public class FilterItem extends RelativeLayout {

    TextView mainTextView;

    TextView secondaryTextView;

    SwitchCompat switchItem;

    View switchWrapper;

    View switchOff;

    private String mainText;

    private String secondaryText;

    private boolean showInfo;

    private boolean showSwitch;

    /**
     * Only this constructor reads attributes; rows made with the other two keep null texts and
     * both flags false.
     */
    public FilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FilterItem,
                0,
                0);
        try {
            mainText = a.getString(R.styleable.FilterItem_mainText);
            secondaryText = a.getString(R.styleable.FilterItem_secondaryText);
            showInfo = a.getBoolean(R.styleable.FilterItem_showInfo, false);
            showSwitch = a.getBoolean(R.styleable.FilterItem_showSwitch, false);
        } finally {
            // Recycled in finally so the TypedArray is given back even if a lookup throws.
            a.recycle();
        }
    }

    public FilterItem(Context context) {
        super(context);
    }

    public FilterItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getMainText() {
        return mainText;
    }

    void afterViews() {
        mainTextView.setText(mainText);
        secondaryTextView.setText(secondaryText);
        // When the switch is shown no ripple is added here; a plain row with neither flag gets a
        // ripple over its whole area.
        if (showSwitch) {
            switchWrapper.setVisibility(VISIBLE);
            switchItem.setVisibility(VISIBLE);
        } else {
            if (!showInfo) {
                setSelectableItemBackgroundToView(this);
            }
        }
        // Info rows get an end-side info icon on the main label and open a web page when tapped.
        // The ripple goes on the label, so a row with both flags has a ripple only there.
        if (showInfo) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mainTextView, 0, 0, R.drawable.kys_info_icon, 0);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUtilsKt.openWebUrl(getContext(), Uri.parse("https://app.example/kys-info"), true);

                }
            });
            setSelectableItemBackgroundToView(mainTextView);
        }

    }

    public void setSecondaryText(String text) {
        secondaryTextView.setText(text);
    }

    /**
     * Replaces the switch with the switchOff view, and replaces the row's click listener with the
     * given one, including any info listener set in afterViews.
     */
    public void showPremiumCtaWithOnClickListener(OnClickListener onClickListener) {
        switchWrapper.setVisibility(VISIBLE);
        switchItem.setVisibility(GONE);
        switchOff.setVisibility(VISIBLE);
        setOnClickListener(onClickListener);
        setSelectableItemBackgroundToView(this);
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        switchItem.setOnCheckedChangeListener(listener);
    }

    public void setSwitchChecked(boolean checked) {
        switchItem.setChecked(checked);
    }

    private void setSelectableItemBackgroundToView(View view) {
        ViewUtilsKt.addSelectableItemBackground(view);
    }
}
