/*
 * Backs an editable photo grid in which each stored photo gets a cell, plus one trailing cell that
 * is always added and bound with no photo. Drag moves reorder the list by adjacent swaps,
 * dismisses remove items and additions append; each of these reports to the change listener, which
 * must be set before any of them happens. In mode 131 the first photo is flagged as main, and the
 * holder showing it is kept so the flag can be cleared when a drag moves it away.
 */
package com.rensavik.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.core.RecyclerViewAdapterBase;
import com.rensavik.android.core.ViewWrapper;
import com.rensavik.android.core.recyclerview.ItemTouchHelperAdapter;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoGridFragment;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.views.profile.photo.ItemPhotoGrid;
import com.rensavik.android.views.profile.photo.ItemPhotoGrid_;

import java.util.Collections;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProfileSettingsGridPhotoAdapter
        extends RecyclerViewAdapterBase<PhotoWrapper, ItemPhotoGrid>
        implements ItemTouchHelperAdapter {

    @RootContext
    Context context;

    private OnPhotoClickListener listener;
    OnItemsChanged onChangeListener;

    @ProfilePhotoGridFragment.PhotoGridFragmentMode
    int mode;

    /**
     * Holder most recently bound as main; it stays null until a main photo has been bound.
     */
    ViewWrapper<ItemPhotoGrid> mainHolder;


    public interface OnItemsChanged {
        void onChanged();
    }

    public void setOnChangeListener(OnItemsChanged onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(ViewWrapper<ItemPhotoGrid> holder);
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public void setMode(@ProfilePhotoGridFragment.PhotoGridFragmentMode int mode) {
        this.mode = mode;
    }

    @Override
    protected ItemPhotoGrid onCreateItemView(ViewGroup parent, int viewType) {
        return ItemPhotoGrid_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ItemPhotoGrid> holder, int position) {
        // 131 is the public photos mode; its first photo is the main one
        boolean isMain = position == 0 && mode == 131 && !getItems().isEmpty();
        // the last cell is the "add photo" slot and has no photo
        holder.getView().bind((position == getItemCount() - 1) ? null : getItem(position), isMain);
        // Keeping this holder lets onItemMove reach the main cell's view directly, without waiting
        // for a rebind.
        if (isMain) {
            mainHolder = holder;
        }
        // A new listener is set on every bind, so a recycled holder reports its current binding.
        // The click listener must be set before any cell is tapped.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhotoClick(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra count creates the trailing cell: with three photos the count is four, and
        // position 3 is bound with null.
        return super.getItemCount() + 1;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item between the two positions by one place, so moving 0 to 2
        // in [A,B,C] gives [B,C,A], the same order that notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }

        if (mode == 131) {
            notifyItemMoved(fromPosition, toPosition);
            // After the move, the old main holder may no longer sit at position 0. Its view is
            // unflagged directly, and position 0 is rebound so the new first photo gets the flag.
            // mainHolder must be non-null in this mode.
            if (mainHolder.getAdapterPosition() != 0) {
                mainHolder.getView().setIsMain(false);
                notifyItemChanged(0);
            }
        } else {
            notifyItemMoved(fromPosition, toPosition);
        }

        onChangeListener.onChanged();
    }

    @Override
    public void onItemDismiss(int position) {
        getItems().remove(position);
        notifyItemRemoved(position);
        // Rebinding the first cell makes sure that, if the removed photo was the main one, the new
        // first photo takes the main flag.
        if (getItems().size() >= 1 && mode == 131) {
            notifyItemChanged(0);
        }
        onChangeListener.onChanged();
    }

    public void onItemAdded(PhotoWrapper item) {
        getItems().add(item);
        // The insert position is the last photo index, just before the trailing cell.
        notifyItemInserted(getItems().size() - 1);
        onChangeListener.onChanged();
    }
}
