package sns.anim;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.SnsImageLoader;
import sns.anim.scene.data.AnimationMedia;
import sns.file.loader.FileLoader;

/**
 * Plays gift animations (Lottie or Rive) in one place: each media gets a player view of its kind
 * from the {@link AnimationPlayerViewManager}, shown alone in this frame while it plays. Player
 * events are passed to the {@link AnimationViewCallbacks} as media events.
 */
public class SnsAnimationView extends FrameLayout {

    /**
     * Told what a player view does with its animation.
     */
    public interface AnimationListener {
        void onAnimationStart(@NonNull SnsAnimationPlayerView<?> view);

        void onAnimationEnd(@NonNull SnsAnimationPlayerView<?> view);

        void onAnimationCancel(@NonNull SnsAnimationPlayerView<?> view);

        void onAnimationRepeat(@NonNull SnsAnimationPlayerView<?> view);

        void onAnimationFail(@Nullable SnsAnimationPlayerView<?> view, @NonNull Throwable throwable);
    }

    @Nullable
    private AnimationViewCallbacks callback;

    @Nullable
    private SnsAnimationPlayerView<AnimationMedia> currentView;

    @Nullable
    private AnimationMedia currentMedia;

    private final Rect clearClippingRect = new Rect();

    private final AnimationListener mediaEvents = new AnimationListener() {
        @Override
        public void onAnimationStart(@NonNull SnsAnimationPlayerView<?> view) {
            AnimationMedia media = currentMedia;
            if (callback != null && media != null) {
                callback.onAnimationMediaStart(view, media);
            }
        }

        @Override
        public void onAnimationEnd(@NonNull SnsAnimationPlayerView<?> view) {
            AnimationMedia media = currentMedia;
            if (callback != null && media != null) {
                callback.onAnimationMediaEnd(media);
            }
        }

        @Override
        public void onAnimationCancel(@NonNull SnsAnimationPlayerView<?> view) {
            AnimationMedia media = currentMedia;
            if (callback != null && media != null) {
                callback.onAnimationMediaCancel(media);
            }
        }

        @Override
        public void onAnimationRepeat(@NonNull SnsAnimationPlayerView<?> view) {
            // A repeat is no new media event.
        }

        @Override
        public void onAnimationFail(@Nullable SnsAnimationPlayerView<?> view, @NonNull Throwable throwable) {
            AnimationMedia media = currentMedia;
            if (callback != null && media != null) {
                callback.onAnimationMediaFail(media, throwable);
            }
        }
    };

    private final AnimationPlayerViewFactory factory = new AnimationPlayerViewFactory(mediaEvents);

    private final AnimationPlayerViewManager animationViewManager = new AnimationPlayerViewManager(factory);

    public SnsAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public SnsAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public AnimationPlayerViewManager getAnimationViewManager() {
        return animationViewManager;
    }

    public void setAnimationViewCallback(@Nullable AnimationViewCallbacks callback) {
        this.callback = callback;
        factory.setCallback(callback);
        for (SnsAnimationPlayerView<AnimationMedia> view : animationViewManager.getCurrentAnimationViews().values()) {
            view.setAnimationViewCallback(callback);
        }
    }

    public void setImageLoader(@Nullable SnsImageLoader imageLoader) {
        factory.setImageLoader(imageLoader);
    }

    public void setFileLoader(@NonNull FileLoader fileLoader) {
        factory.setFileLoader(fileLoader);
    }

    public int getRepeatCount() {
        return factory.getRepeatCount();
    }

    /**
     * How often the next animations repeat (-1: until cancelled).
     */
    public void setRepeatCount(int repeatCount) {
        factory.setRepeatCount(repeatCount);
        if (currentView != null) {
            currentView.setRepeatCount(repeatCount);
        }
    }

    /**
     * Keeps the animations inside this rectangle (in this view's coordinates); an empty one lets
     * them use the whole view.
     */
    public void setClearClippingRect(@NonNull Rect rect) {
        clearClippingRect.set(rect);
        setClipBounds(rect.isEmpty() ? null : new Rect(rect));
    }

    public boolean isAnimating() {
        return currentView != null && currentView.isAnimating();
    }

    /**
     * Loads the media's files ahead, in the player view that will play it.
     */
    public void prefetchAnimation(@NonNull AnimationMedia media) {
        animationViewManager.getOrCreateAnimationView(getContext(), media).prefetchAnimation(media);
    }

    /**
     * Shows the player view for the media (alone in this frame) and plays it.
     */
    public void playGiftAnimation(@NonNull AnimationMedia media) {
        SnsAnimationPlayerView<AnimationMedia> view = animationViewManager.getOrCreateAnimationView(getContext(), media);
        View asView = (View) view;
        if (asView.getParent() != this) {
            if (asView.getParent() instanceof ViewGroup) {
                ((ViewGroup) asView.getParent()).removeView(asView);
            }
            removeAllViews();
            addView(asView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentView = view;
        currentMedia = media;
        view.setRepeatCount(factory.getRepeatCount());
        view.setAnimationViewCallback(callback);
        view.playGiftAnimation(media);
    }

    public void cancelAnimation() {
        if (currentView != null) {
            currentView.cancelAnimation();
        }
    }
}
