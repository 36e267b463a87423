/*
 * Caches the views of one viewer row so binds avoid repeated lookups. Most view ids come from the
 * supplied ViewerLayout, so one holder class can serve several row layouts. The checkbox, rankIcon
 * and subsBadge use fixed ids. A layout lacking any of these ids leaves that field null, so
 * binding code must check it.
 */
package io.wondrous.sns.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sns.core.R;

/**
 * Holder for a single viewer row.
 */
public class VideoViewerHolder extends RecyclerView.ViewHolder {

    public final CheckBox checkBox;

    /**
     * Every lookup happens once, here. Because the fields are final, a holder stays tied to the
     * views of the layout it was built with.
     */
    public VideoViewerHolder(@NonNull View itemView, @NonNull ViewerAdapter.ViewerLayout layout) {
        super(itemView);
        // Fixed id, independent of the layout. The field is null if the row has no such view.
        checkBox = itemView.findViewById(R.id.sns_viewer_checkbox);
        this.name = itemView.findViewById(layout.userNameId);
        this.userInfo = itemView.findViewById(layout.userInfoId);
        this.profilePhoto = itemView.findViewById(layout.userImgId);
        this.trophyIcon = itemView.findViewById(layout.userTrophyIconId);
        this.diamondCount = itemView.findViewById(layout.diamondCountId);
        this.joinBroadcastButton = itemView.findViewById(layout.joinBroadcastButton);
        this.topStreamerBadge = itemView.findViewById(layout.topStreamerId);
        this.topGifterBadge = itemView.findViewById(layout.topGifterId);
        this.openChatButton = itemView.findViewById(layout.openChatButton);
        this.rankIcon = itemView.findViewById(R.id.sns_viewer_rankIcon);
        this.subsBadge = itemView.findViewById(R.id.sns_viewer_subs_badge);
    }

    /**
     * The user name in the data
     */
    public final TextView name;

    /**
     * The user info in the data.
     */
    public final TextView userInfo;

    /**
     * the user profile image
     */
    public final ImageView profilePhoto;

    /**
     * the user trophy
     */
    public final ImageView trophyIcon;

    /**
     * The diamond count
     */
    public final TextView diamondCount;

    /**
     * Join broadcast button
     */
    public final ImageView joinBroadcastButton;

    /**
     * top streamer badge
     */
    public final ImageView topStreamerBadge;

    /**
     * top gifter badge
     */
    public final ImageView topGifterBadge;

    /**
     * open chat button
     */
    public final ImageView openChatButton;

    /**
     * rankIcon is a TextView, so binders set text on it, not an image.
     */
    public final TextView rankIcon;
    public final ImageView subsBadge;

}
