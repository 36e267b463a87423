/*
 * Shows a preview of a place or event: a full-screen photo gallery with a page indicator, a
 * headline and subtitle panel, a thumbnail, a follow button and a progress indicator. The fragment
 * is the view side of PlacePreviewPresenter. The presenter is built lazily from the placeId
 * argument and from a child router that wraps the hosting context's router. The presenter pushes
 * data in through the PlacePreviewView methods, and the fragment sends back visibility, taps,
 * upward flings and follow clicks. A load failure becomes a retry dialog, or an immediate cancel
 * when isValid is false.
 */
package com.rensavik.android.discover.places

import androidx.core.widget.ContentLoadingProgressBar
import com.rensavik.android.views.profile.RecyclerViewPageIndicator
import com.rensavik.android.widget.VerticallySnappingRecyclerView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.app.Activity
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.getCubicGradientDrawable
import com.rensavik.android.utils.helpers.fragmentOptionalParcelableArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.layoutmanager.FullScreenLayoutManager
import com.rensavik.android.views.BezelImageView

// Views of the layouts, looked up on each use.
private val View.bottomScrimView: View
    get() = findViewById(R.id.bottomScrimView)
private val View.followFab: FloatingActionButton
    get() = findViewById(R.id.followFab)
private val View.headlineTextView: TextView
    get() = findViewById(R.id.headlineTextView)
private val View.photoGalleryRecyclerView: VerticallySnappingRecyclerView
    get() = findViewById(R.id.photoGalleryRecyclerView)
private val View.progressIndicatorView: ContentLoadingProgressBar
    get() = findViewById(R.id.progressIndicatorView)
private val View.recyclerViewPageIndicatorView: RecyclerViewPageIndicator
    get() = findViewById(R.id.recyclerViewPageIndicatorView)
private val View.shortDescriptionPanel: View
    get() = findViewById(R.id.shortDescriptionPanel)
private val View.subtitleTextView: TextView
    get() = findViewById(R.id.subtitleTextView)
private val View.thumbnailImageView: BezelImageView
    get() = findViewById(R.id.thumbnailImageView)

/**
 * Implements RouterProvider itself, so the views and presenter under it get this fragment's child
 * router rather than the host's router.
 */
