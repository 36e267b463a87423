/*
 * Holds state that every row of a ViewerAdapter shares: the image loader and rounded profile-photo
 * options, a number format for diamond counts, a cached inflater and default checkbox drawable
 * that the adapter fills on first use, and one checkbox listener. The listener passes the
 * checkbox's parent view and its new checked state to the viewers callback.
 */
package io.wondrous.sns.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import io.wondrous.sns.SnsImageLoader;

import java.text.NumberFormat;
import java.util.Locale;

import sns.common.ui.R;

public class ViewersAdapterHelper {
    @Nullable
    public final ViewerAdapter.IBroadcastViewersCallback mCallback;
    @Nullable
    public Drawable mDefaultCheckboxDrawable;
    public final SnsImageLoader.Options mImageOptions;
    public LayoutInflater mInflater;
    public final SnsImageLoader mImageLoader;
    public final NumberFormat mNumberFormat;
    public final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public ViewersAdapterHelper(SnsImageLoader imageLoader, @Nullable ViewerAdapter.IBroadcastViewersCallback callback) {
        SnsImageLoader.Options.Builder builder = SnsImageLoader.Options.ROUNDED.buildUpon();
        builder.errorDrawable = R.drawable.sns_ic_default_profile_50;
        mImageOptions = new SnsImageLoader.Options(builder);
        mNumberFormat = NumberFormat.getInstance(Locale.getDefault());
        // A single listener instance serves every checkbox. It sends the parent view rather than
        // the checkbox, and does nothing when the callback is null.
        mCheckedChangeListener = (buttonView, isChecked) -> {
            ViewerAdapter.IBroadcastViewersCallback checkedCallback = ViewersAdapterHelper.this.mCallback;
            if (checkedCallback != null) {
                checkedCallback.onViewChecked((View) buttonView.getParent(), isChecked);
            }
        };
        mImageLoader = imageLoader;
        mCallback = callback;
    }
}
