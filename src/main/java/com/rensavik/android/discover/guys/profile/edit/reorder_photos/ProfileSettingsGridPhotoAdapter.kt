/*
 * Feeds a photo grid whose cells are the stored photos followed by add-photo slots, with a premium
 * gateway cell for non-premium users. getItemCount returns a slot count rather than the photo
 * count, so onBindViewHolder compares each position with photoCount to choose between a photo and
 * an empty slot. Drag moves, deletes and additions change the backing list, then notify
 * onItemsMovedListener. In public mode the first photo is bound as the main one, and its holder is
 * kept so that a move can rebind position 0.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import android.view.ViewGroup

import com.rensavik.android.core.RecyclerViewAdapterBase
import com.rensavik.android.core.ViewWrapper
import com.rensavik.android.core.recyclerview.ItemTouchHelperAdapter
import com.rensavik.android.models.net.PhotoWrapper

import kotlin.math.max

open class ProfileSettingsGridPhotoAdapter : RecyclerViewAdapterBase<PhotoWrapper, ItemPhotoGrid>(), ItemTouchHelperAdapter {

        @ProfilePhotoGridFragment.PhotoGridFragmentMode
        open var mode: Int = 0
        private var mainHolder: ViewWrapper<ItemPhotoGrid>? = null
        var listener: OnPhotoClickListener? = null
        var onItemsMovedListener: OnItemsMovedListener? = null

        // 131 is the public photos mode
        val isPublic: Boolean
            get() = mode == 131

        var isPremium = false

        var privatePhotoMaxCount = 9
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Reads the base class count, skipping the override below, so this is the number of photos
         * and not the number of cells.
         */
        val photoCount: Int
            get() = super.getItemCount()

        fun update(items: List<PhotoWrapper>) {
            getItems().clear()
            getItems().addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateItemView(parent: ViewGroup, viewType: Int): ItemPhotoGrid {
            return ItemPhotoGrid_.build(parent.context)
        }

        public override fun onBindViewHolder(holder: ViewWrapper<ItemPhotoGrid>, position: Int) {
            var isMain = false
            // Only position 0 in public mode with at least one photo is marked main.
            if (position == 0 && isPublic && !items.isEmpty()) isMain = true

            // Positions from photoCount up to getItemCount are empty add-photo slots.
            if (position < super.getItemCount()) // photos
                holder.view.bind(getItem(position), isMain)
            else {
                holder.view.setAddPhoto(false)
                // Non-premium grids have 5 cells, so position 4 is the last cell; it becomes the
                // gateway only when it holds no photo.
                if (!isPremium && position == 4) {
                    holder.view.setPremiumGateway()
                }
            }
            // Kept so that onItemMove can tell whether the main cell is still at position 0.
            if (isMain) mainHolder = holder

            holder.setOnClickListener {
                // The listener must be set before the first click, because the !! throws on null.
                listener!!.onPhotoClick(holder)
            }
        }

        override fun getItemCount(): Int {
            return if (this.isPublic) {
                if (isPremium) {
                    9
                } else 5
            } else {
                if (isPremium) {
                    // Rounds up to the next multiple of 3 and always leaves at least one empty
                    // slot, never fewer than 9 cells: 7 photos give 7+2=9, 9 photos give 9+3=12,
                    // 10 photos give 10+2=12.
                    max(9, photoCount + (3 - (photoCount % 3)))
                } else 5
            }
        }

        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            // only photo cells can be moved, the cells after them are add-photo slots
            if (fromPosition < photoCount && toPosition < photoCount) {
                try {
                    // The item is removed and then reinserted, so the others shift: moving 0 to 2
                    // in [A,B,C] gives [B,C,A].
                    getItems().add(toPosition, getItems().removeAt(fromPosition))
                    notifyItemMoved(fromPosition, toPosition)
                    if (mode == 131) {
                        // After a move the old main holder may no longer be at 0; its main flag is
                        // cleared and position 0 is rebound, so the new first photo binds as main.
                        if (mainHolder == null || mainHolder!!.adapterPosition != 0) {
                            if (mainHolder != null)
                                mainHolder!!.view.setIsMain(false)
                            notifyItemChanged(0)
                        }
                    }

                    if (onItemsMovedListener != null) onItemsMovedListener!!.onChanged()
                } catch (e: Exception) {
                    // a failed move is ignored
                }

            }
        }

        /**
         * Nothing checks the bounds, so position must be a valid photo index and not an add-photo
         * slot.
         */
        override fun onItemDelete(position: Int) {
            items.removeAt(position)
            notifyDataSetChanged()
            if (onItemsMovedListener != null) onItemsMovedListener!!.onChanged()
        }

        fun addItem(photoWrapper: PhotoWrapper): Boolean {
            // A null id never matches, so a photo without an id is always added.
            if (!exist(photoWrapper.photo?.id)) {
                items.add(photoWrapper)
                notifyDataSetChanged()
                if (onItemsMovedListener != null) onItemsMovedListener!!.onChanged()
                return true
            }
            return false
        }

        fun exist(photoId: Long?): Boolean {
            if (photoId == null) return false
            for (wrapper in items) {
                // Every stored wrapper must have a non-null photo, or the !! throws.
                if (wrapper.photo!!.id == photoId) {
                    return true
                }
            }
            return false
        }

        interface OnPhotoClickListener {
            fun onPhotoClick(holder: ViewWrapper<ItemPhotoGrid>)
        }

        interface OnItemsMovedListener {
            fun onChanged()
        }
    }
