/*
 * Feeds a wrapping banner carousel. With two or more announcements it adds a copy of the last item
 * before the first and a copy of the first after the last, so there is always a neighbour to
 * scroll into. onBindViewHolder maps each adapter position back to mItems. Once scrolling stops, a
 * ReboundingScrollListener jumps from either copy to the matching real item. On attach, the
 * adapter also passes its auto-page interval to the layout manager.
 */
package io.wondrous.sns.announcements;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.recyclerview.RecyclerViews;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.announcement.Announcement;
import io.wondrous.sns.data.model.announcement.ContestAnnouncement;
import io.wondrous.sns.data.model.announcement.FeedbackAnnouncement;
import io.wondrous.sns.data.model.announcement.ShowAnnouncement;
import io.wondrous.sns.data.model.announcement.UserAnnouncement;
import io.wondrous.sns.data.model.announcement.WebLinkAnnouncement;
import io.wondrous.sns.ui.views.AutoPagingLinearLayoutManager;

import java.util.ArrayList;

import sns.core.R;

public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementItemHolder> {

    /**
     * Adapter positions are these indices plus one, with the wrap copies at position 0 and at size
     * + 1.
     */
    public final ArrayList<Announcement> mItems = new ArrayList<>();

    /**
     * Copied into an AutoPagingLinearLayoutManager only in onAttachedToRecyclerView, so it has to
     * be set before the adapter is attached; zero or less turns paging off.
     */
    public long mAutoPageInterval;

    @Nullable
    public RecyclerView.OnScrollListener mReboundingScrollListener;

    @Nullable
    public OnAnnouncementItemClickedListener mOnItemClickedListener;

    @NonNull
    public final SnsImageLoader mImageLoader;

    public AnnouncementsAdapter(@NonNull SnsImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    @Override
    public final int getItemViewType(int position) {
        // There is only one view type, so the layout resource id serves as the type and
        // onCreateViewHolder inflates it directly.
        return R.layout.sns_announcement_item;
    }

    @NonNull
    @Override
    public final AnnouncementItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Each holder keeps the listener that is set at the moment it is created, so
        // mOnItemClickedListener should be set before any rows are created.
        return new AnnouncementItemHolder(view, mImageLoader, mOnItemClickedListener);
    }

    @Override
    public final void onBindViewHolder(@NonNull AnnouncementItemHolder holder, int position) {
        Announcement item;
        // Example with three items (item count 5): position 0 binds item 2, positions 1 to 3 bind
        // items 0 to 2, and position 4 binds item 0. With a single item the count is 1, and
        // position 0 binds that item through this first branch.
        if (position == 0) {
            // The extra item at the start shows the last announcement
            item = mItems.get(mItems.size() - 1);
        } else if (position > mItems.size()) {
            // The extra item at the end shows the first announcement
            item = mItems.get(0);
        } else {
            // Else normal position, -1 for the offset added
            item = mItems.get(position - 1);
        }

        SnsImageLoader imageLoader = holder.mImageLoader;
        ImageView image = holder.mImage;
        holder.mItem = item;
        // Feedback banners use a bundled drawable; the other announcement types load their banner
        // URL through the shared image loader with default options.
        if (item instanceof FeedbackAnnouncement) {
            image.setImageDrawable(image.getResources().getDrawable(R.drawable.sns_feedback_banner));
        } else if (item instanceof WebLinkAnnouncement) {
            String url = ((WebLinkAnnouncement) item).getBannerImageUrl();
            imageLoader.loadImage(url, image, SnsImageLoader.Options.DEFAULT);
        } else if (item instanceof ShowAnnouncement) {
            String url = ((ShowAnnouncement) item).getBannerImageUrl();
            imageLoader.loadImage(url, image, SnsImageLoader.Options.DEFAULT);
        } else if (item instanceof UserAnnouncement) {
            String url = ((UserAnnouncement) item).getBannerImageUrl();
            imageLoader.loadImage(url, image, SnsImageLoader.Options.DEFAULT);
        } else if (item instanceof ContestAnnouncement) {
            String url = ((ContestAnnouncement) item).getBannerImageUrl();
            imageLoader.loadImage(url, image, SnsImageLoader.Options.DEFAULT);
        }
    }

    @Override
    public final int getItemCount() {
        if (mItems.isEmpty()) {
            return 0;
        } else if (mItems.size() == 1) {
            return 1;
        }

        // The two extra rows are added only when there is another item to wrap to; a single
        // announcement is shown without copies.
        return mItems.size() + 2;
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // start at the first real item, after the extra wrap item
        if (mItems.size() > 1) {
            // Position 1 is the first real announcement; position 0 is the copy of the last one.
            layoutManager.scrollToPosition(1);
        }

        // Add rebounding to make infinite scrolling work
        mReboundingScrollListener = new ReboundingScrollListener();
        recyclerView.addOnScrollListener(mReboundingScrollListener);

        // Resume autopaging if we have any
        if (layoutManager instanceof AutoPagingLinearLayoutManager) {
            AutoPagingLinearLayoutManager autoPagingLayoutManager = (AutoPagingLinearLayoutManager) layoutManager;
            autoPagingLayoutManager.mAutoPageInterval = mAutoPageInterval;
            // Removing messages with what 0 and dropping the handler cancels any queued page turn.
            // Otherwise paging resumes right away, but only if the layout manager is already in a
            // window.
            if (mAutoPageInterval <= 0L) {
                // Auto paging is off, drop any pending page
                Handler pagingHandler = autoPagingLayoutManager.mPagingHandler;
                if (pagingHandler != null) {
                    pagingHandler.removeMessages(0);
                    autoPagingLayoutManager.mPagingHandler = null;
                }
            } else if (autoPagingLayoutManager.isAttachedToWindow()) {
                autoPagingLayoutManager.resumeAutoPaging();
            }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mReboundingScrollListener != null) {
            // This pairs with the add in onAttachedToRecyclerView, so an adapter moved to another
            // RecyclerView leaves no rebound listener behind.
            recyclerView.removeOnScrollListener(mReboundingScrollListener);
            mReboundingScrollListener = null;
        }
    }

    public interface OnAnnouncementItemClickedListener {

        void onAnnouncementClicked(@NonNull Announcement announcement);
    }

    /**
     * Jumps back into the real items when scrolling stops on an extra wrap item, giving an infinite scroll
     */
    public static class ReboundingScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Figure out how many we have
                int firstPosition = RecyclerViews.getFirstVisiblePosition(recyclerView.getLayoutManager());
                int count = recyclerView.getAdapter().getItemCount();
                // Example with three items (count 5): resting on position 0, the copy of item 2,
                // jumps to position 3. Resting on position 4, the copy of item 0, jumps to
                // position 1. Both positions show the same content, so the jump is not visible.
                if (firstPosition == 0) {
                    // Jump to the last real item
                    int position = count - 2;
                    recyclerView.scrollToPosition(position);
                } else if (firstPosition >= count - 1) {
                    // Snap to 1 after the start to account for showing false start at beginning
                    recyclerView.scrollToPosition(1);
                }
            }
        }
    }
}
