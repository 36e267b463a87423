/*
 * Builds view intents for links and opens them, as a Custom Tab where possible.
 * startChromeCustomTabLink starts from createLinkIntent and adds Custom Tabs extras for toolbar
 * color, color scheme, close icon and exit animation when the session extra can be stored. It then
 * asks the package manager whether any activity can handle the intent, and starts it with slide
 * animations if one can. If none can, it shows an error toast.
 */
package com.meetme.util.android;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.List;

import io.wondrous.sns.theme.ContextKt;

public final class ActivityUtils {


    /**
     * CATEGORY_BROWSABLE limits matches to activities that accept links opened from a browsable
     * context, such as browsers.
     */
    public static Intent createLinkIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(uri);
        return intent;
    }

    public static void startChromeCustomTabLink(Context context, Uri uri) {
        // The theme attribute is resolved with the colorPrimary color passed as the fallback.
        int navBarColor = ContextKt.resolveColor(
                sns.common.ui.R.attr.customChromeTabNavBarColor,
                ContextCompat.getColor(context, sns.common.ui.R.color.colorPrimary),
                context);
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Zero when the theme does not define the color scheme attribute.
        int colorScheme = theme.resolveAttribute(sns.common.ui.R.attr.customChromeTabColorScheme, value, true)
                ? value.data : 0;
        Intent intent = createLinkIntent(uri);
        boolean ready = true;
        Bundle session = new Bundle();
        try {
            // The session key, even holding a null binder, is what marks the intent as a Custom
            // Tabs request. If storing it throws, ready stays false and the link opens as a plain
            // view intent with no extras or animations.
            session.putBinder("android.support.customtabs.extra.SESSION", null);
        } catch (IllegalArgumentException e) {
            ready = false;
        }

        if (ready) {
            intent.putExtras(session);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", navBarColor);
            intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorScheme);
            intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON",
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.missing));
        }
        // With flags 0, an empty list means nothing can open the link, so the toast is shown
        // instead of starting an activity.
        List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!appList.isEmpty()) {
            if (ready) {
                // The slide-in-right/out-left pair animates opening, while the reverse pair goes
                // in the exit-animation extra for when the tab is closed.
                Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                        sns.common.ui.R.anim.sns_slide_in_right, sns.common.ui.R.anim.sns_slide_out_left)
                        .toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                        ActivityOptions.makeCustomAnimation(context,
                                sns.common.ui.R.anim.sns_slide_in_left, sns.common.ui.R.anim.sns_slide_out_right)
                                .toBundle());
                context.startActivity(intent, bundle);
            } else {
                context.startActivity(intent);
            }
        } else {
            Toaster.toast(context, sns.common.ui.R.string.sns_error_no_browser);
        }
    }

}
