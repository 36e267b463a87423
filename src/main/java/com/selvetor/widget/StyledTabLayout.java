/*
 * A TabLayout that can give tab labels two text appearances. The normal one comes from Material's
 * tabTextAppearance; the optional selected one comes from tabSelectedTextAppearance. newTab
 * applies the normal appearance, and addTab applies the selected one to a tab that is added
 * selected. A selection listener restyles every tab so that only the selected index carries the
 * selected appearance. applyTextAppearance finds the label TextView in the tab's own view or its
 * custom view.
 */
package com.selvetor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout that can give the selected tab its own
 * text appearance.
 */
public class StyledTabLayout extends TabLayout {

    /**
     * 0 when the attribute is absent; selected tabs then keep the normal appearance.
     */
    @StyleRes
    public final int mTabSelectedTextAppearance;
    @StyleRes
    public final int mTabTextAppearance;

    public StyledTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray tla = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.TabLayout, 0,
                com.google.android.material.R.style.Widget_Design_TabLayout);
        // try/finally recycles the array even if the lookup throws.
        try {
            mTabTextAppearance = tla.getResourceId(com.google.android.material.R.styleable.TabLayout_tabTextAppearance,
                    com.google.android.material.R.style.TextAppearance_Design_Tab);
        } finally {
            tla.recycle();
        }

        tla = context.obtainStyledAttributes(attrs, R.styleable.StyledTabLayout, 0,
                com.google.android.material.R.style.Widget_Design_TabLayout);
        // Default 0 means the selected appearance is off.
        mTabSelectedTextAppearance = tla.getResourceId(R.styleable.StyledTabLayout_tabSelectedTextAppearance, 0);
        tla.recycle();

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(final Tab currentTab) {
                // Uses the layout's selected position rather than currentTab. For example, with 3
                // tabs and index 1 selected, tabs 0 and 2 get the normal style and tab 1 the
                // selected one.
                final int currentTabIndex = StyledTabLayout.this.getSelectedTabPosition();
                final int tabCount = StyledTabLayout.this.getTabCount();

                for (int tabNumber = 0; tabNumber < tabCount; ++tabNumber) {
                    final Tab tab = StyledTabLayout.this.getTabAt(tabNumber);
                    final int style = (currentTabIndex == tabNumber && mTabSelectedTextAppearance != 0) ?
                            mTabSelectedTextAppearance :
                            mTabTextAppearance;

                    applyTextAppearance(tab, style);
                }
            }

            // Nothing is needed here, because onTabSelected already restyles every tab.
            @Override
            public void onTabUnselected(final Tab tab) {

            }

            @Override
            public void onTabReselected(final Tab tab) {

            }
        });
    }

    /**
     * An appearance of 0 changes nothing. Without a custom view, the first TextView child of
     * tab.view is styled. With one, the view with id android.R.id.text1 is styled. If no such view
     * is found, nothing is styled.
     */
    public static void applyTextAppearance(@NonNull final Tab tab, @StyleRes final int textAppearance) {
        if (textAppearance != 0) {
            TextView text = null;
            if (tab.getCustomView() == null) {
                final ViewGroup tabView = tab.view;
                for (int i = 0; i < tabView.getChildCount(); ++i) {
                    final View child = tabView.getChildAt(i);
                    if (child instanceof TextView) {
                        text = (TextView) child;
                        break;
                    }
                }

            } else {
                text = tab.getCustomView().findViewById(android.R.id.text1);
            }

            if (text != null) {
                TextViewCompat.setTextAppearance(text, textAppearance);
            }
        }
    }

    @Override
    public void addTab(@NonNull final Tab tab, final int position, final boolean setSelected) {
        final int style = (setSelected && mTabSelectedTextAppearance != 0) ?
                mTabSelectedTextAppearance :
                mTabTextAppearance;

        // The style is applied before super.addTab, so a tab added selected gets the selected
        // appearance before it is inserted.
        applyTextAppearance(tab, style);
        super.addTab(tab, position, setSelected);
    }

    @Override
    @NonNull
    public final  Tab newTab() {
        final Tab tab = super.newTab();
        // Every new tab starts with the normal appearance; addTab may replace it.
        applyTextAppearance(tab, mTabTextAppearance);
        return tab;
    }

    @Nullable
    public Tab getSelectedTab() {
        final int tabIndex = getSelectedTabPosition();
        // A position of -1 means nothing is selected, so the result is null.
        return (tabIndex > -1) ? getTabAt(tabIndex) : null;
    }


}
