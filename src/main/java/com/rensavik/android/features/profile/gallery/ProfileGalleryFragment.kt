/*
 * Shows a member's public photos as a paged grid on top of `PhotosGridFragment`. It supplies the
 * page source from the member photo stream and a click listener that opens the fullscreen viewer.
 * The grid views are wired on each resume. The host activity must set `memberId` and
 * `preventScreenshot` before loading or clicks depend on them.
 */
package com.rensavik.android.features.profile.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.core.PhotosGridFragment
import com.rensavik.android.databinding.FragmentPhotosGridBinding
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.utils.OnItemClickListener
import com.rensavik.android.utils.helpers.toUnsignedString
import com.rensavik.commons.extensions.configureScreenshot
import io.reactivex.Single

class ProfileGalleryFragment : PhotosGridFragment() {
    /**
     * Stays 0 until the host activity assigns it. It is converted with `toUnsignedString` for the
     * request.
     */
    var memberId : Long = 0
    /**
     * Kept so `onResume` can reach the grid views; null until `onCreateView` runs.
     */
    var binding: FragmentPhotosGridBinding? = null
    var preventScreenshot = false

    override fun onCreateItemClickListener(): OnItemClickListener<Int> {
        return object : OnItemClickListener<Int> {
            override fun onClick(position: Int) {
                "onItem clicked prevent = $preventScreenshot".debug(this)
                // Opens the viewer with every loaded photo and the tapped index, so it starts at
                // that photo. Access is passed as granted, along with the screenshot flag.
                router.openFullscreenPhotoViewer(memberId, adapter.getPhotos(), FullMemberWrapper.PhotosAccess.GRANTED, position, preventScreenshot)
            }
        }
    }

    override fun onCreatePhotosSourceObservable(page: Int, perPage: Int): Single<PhotosList> {
        "get public photos page=$page, perPage=$perPage".debug(this)
        // `page` and `perPage` come from the base class paging.
        return client.hornetApiService.getMemberPhotoStream(memberId.toUnsignedString(), page, perPage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `attachToRoot` is false because the fragment framework adds the returned root to the
        // container.
        val inflated: FragmentPhotosGridBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_photos_grid, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // Setup runs on every resume, not just once after inflation.
            setupPhotosGridViews(it.photosGrid, it.photoRefresh)
        }
        this.activity?.let {
            // Applies the fragment's flag to the hosting activity whenever the fragment resumes.
            configureScreenshot(it, preventScreenshot)
        }
    }
}
