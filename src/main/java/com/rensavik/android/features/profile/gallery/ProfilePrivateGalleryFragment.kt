/*
 * Shows one member's private photos in a paged grid, built on PhotosGridFragment, which calls the
 * hooks overridden here. The member is set through memberId before creation and kept across
 * recreation through the saved-instance bundle. Each page is fetched from the API by that id, and
 * a 404 on a later page swaps the grid for a lock icon. Screenshots are allowed only while viewing
 * one's own profile, and are turned back on when the fragment is destroyed. A menu item, shown
 * only when config enables it, opens the private gallery management screen and logs an analytics
 * event.
 */
package com.rensavik.android.features.profile.gallery

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Profile_Id
import com.rensavik.android.analytics.being
import com.rensavik.android.core.PhotosGridFragment
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.databinding.FragmentPrivatePhotosGridBinding
import com.rensavik.android.features.manage_private_access.ManagePrivateGalleriesActivity
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.OnItemClickListener
import com.rensavik.android.utils.helpers.toUnsignedString
import com.rensavik.commons.extensions.disableScreenshot
import com.rensavik.commons.extensions.enableScreenshot
import io.reactivex.Single
import java.net.HttpURLConnection
import retrofit2.HttpException

class ProfilePrivateGalleryFragment : PhotosGridFragment() {

    private val viewModel: ProfilePrivateGalleryViewModel by viewModels()

    /**
     * Defaults to 0 and must be assigned before onCreate, which uses it for the screenshot check;
     * only a saved bundle overwrites it.
     */
    var memberId: Long = 0

    private lateinit var binding: FragmentPrivatePhotosGridBinding

    override fun handleNextPageUnsuccessful(responseError: HttpException): Boolean {
        // Returning true tells the base class this error is handled; any other code returns false
        // and is left to its default handling.
        if (responseError.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            binding.photosLockedIcon.visibility = View.VISIBLE
            binding.photosGrid.visibility = View.INVISIBLE
            return true
        } else {
            return false
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the id after recreation, keeping the current value when the key is absent.
        savedInstanceState?.let { memberId = it.getLong("memberId", memberId) }
        if (SimpleDi.isOwnProfile(memberId)) {
            enableScreenshot(activity)
        } else {
            disableScreenshot(activity)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateItemClickListener(): OnItemClickListener<Int> {
        return object : OnItemClickListener<Int> {
            override fun onClick(pos: Int) {
                // Opens the viewer at the tapped position over the adapter's loaded photos, with
                // access marked GRANTED since this grid only lists private photos.
                router.openFullscreenPhotoViewer(
                    memberId,
                    adapter.getPhotos(),
                    FullMemberWrapper.PhotosAccess.GRANTED,
                    pos,
                    true
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_private_gallery, menu)
    }

    override fun onCreatePhotosSourceObservable(
        page: Int,
        pageSize: Int,
    ): Single<PhotosList> {
        return client.hornetApiService.getMemberPrivatePhotos(
            memberId.toUnsignedString(),
            page,
            pageSize
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPrivatePhotosGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Turns screenshots back on before leaving, because onCreate may have disabled them for
        // the whole activity.
        enableScreenshot(activity)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_open_private_galleries) {
            activity?.apply {
                startActivity(Intent(this, ManagePrivateGalleriesActivity::class.java))
            }

            // The event type depends on whether the gallery belongs to the current user or to
            // another member.
            if (SimpleDi.isOwnProfile(memberId)) {
                Analytics.log(EventIn.Profile.TapOnPrivateGalleries(being(Profile_Id, memberId)))
            } else {
                Analytics.log(EventIn.Guy.TapOnPrivateGalleries(being(Profile_Id, memberId)))
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hidden when the config or its private gallery section is null, since the == true check
        // then fails.
        menu.findItem(R.id.action_open_private_galleries)?.isVisible =
            AtomicConfig.getPrivateGalleries()?.hasPrivatePhotosEntryPoint == true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onCreateView has inflated the binding that supplies the grid
        // and refresh layout.
        setupPhotosGridViews(binding.photosGrid, binding.swipeRefreshLayout)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same key is read back in onCreate.
        outState.putLong("memberId", memberId)
    }


}
