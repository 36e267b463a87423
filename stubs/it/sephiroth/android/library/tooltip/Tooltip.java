// Stand-in for the it.sephiroth target-tooltip library, which no registry serves: only the members
// this project calls. A tooltip is a small floating view placed next to an anchor view (or point)
// in the activity's window, closed by touch policy or after a duration.
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds a tooltip from a Builder and shows it as a full-window layer on the activity's decor
 * view. It places a plain text bubble, or a custom layout, by the anchor's gravity, and closes it
 * on touches the close policy allows or after showDuration. It does less than the library: the
 * builder's arrow, overlay, floating animation, show delay and style fields are stored but never
 * read when showing or drawing.
 */
public final class Tooltip {

    private Tooltip() {
    }

    @NonNull
    public static TooltipView make(@NonNull Context context, @NonNull Builder builder) {
        return new TooltipViewImpl(context, builder);
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView tooltip);

        void onTooltipShown(TooltipView tooltip);

        void onTooltipHidden(TooltipView tooltip);
    }

    public interface TooltipView {
        void show();

        /** Moves the shown tooltip vertically by dy pixels (negative moves it up). */
        void offsetBy(int dy);

        void hide();

        void remove();

        int getTooltipId();

        boolean isShown();
    }

    /**
     * Which touches close the tooltip, and whether such a touch is consumed.
     */
    public static final class ClosePolicy {
        static final int NONE = 0;
        static final int TOUCH_INSIDE = 1 << 1;
        static final int TOUCH_OUTSIDE = 1 << 2;
        static final int CONSUME_INSIDE = 1 << 3;
        static final int CONSUME_OUTSIDE = 1 << 4;

        public static final ClosePolicy TOUCH_NONE = new ClosePolicy(NONE);
        public static final ClosePolicy TOUCH_INSIDE_CONSUME = new ClosePolicy(TOUCH_INSIDE | CONSUME_INSIDE);
        public static final ClosePolicy TOUCH_INSIDE_NO_CONSUME = new ClosePolicy(TOUCH_INSIDE);
        public static final ClosePolicy TOUCH_OUTSIDE_CONSUME = new ClosePolicy(TOUCH_OUTSIDE | CONSUME_OUTSIDE);
        public static final ClosePolicy TOUCH_OUTSIDE_NO_CONSUME = new ClosePolicy(TOUCH_OUTSIDE);
        public static final ClosePolicy TOUCH_ANYWHERE_NO_CONSUME = new ClosePolicy(TOUCH_INSIDE | TOUCH_OUTSIDE);
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME =
                new ClosePolicy(TOUCH_INSIDE | TOUCH_OUTSIDE | CONSUME_INSIDE | CONSUME_OUTSIDE);

        private int policy;

        public ClosePolicy() {
            this(NONE);
        }

        ClosePolicy(int policy) {
            this.policy = policy;
        }

        @NonNull
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            policy = close ? policy | TOUCH_INSIDE : policy & ~TOUCH_INSIDE;
            policy = consume ? policy | CONSUME_INSIDE : policy & ~CONSUME_INSIDE;
            return this;
        }

        @NonNull
        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            policy = close ? policy | TOUCH_OUTSIDE : policy & ~TOUCH_OUTSIDE;
            policy = consume ? policy | CONSUME_OUTSIDE : policy & ~CONSUME_OUTSIDE;
            return this;
        }

        public int build() {
            return policy;
        }
    }

    /**
     * How the tooltip floats up and down while shown.
     */
    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder().build();
        public static final AnimationBuilder SLOW = new AnimationBuilder().duration(600).radius(4).build();

        public int radius = 8;
        public int direction;
        public long duration = 400;
        boolean completed;

        @NonNull
        public AnimationBuilder radius(int value) {
            radius = value;
            return this;
        }

        @NonNull
        public AnimationBuilder duration(long value) {
            duration = value;
            return this;
        }

        @NonNull
        public AnimationBuilder direction(int value) {
            direction = value;
            return this;
        }

        @NonNull
        public AnimationBuilder build() {
            completed = true;
            return this;
        }
    }

    /** The older name of {@link AnimationBuilder}. */
    public static final class Animation {
        public static final AnimationBuilder DEFAULT = AnimationBuilder.DEFAULT;

        private Animation() {
        }
    }

    public static final class Builder {
        public int id;
        @Nullable
        public CharSequence text;
        @Nullable
        public View view;
        @Nullable
        public Point point;
        public Gravity gravity = Gravity.TOP;
        public int closePolicy = ClosePolicy.NONE;
        public long showDuration;
        public long activateDelay;
        public long showDelay;
        public int textResId;
        public int maxWidth = -1;
        public int defStyleRes;
        public int defStyleAttr;
        public boolean restrictToScreenEdges = true;
        public boolean overlay = true;
        public boolean hasArrow = true;
        public long fadeDuration = 200;
        @Nullable
        public AnimationBuilder floatingAnimation;
        @Nullable
        public Callback closeCallback;
        public int customLayoutId;
        public boolean customReplaceBackground;
        boolean completed;

        public Builder() {
            this(0);
        }

        public Builder(int id) {
            this.id = id;
        }

        @NonNull
        public Builder anchor(@NonNull View view, @NonNull Gravity gravity) {
            this.view = view;
            this.point = null;
            this.gravity = gravity;
            return this;
        }

        @NonNull
        public Builder anchor(@NonNull Point point, @NonNull Gravity gravity) {
            this.view = null;
            this.point = new Point(point);
            this.gravity = gravity;
            return this;
        }

        @NonNull
        public Builder text(@Nullable CharSequence text) {
            this.text = text;
            return this;
        }

        @NonNull
        public Builder text(@NonNull Resources resources, int resId) {
            return text(resources.getString(resId));
        }

        @NonNull
        public Builder withStyleId(int styleId) {
            defStyleAttr = 0;
            defStyleRes = styleId;
            return this;
        }

        @NonNull
        public Builder closePolicy(@NonNull ClosePolicy policy, long milliseconds) {
            closePolicy = policy.build();
            showDuration = milliseconds;
            return this;
        }

        @NonNull
        public Builder activateDelay(long milliseconds) {
            activateDelay = milliseconds;
            return this;
        }

        @NonNull
        public Builder showDelay(long milliseconds) {
            showDelay = milliseconds;
            return this;
        }

        @NonNull
        public Builder fadeDuration(long milliseconds) {
            fadeDuration = milliseconds;
            return this;
        }

        @NonNull
        public Builder maxWidth(int width) {
            maxWidth = width;
            return this;
        }

        @NonNull
        public Builder floatingAnimation(@Nullable AnimationBuilder animation) {
            floatingAnimation = animation;
            return this;
        }

        @NonNull
        public Builder withArrow(boolean value) {
            hasArrow = value;
            return this;
        }

        @NonNull
        public Builder fitToScreen(boolean value) {
            restrictToScreenEdges = value;
            return this;
        }

        @NonNull
        public Builder withOverlay(boolean value) {
            overlay = value;
            return this;
        }

        @NonNull
        public Builder withCustomView(int layoutId, boolean replaceBackground) {
            customLayoutId = layoutId;
            customReplaceBackground = replaceBackground;
            return this;
        }

        @NonNull
        public Builder withCallback(@Nullable Callback callback) {
            closeCallback = callback;
            return this;
        }

        @NonNull
        public Builder build() {
            completed = true;
            return this;
        }
    }

    /**
     * The shown tooltip: a full-window layer that places its bubble next to the anchor and
     * closes it by the builder's touch policy or duration.
     */
    static final class TooltipViewImpl extends FrameLayout implements TooltipView {
        private final Builder builder;
        private final View bubble;
        private boolean hidden;
        private final Runnable hideRunnable = this::hideFromTimeout;

        TooltipViewImpl(Context context, Builder builder) {
            super(context);
            this.builder = builder;
            if (builder.customLayoutId != 0) {
                bubble = LayoutInflater.from(context).inflate(builder.customLayoutId, this, false);
                View text = bubble.findViewById(android.R.id.text1);
                if (text instanceof TextView && builder.text != null) {
                    ((TextView) text).setText(builder.text);
                }
            } else {
                TextView textView = new TextView(context);
                textView.setText(builder.text);
                textView.setTextColor(Color.WHITE);
                int pad = Math.round(8 * getResources().getDisplayMetrics().density);
                textView.setPadding(pad, pad, pad, pad);
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xE0303030);
                background.setCornerRadius(pad);
                textView.setBackground(background);
                if (builder.maxWidth > 0) {
                    textView.setMaxWidth(builder.maxWidth);
                }
                bubble = textView;
            }
            addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            bubble.setVisibility(INVISIBLE);
        }

        @Override
        public int getTooltipId() {
            return builder.id;
        }

        /**
         * Shows at once here, because showDelay is never read; the library waits that long before
         * the tooltip appears.
         */
        @Override
        public void show() {
            if (getParent() != null) {
                return;
            }
            Activity activity = findActivity(getContext());
            if (activity == null || activity.isFinishing()) {
                if (builder.closeCallback != null) builder.closeCallback.onTooltipFailed(this);
                return;
            }
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            post(this::placeBubble);
            if (builder.closeCallback != null) builder.closeCallback.onTooltipShown(this);
            if (builder.showDuration > 0) {
                // activateDelay only lengthens the time before the automatic hide here. The
                // library also ignores touches until that delay has passed, which onTouchEvent
                // does not do.
                postDelayed(hideRunnable, builder.activateDelay + builder.showDuration);
            }
        }

        private void placeBubble() {
            int[] self = new int[2];
            getLocationInWindow(self);
            Rect anchor = new Rect();
            if (builder.view != null) {
                int[] loc = new int[2];
                builder.view.getLocationInWindow(loc);
                anchor.set(loc[0], loc[1], loc[0] + builder.view.getWidth(), loc[1] + builder.view.getHeight());
            } else if (builder.point != null) {
                anchor.set(builder.point.x, builder.point.y, builder.point.x, builder.point.y);
            }
            anchor.offset(-self[0], -self[1]);
            int w = bubble.getWidth();
            int h = bubble.getHeight();
            int x;
            int y;
            switch (builder.gravity) {
                case BOTTOM:
                    x = anchor.centerX() - w / 2;
                    y = anchor.bottom;
                    break;
                case LEFT:
                    x = anchor.left - w;
                    y = anchor.centerY() - h / 2;
                    break;
                case RIGHT:
                    x = anchor.right;
                    y = anchor.centerY() - h / 2;
                    break;
                case CENTER:
                    x = anchor.centerX() - w / 2;
                    y = anchor.centerY() - h / 2;
                    break;
                case TOP:
                default:
                    x = anchor.centerX() - w / 2;
                    y = anchor.top - h;
                    break;
            }
            if (builder.restrictToScreenEdges) {
                x = Math.max(0, Math.min(x, getWidth() - w));
                y = Math.max(0, Math.min(y, getHeight() - h));
            }
            // Only the bubble is placed. Unlike the library, no arrow is drawn toward the anchor
            // even when hasArrow is true, no overlay marks the anchor, and the floating animation
            // is not run.
            bubble.setTranslationX(x);
            bubble.setTranslationY(y);
            bubble.setAlpha(0f);
            bubble.setVisibility(VISIBLE);
            bubble.animate().alpha(1f).setDuration(builder.fadeDuration).start();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (hidden || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            Rect bounds = new Rect();
            bubble.getHitRect(bounds);
            boolean inside = bounds.contains((int) event.getX(), (int) event.getY());
            int policy = builder.closePolicy;
            boolean close = inside ? (policy & ClosePolicy.TOUCH_INSIDE) != 0 : (policy & ClosePolicy.TOUCH_OUTSIDE) != 0;
            boolean consume = inside ? (policy & ClosePolicy.CONSUME_INSIDE) != 0 : (policy & ClosePolicy.CONSUME_OUTSIDE) != 0;
            if (close) {
                if (builder.closeCallback != null) builder.closeCallback.onTooltipClose(this, true, inside);
                hide();
            }
            return consume;
        }

        private void hideFromTimeout() {
            if (!hidden && builder.closeCallback != null) builder.closeCallback.onTooltipClose(this, false, false);
            hide();
        }

        @Override
        public void offsetBy(int dy) {
            bubble.setTranslationY(bubble.getTranslationY() + dy);
        }

        @Override
        public void hide() {
            if (hidden) {
                return;
            }
            hidden = true;
            removeCallbacks(hideRunnable);
            bubble.animate().alpha(0f).setDuration(builder.fadeDuration).withEndAction(this::remove).start();
        }

        @Override
        public void remove() {
            hidden = true;
            removeCallbacks(hideRunnable);
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
                if (builder.closeCallback != null) builder.closeCallback.onTooltipHidden(this);
            }
        }

        @Nullable
        private static Activity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
