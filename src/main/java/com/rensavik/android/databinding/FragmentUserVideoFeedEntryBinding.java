/*
 * Holds final references to the views of one video feed entry. These include the preview images,
 * the TextureView video surface, the header, the caption, the like, comment and award controls
 * with their counts, two ComposeView hosts and a loading overlay. The constructor only stores the
 * views it receives. A subclass supplies them and the rebind logic, and callers drive playback and
 * counts through these fields.
 */
package com.rensavik.android.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.user_video.consume.VideoFeedEntryHeaderView;

public abstract class FragmentUserVideoFeedEntryBinding extends ViewDataBinding {

    public static final int staticInitFlag = 0;
    @NonNull
    public final LinearLayout actionsDisplay;

    @NonNull
    public final ImageView awardAction;

    @NonNull
    public final LinearLayout awardContainer;

    @NonNull
    public final TextView awardCount;

    /**
     * boostVideoEntryComposeView and errorComposableView host Compose content inside this
     * view-based layout; the binding itself sets no content on them.
     */
    @NonNull
    public final ComposeView boostVideoEntryComposeView;

    @NonNull
    public final ImageView commentAction;

    @NonNull
    public final LinearLayout commentContainer;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final ComposeView errorComposableView;

    /**
     * header is typed as the project's VideoFeedEntryHeaderView, so replacing it in the layout
     * with another view type means changing this field and the subclass together.
     */
    @NonNull
    public final VideoFeedEntryHeaderView header;

    @NonNull
    public final ImageView likeAction;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final LinearLayout loadingOverlay;

    @NonNull
    public final ImageView overflowOptionsAction;

    @NonNull
    public final ImageView previewImageOne;

    @NonNull
    public final ImageView previewImageTwo;

    @NonNull
    public final LinearLayout privacyDisplay;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * topAnchor is typed only as View, so no widget-specific methods are available on it without a
     * cast.
     */
    @NonNull
    public final View topAnchor;

    @NonNull
    public final TextView videoCaption;

    /**
     * A TextureView draws its frames as part of the normal view hierarchy, so the video surface
     * can be layered with the preview images and overlays around it.
     */
    @NonNull
    public final TextureView videoSurface;

    @NonNull
    public final TextView viewPrivateVideo;

    public FragmentUserVideoFeedEntryBinding(
        DataBindingComponent dataBindingComponent,
        View root,
        LinearLayout actionsDisplay,
        ImageView awardAction,
        LinearLayout awardContainer,
        TextView awardCount,
        ComposeView boostVideoEntryComposeView,
        ImageView commentAction,
        LinearLayout commentContainer,
        TextView commentCount,
        ComposeView errorComposableView,
        VideoFeedEntryHeaderView header,
        ImageView likeAction,
        TextView likeCount,
        LinearLayout loadingOverlay,
        ImageView overflowOptionsAction,
        ImageView previewImageOne,
        ImageView previewImageTwo,
        LinearLayout privacyDisplay,
        ConstraintLayout rootView,
        View topAnchor,
        TextView videoCaption,
        TextureView videoSurface,
        TextView viewPrivateVideo
    ) {
        // The trailing 0 declares no observable fields, so the binding never rebinds because of a
        // field change.
        super((Object) dataBindingComponent, root, 0);
        // Twenty-two views are stored in parameter order; swapping two arguments of the same type
        // in a caller would compile but fill the wrong fields.
        this.actionsDisplay = actionsDisplay;
        this.awardAction = awardAction;
        this.awardContainer = awardContainer;
        this.awardCount = awardCount;
        this.boostVideoEntryComposeView = boostVideoEntryComposeView;
        this.commentAction = commentAction;
        this.commentContainer = commentContainer;
        this.commentCount = commentCount;
        this.errorComposableView = errorComposableView;
        this.header = header;
        this.likeAction = likeAction;
        this.likeCount = likeCount;
        this.loadingOverlay = loadingOverlay;
        this.overflowOptionsAction = overflowOptionsAction;
        this.previewImageOne = previewImageOne;
        this.previewImageTwo = previewImageTwo;
        this.privacyDisplay = privacyDisplay;
        this.rootView = rootView;
        this.topAnchor = topAnchor;
        this.videoCaption = videoCaption;
        this.videoSurface = videoSurface;
        this.viewPrivateVideo = viewPrivateVideo;
    }
}
