/*
 * Shows a broadcast's viewers in a RecyclerView, with the collection's fans placed ahead of the
 * other viewers, an optional modbot row at the end, and checkboxes for selecting fans. The
 * constructor fills the layout spec, builds the shared helper and moves fans to the front of the
 * object list. The selection methods change mSelectionMode and mSelectedFans and then redraw only
 * the fan rows. onBindViewHolder reads that state and the helper to draw each row. When a user's
 * details are not yet loaded, they are fetched in the background and the row is redrawn once the
 * fetch succeeds.
 */
package io.wondrous.sns.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.Views;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.PaginatedCollection;
import io.wondrous.sns.data.model.SnsBadgeTier;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideoViewer;
import io.wondrous.sns.data.model.SnsVideoViewerPaginatedCollection;
import io.wondrous.sns.util.Users;

import java.util.HashSet;
import java.util.List;

import sns.core.R;
import sns.live.subs.data.SubscriberBadgeUrl;
import sns.vip.utils.SnsBadgeTierUtils;

public class ViewerAdapter extends CollectionAdapter {

    /**
     * Resource ids for the row layout and its child views, filled once in the constructor and
     * handed to every holder so that all rows share one layout.
     */
    public static class ViewerLayout {
        @LayoutRes
        public int layoutRes;
        @IdRes
        public int userNameId;
        @IdRes
        public int userInfoId;
        @IdRes
        public int userImgId;
        @IdRes
        public int userTrophyIconId;
        @IdRes
        public int diamondCountId;
        @IdRes
        public int joinBroadcastButton;
        @IdRes
        public int topStreamerId;
        @IdRes
        public int topGifterId;
        @IdRes
        public int openChatButton;
    }

    public interface IBroadcastViewersCallback extends IAdapterCallback {
        void onViewChecked(View view, boolean isChecked);
    }

    /**
     * The drawable id is applied to the fan checkbox when binding a row. A value of 0, used by
     * NONE and SELECTION, keeps the checkbox's default drawable.
     */
    public enum SelectionMode {
        NONE(0),
        SELECTION(0),
        FOLLOWING(R.drawable.sns_list_follow_toggle);

        @DrawableRes
        final int drawableId;

        SelectionMode(@DrawableRes int drawableId) {
            this.drawableId = drawableId;
        }
    }

    /**
     * Serves only as a marker: onBindViewHolder checks for it with instanceof and skips all viewer
     * binding for the modbot row.
     */
    public static class ModbotViewerHolder extends VideoViewerHolder {

        public ModbotViewerHolder(View itemView, ViewerLayout layoutSpec) {
            super(itemView, layoutSpec);
        }
    }

    public boolean mShowUserInfo = true;

    public SelectionMode mSelectionMode = SelectionMode.NONE;
    /**
     * Selected fans, filled by setFanSelected. The broadcaster's own user is never added to it.
     * Membership tests go through isSelected, which matches by user object id.
     */
    public final HashSet<SnsUserDetails> mSelectedFans = new HashSet<>();
    public final ViewersAdapterHelper mHelper;
    @NonNull
    public final ViewerLayout mLayoutSpec;
    /**
     * When true, one extra row is added after every collection row and is shown as the modbot.
     */
    public boolean mModBotViewerEnabled = false;
    public @Nullable final String mSelfBroadcasterId;
    public @NonNull final String mAppName;
    public @Nullable final SubscriberBadgeUrl mSubsBadgeUrl;

