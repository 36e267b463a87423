/*
 * Extends StyledTabLayout and passes its clip settings down the tab hierarchy. When a LinearLayout
 * child is added, it copies the current clip flags to it and installs a listener on it. The
 * listener gives each later-added ViewGroup the same flags and, with NO_GRAVITY tab gravity, sets
 * the new tab view's weight to 1 so leftover width is split evenly. The flags are copied when
 * views are added, so a later setter call does not reach views already added.
 */
package com.meetme.util.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvetor.widget.StyledTabLayout;

public class SnsStyledTabLayout extends StyledTabLayout {
    public SnsStyledTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static void setWeightForTabView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Only LinearLayout params carry a weight; other params are left unchanged.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams)lp).weight = 1;
        }
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) child;
            linearLayout.setClipToPadding(mClipToPadding);
            linearLayout.setClipChildren(mClipChildren);

            // This replaces any hierarchy listener already set on that LinearLayout.
            linearLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public final void onChildViewAdded(View parent, View child) {
                    if (getTabGravity() == Gravity.NO_GRAVITY) {
                        setWeightForTabView(child);
                    }
                    if (child instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) child;
                        vg.setClipToPadding(mClipToPadding);
                        vg.setClipChildren(mClipChildren);
                    }
                }

                @Override
                public final void onChildViewRemoved(View parent, View child) {}
            });
        }
    }

    /**
     * Both fields hold the last value passed to the matching setter and are false before any call.
     */
    public boolean mClipChildren;
    public boolean mClipToPadding;

    @Override
    public void setClipChildren(boolean clipChildren) {
        super.setClipChildren(clipChildren);
        mClipChildren = clipChildren;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        mClipToPadding = clipToPadding;
    }
}
