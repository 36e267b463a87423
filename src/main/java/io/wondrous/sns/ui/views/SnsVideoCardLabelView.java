/*
 * A base for small text labels on video cards, whose background and leading icon come from a
 * style. Only the three-argument constructor reads the SnsVideoCardLabelView attributes, using the
 * default style attribute passed by each subclass. Resource id 0 means unset, and both setters
 * skip it, leaving the current background or icon in place.
 */
package io.wondrous.sns.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import sns.core.R;

public abstract class SnsVideoCardLabelView extends AppCompatTextView {

    /**
     * Kept so subclasses can apply the styled icon again later; it is 0 when no icon was styled.
     */
    @DrawableRes
    public int mIconResourceId;

    /**
     * The one- and two-argument constructors read no label attributes, so mIconResourceId stays 0.
     */
    public SnsVideoCardLabelView(Context context) {
        super(context);
    }

    public SnsVideoCardLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnsVideoCardLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnsVideoCardLabelView, defStyleAttr, 0);

        int backgroundDrawable = a.getResourceId(R.styleable.SnsVideoCardLabelView_snsVideoCardLabelBackground, 0);
        mIconResourceId = a.getResourceId(R.styleable.SnsVideoCardLabelView_snsVideoCardLabelIcon, 0);

        setBackground(backgroundDrawable);
        setIcon(mIconResourceId);

        a.recycle();
    }

    /**
     * Overloads View.setBackground by an int resource id rather than a Drawable.
     */
    public void setBackground(@DrawableRes int backgroundDrawable) {
        if (backgroundDrawable != 0) {
            setBackgroundResource(backgroundDrawable);
        }
    }

    public void setIcon(@DrawableRes int iconDrawable) {
        if (iconDrawable != 0) {
            Drawable icon = AppCompatResources.getDrawable(getContext(), iconDrawable);
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }
}
