/*
 * Event bundling a new grid mode with the affected item's view wrapper and its photo.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.core.ViewWrapper
import com.rensavik.android.discover.guys.profile.edit.reorder_photos.ItemPhotoGrid
import com.rensavik.android.discover.guys.profile.edit.reorder_photos.ProfilePhotoGridFragment
import com.rensavik.android.models.net.PhotoWrapper

/**
 * newMode is tagged with the fragment's PhotoGridFragmentMode annotation.
 */
class PhotoModeChangeEvent(
    @ProfilePhotoGridFragment.PhotoGridFragmentMode val newMode: Int,
    val holder: ViewWrapper<ItemPhotoGrid>,
    val photoWrapper: PhotoWrapper
) : Event
