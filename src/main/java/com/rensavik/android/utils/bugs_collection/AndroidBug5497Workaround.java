package com.rensavik.android.utils.bugs_collection;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * This is an utility class which helps us to reflect the changing of the view
 * visible space before and after the event of showing the SoftKeyboard.
 * This class provides the user temporal view by removing its actual height
 * the one that SoftKeyboard occupied so that the user can interact with the
 * view and enter the desired inputs. And once the user is done the temporal
 * view is reverted to the original size. In this way we won't miss any of the
 * views.
 * <p>
 * To use this class, simply call AndroidBug5497Workaround.assistActivity(Activity);
 * on every Activity onCreate() callback of user's willingness.
 */

public class AndroidBug5497Workaround {
    /**
     * Screen density that counts as one dp per pixel; the conversions below scale by densityDpi
     * divided by this.
     */
    public static final float MDPI = 160f;
    private float initialDpDiff = -1;

    private View contentView;

    private View decorView;

    public static void assistActivity(Activity activity) {
        // The instance is reachable only through the layout listener it registers, so nothing
        // needs to hold the returned object.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame must already have a child, so this has to be called after
        // setContentView.
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        float heightDiffDp = convertPixelsToDp((float) (decorView.getRootView().getHeight() - (r.bottom - r.top)), decorView.getContext());

        // The -1 sentinel makes the first layout the baseline for window chrome, such as the
        // status bar. A keyboard already open at that moment becomes part of the baseline.
        if (initialDpDiff == -1f)
            initialDpDiff = heightDiffDp;

        // Only growth of more than 100 dp over the baseline counts as a keyboard. Padding is set
        // only while it is zero, so a keyboard resized while shown keeps its first padding.
        if (heightDiffDp - initialDpDiff > 100) {
            if (contentView.getPaddingBottom() == 0) {
                contentView.setPadding(0, 0, 0, (int) convertDpToPixel(heightDiffDp - initialDpDiff, decorView.getContext()));
            }
        } else {
            if (contentView.getPaddingBottom() != 0)
                contentView.setPadding(0, 0, 0, 0);
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // For example, densityDpi 480 gives a factor of 3, so 100 dp becomes 300 px.
        float px = dp * ((float) metrics.densityDpi / MDPI);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / ((float) metrics.densityDpi / MDPI);
        return dp;
    }
}
