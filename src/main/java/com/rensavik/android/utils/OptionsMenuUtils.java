/*
 * Recolours a menu item's title text or icon from a colour resource. When the item is null it logs
 * a Crashlytics warning instead of failing.
 */
package com.rensavik.android.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rensavik.android.commons.firebase.Crashlytics;

public final class OptionsMenuUtils {
    public static void setMenuItemColour(final Resources resources, final MenuItem item, @ColorRes final int colour) {
        if (item != null) {
            // Wrapping the title in a SpannableString and spanning from 0 to its length colours
            // the whole title and keeps the existing text.
            final SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(resources.getColor(colour)), 0, s.length(), 0);
            item.setTitle(s);
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "OptionsMenuUtils.setMenuItemColour() called on null item");
        }
    }

    public static void setMenuItemIconColour(final Resources resources, final MenuItem item, @ColorRes final int colour) {
        if (item != null) {
            // DrawableCompat.wrap returns a drawable that setTint works on across API levels, and
            // the wrapped drawable must be set back on the item to take effect.
            final Drawable wrappedDrawable = DrawableCompat.wrap(item.getIcon());
            DrawableCompat.setTint(wrappedDrawable, resources.getColor(colour));
            item.setIcon(wrappedDrawable);
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "OptionsMenuUtils.setMenuItemIconColour() called on null item");
        }
    }
}
