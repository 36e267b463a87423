/*
 * Shows a diamond milestone dialog with the milestone value, the profile name and photo, and any
 * badges, and records every way it is dismissed through the tracker. Viewers get an auto-dismiss
 * timer. Otherwise the dialog builds a screenshot when the view model's screenshotDelay emits: it
 * hides the buttons, copies the host video with PixelCopy, then drawMainAndAdditionalVideos draws
 * every other visible SurfaceView or TextureView. Once the last capture reports,
 * drawMainAndOverlayViews draws the window, the gift animation and the dialog. The finished bitmap
 * is kept in screenshotBitmap and the save button writes it to Downloads as a JPEG.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.events.model.SnsDiamondMilestoneDismissedEvent
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.extensions.getViewsByType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder
import sns.vip.utils.SnsBadgeTierUtils

/**
 * Each layer is drawn onto a bitmap the size of this dialog's view. A layer's offset is its screen
 * position minus the dialog's, so a video at screen (100, 400) under a dialog at (0, 200) lands at
 * (100, 200).
 */
class DiamondMilestoneFragment : SnsMaterialDialogFragment() {

    /**
     * Injected in onAttach; supplies the viewer flag, the streamer name and the gifter id used for
     * the hint, the toast click and every tracking bundle.
     */
    @Inject
    internal lateinit var args: DiamondMilestoneArgs

    /**
     * Provides the milestone data, the error and timer streams, the screenshot trigger and the
     * subject that receives each additional video capture.
     */
    @ViewModel
    @Inject
    internal lateinit var viewModel: DiamondMilestoneViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var tracker: CompositeSnsTracker

    /**
     * Options for the profile photo: a default profile drawable on error and no fade-in.
     */
    private val imageOptions = SnsImageLoader.Options.DEFAULT.buildUpon()
        .errorDrawable(sns.common.ui.R.drawable.sns_ic_default_profile_50)
        .noFade()
        .build()

    /**
     * Set in onAttach and cleared in onDetach, so a toast click after detach does nothing.
     */
    private var broadcastCallback: BroadcastCallback? = null

    /**
     * Hidden while the screenshot is composed and shown again when composing ends, whether or not
     * it produced a bitmap.
     */
    var dismissButton: Button? = null

    /**
     * Stays hidden after a screenshot pass unless a composed bitmap exists to save.
     */
    private var saveButton: Button? = null

    /**
     * Written on the UI thread at the end of drawMainAndOverlayViews and compressed by the save
     * button; stays null if no screenshot was composed.
     */
    private var screenshotBitmap: Bitmap? = null

    // The number of additional videos where we need to take a snapshot
    private var additionalVideosCount = 0

    /**
     * Built anew on each read from the milestone dialog theme attribute, with the overlay
     * attribute and a default overlay style as fallback.
     */
    override val snsTheme: SnsTheme
        get() = SnsFeatureThemeBuilder.from(R.attr.snsDiamondMilestoneDialogTheme)
            .apply {
                overlayThemeAttrId = R.attr.snsDiamondMilestoneDialogThemeOverlay
                defaultOverlayResId = R.style.Sns_DiamondMilestoneDialogTheme
            }
            .build()

    override fun getTheme() = R.style.Sns_DiamondMilestone_Dialog

    /**
     * Injection runs before super.onAttach, so args, viewModel, imageLoader and tracker are set
     * before any later lifecycle call reads them.
     */
    override fun onAttach(context: Context) {
        snsFragmentComponent()
            .diamondMilestoneComponent()
            .inject(this)
        super.onAttach(context)

        broadcastCallback = findBroadcastCallbacks()
    }

