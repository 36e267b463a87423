/*
 * Progress pill that shows a spinner with optional text. On completion it shrinks to a fixed
 * width, shows a success or error icon on a colored background and fades out. showProgress resets
 * everything endLoading changed, so the two can alternate on the same view. content needs
 * RelativeLayout parameters and a GradientDrawable background for the casts to hold.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.commons.animation.ResizeWidthAnimation;

public class HornetProgress extends FrameLayout {

    LinearLayout content;

    TextView text;

    ProgressBar progress;

    ImageView icon;

    public TextView getText() {
        return text;
    }

    public HornetProgress(Context context) {
        super(context);
    }

    void init() {
    }

    public void showProgress(String text) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Undoes the narrow width left by a previous endLoading.
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
        // TextUtils.isEmpty also covers null, so a null or empty text hides the label.
        if (TextUtils.isEmpty(text)) {
            this.text.setText("");
            this.text.setVisibility(GONE);
        } else {
            this.text.setText(text);
            this.text.setVisibility(VISIBLE);
        }
        Animation running = content.getAnimation();
        // Dropping the listener first keeps a cleared resize from reaching onAnimationEnd and
        // fading the content out again.
        if (running != null) {
            running.setAnimationListener(null);
        }
        content.clearAnimation();
        // Cancelling the property animator stops any pending fade, and alpha is then restored to
        // fully visible.
        content.animate().cancel();
        content.setAlpha(1);
        GradientDrawable bgShape = (GradientDrawable) content.getBackground();
        bgShape.setColor(Color.WHITE);
        progress.setVisibility(VISIBLE);
        icon.setVisibility(GONE);
        requestLayout();
    }

    public void endLoading(boolean success) {
        // The target width comes from progress_bar_width; the resize runs for 400 ms and, when it
        // ends, fades the whole content to transparent.
        float width = getResources().getDimension(R.dimen.progress_bar_width);
        ResizeWidthAnimation anim = new ResizeWidthAnimation(content, (int) width);
        anim.setDuration(400);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                content.animate().alpha(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        content.startAnimation(anim);

        text.setVisibility(GONE);
        progress.setVisibility(GONE);
        this.icon.setImageResource(success ? R.drawable.ic_done_white_24dp : R.drawable.ic_error_outline_white_24dp);
        this.icon.setAlpha(0f);
        this.icon.setVisibility(VISIBLE);

        GradientDrawable bgShape = (GradientDrawable) content.getBackground();
        // Recolors in place the same drawable that showProgress later resets to white.
        bgShape.setColor(Color.parseColor(success ? "#3CCD88" : "#F44336"));
        this.icon.setAlpha(1f);
    }
}
