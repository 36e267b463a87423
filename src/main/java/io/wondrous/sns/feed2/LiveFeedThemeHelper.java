/*
 * Reads a live-feed theme's layout settings once, at construction, and hands out theme-wrapped
 * contexts on demand. The constructor settles mThemeResource first, because the styled-attribute
 * lookup reads from it. It then copies the card theme, column span, spacing and the two flush
 * flags into final fields. getThemedContext builds one ContextThemeWrapper per style resource id
 * and keeps it in mThemedContexts, so later calls with the same id reuse that wrapper.
 */
package io.wondrous.sns.feed2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import io.wondrous.sns.theme.ContextKt;

import sns.core.R;

public class LiveFeedThemeHelper {

    /**
     * Number of columns; the styled-attribute default gives 1 when the theme leaves it unset.
     */
    @IntRange(from = 1L)
    public final int mColumnSpan;
    public final int mColumnSpacing;
    public final boolean mColumnSpacingFlushToSides;
    public final boolean mColumnSpacingFlushToTop;

    public final Context mContext;
    public final SparseArray<Context> mThemedContexts = new SparseArray<>();
    public final SparseArray<LayoutInflater> mThemedInflaters = new SparseArray<>();

    @StyleRes
    public final int mCardTheme;

    @StyleRes
    public final int mThemeResource;

    public LiveFeedThemeHelper(Context context, @AttrRes int themeAttr, @StyleRes int themeRes) {
        mContext = context;
        mThemeResource = ContextKt.resolveAttribute(themeAttr, themeRes, context);
        // Attributes are read from the resolved style resource, not from the context's current
        // theme.
        TypedArray a = context.obtainStyledAttributes(mThemeResource, R.styleable.SnsLiveFeedTheme);
        mCardTheme = a.getResourceId(R.styleable.SnsLiveFeedTheme_snsLiveFeedCardTheme, R.style.Sns_FeedCard);
        mColumnSpan = a.getInteger(R.styleable.SnsLiveFeedTheme_snsLiveFeedColumnSpan, 1);
        mColumnSpacing = a.getDimensionPixelSize(R.styleable.SnsLiveFeedTheme_snsLiveFeedColumnSpacing, 0);
        mColumnSpacingFlushToSides = a.getBoolean(R.styleable.SnsLiveFeedTheme_snsLiveFeedColumnSpacingFlushToSides, false);
        mColumnSpacingFlushToTop = a.getBoolean(R.styleable.SnsLiveFeedTheme_snsLiveFeedColumnSpacingFlushToTop, false);
        // Must come after every read, because a recycled TypedArray may not be used again.
        a.recycle();
    }


    @NonNull
    public final Context getThemedContext(@StyleRes final int styleResId) {
        // Example: the first call with a style id misses, then creates and stores a wrapper; a
        // second call with that id returns the same object.
        Context themed = mThemedContexts.get(styleResId);
        if (themed == null) {
            themed = new ContextThemeWrapper(mContext, styleResId);
            mThemedContexts.put(styleResId, themed);
        }
        return themed;
    }
}
