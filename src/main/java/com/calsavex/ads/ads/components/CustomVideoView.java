/*
 * Plays video on a SurfaceView and implements MediaController.MediaPlayerControl so a media
 * controller can drive it. It keeps two state codes: state is what the player has reached, and
 * targetState is what the caller last asked for. Calls to start, pause and seekTo made before
 * preparation only record the request in targetState and seekWhenPrepared. The listener classes in
 * this package write this view's public fields and replay that request once the player is prepared
 * and the surface fits the video. Nothing in this class assigns mediaPlayer or audioManager, so
 * both must be set from outside.
 */
package com.calsavex.ads.ads.components;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.MediaController;

import java.io.InputStream;
import java.util.Vector;

public final class CustomVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    /**
     * PreparedListener sets all three flags to true, and nothing in this class clears them.
     */
    public boolean canPauseFlag;
    public boolean canSeekBackwardFlag;
    public boolean canSeekForwardFlag;
    public int bufferPercentage;
    public MediaController mediaController;
    public MediaPlayer mediaPlayer;
    /**
     * Position waiting to be applied once prepared; 0 means no seek is pending, so a deferred seek
     * to position 0 cannot be told apart from none.
     */
    public int seekWhenPrepared;
    /**
     * Codes used in this package: -1 after an error, 2 once prepared, 3 after start, 4 after
     * pause, 5 on completion; -1, 0 and 1 count as not prepared.
     */
    public int state;
    public int targetState;
    public String tag;
    public Uri videoUri;
    public int videoWidth;
    public int videoHeight;
    /**
     * Last size reported by SurfaceCallback.surfaceChanged; playback only auto-starts there when
     * it equals the video size.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public MediaPlayer.OnInfoListener onInfoListener;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public OnStateChangeListener stateChangeListener;
    public SurfaceHolder surfaceHolder;
    public PreparedListener preparedHandler;
    public CompletionListener completionHandler;
    public InfoListener infoHandler;
    public ErrorListener errorHandler;
    public BufferingListener bufferingHandler;
    public VideoSizeListener videoSizeListener;
    public AudioManager audioManager;
    public Vector<Pair<InputStream, MediaFormat>> tracks;
    public int audioSessionId = 0;

    public final boolean isPrepared() {
        // True for any state except -1, 0 and 1, so a completed video (5) still counts as prepared
        // and position queries keep working.
        return mediaPlayer != null && state != -1 && state != 0 && state != 1;
    }

    public final void toggleMediaController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public final boolean canPause() {
        return this.canPauseFlag;
    }

    @Override
    public final boolean canSeekBackward() {
        return this.canSeekBackwardFlag;
    }

    @Override
    public final boolean canSeekForward() {
        return this.canSeekForwardFlag;
    }

    @Override
    public int getAudioSessionId() {
        // The first call creates a throwaway MediaPlayer only to obtain a session id, releases it,
        // and caches the id; 0 marks that no id has been fetched yet.
        if (this.audioSessionId == 0) {
            MediaPlayer player = new MediaPlayer();
            this.audioSessionId = player.getAudioSessionId();
            player.release();
        }
        return this.audioSessionId;
    }

    @Override
    public int getBufferPercentage() {
        return this.mediaPlayer != null ? this.bufferPercentage : 0;
    }

    @Override
    public int getCurrentPosition() {
        return isPrepared() ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isPrepared() ? this.mediaPlayer.getDuration() : -1;
    }

    @Override
    public final boolean isPlaying() {
        return isPrepared() && this.mediaPlayer.isPlaying();
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setClassName(CustomVideoView.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName(CustomVideoView.class.getName());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // These keys are never intercepted and always go straight to the superclass.
        boolean shouldIntercept = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (isPrepared() && shouldIntercept && this.mediaController != null) {
            // Headset hook and play/pause toggle between playing and paused, play only starts, and
            // stop or pause only pause; each returns true, so the superclass never sees them. Any
            // other intercepted key toggles the controller and then still reaches the superclass.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                } else {
                    start();
                    this.mediaController.hide();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!this.mediaPlayer.isPlaying()) {
                    start();
                    this.mediaController.hide();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                }
                return true;
            }
            toggleMediaController();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fitWidth;
        int fitHeight;
        int measuredWidth = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int measuredHeight = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                measuredWidth = widthSize;
                measuredHeight = heightSize;
                // keep the video's aspect ratio inside the exact bounds
                if (this.videoWidth * heightSize < widthSize * this.videoHeight) {
                    // Cross-multiplying compares the aspect ratios without division, and the
                    // relatively larger side shrinks. Example: a 1280x720 video in exact 1000x1000
                    // bounds fails this test and takes the next branch, giving a height of
                    // 1000*720/1280 = 562 with the width kept at 1000.
                    measuredWidth = (this.videoWidth * heightSize) / this.videoHeight;
                } else if (this.videoWidth * heightSize > widthSize * this.videoHeight) {
                    measuredHeight = (widthSize * this.videoHeight) / this.videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // Only the width is fixed, so the height follows the aspect ratio. A height mode
                // of AT_MOST caps it, which can break the ratio: 1280x720 at width 1000
                // with a 500 cap gives 562, clipped to 500.
                measuredWidth = widthSize;
                measuredHeight = (this.videoHeight * widthSize) / this.videoWidth;
                if (heightMode == MeasureSpec.AT_MOST && measuredHeight > heightSize) {
                    measuredHeight = heightSize;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = heightSize;
                int scaledWidth = (this.videoWidth * heightSize) / this.videoHeight;
                measuredWidth = (widthMode != MeasureSpec.AT_MOST || scaledWidth <= widthSize) ? scaledWidth : widthSize;
            } else {
                // Neither side is fixed: start from the video's own size and scale down to a
                // capped height. If the width then still exceeds a cap, the height is recomputed
                // from the original video dimensions at that width.
                int naturalWidth = this.videoWidth;
                int naturalHeight = this.videoHeight;
                if (heightMode != MeasureSpec.AT_MOST || naturalHeight <= heightSize) {
                    fitWidth = naturalWidth;
                    fitHeight = naturalHeight;
                } else {
                    fitWidth = (heightSize * naturalWidth) / naturalHeight;
                    fitHeight = heightSize;
                }
                if (widthMode != MeasureSpec.AT_MOST || fitWidth <= widthSize) {
                    measuredWidth = fitWidth;
                    measuredHeight = fitHeight;
                } else {
                    int scaledHeight = (naturalHeight * widthSize) / naturalWidth;
                    measuredWidth = widthSize;
                    measuredHeight = scaledHeight;
                }
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so the later events of the same gesture are
        // not delivered here and each touch toggles the controller once.
        if (isPrepared() && this.mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent motionEvent) {
        if (isPrepared() && this.mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    @Override
    public final void pause() {
        if (isPrepared()) {
            // The listener is told 4 whenever the player is prepared, even if the player was not
            // playing and state stays unchanged.
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onStateChanged(4);
            }
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.state = 4;
            }
        }
        // Set even when unprepared, which cancels a pending auto-start recorded by start().
        this.targetState = 4;
    }

    @Override
    public final void seekTo(int msec) {
        if (isPrepared()) {
            this.mediaPlayer.seekTo(msec);
            this.seekWhenPrepared = 0;
            return;
        }
        this.seekWhenPrepared = msec;
    }

    public int audioFocusType;

    /**
     * Accepts only the five listed focus types and throws on anything else, leaving audioFocusType
     * unchanged. Both calls pass a null listener, so the abandon matches the earlier request.
     * CompletionListener reads audioFocusType to decide whether to abandon focus when playback
     * ends.
     */
    public void setAudioFocus(int focusType) {
        if (focusType == AudioManager.AUDIOFOCUS_NONE ||
                focusType == AudioManager.AUDIOFOCUS_GAIN ||
                focusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT ||
                focusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK ||
                focusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
        ) {
            this.audioFocusType = focusType;
            if (focusType == AudioManager.AUDIOFOCUS_NONE) {
                this.audioManager.abandonAudioFocus(null);
            } else {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, focusType);
            }
        } else {
            throw new IllegalArgumentException("Illegal audio focus type " + focusType);
        }
    }

    public void setMediaController(MediaController mediaController) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = mediaController;
        // The new controller is only wired up when a player already exists; it stays disabled
        // until prepared, and PreparedListener enables it then.
        if (this.mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            this.mediaController.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            this.mediaController.setEnabled(isPrepared());
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    @Override
    public final void start() {
        if (isPrepared()) {
            // As in pause, the listener hears the new code before the player acts; unlike pause,
            // this calls mediaPlayer.start even if the player is already playing.
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onStateChanged(3);
            }
            this.mediaPlayer.start();
            this.state = 3;
        }
        this.targetState = 3;
    }

    /**
     * Receives 3 from start() and 4 from pause(), and only while prepared.
     */
    public abstract static class OnStateChangeListener {
        public abstract void onStateChanged(int state);
    }
}