class PlacePreviewFragment : PresenterBaseFragment<PlacePreviewPresenter>(
    R.layout.fragment_discover_places_place_preview
), PlacePreviewView, RouterProvider {

    companion object {
        /**
         * The placeId is stored under the "placeId" key, which matches the name of the placeId
         * property that reads it back. Create instances through this method, because several
         * members unwrap that property with !!.
         */
        fun buildWith(placeId: PlaceId) = PlacePreviewFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("placeId", placeId)
            }
        }
    }

    // Nullable, but the presenter, the gallery setup, the failure dialog and the snackbar all
    // force-unwrap it, so a fragment without this argument throws once any of them runs.
    val placeId by fragmentOptionalParcelableArg<PlaceId>()
    private lateinit var photosGestureDetector: GestureDetectorCompat

    // Built on first access, and needs requireContext(), so it must only be touched while the
    // fragment is attached.
    override val presenter: PlacePreviewPresenter by mainThreadLazy {
        PlacePreviewPresenter(this, placeId!!, router, requireContext())
    }

    // The host context must implement RouterProvider, or this throws IllegalStateException naming
    // both classes. Its router must also be a BaseRouter for the cast to succeed.
    override val router: Router by mainThreadLazy {
        val provider = context as? RouterProvider ?: throw IllegalStateException(
            "${this.javaClass.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}"
        )
        object : ChildRouter(requireContext(), provider.router as BaseRouter){}
    }

    /**
     * Remembers that the fragment became visible before its view was created,
     * so the opening is reported once the view exists.
     **/
    private var shouldMarkStoryAsOpened: Boolean = false

    // Forwards the isValid helper; the same check decides, below, whether opening is reported now
    // or deferred.
    override val isViewValid: Boolean
        get() = isValid

    // requireView() throws when there is no view. A null text reads back as an empty string.
    override var headline: CharSequence
        get() = requireView().headlineTextView?.text?.toString().orEmpty()
        set(value) { requireView().headlineTextView?.text = value }

    override var subtitle: CharSequence
        get() = requireView().subtitleTextView?.text?.toString().orEmpty()
        set(value) { requireView().subtitleTextView?.text = value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment adds no items to the options menu.
        setHasOptionsMenu(false)

        // The scrim behind the text panel is a gradient built from the translucent black color
        // with the helper's own parameters.
        ViewCompat.setBackground(
            requireView().bottomScrimView,
            getCubicGradientDrawable(
                ContextCompat.getColor(requireContext(), R.color.background_black_transparent_bf),
                8,
                80
            )
        )

        // Each photo fills the screen through FullScreenLayoutManager. A fixed size tells the
        // RecyclerView that adapter changes never resize the list itself.
        requireView().photoGalleryRecyclerView.apply {
            layoutManager = FullScreenLayoutManager(this@PlacePreviewFragment.context)
            setHasFixedSize(true)

            // The when covers both PlaceId kinds, so each preview reports a screen name.
            setAnalyticsScreenName(when(placeId!!) {
                is PlaceId.Place -> "Place"
                is PlaceId.Event -> "Event"
            })
        }

        // Attached after the layout manager is set, so the indicator follows this gallery's pages.
        requireView().recyclerViewPageIndicatorView.setRecyclerView(requireView().photoGalleryRecyclerView)

        // The flag is cleared before reporting, so a deferred opening is delivered once per view
        // creation.
        if (shouldMarkStoryAsOpened) {
            shouldMarkStoryAsOpened = false
            presenter.onPlaceOpened()
        }

        // onDown must return true. The touch listener returns the detector's result, and a panel
        // that refuses ACTION_DOWN receives none of the later events, so flings and taps would
        // never be detected.
        photosGestureDetector =
            GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onFling(e1: MotionEvent, e2: MotionEvent,
                                     velocityX: Float, velocityY: Float): Boolean {
                    // Screen y grows downward, so a negative velocityY is an upward fling, which
                    // opens details. Downward flings are left unhandled.
                    return if (velocityY < 0) {
                        presenter.onPlaceOpenDetailsGesture()
                        true
                    } else {
                        false
                    }
                }

                // Confirmed taps arrive only after the double-tap timeout, so a double tap does
                // not open details twice.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    presenter.onPlaceOpenDetailsClick()
                    return true
                }
            })
        // Holding a finger on the panel is never reported as a long press.
        photosGestureDetector.setIsLongpressEnabled(false)

        // Touches on the panel go through the detector, and the panel consumes an event only when
        // the detector reports it handled.
        requireView().shortDescriptionPanel.setOnTouchListener { _, event ->
            photosGestureDetector.onTouchEvent(event)
        }
    }

    // Every time the fragment becomes visible the opening is reported, not only the first time.
    // When isValid is false, the report waits for onViewCreated.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            if (isValid) {
                presenter.onPlaceOpened()
            } else {
                shouldMarkStoryAsOpened = true
            }
        }
    }

    // Does nothing if the layout has no view with this id.
    override fun hideThumbnailView() {
        requireView().findViewById<BezelImageView>(R.id.thumbnailImageView)?.run {
            visibility = View.GONE
        }
    }

    // The thumbnail is made visible before loading. Glide ties the request to this fragment's
    // lifecycle, and a failed load shows placeholder_user.
    override fun setThumbnailImageUrl(imageUrl: String?) {
        requireView().findViewById<BezelImageView>(R.id.thumbnailImageView)?.let { thumbnailImageView ->
            thumbnailImageView.visibility = View.VISIBLE
            GlideApp.with(this)
                    .load(imageUrl)
                    .error(R.mipmap.placeholder_user)
                    .into(thumbnailImageView)
        }
    }

    // Each call replaces the adapter instead of updating it. Photo taps go to the same presenter
    // callback as a tap on the panel.
    override fun setPhotos(photos: List<String>) {
        requireView().photoGalleryRecyclerView?.adapter = PlacePhotosAdapter(photos, presenter::onPlaceOpenDetailsClick)
    }

    // Following: cyan icon, and a click unfollows. Not following: grey icon, and a click follows.
    // The button is shown in both cases.
    override fun setFollowState(followingNow: Boolean) {
        requireView().followFab?.let { followFab ->
            followFab.show()

            val tintedDrawable = ContextCompat.getDrawable(followFab.context, R.drawable.ic_show_page_follow_24dp)
            if (followingNow) {
                DrawableCompat.setTint(
                    tintedDrawable!!,
                    ContextCompat.getColor(followFab.context, R.color.hornet_gui_cyan)
                )
                followFab.setOnClickListener { presenter.onUnfollowClick() }
            } else {
                DrawableCompat.setTint(
                    tintedDrawable!!,
                    ContextCompat.getColor(followFab.context,
                                           R.color.inactive_icon_grey)
                )
                followFab.setOnClickListener { presenter.onFollowClick() }
            }
            followFab.setImageDrawable(tintedDrawable)
        }
    }

    override fun showProgressIndicator() {
        requireView().progressIndicatorView?.show()
    }

    override fun hideProgressIndicator() {
        requireView().progressIndicatorView?.hide()
    }

    // Unlike setFollowState alone, this also announces the change in a snackbar that offers to
    // undo it.
    override fun onFollowStateChanged(followingNow: Boolean) {
        setFollowState(followingNow)
        notifyUiFollowStateChanged(followingNow)
    }

    override fun onPlaceLoadFinished() {
        hideProgressIndicator()
    }

    // With a valid view, the progress bar is hidden directly and a dialog is shown. Back or an
    // outside touch runs cancelCallback through the cancel listener, just like the cancel button.
    // Otherwise the load is cancelled at once, with no UI.
    override fun onPlaceLoadFailure(error: Throwable, retryCallback: Runnable,
                                    cancelCallback: Runnable) {
        if (isValid) {
            requireView().progressIndicatorView?.visibility = View.GONE
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                    .setMessage(
                        when(placeId!!) {
                            is PlaceId.Place -> R.string.discover_place_failed_to_load
                            is PlaceId.Event -> R.string.discover_event_failed_to_load
                        }
                    )
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback.run() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback.run() }
                    .setOnCancelListener { cancelCallback.run() }
                    .show()
        } else {
            cancelCallback.run()
        }
    }

    // Marks the result as cancelled and finishes after any shared-element return transition.
    // Nothing happens when the fragment is detached.
    override fun cancelAndFinish() {
        activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    // Picks the message by PlaceId kind and follow direction, with an action that reverses it. For
    // example, following an Event shows discover_followed_event with an unfollow action that calls
    // onUnfollowClick.
    private fun notifyUiFollowStateChanged(followingNow: Boolean) {
        val (textRes, actionRes, action) = when(placeId!!) {
            is PlaceId.Place ->
                    if (followingNow) {
                        Triple(R.string.discover_followed_place,
                            R.string.profile_unfollow,
                               { _: View -> presenter.onUnfollowClick() })
                    } else {
                        Triple(R.string.discover_unfollowed_place,
                            R.string.profile_follow,
                               { _: View -> presenter.onFollowClick() })
                    }
            is PlaceId.Event ->
                if (followingNow) {
                    Triple(R.string.discover_followed_event,
                           R.string.profile_unfollow,
                           { _: View -> presenter.onUnfollowClick() })
                } else {
                    Triple(R.string.discover_unfollowed_event,
                           R.string.profile_follow,
                           { _: View -> presenter.onFollowClick() })
                }
        }
        // The action text is red when it would unfollow and cyan when it would follow again. The
        // snackbar is attached to the rootView CoordinatorLayout.
        Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.rootView), getString(textRes), Snackbar.LENGTH_LONG)
                .setAction(actionRes, action)
                .setActionTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (followingNow) R.color.md_red_500 else R.color.hornet_gui_cyan
                    )
                ).show()
    }
}
