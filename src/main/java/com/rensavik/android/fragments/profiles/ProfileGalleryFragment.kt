/*
 * Shows a member's public photo stream in the grid inherited from PhotosGridFragment. The layout
 * is inflated in onCreateView, but the grid and refresh views are only wired once setTargetMember
 * supplies a member id. After that, pages are requested through onCreatePhotosSourceObservable
 * with that id. A tap opens the fullscreen viewer at the tapped index, with the adapter's current
 * photo list.
 */
package com.rensavik.android.fragments.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rensavik.android.R
import com.rensavik.android.core.PhotosGridFragment
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.utils.OnItemClickListener

import io.reactivex.Single

class ProfileGalleryFragment : PhotosGridFragment() {

    /**
     * Stays 0 until setTargetMember runs, so no member is targeted before then.
     */
    private var memberId: Long = 0

    var title: String = ""

    /**
     * Must run after onCreateView has returned a view, because view!! throws otherwise; the id is
     * stored before wiring so later page requests use this member.
     */
    fun setTargetMember(memberId: Long) {
        this.memberId = memberId
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.photos_grid)
        val swipeRefreshLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.photoRefresh)
        setupPhotosGridViews(recyclerView, swipeRefreshLayout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_photos_grid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateItemClickListener(): OnItemClickListener<Int> {
        return object : OnItemClickListener<Int> {
            override fun onClick(integer: Int?) {
                // integer!! throws if the listener is given a null position; public photos are
                // always opened with GRANTED access.
                router.openFullscreenPhotoViewer(memberId, adapter.getPhotos(), FullMemberWrapper.PhotosAccess.GRANTED, integer!!)
            }
        }
    }

    override fun onCreatePhotosSourceObservable(page: Int, perPage: Int): Single<PhotosList> {
        return client.getMemberPhotoStream(memberId, page, perPage)
    }
}
