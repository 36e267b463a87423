/*
 * Shows a member's photos full-screen in a vertically snapping list, with its data taken from
 * intent extras. buildIntent packs those extras. onCreate reads the photo list and access level,
 * drops placeholder photos when the first photo is one, hides the progress bar and calls
 * onViewCreated. onViewCreated builds the adapter with the presenter's username. On the first
 * global layout, it sizes the adapter to the list's height, attaches it and scrolls to the start
 * photo. photoList has to be assigned before onViewCreated runs, because that step reads it.
 */
package com.rensavik.android.discover.guys.profile.photo

import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.models.net.PhotoWrapper.Photo
import com.rensavik.android.models.net.response.FullMemberWrapper.PhotosAccess
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityIntExtra
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.profile.AutoloadingViewPager
import com.rensavik.android.widget.VerticallySnappingRecyclerView

@Layout(layoutId = R.layout.activity_photo_pager)
class PhotoPagingActivity : PresenterBaseActivity<PhotoPagingPresenter>(), PhotoPagingContract.PhotoPagingView,
    RouterProvider,
    AutoloadingViewPager.AutoloadingViewPagerListener {
    // Views of the layout, looked up on each use.
    private val progressIndicatorView: ProgressBar
        get() = findViewById(R.id.progressIndicatorView)
    private val rootView: FixedCoordinatorLayout
        get() = findViewById(R.id.rootView)


  companion object {
    // onCreate reads back the "photoList" and "photoAccess" keys. startPhoto defaults to 0, the
    // first photo.
    fun buildIntent(
        context: Context,
        memberId: Long,
        photoList: Array<Photo>,
        access: PhotosAccess,
        startPhoto: Int = 0,
    ): Intent {
      val intent = Intent(context, PhotoPagingActivity::class.java)
      intent.putExtra("memberId", memberId)
      intent.putExtra("startPhoto", startPhoto)
      intent.putExtra("photoList", photoList)
      intent.putExtra("photoAccess", access)
      return intent
    }
  }


  /**
   * Is true only when the incoming list began with a placeholder. getPosition uses it to shift the
   * start index.
   */
  private var hasPlaceHolder: Boolean = false
  val startPhoto by activityIntExtra()
  val memberId by activityLongExtra()
  /**
   * Is assigned in onCreate before onViewCreated reads it, and is reassigned when placeholders are
   * filtered out.
   */
  lateinit var photoList: Array<Photo>
  var photoAccess: PhotosAccess? = null
  private var photoAdapter: FullscreenProfilePhotosAdapter? = null

  /**
   * The presenter is built on first access, using memberId from the intent extras.
   */
  override val presenter: PhotoPagingPresenter by mainThreadLazy {
    PhotoPagingPresenter(
        view = this,
        memberId = memberId,
        context = this
    )
  }

  override val router: Router by mainThreadLazy {
    object : BaseRouter(this) {}
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When isValid() is false, nothing below runs and the views are never set up.
    if (!isValid()) return
    // getParcelableArray returns Parcelable elements, so each element is cast to Photo.
    photoList = intent.extras!!.getParcelableArray("photoList")
        .map { it as Photo }
        .toTypedArray()
    // Has to run after photoList is assigned and before onViewCreated, so the adapter only ever
    // gets the filtered list.
    handlePlaceHolder()

    photoAccess = intent.extras!!.getSerializable("photoAccess") as PhotosAccess
    progressIndicatorView.visibility = View.GONE

    onViewCreated()
  }

  private fun handlePlaceHolder() {
    // An empty list gives false and is left unchanged.
    hasPlaceHolder = if (photoList.isNotEmpty()) {
      photoList[0].placeHolder
    } else {
      false
    }

    // Only a leading placeholder triggers filtering, but then every placeholder in the list is
    // removed. For example, [P, a, P, b] becomes [a, b].
    if (hasPlaceHolder) {
      // Filter out photo list and remove placeholders
      val photoListFiltered = mutableListOf<Photo>()
      photoList.forEach {
        if (it.placeHolder) {
          // Skip
        } else {
          photoListFiltered.add(it)
        }
      }

      photoList = photoListFiltered.toTypedArray()
    }
  }

  override fun onViewCreated() {
    super.onViewCreated()
    photoAdapter = FullscreenProfilePhotosAdapter(
        memberId = presenter.memberId,
        memberUsername = presenter.getUsername()
    )
    photoAdapter?.addAll(photoList.toList())
    photoAdapter?.access = photoAccess

    // The list's height is only known after layout, so the adapter is sized and attached inside
    // the global layout callback.
    rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (findViewById<VerticallySnappingRecyclerView>(R.id.photoGalleryRecyclerView) != null) {
          photoAdapter?.setRecyclerViewHeight(findViewById<VerticallySnappingRecyclerView>(R.id.photoGalleryRecyclerView).height)
          findViewById<VerticallySnappingRecyclerView>(R.id.photoGalleryRecyclerView).adapter = photoAdapter
          findViewById<VerticallySnappingRecyclerView>(R.id.photoGalleryRecyclerView).layoutManager =
              LinearLayoutManager(this@PhotoPagingActivity)
          findViewById<VerticallySnappingRecyclerView>(R.id.photoGalleryRecyclerView).scrollToPosition(getPosition())
        }
        if (findViewById<FixedCoordinatorLayout>(R.id.rootView) != null) {
          // The listener is removed after the first pass, so the adapter is not reset and
          // rescrolled on every later layout.
          rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }


  /**
   * Accounts for the removed leading placeholder. With a placeholder, startPhoto 3 becomes 2 and
   * startPhoto 0 stays 0. Without a placeholder, the index is unchanged.
   */
  private fun getPosition(): Int = if (hasPlaceHolder && startPhoto - 1 >= 0) startPhoto - 1 else startPhoto

  override fun onViewPageSelected(position: Int) {}

  override fun onShouldLoadNextViewPage(): Boolean = false

  /**
   * Tells the caller the screen was cancelled, then finishes, running any shared element exit
   * transition.
   */
  override fun cancelAndFinish() {
    setResult(Activity.RESULT_CANCELED)
    supportFinishAfterTransition()
  }

}
