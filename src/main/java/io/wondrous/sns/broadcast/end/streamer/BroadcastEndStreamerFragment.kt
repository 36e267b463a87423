/*
 * Builds the streamer's screen shown after a broadcast ends. onCreate reads the broadcast id from
 * the arguments and pushes it into the view model. onViewCreated then registers observers that
 * render the view model's metrics, level progress, points gained, broadcast details and errors.
 * The window's soft input mode is saved and replaced in onCreate, then restored in onDestroy. The
 * broadcast observer loads profile images and adds or removes a fans child fragment found by
 * FANS_FRAGMENT_TAG. It also fills in the stream duration text only once per view, because
 * isStreamDurationCalculated is cleared in onDestroyView.
 */
package io.wondrous.sns.broadcast.end.streamer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.Displays
import com.meetme.util.android.viewId
import com.squareup.phrase.Phrase
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveFlags
import io.wondrous.sns.LiveUtils
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.levels.util.LevelUtils
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.ui.FansTabFragment
import io.wondrous.sns.ui.views.SnsStreamStatsView
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.core.R

/**
 * Dependencies arrive through the injector from createInjector. The view model is built from the
 * injected factory.
 */
class BroadcastEndStreamerFragment : SnsDaggerFragment<BroadcastEndStreamerFragment>() {

    companion object {}

    private val statsContainer: View by viewId(R.id.sns_stat_container)
    private val viewerCount: SnsStreamStatsView by viewId(R.id.sns_views_container)
    private val likeCount: SnsStreamStatsView by viewId(R.id.sns_like_container)
    private val diamondCount: SnsStreamStatsView by viewId(R.id.sns_diamond_container)
    private val favoriteCount: SnsStreamStatsView by viewId(R.id.sns_favorite_container)
    private val infoTxt: TextView by viewId(R.id.sns_end_msg)
    private val errorMsg: TextView by viewId(R.id.errorMsg)
    private val closeButton: ImageButton by viewId(R.id.sns_close_btn)
    private val background: ImageView by viewId(R.id.sns_loadingBg)
    private val profileImage: ImageView by viewId(R.id.sns_profileImg)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var snsFeatures: SnsFeatures

    @Inject
    lateinit var liveFlags: LiveFlags

    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Assigned only when SnsFeature.LEVELS is active, and only used inside observers registered
     * under the same check. Reading them in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var levelsContainer: ConstraintLayout
    private lateinit var levelBadgeView: LevelBadgeView
    private lateinit var levelNameTextView: TextView
    private lateinit var levelPointsTextView: TextView
    private lateinit var levelPointsEarnedTextView: TextView
    private lateinit var levelProgressBar: ProgressBar

    /**
     * Lazily scoped to this fragment, so viewModelFactory must already be injected by the first
     * access, which happens in onCreate.
     */
    val viewModel: BroadcastEndStreamerViewModel by viewModels { viewModelFactory }
    /**
     * Captures the default locale when the fragment is constructed, for grouping level point
     * counts.
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale.getDefault())

    /**
     * Holds the activity's soft input mode from before onCreate changed it, so onDestroy can put
     * it back.
     */
    private var savedSoftInputMode: Int = 0

    /**
     * Ensures the duration text is computed from the first broadcast emission of each view, not
     * recomputed on later emissions.
     */
    private var isStreamDurationCalculated = false

