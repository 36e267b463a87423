/*
 * Shows a broadcast's top fans in a RecyclerView. Each row inflates sns_top_fan_item, loads the
 * fan's square profile picture with rounding, and marks ranks one to three with icons. updateItems
 * replaces mItems with a new list and uses DiffUtil to send fine-grained change notifications,
 * matching fans by profile objectId. When a row is bound with a non-empty payload list, only its
 * rank icon is refreshed. Row clicks pass the fan's profile to the optional TopFansCallback.
 */
package io.wondrous.sns.broadcast.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.Strings;
import com.meetme.util.android.recyclerview.RecyclerAdapter;
import com.meetme.util.android.recyclerview.RecyclerViewHolder;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.SnsTopFan;
import io.wondrous.sns.data.model.SnsUserDetails;

import java.util.ArrayList;
import java.util.List;

import sns.core.R;

/**
 * List each {@link SnsTopFan} for a Broadcast
 */
public class TopFansAdapter extends RecyclerAdapter {

    /**
     * Receives the profile of the row the user tapped.
     */
    public interface TopFansCallback {
        void onTopFanItemClicked(@NonNull SnsUserDetails profile);
    }

    public final LayoutInflater mInflater;
    public final SnsImageLoader mImageLoader;

    /**
     * May be null; in that case clicks are ignored.
     */
    @Nullable
    public TopFansCallback mCallback;


    public TopFansAdapter(@NonNull Context context, @Nullable TopFansCallback topFansCallback, @NonNull SnsImageLoader imageLoader) {
        mInflater = LayoutInflater.from(context);
        mCallback = topFansCallback;
        mImageLoader = imageLoader;
    }

    /**
     * The order of steps matters. The diff is computed against a snapshot of the old items, mItems
     * is then replaced, and only then are updates dispatched. As a result, any rebind triggered by
     * the notifications already reads the new list.
     */
    public void updateItems(List<SnsTopFan> newTopFans) {

        // The copy keeps the old list separate from mItems, which is cleared below. Every element
        // is cast to SnsTopFan, so mItems must hold only that type.
        ArrayList<SnsTopFan> oldTopFans = new ArrayList<>(getItemCount());
        for (int i = 0; i < getItemCount(); i++) {
            oldTopFans.add((SnsTopFan)mItems.get(i));
        }

        final TopFansDiffCallback callback = new TopFansDiffCallback();
        callback.mOldTopFans = oldTopFans;
        callback.mNewTopFans = newTopFans;

        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        final ListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);

        mItems.clear();
        mItems.addAll(newTopFans);

        result.dispatchUpdatesTo(updateCallback);
    }

    @Override
    public long getItemId(int position) {
        // The id is the objectId's hashCode, widened from int to long. Every item must have a
        // non-null profile and objectId.
        return ((SnsTopFan)mItems.get(position)).getProfile().getObjectId().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.sns_top_fan_item, parent, false);
        return new TopFansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TopFansViewHolder vh = (TopFansViewHolder) holder;
        final SnsTopFan topFan = (SnsTopFan) mItems.get(position);
        vh.bind(topFan, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final TopFansViewHolder vh = (TopFansViewHolder) holder;
        final SnsTopFan topFan = (SnsTopFan) mItems.get(position);
        if (payloads.isEmpty()) {
            vh.bind(topFan, position);
        } else {
            vh.setTopFanPosition(position);
        }
    }

    public class TopFansViewHolder extends RecyclerViewHolder<SnsTopFan, View>
            implements View.OnClickListener {

        public final ImageView mTopFanProfilePicture;
        public final ImageView mTopFanPosition;

        public TopFansViewHolder(View itemView) {
            super(itemView);

            mTopFanProfilePicture = itemView.findViewById(R.id.topFanImage);
            mTopFanPosition = itemView.findViewById(R.id.topFanPosition);

            itemView.setOnClickListener(this);
        }

        /**
         * Adapts the base holder's (position, item) signature to bind(item, position).
         */
        @Override
        public void bind(int position, SnsTopFan item) {
            bind(item, position);
        }

        public void bind(SnsTopFan topFan, int position ) {
            // Stores the item so that onClick can read it later.
            mItem = topFan;

            setTopFanPosition(position);
            SnsUserDetails profile = topFan.getProfile();
            // Falls back to the default drawable when the profile is missing or has an empty
            // square-picture URL.
            if(profile == null || Strings.isEmpty(profile.getProfilePicSquare())) {
                mTopFanProfilePicture.setImageResource(sns.common.ui.R.drawable.sns_ic_default_profile_50);
            } else {
                mImageLoader.loadImage(profile.getProfilePicSquare(), mTopFanProfilePicture, SnsImageLoader.Options.ROUNDED);
            }
            itemView.setVisibility(View.VISIBLE);
        }

        public void setTopFanPosition(int position) {
            @DrawableRes int positionIcon = getTopFanIcon(position);
            // -1 means the row is not in the top three. For example, position 3 gets -1 and the
            // icon is hidden with GONE. Position 0 shows sns_ic_top_fan_1.
            if(positionIcon == -1) {
                mTopFanPosition.setVisibility(View.GONE);
            } else {
                mTopFanPosition.setImageResource(positionIcon);
                mTopFanPosition.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps positions 0, 1 and 2 to the first, second and third rank drawables. Any other
         * position returns the -1 sentinel.
         */
        @DrawableRes
        private int getTopFanIcon(int position) {
            if(position == 0) {
                return R.drawable.sns_ic_top_fan_1;
            } else if(position == 1) {
                return R.drawable.sns_ic_top_fan_2;
            } else if(position == 2) {
                return R.drawable.sns_ic_top_fan_3;
            }
            return -1;
        }

        @Override
        public void onClick(View view) {
            // Reads the profile of the item most recently bound to this holder.
            SnsUserDetails profile = mItem.getProfile();
            if(mCallback != null) {
                mCallback.onTopFanItemClicked(profile);
            }
        }
    }

    /**
     * Compares two snapshots of the list. Both fields must be set before calculateDiff runs, or
     * the size methods throw NullPointerException.
     */
    public static class TopFansDiffCallback extends DiffUtil.Callback {

        public ArrayList<SnsTopFan> mOldTopFans;
        public List<SnsTopFan> mNewTopFans;

        @Override
        public int getOldListSize() {
            return mOldTopFans.size();
        }

        @Override
        public int getNewListSize() {
            return mNewTopFans.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two entries count as the same fan when their profiles' objectIds are equal. This
            // requires a non-null profile and objectId on both sides.
            return mOldTopFans.get(oldItemPosition).getProfile()
                    .getObjectId().equals(mNewTopFans.get(newItemPosition).getProfile()
                    .getObjectId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as unchanged only when the index is unchanged. For example, fan A
            // moving from 0 to 1 is the same item but changed content, so it is rebound and gets
            // its new rank icon. A fan that stays at index 0 is never rebound, even if its picture
            // changed.
            return oldItemPosition == newItemPosition;
        }
    }
}
