/*
 * Chat screen toolbar showing the other member's name, online status and photo. bind fills the
 * three child views from a member, and the badge helpers reach the photo only when it is a
 * BezelImageView.
 */
package com.rensavik.android.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.discover.guys.profile.GuyProfileFragment;
import com.rensavik.android.models.net.conversation.ConversationMessages;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.widget.ForegroundAwareRelativeLayout;

public class ChatToolbar extends ForegroundAwareRelativeLayout {

    ImageView profilePhotoThumbnail;
    TextView chatName;
    TextView chatLastOnline;

    public ChatToolbar(Context context) {
        super(context);
    }

    public ChatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A name that isNotEmpty rejects falls back to the no-display-name string; the status icon
     * goes on the start side, so it sits on the right in right-to-left layouts.
     */
    public void bind(ConversationMessages.Member member) {
        if (TextUtils.isNotEmpty(member.getDisplayName())) {
            chatName.setText(member.getDisplayName());
        } else {
            chatName.setText(R.string.chat_no_display_name);
        }

        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(chatLastOnline,
                GuyProfileFragment.Companion.mapStatusIconToDrawableRes(member.getStatusIcon()), 0, 0, 0);
        // The text depends on both the last-online value and the status icon, matching the icon
        // set just above.
        chatLastOnline.setText(GuyProfileFragment.Companion.assembleLastOnlineTextAndStatus(getResources(),
                member.getLastOnline(), member.getStatusIcon()));

        // Glide shows the placeholder while loading and on failure, centre-crops the image and
        // cross-fades it in; with no URL the placeholder is set directly.
        if (TextUtils.isNotEmpty(member.getThumbnailUrl())) {
            GlideApp.with(getContext())
                    .load(member.getThumbnailUrl())
                    .placeholder(R.mipmap.placeholder_user)
                    .error(R.mipmap.placeholder_user)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(profilePhotoThumbnail);
        } else {
            profilePhotoThumbnail.setImageResource(R.mipmap.placeholder_user);
        }
    }

    /**
     * Returns null whenever the thumbnail view is not a BezelImageView, so callers must check
     * before use.
     */
    public BezelImageView getProfilePhotoThumbnail() {
        if (profilePhotoThumbnail instanceof BezelImageView) {
            return (BezelImageView) profilePhotoThumbnail;
        }
        return null;
    }

    /**
     * Shows or hides the verified badge on the member's thumbnail; a plain ImageView thumbnail
     * has no badge, so nothing changes then.
     */
    public void setHornetBadge(boolean hasBadge) {
        BezelImageView thumbnail = getProfilePhotoThumbnail();
        if (thumbnail != null) {
            thumbnail.setHornetBadgeVerified(hasBadge);
        }
    }
}
