/*
 * Holds one announcement banner row. The constructor looks up the image view and registers the
 * holder as the row's click listener, and the adapter sets mItem and the image each time it binds.
 * A click is passed on only when an item has been bound and a listener was given at creation;
 * otherwise it is ignored.
 */
package io.wondrous.sns.announcements;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.announcement.Announcement;

import sns.core.R;

class AnnouncementItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @VisibleForTesting
    @NonNull
    public final ImageView mImage;

    @Nullable
    public final AnnouncementsAdapter.OnAnnouncementItemClickedListener mListener;

    @NonNull
    public final SnsImageLoader mImageLoader;

    @Nullable
    public Announcement mItem;

    public AnnouncementItemHolder(@NonNull View itemView, @NonNull SnsImageLoader imageLoader, @Nullable AnnouncementsAdapter.OnAnnouncementItemClickedListener listener) {
        super(itemView);
        mImageLoader = imageLoader;
        mListener = listener;
        mImage = itemView.findViewById(R.id.announcement_image);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (mItem != null && mListener != null) {
            mListener.onAnnouncementClicked(mItem);
        }
    }
}