    override fun createInjector(): SnsInjector<BroadcastEndStreamerFragment> =
        SnsInjector { snsComponent().inject(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the change below so the original value can be restored.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        // The fragment requires a "broadcast_id" argument. Without one, this line throws before
        // the view model receives anything.
        val broadcastId = arguments?.getString("broadcast_id", null)!!
        viewModel.broadcastIdSubject.onNext(broadcastId)

        // Flags the feed for refresh once the stream has ended.
        liveFlags.setNeedsRefreshFeed(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.sns_fragment_broadcast_end, container, false)

    override fun onDestroy() {
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isStreamDurationCalculated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (snsFeatures.isActive(SnsFeature.LEVELS)) {
            levelsContainer = view.findViewById(R.id.sns_broadcast_ended_level_container)
            levelBadgeView = view.findViewById(R.id.sns_end_level_badge)
            levelNameTextView = view.findViewById(R.id.sns_end_level_name)
            levelPointsTextView = view.findViewById(R.id.sns_end_level_points)
            levelPointsEarnedTextView = view.findViewById(R.id.sns_end_level_points_earned)
            levelProgressBar = view.findViewById(R.id.sns_end_level_progress_bar)
        }

        closeButton.setOnClickListener {
            requireActivity().finish()
        }
        errorMsg.text = getString(R.string.sns_broadcast_end_error, "\uD83D\uDE1E")
        // Shown only when the arguments carry "timed_out" set to true. It stays hidden when the
        // arguments or the key are missing.
        errorMsg.isVisible = arguments?.getBoolean("timed_out", false) ?: false
        view.findViewById<View>(R.id.sns_button_container).isVisible = false

        // The inner container takes the root view's padding, with the status bar height added on
        // top, so its content starts below the status bar.
        view.findViewById<View>(R.id.sns_end_broadcast_container).setPadding(
            view.paddingLeft,
            view.paddingTop + Displays.getStatusBarHeight(resources),
            view.paddingRight,
            view.paddingBottom
        )

        // Hides the diamond stat when gifts are disabled. Nothing here shows it again if the value
        // later becomes true.
        viewModel.isGiftsEnabled.observe { enabled ->
            if (!enabled) {
                diamondCount.isVisible = false
            }
        }
        if (snsFeatures.isActive(SnsFeature.LEVELS)) {
            // A null level leaves the profile image and the level container as they are. A
            // non-null level swaps the profile image for the level badge, name, total points and
            // progress bar.
            viewModel.latestUserLevel.observe(viewLifecycleOwner) {
                if (it != null) {
                    profileImage.isVisible = false
                    levelBadgeView.loadBadgeImage(imageLoader, it.currentLevel.mediumImageUrl)

                    levelNameTextView.text = it.currentLevel.name
                    levelPointsTextView.text = Phrase.from(resources, R.string.sns_levels_sp_format)
                        .put("current_value", numberFormatter.format(it.totalPoints))
                        .format()
                    LevelUtils.setLevelProgress(levelProgressBar, it, true)
                    levelsContainer.isVisible = true
                }
            }

            // Zero or negative gains hide the earned label. A positive gain, such as 150, is
            // formatted into the label, which then slides in from 26dp left and 60dp down while
            // fading from transparent to opaque over the platform's long animation time.
            viewModel.pointsGainedDuringBroadcast.observe { pointsGained ->
                if (pointsGained <= 0) {
                    levelPointsEarnedTextView.isVisible = false
                } else {
                    levelPointsEarnedTextView.text = Phrase
                        .from(resources, R.string.sns_levels_sp_changed_format)
                        .put("changed_value", numberFormatter.format(pointsGained))
                        .format()
                    levelPointsEarnedTextView.isVisible = true
                    levelPointsEarnedTextView.alpha = 0f
                    levelPointsEarnedTextView.translationX = Displays.dpToPixel(requireContext(), -26)
                    levelPointsEarnedTextView.translationY = Displays.dpToPixel(requireContext(), 60)

                    levelPointsEarnedTextView.animate()
                        .setDuration(resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                        .translationX(0f)
                        .translationY(0f)
                        .alpha(1f)
                        .start()
                }
            }
        }

        // Every count is set on each emission. The favorites stat is shown when there is at least
        // one follower, otherwise the likes stat is shown. Neither is hidden here.
        viewModel.broadcastMetrics.observe(viewLifecycleOwner) {
            diamondCount.setStatCount(it.diamondsCount)
            favoriteCount.setStatCount(it.followerCount)
            likeCount.setStatCount(it.totalLikesCount)
            viewerCount.setStatCount(it.viewersCount)

            if (it.followerCount > 0) {
                favoriteCount.isVisible = true
            } else {
                likeCount.isVisible = true
            }
        }

        // Any error other than SnsBannedException closes the activity. A banned error leaves the
        // screen open.
        viewModel.onError.observe(viewLifecycleOwner) {
            if (it !is SnsBannedException) requireActivity().finish()
        }

        viewModel.broadcast.observe(viewLifecycleOwner) { video ->
            val userDetails = video.userDetails
            if (userDetails != null) {
                // The large picture becomes the background. It is fetched on the io scheduler with
                // a 5 second limit and applied on the main thread, and the bitmap is skipped if it
                // was already recycled. Failures and timeouts go to an empty consumer, so the
                // background is left unchanged.
                userDetails.profilePicLarge?.let {
                    disposables += imageLoader.getImageSingle(it)
                        .timeout(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ image -> if (!image.isRecycled) background.setImageBitmap(image) }, Functions.emptyConsumer())
                }
                // The square picture is drawn rounded into the profile image whenever user details
                // exist.
                imageLoader.loadImage(userDetails.profilePicSquare, profileImage, SnsImageLoader.Options.ROUNDED)
            }

            // With no viewers the stats are hidden and any fans fragment under this tag is
            // removed.
            if (video.totalViewers <= 0) {
                statsContainer.isVisible = false

                childFragmentManager.findFragmentByTag(FANS_FRAGMENT_TAG)?.let {
                    childFragmentManager.beginTransaction().remove(it).commit()
                }
            } else if (childFragmentManager.findFragmentByTag(FANS_FRAGMENT_TAG) == null) {
                childFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.sns_fans_container,
                        FansTabFragment.newInstance(
                            video.userDetails?.tmgUserId!!,
                            "miniprofile_via_streamer_profile_top_fans",
                            2,
                            video.broadcasterLifetimeDiamonds,
                            0,
                            video.objectId,
                            true,
                            true,
                            false,
                        ),
                        FANS_FRAGMENT_TAG
                    )
                    .commit()
            }

            // Example: a broadcast created 3725 seconds ago gives hours 1 and minutes 62 % 60 = 2,
            // so the hours and minutes plurals are joined by sns_duration_format. At 45 seconds
            // both values are 0, which selects the less-than-a-minute string. A null creation time
            // leaves both at 0 and gives the same result.
            if (!isStreamDurationCalculated) {
                isStreamDurationCalculated = true

                val messages = LiveUtils.VIEWERS_TIPS_MESSAGES
                // hours and minutes elapsed since the broadcast was created
                val timeInterval = intArrayOf(0, 0)
                val createdAt = video.getCreatedAt()
                createdAt?.let {
                    // Milliseconds are converted to whole seconds, so a partial second is dropped
                    // before hours and minutes are derived.
                    val diff = (System.currentTimeMillis() - it.time) / 1000
                    timeInterval[0] = TimeUnit.SECONDS.toHours(diff).toInt()
                    // Taking the total minutes modulo 60 keeps only the minutes left over after
                    // the whole hours.
                    timeInterval[1] = TimeUnit.SECONDS.toMinutes(diff).toInt() % 60
                }

                val hours = timeInterval[0]
                val minutes = timeInterval[1]
                var durationStr: String

                run {
                    if (hours > 0) {
                        durationStr = resources.getQuantityString(sns.common.ui.R.plurals.sns_duration_hours, hours, hours)
                        // Whole hours with no leftover minutes show the hours text alone.
                        if (minutes > 0) {
                            durationStr = resources.getString(
                                sns.common.ui.R.string.sns_duration_format, durationStr,
                                resources.getQuantityString(sns.common.ui.R.plurals.sns_duration_minutes, minutes, minutes)
                            )
                        }
                    } else if (minutes > 0) {
                        durationStr = resources.getQuantityString(sns.common.ui.R.plurals.sns_duration_minutes, minutes, minutes)
                    } else {
                        durationStr = resources.getString(sns.common.ui.R.string.sns_duration_less_than_minute)
                    }
                }

                // The chosen duration phrase is inserted into the stream duration message.
                infoTxt.text = getString(R.string.sns_stream_duration, durationStr)
            }

        }


    }
}

/**
 * Identifies the fans child fragment so the broadcast observer can find, add or remove it.
 */
private const val FANS_FRAGMENT_TAG = "broadcastend:fragments:fans"
