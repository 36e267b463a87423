package io.wondrous.sns.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import sns.theme.R;

/**
 * Static helpers that put the live SDK's theme over a host context. The theme is the one that the
 * host's theme names through {@code snsLibraryTheme}, else {@link #sSnsDefaultStyle}.
 */
public final class SnsTheme {

    /**
     * The theme used where the host's theme names none; 0 leaves such contexts as they are.
     */
    @StyleRes
    public static int sSnsDefaultStyle = 0;

    private SnsTheme() {
    }

    /**
     * Applies the library theme onto the context's own theme (for an activity: before its views
     * are inflated).
     */
    public static void apply(@NonNull Context context) {
        int style = libraryStyle(context);
        if (style != 0) {
            context.getTheme().applyStyle(style, true);
        }
    }

    /**
     * Returns the context wrapped in the library theme, or null for a null context.
     */
    public static Context create(@Nullable Context context) {
        return create(context, 0);
    }

    /**
     * Returns the context wrapped in the library theme and then in {@code styleRes} (when not 0),
     * or null for a null context.
     */
    public static Context create(@Nullable Context context, @StyleRes int styleRes) {
        if (context == null) {
            return null;
        }
        Context themed = context;
        int library = libraryStyle(context);
        if (library != 0 && !(context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == library)) {
            themed = new ContextThemeWrapper(context, library);
        }
        if (styleRes != 0) {
            themed = new ContextThemeWrapper(themed, styleRes);
        }
        return themed;
    }

    /**
     * Resolves the attribute in the context's theme, following references; an unset attribute
     * gives a value whose resourceId and data are 0.
     */
    @NonNull
    public static TypedValue resolveAttribute(@NonNull Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value;
    }

    @StyleRes
    private static int libraryStyle(@NonNull Context context) {
        int style = resolveAttribute(context, R.attr.snsLibraryTheme).resourceId;
        return style != 0 ? style : sSnsDefaultStyle;
    }
}