    /**
     * attachToRoot is false because the dialog fragment adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sns_diamond_milestone_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // An empty result under RESULT_KEY tells listeners on the parent fragment manager that the
        // dialog view is gone, whichever way it closed.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf())
    }

    override fun onDetach() {
        super.onDetach()
        broadcastCallback = null
    }

    /**
     * Draws the main video on the canvas. The visible additional videos are then captured, handed
     * to the view model and drawn; the overlay views are drawn once every capture has reported.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun drawMainAndAdditionalVideos(
        canvas: Canvas?,
        bitmap: Bitmap?,
        location: IntArray?,
        baseLocation: IntArray,
        surfaceBitmap: Bitmap?,
        surfaceLocation: Bitmap?
    ) {
        // The main video is drawn first so that every later layer covers it.
        if (bitmap != null && location != null) {
            canvas?.drawBitmap(
                bitmap,
                (location[0] - baseLocation[0]).toFloat(),
                (location[1] - baseLocation[1]).toFloat(),
                Paint()
            )
        }

        // Additional videos are looked up only under the activity's coordinatorLayout; if it is
        // missing, both lists end up empty.
        val coordinatorLayout = activity?.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
        // The host video is excluded because it was already copied as the main layer; hidden views
        // are skipped.
        val surfaceViews: MutableList<View> = coordinatorLayout
            ?.getViewsByType(SurfaceView::class.java)
            ?.filter { it.id != R.id.sns_broadcast_host_video && it.isVisible }
            ?.toMutableList()
            ?: mutableListOf()
        val textureViews = coordinatorLayout
            ?.getViewsByType(TextureView::class.java)
            ?.filter { it.id != R.id.sns_broadcast_host_video && it.isVisible }

        if (textureViews != null) {
            // SurfaceViews and TextureViews go in one list so that a single counter tracks them
            // all.
            surfaceViews.addAll(textureViews)
        }
        if (surfaceViews.isNotEmpty()) {
            // The counter is set before any capture starts because the TextureView branch reports
            // at once; with two views, reports bring it 2 → 1 → 0, and only the one reaching zero
            // draws the overlays.
            additionalVideosCount = surfaceViews.size
            // Draws one capture (nothing for a failed one); the last report draws the overlay views.
            fun onAdditionalVideoCaptured(videoBitmap: Bitmap?, videoLocation: IntArray?) {
                if (videoBitmap != null && videoLocation != null) {
                    canvas?.drawBitmap(
                        videoBitmap,
                        (videoLocation[0] - baseLocation[0]).toFloat(),
                        (videoLocation[1] - baseLocation[1]).toFloat(),
                        Paint()
                    )
                }
                // Every view reports exactly once, including failed or zero-size ones, so the
                // counter reaches zero and the overlays are still drawn.
                additionalVideosCount--
                if (additionalVideosCount == 0) {
                    drawMainAndOverlayViews(canvas, surfaceBitmap, baseLocation, surfaceLocation)
                }
            }
            surfaceViews.forEach { view ->
                val targetBitmap = getBitmap(view)
                if (targetBitmap != null) {
                    // Getting x, y coordinate of the surface view
                    val surfaceLocation = IntArray(2)
                    view.getLocationOnScreen(surfaceLocation)

                    // Only SurfaceView and TextureView are in the list, so the else branch can
                    // cast to TextureView.
                    if (view is SurfaceView) {
                        try {
                            // It is necessary to first get a picture of the surface and then draw it on the canvas.
                            // This is due to the fact that we can't get screenshots of SurfaceView directly.
                            PixelCopy.request(
                                view,
                                targetBitmap,
                                { copyResult ->
                                    if (copyResult == PixelCopy.SUCCESS) {
                                        // The view model receives the frame with its screen
                                        // position before the frame is drawn here.
                                        viewModel.additionalVideoScreenshotAddedSubject.onNext(
                                            VideoLocationOnScreen(
                                                targetBitmap,
                                                surfaceLocation
                                            )
                                        )
                                        onAdditionalVideoCaptured(targetBitmap, surfaceLocation)
                                    } else {
                                        // A failed copy still reaches the view model, as a null
                                        // pair, and still counts down.
                                        viewModel.additionalVideoScreenshotAddedSubject.onNext(
                                            VideoLocationOnScreen(null, null)
                                        )
                                        onAdditionalVideoCaptured(null, null)
                                    }
                                },
                                android.os.Handler(Looper.getMainLooper())
                            )
                        } catch (e: IllegalArgumentException) {
                            // A rejected PixelCopy request is handled like a failed copy, so the
                            // counter is still decremented.
                            viewModel.additionalVideoScreenshotAddedSubject.onNext(
                                VideoLocationOnScreen(
                                    null,
                                    null
                                )
                            )
                            e.printStackTrace()
                            onAdditionalVideoCaptured(null, null)
                        }
                    } else {
                        val surfaceView = view as TextureView
                        // The TextureView frame is read directly on this thread and may be null;
                        // the target bitmap allocated above is not used on this path.
                        val frame = surfaceView.bitmap
                        viewModel.additionalVideoScreenshotAddedSubject.onNext(
                            VideoLocationOnScreen(
                                frame,
                                surfaceLocation
                            )
                        )
                        // Reported immediately, unlike the asynchronous PixelCopy path above.
                        onAdditionalVideoCaptured(frame, surfaceLocation)
                    }
                } else {
                    // A zero-size view gives no capture but must still decrement the counter; the
                    // view model is not notified here.
                    onAdditionalVideoCaptured(null, null)
                }
            }
        } else {
            // With no additional videos, the overlay layers and the dialog are drawn here right
            // away. Otherwise they are drawn once every additional video capture has reported.
            drawMainAndOverlayViews(canvas, surfaceBitmap, baseLocation, surfaceLocation)
        }
    }

    /**
     * Draws the layers in order: the activity window, the gift animation window, and then the
     * dialog image. It runs once per screenshot pass, either from the last capture report or
     * straight from drawMainAndAdditionalVideos. The parameter named surfaceBitmap carries the
     * dialog image, and surfaceLocation is the bitmap behind the canvas.
     */
    private fun drawMainAndOverlayViews(
        canvas: Canvas?,
        surfaceBitmap: Bitmap?,
        baseLocation: IntArray,
        surfaceLocation: Bitmap?
    ) {
        // check if we already have something on the screen when the video shows up
        // e.g. Notables, Gift animation
        val view = activity?.window?.decorView?.rootView
        // The decor root is rendered with View.draw into a new bitmap; null if the root has zero
        // size or drawing throws.
        val viewBitmap = view?.let { createBitmapFromView(it) }

        val viewLocation = IntArray(2)
        view?.getLocationOnScreen(viewLocation)

        if (viewBitmap != null) {
            canvas?.drawBitmap(
                viewBitmap,
                (viewLocation[0] - baseLocation[0]).toFloat(),
                (viewLocation[1] - baseLocation[1]).toFloat(),
                Paint()
            )
        }

        // Get the view reference and view Bitmap, so we can draw the view on the canvas
        val (gifView, gifViewBitmap) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, every window root in the process is checked and the first visible one
            // holding the gift animation view is used.
            WindowInspector.getGlobalWindowViews().filter {
                it.isVisible && it.findViewById<View>(sns.anim.R.id.sns_gift_animation) != null
            }.let {
                val inspectorView =
                    it.firstOrNull { view -> view.findViewById<View>(sns.anim.R.id.sns_gift_animation) != null }
                val bitmap = inspectorView?.let { viewInspector -> createBitmapFromView(viewInspector) }
                Pair(inspectorView, bitmap)
            }
        } else {
            var gifView: View? = null
            var gifViewBitmap: Bitmap? = null
            try {
                // Before Q, the window roots are found through WindowManagerGlobal by reflection.
                // A root whose name contains the given text is used, and the last such root wins.
                // Any reflection failure is only printed, and the gift layer is then skipped.
                val windowManagerClass = Class.forName("android.view.WindowManagerGlobal")
                val windowManagerGlobal = windowManagerClass.getMethod("getInstance").invoke(null)

                val viewRootNames = windowManagerClass.getMethod("getViewRootNames")
                val getRootView = windowManagerClass.getMethod("getRootView", String::class.java)
                val rootNames: Array<String> = viewRootNames.invoke(windowManagerGlobal) as Array<String>
                for (rootName in rootNames) {
                    val rootView: View? = getRootView.invoke(windowManagerGlobal, rootName) as View?
                    if (rootName.contains("WindowAnimationsDisplay") && rootView != null && rootView.isVisible) {
                        gifView = rootView
                        gifViewBitmap = createBitmapFromView(rootView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Pair(gifView, gifViewBitmap)
        }

        // Getting x, y coordinate of gift view
        val gifLocation = IntArray(2)
        // With no gift view the location stays (0, 0), but its bitmap is then null too, so nothing
        // is drawn.
        gifView?.getLocationOnScreen(gifLocation)

        if (gifViewBitmap != null) {
            canvas?.drawBitmap(
                gifViewBitmap,
                (gifLocation[0] - baseLocation[0]).toFloat(),
                (gifLocation[1] - baseLocation[1]).toFloat(),
                Paint()
            )
        }

        // draw the dialog screenshot on top as last
        if (surfaceBitmap != null) {
            // Drawn at (0, 0) because the canvas is sized to the dialog view, which is also the
            // base location.
            canvas?.drawBitmap(
                surfaceBitmap,
                0f,
                0f,
                Paint()
            )
        }
        // A non-null bitmap means the canvas existed, so there is something to save; without one
        // only the dismiss button returns.
        if (surfaceLocation != null) {
            // keep the composed screenshot and show the buttons again
            requireActivity().runOnUiThread {
                screenshotBitmap = surfaceLocation
                saveButton?.isVisible = true
                dismissButton?.isVisible = true
            }
        } else {
            requireActivity().runOnUiThread { dismissButton?.isVisible = true }
        }
    }

    /**
     * Builds the views from the milestone data and sets each dismiss path. It then picks the
     * viewer timer or the screenshot pipeline, depending on the viewer flag.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val valueView: TextView = view.findViewById(R.id.sns_diamond_milestone_value)
        val congratulationsView: TextView = view.findViewById(R.id.sns_diamond_milestone_congratulations)
        val hintView: TextView = view.findViewById(R.id.sns_diamond_milestone_hint)
        val toastView: View = view.findViewById(R.id.sns_diamond_milestone_toast)
        dismissButton = view.findViewById(R.id.sns_diamond_milestone_dismiss)
        saveButton = view.findViewById(R.id.sns_diamond_milestone_save)
        val viewerDismissView: View = view.findViewById(R.id.sns_diamond_milestone_viewer_dismiss)

        val photoView: ImageView = view.findViewById(R.id.sns_diamond_milestone_photo)
        val subscriberBadgeView: ImageView = view.findViewById(R.id.sns_mini_diamond_milestone_subscriber_badge)
        val topStreamerBadgeView: View = view.findViewById(R.id.sns_diamond_milestone_top_streamer_badge)
        val vipBadgeView: ImageView = view.findViewById(R.id.sns_diamond_milestone_vip_badge)
        val bouncerBadgeView: ImageView = view.findViewById(R.id.sns_diamond_milestone_bouncer_badge)
        val usernameView: TextView = view.findViewById(R.id.sns_diamond_milestone_username)

        // Each emission updates the texts and badges. Badges are only ever set to visible here,
        // never hidden.
        LiveDataUtils.observe(viewModel.diamondMilestoneData, viewLifecycleOwner) { data ->
            valueView.text = DiamondMilestoneUtils.milestoneValueToText(
                requireContext(),
                data.milestone,
                true
            )

            usernameView.text = data.profileDisplayName

            // Subscriber badge
            val subscriberBadge = data.subscriberBadge
            if (subscriberBadge != null) {
                subscriberBadgeView.visibility = View.VISIBLE
                imageLoader.loadImage(subscriberBadge, subscriberBadgeView)
            }

            // The flag is a nullable Boolean; null counts as false.
            if (data.isTopSteamer == true) {
                topStreamerBadgeView.visibility = View.VISIBLE
            }

            // TIER_NONE shows no VIP badge even when a tier is present.
            data.badgeTier?.let { tier ->
                if (tier != SnsBadgeTier.TIER_NONE) {
                    val topGifterBadgeIcon = SnsBadgeTierUtils.getTopGifterBadgeIcon(tier)
                    vipBadgeView.setImageResource(topGifterBadgeIcon)
                    vipBadgeView.visibility = View.VISIBLE
                }
            }

            if (data.isBouncer == true) {
                bouncerBadgeView.visibility = View.VISIBLE
            }

            // if the current user is a viewer, show the congratulation text and the normal dismiss button
            if (args.isCurrentUserViewer) {
                // Only viewers get the congratulation text, the hint with the streamer name and
                // the separate viewer dismiss control.
                congratulationsView.text = getString(R.string.sns_diamond_milestone_say_congrats)
                hintView.text = getString(R.string.sns_diamond_milestone_viewer_hint, args.streamerName)
                viewerDismissView.visibility = View.VISIBLE
            }
            // The image loader's callback sets the same dismiss handler as below; until then the
            // handler set below applies.
            imageLoader.loadImage(data.profilePhotoUrl, photoView, imageOptions) {
                dismissButton?.setOnClickListener {
                    tracker.track(
                        TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                        DiamondMilestoneUtils.getTrackingActionBundle(
                            args,
                            SnsDiamondMilestoneDismissedEvent.DismissMethod.DISMISS.dismissMethod,
                            SnsDiamondMilestoneDismissedEvent.Source.OVERLAY.source
                        )
                    )
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        // Tapping the toast opens the gifter's mini profile through the broadcast callback, if one
        // was found.
        toastView.setOnClickListener { broadcastCallback?.showMiniProfile(args.gifterUserId, null) }

        // Tracked as DISMISS from OVERLAY; isAdded keeps the dismiss from running once the
        // fragment is gone.
        dismissButton?.setOnClickListener {
            tracker.track(
                TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                DiamondMilestoneUtils.getTrackingActionBundle(
                    args,
                    SnsDiamondMilestoneDismissedEvent.DismissMethod.DISMISS.dismissMethod,
                    SnsDiamondMilestoneDismissedEvent.Source.OVERLAY.source
                )
            )
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }

        viewerDismissView.setOnClickListener {
            tracker.track(
                TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                DiamondMilestoneUtils.getTrackingActionBundle(
                    args,
                    SnsDiamondMilestoneDismissedEvent.DismissMethod.DISMISS.dismissMethod,
                    SnsDiamondMilestoneDismissedEvent.Source.OVERLAY.source
                )
            )
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }

        // Saving is tracked as a SAVE dismissal and always closes the dialog afterwards, even when
        // writing fails.
        saveButton?.setOnClickListener {
            tracker.track(
                TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                DiamondMilestoneUtils.getTrackingActionBundle(
                    args,
                    SnsDiamondMilestoneDismissedEvent.DismissMethod.SAVE.dismissMethod,
                    SnsDiamondMilestoneDismissedEvent.Source.OVERLAY.source
                )
            )
            // The time goes down to seconds in the file name, so two saves in the same second open
            // the same file and the second replaces the first.
            val now = DateFormat.format("yyyy-MM-dd_HH_mm_ss", Date())
            try {
                // image naming and path to include sd card appending name you choose for file
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val mPath = File(directory, "screenshot-$now.jpg")
                if (!directory.exists()) {
                    directory.mkdirs()
                }

                val fileOutputStream = FileOutputStream(mPath)
                // compressing screenshot and saving image
                screenshotBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()

                // Scanning the new path as image/jpeg lets media apps list the file.
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(mPath.path),
                    arrayOf("image/jpeg"),
                    null
                )
                toast(R.string.sns_diamond_milestone_saved, Toast.LENGTH_SHORT)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }

        // Viewers never take a screenshot; the view model's timer closes the dialog and tracks
        // AUTO_DISMISS.
        if (args.isCurrentUserViewer) {
            LiveDataUtils.observe(viewModel.dismissByTimer, viewLifecycleOwner) {
                tracker.track(
                    TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                    DiamondMilestoneUtils.getTrackingActionBundle(
                        args,
                        SnsDiamondMilestoneDismissedEvent.DismissMethod.AUTO_DISMISS.dismissMethod,
                        SnsDiamondMilestoneDismissedEvent.Source.OVERLAY.source
                    )
                )
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            // The streamer side composes the screenshot when screenshotDelay emits.
            LiveDataUtils.observe(viewModel.screenshotDelay, viewLifecycleOwner) {
                // need to hide the buttons, to be able to take the screenshot without them
                saveButton?.visibility = View.INVISIBLE
                dismissButton?.visibility = View.INVISIBLE

                // Creating a bitmap from the dialog view
                val dialogScreenshotBitmap = createBitmapFromView(view)
                // The bitmap all layers of the screenshot are drawn on
                val screenshot = getBitmap(view)
                val screenshotCanvas = screenshot?.let { Canvas(it) }

                // Getting x, y coordinate of the dialog view
                val dialogLocation = IntArray(2)
                view.getLocationOnScreen(dialogLocation)

                // Only a SurfaceView with the host video id counts as the main video; otherwise
                // the main layer is skipped.
                val mainSurfaceView = activity?.findViewById<View>(R.id.sns_broadcast_host_video) as? SurfaceView
                // Creating a bitmap of same size with surfaceView
                val surfaceBitmap = mainSurfaceView?.let { getBitmap(it) }
                if (mainSurfaceView != null && surfaceBitmap != null) {
                    // Getting x, y coordinate of the main surface view
                    val mainSurfaceViewLocation = IntArray(2)
                    mainSurfaceView.getLocationOnScreen(mainSurfaceViewLocation)
                    // It is necessary first to get a picture of the surface and then draw it on the canvas.
                    // This is due to the fact that we can't get the screenshots of SurfaceView directly.
                    try {
                        // The callback runs on the main looper, so the whole drawing chain and the
                        // counter stay on one thread.
                        PixelCopy.request(
                            mainSurfaceView,
                            surfaceBitmap,
                            { copyResult ->
                                if (copyResult == PixelCopy.SUCCESS) {
                                    // Only a successful copy continues the chain with the main
                                    // video frame and its screen position.
                                    drawMainAndAdditionalVideos(
                                        screenshotCanvas,
                                        surfaceBitmap,
                                        mainSurfaceViewLocation,
                                        dialogLocation,
                                        dialogScreenshotBitmap,
                                        screenshot
                                    )
                                } else {
                                    // A failed main copy ends the pass: no screenshot is stored
                                    // and only the dismiss button comes back.
                                    requireActivity().runOnUiThread { dismissButton?.isVisible = true }
                                }
                            },
                            Handler(Looper.getMainLooper())
                        )
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        requireActivity().runOnUiThread { dismissButton?.isVisible = true }
                    }
                } else {
                    // Without a main video, composing starts straight from the additional videos.
                    drawMainAndAdditionalVideos(
                        screenshotCanvas,
                        null,
                        null,
                        dialogLocation,
                        dialogScreenshotBitmap,
                        screenshot
                    )
                }
            }
        }
        // A data error closes the dialog with dismiss() rather than dismissAllowingStateLoss().
        LiveDataUtils.observe(viewModel.diamondMilestoneDataError, viewLifecycleOwner) {
            // if we can't access the diamond milestone data from the backend we just close the dialog
            dismiss()
        }
    }

    companion object {
        /**
         * Fragment tag used by show to find an existing instance.
         */
        const val TAG = "dialog:diamondMilestone"
        /**
         * Key of the empty result posted from onDestroyView.
         */
        const val RESULT_KEY = "requestKey:diamondMilestone:dismiss"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, args: DiamondMilestoneArgs) {
            // Only one milestone dialog per fragment manager: a call while one is already tagged
            // does nothing.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }

            DiamondMilestoneFragment().apply {
                // The args are stored as the fragment's arguments before it is shown.
                arguments = args.toParcelableDataArgs()
            }.show(fragmentManager, TAG)
        }

        /**
         * Create a bitmap from the View
         * @return Bitmap image of the given view, or null if the view has no size or can't be drawn
         */
        fun createBitmapFromView(view: View): Bitmap? {
            // A blank bitmap the size of the view; alpha is turned on so uncovered areas stay
            // transparent when drawn over other layers.
            var threed: Bitmap? = getBitmap(view)
            if (threed != null) {
                threed.setHasAlpha(true)
            }

            var threeD: Canvas? = null

            if (threed != null) {
                threeD = Canvas(threed)
            }
            if (threeD != null) {
                try {
                    // View.draw renders the view hierarchy into the bitmap; any exception is
                    // printed and null is returned instead of a partial image.
                    view.draw(threeD)
                } catch (e: Exception) {
                    e.printStackTrace()
                    threed = null
                }
            } else {
                threed = null
            }

            return threed
        }

        /**
         * Allocates a blank ARGB_8888 bitmap of the view's size, at 4 bytes per pixel, so 1080 ×
         * 1920 takes 8,294,400 bytes. Returns null when either dimension is zero, as before
         * layout, and callers treat that as no image.
         */
        fun getBitmap(view: View): Bitmap? {
            return if (view.width > 0 && view.height > 0) {
                Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )
            } else {
                null
            }
        }
    }
}
