/*
 * Feeds a recycler grid of members followed by one footer row. The footer shows a loading view
 * until onReachedEnd switches it to an end-of-list view. Item rows are bound to member views that
 * report the member id to the listener on click. clear resets the footer to loading, and
 * removeUser drops members by id with a notification for each removed row.
 */
package com.rensavik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;
import com.rensavik.android.core.ProfileClickListener;
import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.views.GridRecyclerView;
import com.rensavik.android.views.MemberOnGridView;
import com.rensavik.android.views.MemberOnGridView_;

import javax.support.v8.util.ObjectsCompat;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SystemService;

@EBean public class MembersGridAdapter extends RecyclerViewAdapterBase<MemberList.MemberWrapper, View>
    implements GridRecyclerView.ProgressShowingAdapter {
    /**
     * View type ids; the values only need to differ from each other.
     */
    public static final int ITEM = 269;
    public static final int LAST_ITEM = 311;
    public static final int PROGRESS_ITEM = 506;
    @RootContext Context context;
    private ProfileClickListener listener;
    @SystemService LayoutInflater inflater;
    private boolean reachedEnd = false;

    @Override public int getItemViewType(int position) {
        // Position items.size() is the extra footer row counted in getItemCount; with 3 members,
        // position 3 is the footer.
        if (position == items.size()) {
            return reachedEnd ? LAST_ITEM : PROGRESS_ITEM;
        } else {
            return ITEM;
        }
    }

    @Override public int getItemCount() {
        // +1 for the footer
        return super.getItemCount() + 1;
    }

    public void setListener(ProfileClickListener listener) {
        this.listener = listener;
    }

    @Override protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LAST_ITEM:
                return inflater.inflate(R.layout.item_members_grid_last, parent, false);
            case PROGRESS_ITEM:
                return inflater.inflate(R.layout.item_members_grid_loading, parent, false);
            default:
                return MemberOnGridView_.build(context);
        }
    }

    @Override public void onBindViewHolder(final ViewWrapper<View> holder, int position) {
        // Footer rows have nothing to bind.
        if (getItemViewType(position) == ITEM && position >= 0) {
            MemberList.MemberWrapper item = items.get(position);
            // The id is captured at bind time, so a click reports the member this row was bound
            // to.
            final Long memberId = item.getMember().getId();

            MemberOnGridView v = ((MemberOnGridView) holder.getView());
            v.bind(item);

            holder.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        listener.onProfileSelected(memberId);
                    }
                }
            });
        }
    }

    @Override public void onReachedEnd() {
        reachedEnd = true;
        // Replace the progress footer with the last-item footer
        notifyItemRemoved(getItemCount() - 1);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override public void onProgressShown(boolean isLoading) {
    }

    @Override public void clear() {
        reachedEnd = false;
        super.clear();
    }

    /**
     * Removes users with the given ID from the grid
     */
    public void removeUser(Long userId) {
        for (int i = 0; i < getItems().size(); i++) {
            if (ObjectsCompat.equals(getItems().get(i).getMember().getId(), userId)) {
                getItems().remove(i);
                notifyItemRemoved(i);
                // Stepping back re-checks the index the next item shifted into. With ids [7, 9, 7]
                // and userId 7, rows are removed at index 0 and then at index 1, leaving [9].
                i--;
            }
        }
    }
}