    public ViewerAdapter(@Nullable SnsVideoViewerPaginatedCollection viewerCollection, @NonNull IBroadcastViewersCallback callback,
                         SnsImageLoader imageLoader, @Nullable String mSelfBroadcasterId, @NonNull String appName,
                         @Nullable SubscriberBadgeUrl url) {
        super(viewerCollection, callback);
        mLayoutSpec = new ViewerLayout();
        mLayoutSpec.layoutRes = R.layout.sns_video_viewer_item;
        mLayoutSpec.userNameId = R.id.sns_viewer_name;
        mLayoutSpec.userInfoId = R.id.sns_viewer_info;
        mLayoutSpec.userImgId = R.id.sns_viewer_profilePhoto;
        mLayoutSpec.userTrophyIconId = R.id.sns_viewer_trophyIcon;
        mLayoutSpec.diamondCountId = R.id.sns_viewer_diamondCount;
        mLayoutSpec.joinBroadcastButton = R.id.sns_viewer_join_broadcast_btn;
        mLayoutSpec.topStreamerId = R.id.sns_viewer_top_streamer_badge;
        mLayoutSpec.topGifterId = R.id.sns_viewer_top_gifter_badge;
        mLayoutSpec.openChatButton = R.id.sns_viewer_open_chat_btn;
        mHelper = new ViewersAdapterHelper(imageLoader, mCallback);
        this.mSelfBroadcasterId = mSelfBroadcasterId;
        this.mAppName = appName;
        this.mSubsBadgeUrl = url;
        // Inserts the fans at index 0 so that the first getNumFans() positions are fan rows.
        // onBindViewHolder depends on this through its position < getNumFans() test and its
        // top-three ranking.
        List<SnsVideoViewer> collection = mCollection.getObjects();
        List<SnsVideoViewer> mFans = mCollection.getFans();
        if (!mFans.isEmpty()) {
            collection.addAll(0, mFans);
        }
    }

    public final int getNumFans() {
        return mCollection.getFans().size();
    }

