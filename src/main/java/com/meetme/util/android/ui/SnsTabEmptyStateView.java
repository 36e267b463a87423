/*
 * An EmptyView styled through snsEmptyViewStyle. Before the base class binds its attributes,
 * onBindView shows or hides the image according to the sns_empty_view_can_display_image boolean
 * resource.
 */
package com.meetme.util.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sns.common.ui.R;

/**
 * Allows us to override any necessary rules in the base class
 */
public class SnsTabEmptyStateView extends EmptyView {
    public SnsTabEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.snsEmptyViewStyle);
    }

    @Override
    public final void onBindView(@NonNull TypedArray attributes) {
        boolean canDisplayImage = getResources().getBoolean(R.bool.sns_empty_view_can_display_image);
        setImageVisibility(canDisplayImage ? VISIBLE : GONE);
        super.onBindView(attributes);
    }
}
