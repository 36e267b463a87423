/*
 * Implements the recording layout's binding with no variables and no observed fields, so its only
 * state is a single dirty bit. invalidateAll sets that bit under the binding's lock and asks the
 * base class to rebind, hasPendingBindings reports whether it is set, and executeBindings clears
 * it without writing to any view. A static table maps layout ids to numbered slots, and the
 * constructor forwards its 29 views to the parent unchanged.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.user_video.consume.VideoPlayBarView;
import com.rensavik.android.views.loaders.RotatingLoader;

@SuppressWarnings("unchecked")
public class ActivityUserVideoRecordingBindingImpl extends ActivityUserVideoRecordingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 2 to 33 in an order of their own, not the alphabetical order of the
        // constructor's parameters, so a slot number cannot be derived from a parameter's
        // position. For example, baseLayout is slot 2 but the fourth parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseLayout, 2);
        sViewsWithIds.put(R.id.cameraPreviewContainer, 3);
        sViewsWithIds.put(R.id.recordingControls, 4);
        sViewsWithIds.put(R.id.recordingDuration, 5);
        sViewsWithIds.put(R.id.captureButton, 6);
        sViewsWithIds.put(R.id.captureInner, 7);
        sViewsWithIds.put(R.id.captureOutter, 8);
        sViewsWithIds.put(R.id.flipCamera, 9);
        sViewsWithIds.put(R.id.loadFile, 10);
        sViewsWithIds.put(R.id.previewControls, 11);
        sViewsWithIds.put(R.id.addMusicButton, 12);
        sViewsWithIds.put(R.id.musicButtonStatic, 13);
        sViewsWithIds.put(R.id.musicButtonLoadingContainer, 14);
        sViewsWithIds.put(R.id.musicButtonLoading, 15);
        sViewsWithIds.put(R.id.musicStyleTitle, 16);
        sViewsWithIds.put(R.id.removeMusic, 17);
        sViewsWithIds.put(R.id.acceptPreview, 18);
        sViewsWithIds.put(R.id.deletePreview, 19);
        sViewsWithIds.put(R.id.uploadSettingsContainer, 20);
        // This id and the ones at slots 22 and 27 (captionContainer, commentsOption) have no field
        // or constructor parameter. That is why the table has 32 entries while the parent holds 29
        // views.
        sViewsWithIds.put(R.id.videoProgressBar, 21);
        sViewsWithIds.put(R.id.captionContainer, 22);
        sViewsWithIds.put(R.id.videoThumbnail, 23);
        sViewsWithIds.put(R.id.videoCaption, 24);
        sViewsWithIds.put(R.id.captionCharacterCount, 25);
        sViewsWithIds.put(R.id.audienceOptions, 26);
        sViewsWithIds.put(R.id.commentsOption, 27);
        sViewsWithIds.put(R.id.commentsSwitch, 28);
        sViewsWithIds.put(R.id.loading, 29);
        sViewsWithIds.put(R.id.loadingError, 30);
        sViewsWithIds.put(R.id.loadingProgress, 31);
        sViewsWithIds.put(R.id.videoErrorText, 32);
        sViewsWithIds.put(R.id.boostVideoComposeView, 33);
    }

    public ActivityUserVideoRecordingBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView acceptPreview, LinearLayout addMusicButton, LinearLayout audienceOptions,
            RelativeLayout baseLayout, ComposeView boostVideoComposeView,
            RelativeLayout cameraPreviewContainer, TextView captionCharacterCount,
            RelativeLayout captureButton, ImageView captureInner, ImageView captureOutter,
            Switch commentsSwitch, ImageView deletePreview, ImageView flipCamera, ImageView loadFile,
            RelativeLayout loading, TextView loadingError, ProgressBar loadingProgress,
            RotatingLoader musicButtonLoading, FrameLayout musicButtonLoadingContainer,
            ImageView musicButtonStatic, TextView musicStyleTitle, RelativeLayout previewControls,
            ConstraintLayout recordingControls, VideoPlayBarView recordingDuration,
            ImageView removeMusic, ScrollView uploadSettingsContainer, EditText videoCaption,
            TextView videoErrorText, ImageView videoThumbnail) {
        // Arguments are forwarded positionally in the parent's alphabetical order. Since many
        // share a type, a misordered pair would still compile and bind the wrong view.
        super(bindingComponent, root
            , acceptPreview
            , addMusicButton
            , audienceOptions
            , baseLayout
            , boostVideoComposeView
            , cameraPreviewContainer
            , captionCharacterCount
            , captureButton
            , captureInner
            , captureOutter
            , commentsSwitch
            , deletePreview
            , flipCamera
            , loadFile
            , loading
            , loadingError
            , loadingProgress
            , musicButtonLoading
            , musicButtonLoadingContainer
            , musicButtonStatic
            , musicStyleTitle
            , previewControls
            , recordingControls
            , recordingDuration
            , removeMusic
            , uploadSettingsContainer
            , videoCaption
            , videoErrorText
            , videoThumbnail
            );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing the bit, since 0x1 is the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock covers only the flag write and not the
        // base class's rebind scheduling.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock as the writers. After invalidateAll the value is 1, and this
        // returns true until executeBindings resets it to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and returns true, but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is the whole rebind, since there are no expressions to evaluate or
        // views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