    /**
     * Matches by user object id rather than by instance, so a different details object for an
     * already selected user still counts as selected. Returns false for a null viewer or an empty
     * selection.
     */
    public final boolean isSelected(SnsUserDetails viewer) {
        if (!mSelectedFans.isEmpty() && viewer != null) {
            for (SnsUserDetails v : mSelectedFans) {
                if (v.getUser().getObjectId().equals(viewer.getUser().getObjectId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selecting the broadcaster's own user has no effect, so no checkbox action can ever add it.
     * Deselecting removes the instance from the HashSet.
     */
    public final void setFanSelected(SnsUserDetails viewer, boolean selected) {
        if (selected) {
            if (!isSelfBroadcaster(viewer)) {
                mSelectedFans.add(viewer);
            }
        } else {
            mSelectedFans.remove(viewer);
        }
    }

    public final boolean isSelfBroadcaster(SnsUserDetails viewer) {
        if (mSelfBroadcasterId != null && viewer != null) {
            return viewer.getUser().getObjectId().equals(mSelfBroadcasterId);
        }
        return false;
    }

    /**
     * The broadcaster's own row is skipped because it can never be selected. With no fans at all,
     * the method returns true.
     */
    public final boolean areAllFansSelected() {
        for (SnsVideoViewer fan: mCollection.getFans()) {
            if (!isSelected(fan.getUserDetails())
                    && !isSelfBroadcaster(fan.getUserDetails())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every mode change starts from an empty selection. FOLLOWING then preselects each fan the
     * user already follows. Only the fan rows at positions 0 to getNumFans()-1 are redrawn,
     * because checkboxes appear only on those rows.
     */
    public final void setSelectionMode(SelectionMode mode) {
        mSelectedFans.clear();
        mSelectionMode = mode;
        if (SelectionMode.FOLLOWING == mode) {
            boolean hasFans = !mCollection.getFans().isEmpty();
            if (hasFans) {
                List<SnsVideoViewer> mCollectionFans = mCollection.getFans();
                for (SnsVideoViewer fan : mCollectionFans) {
                    if (fan.isFollowed()) {
                        setFanSelected(fan.getUserDetails(), true);
                    }
                }
            }
        }
        notifyItemRangeChanged(0, getNumFans());
    }

    /**
     * Passing false only clears the selection. Passing true selects every fan through
     * setFanSelected, so the broadcaster's own row stays unselected.
     */
    public final void selectAllFans(boolean selected) {
        List<SnsVideoViewer> mCollectionFans = null;
        if (selected) {
            mCollectionFans = mCollection.getFans();
        }

        mSelectedFans.clear();
        if (mCollectionFans != null) {
            for (SnsVideoViewer fan : mCollectionFans) {
                setFanSelected(fan.getUserDetails(), true);
            }
        }
        notifyItemRangeChanged(0, getNumFans());
    }

    @Override
    @NonNull
    public final PaginatedCollection getCollectionResponse() {
        return mCollection;
    }

    @Override
    public final int getItemCount() {
        int itemCount = super.getItemCount();
        // The modbot row is counted on top of the base count. For example, 5 collection rows
        // become 6, and the modbot sits at position 5.
        return mModBotViewerEnabled? itemCount + 1 : itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 1 is used only for the last position, and only while the modbot row is
        // enabled. Every other position keeps the base type.
        if (mModBotViewerEnabled && position == getItemCount() - 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(viewType, parent);
    }

    @NonNull
    public VideoViewerHolder onCreateViewHolder(int viewType, @NonNull ViewGroup parent) {
        // The modbot row gets fixed name, info and photo content when it is created and no click
        // listener, because binding leaves its content untouched.
        if (viewType == 1) {
            // modbot
            VideoViewerHolder holder = new ModbotViewerHolder(LayoutInflater.from(parent.getContext())
                                                                 .inflate(mLayoutSpec.layoutRes, parent, false),
                                                             mLayoutSpec);
            holder.name.setText(R.string.sns_modbot);
            holder.userInfo.setText(mAppName);
            holder.profilePhoto.setImageResource(R.drawable.sns_ic_modbot);

            return holder;
        }
        // The inflater is created lazily from the first parent's context and cached in the shared
        // helper for later rows.
        if (mHelper.mInflater == null) {
            mHelper.mInflater = LayoutInflater.from(parent.getContext());
        }
        VideoViewerHolder holder = new VideoViewerHolder(
                mHelper.mInflater.inflate(mLayoutSpec.layoutRes, parent, false), mLayoutSpec);
        holder.itemView.setOnClickListener(view -> {
            IAdapterCallback callback = mHelper.mCallback;
            // The callback is read from the helper at click time. Nothing is sent when the helper
            // was built with a null callback.
            if (callback != null) {
                callback.onItemClicked(view);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VideoViewerHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull VideoViewerHolder holder, int position) {
        if (holder instanceof ModbotViewerHolder) {
            holder.itemView.setVisibility(View.VISIBLE);
            return;
        }

        // Positions below getNumFans() are fans, because the constructor put them first. The
        // modbot position never reaches this line, since it returned above.
        SnsVideoViewer videoViewer = (SnsVideoViewer) getCollectionResponse().getObjects().get(position);
        SnsUserDetails viewer = videoViewer.getUserDetails();
        if (viewer == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Details that are not loaded start a background fetch, and the method returns without
        // binding the row. On success the row is redrawn at its current adapter position, which
        // may have moved since the fetch began. If the holder no longer has a position, nothing is
        // redrawn. Errors are ignored, so the row stays as it was. The subscription is added to
        // mCompositeDisposable.
        if (!viewer.isDataAvailable()) {
            mCompositeDisposable.add(viewer.fetchIfNeeded()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<SnsUserDetails>() {
                        @Override
                        public void onSuccess(@NonNull SnsUserDetails user) {
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                notifyItemChanged(adapterPosition);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // nothing
                        }
                    }));
            return;
        }

        // Only fan rows get a checkbox, diamonds and a rank. The checkbox also needs a mode other
        // than NONE and a row that is not the broadcaster's own. Positions 0, 1 and 2 count as the
        // top three.
        boolean isFan = position < getNumFans();
        boolean showCheckbox = isFan && mSelectionMode != SelectionMode.NONE && !isSelfBroadcaster(viewer);
        boolean topThree = isFan && position <= 2;
        int totalDiamonds = isFan ? videoViewer.getTotalDiamonds() : 0;
        SnsUserDetails userDetails = videoViewer.getUserDetails();
        boolean selected = isSelected(viewer);
        int drawableId = mSelectionMode.drawableId;
        String subsBadgeUrl = mSubsBadgeUrl == null ? null : mSubsBadgeUrl.create(videoViewer.getSubsBadgeType(), 16);
        final ViewersAdapterHelper boundView = mHelper;
        SnsImageLoader imageLoader = boundView.mImageLoader;
        ImageView subsBadge = holder.subsBadge;
        ImageView trophyIcon = holder.trophyIcon;
        ImageView topGifterBadge = holder.topGifterBadge;
        TextView rankIcon = holder.rankIcon;
        TextView diamondCount = holder.diamondCount;
        TextView userInfo = holder.userInfo;
        CheckBox checkBox = holder.checkBox;

        holder.name.setText(userDetails.getFullName());
        holder.topStreamerBadge.setVisibility(userDetails.isTopStreamer() ? View.VISIBLE : View.GONE);
        topGifterBadge.setVisibility(userDetails.isTopGifter() ? View.VISIBLE : View.GONE);
        if (userDetails.isTopGifter()) {
            SnsBadgeTier badgeTier = userDetails.getBadgeTier();
            topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(badgeTier));
        }

        // remember the checkbox's original drawable so it can be restored when no mode drawable applies
        if (boundView.mDefaultCheckboxDrawable == null) {
            boundView.mDefaultCheckboxDrawable = CompoundButtonCompat.getButtonDrawable(checkBox);
        }
        if (drawableId != 0) {
            checkBox.setButtonDrawable(drawableId);
        } else if (boundView.mDefaultCheckboxDrawable != null) {
            Drawable.ConstantState constantState = boundView.mDefaultCheckboxDrawable.getConstantState();
            Drawable drawable = constantState == null ? boundView.mDefaultCheckboxDrawable : constantState.newDrawable();
            checkBox.setButtonDrawable(drawable.mutate());
        }
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // The listener is removed before setChecked so that restoring the selection on a recycled
        // row does not report a change through onViewChecked. It is then reattached for real user
        // taps.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selected);
        checkBox.setOnCheckedChangeListener(boundView.mCheckedChangeListener);

        if (mShowUserInfo) {
            userInfo.setText(Users.formatUserLocation(userDetails));
            userInfo.setVisibility(View.VISIBLE);
        } else {
            userInfo.setVisibility(View.GONE);
        }

        // Non-fans always have 0 here, so their diamond count is hidden. Counts are formatted with
        // the helper's locale number format.
        if (totalDiamonds > 0) {
            diamondCount.setText(boundView.mNumberFormat.format(totalDiamonds));
            diamondCount.setVisibility(View.VISIBLE);
        } else {
            diamondCount.setVisibility(View.GONE);
        }

        trophyIcon.setVisibility(topThree ? View.VISIBLE : View.GONE);
        rankIcon.setVisibility(!topThree && isFan ? View.VISIBLE : View.GONE);
        int adapterPosition = holder.getAdapterPosition();
        // The top three rows show the trophy, with its image level set to the adapter position, 0
        // to 2. Other fans show a 1-based rank, so a fan at position 5 shows "6". Non-fans show
        // neither.
        if (topThree) {
            trophyIcon.setImageLevel(adapterPosition);
        } else if (rankIcon.getVisibility() == View.VISIBLE) {
            rankIcon.setText(String.valueOf(adapterPosition + 1));
        }

        Users.loadProfilePhoto(userDetails.getProfilePicSquare(), imageLoader, holder.profilePhoto,
                boundView.mImageOptions);
        // The subscription badge is hidden when there is no badge URL factory or it produced no
        // URL.
        Views.setVisible(subsBadgeUrl != null, subsBadge);
        imageLoader.loadImage(subsBadgeUrl, subsBadge);
        holder.itemView.setVisibility(View.VISIBLE);
    }
}
