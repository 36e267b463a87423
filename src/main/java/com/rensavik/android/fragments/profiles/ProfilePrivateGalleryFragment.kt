/*
 * Shows a member's private photos in the inherited grid, fetched page by page from
 * getMemberPrivatePhotos. The three view fields are lateinit and must be assigned before
 * setTargetMember stores the member id and wires the grid. A 404 on a page request is treated as
 * locked access: the lock icon is shown, the grid is hidden and the error is reported as handled.
 */
package com.rensavik.android.fragments.profiles

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rensavik.android.core.PhotosGridFragment
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.utils.OnItemClickListener

import io.reactivex.Single

import java.net.HttpURLConnection
import retrofit2.HttpException

open class ProfilePrivateGalleryFragment : PhotosGridFragment() {

    /// Views

    lateinit var recyclerView: RecyclerView

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Made visible only when a page request fails with 404.
     */
    lateinit var photosLockedIcon: View

    /// Properties

    private var memberId: Long = 0

    fun afterViews() {}

    /**
     * Throws if recyclerView or swipeRefreshLayout has not been assigned yet, since both are
     * lateinit.
     */
    fun setTargetMember(memberId: Long) {
        this.memberId = memberId
        setupPhotosGridViews(recyclerView, swipeRefreshLayout)
    }

    override fun onCreateItemClickListener(): OnItemClickListener<Int> {
        return object : OnItemClickListener<Int> {
            override fun onClick(integer: Int?) {
                router.openFullscreenPhotoViewer(memberId, adapter.getPhotos(), FullMemberWrapper.PhotosAccess.GRANTED, integer!!)
            }
        }
    }

    override fun onCreatePhotosSourceObservable(page: Int, perPage: Int): Single<PhotosList> {
        return client.getMemberPrivatePhotos(memberId, page, perPage)
    }

    /**
     * Returns true only for HTTP 404 to mark the error as handled here; any other status returns
     * false and is left to the caller.
     */
    override fun handleNextPageUnsuccessful(responseError: HttpException): Boolean {

        if (responseError.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            photosLockedIcon.visibility = View.VISIBLE
            // INVISIBLE hides the grid but keeps its layout space, and the lock icon takes its
            // place on screen.
            recyclerView.visibility = View.INVISIBLE
            return true
        }

        return false
    }
}
