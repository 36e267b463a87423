/*
 * Packs many small deferred actions into one callable, choosing the body by classId and reading
 * its two inputs from first and second. Most branches build UI objects such as tooltip builders,
 * animators, inflaters and badge views, or forward an event to a view model, fragment or adapter.
 * Others build kotlinx.serialization descriptors and JSON name maps, pick the coroutine main
 * dispatcher for tests, or handle OkHttp HTTP/2 stream and settings events. Case 28 creates and
 * queues a classId 29 instance, which the else branch runs to report the merged settings. Each
 * instance holds no mutable state; invoke may be called repeatedly.
 */
package io.wondrous.sns.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.inmobi.media.`E3$$ExternalSyntheticLambda4`
import com.meetme.util.android.Displays
import com.meetme.util.android.ui.`AnimatedVisibilityGroup$$ExternalSyntheticLambda0`
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import io.wondrous.sns.broadcast.guest.GuestBroadcasterView
import io.wondrous.sns.broadcast.guest.menu.GuestMenuView
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingDialogFragment
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingContent
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.chat.ChatViewModelKt
import io.wondrous.sns.chat.`ChatViewModelKt$$ExternalSyntheticLambda68`
import io.wondrous.sns.consumables.views.SnsConsumablesActiveFeedbackView
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.followers.FollowingFragment
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.livepreview.common.LivePreviewConfigProvider
import io.wondrous.sns.livepreview.common.`LivePreviewConfigProvider$$ExternalSyntheticLambda4`
import io.wondrous.sns.streamerprofile.StreamerProfileFragment
import io.wondrous.sns.streamerprofile.StreamerProfileViewModel
import io.wondrous.sns.streamerprofile.stats.StreamerProfileBadgeStatsView
import io.wondrous.sns.streamerprofile.stats.StreamerProfileWrapperStatsView
import io.wondrous.sns.streamhistory.history.StreamHistoryAdapter
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.toolsmenu.ToolsMenuViewModel
import io.wondrous.sns.toolsmenu.`ToolsMenuViewModel$$ExternalSyntheticLambda0`
import io.wondrous.sns.toolsmenu.`ToolsMenuViewModel$$ExternalSyntheticLambda1`
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.ui.views.menu.SnsOverflowViewConsumablesHolder
import io.wondrous.sns.userslist.AbsUsersListViewModel
import io.wondrous.sns.util.SnsTheme
import it.sephiroth.android.library.tooltip.Tooltip
import java.io.IOException
import java.util.Locale
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.isMissing
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.`SealedClassSerializer$$ExternalSyntheticLambda1`
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.`buildDeserializationNamesMap$putOrThrow`
import kotlinx.serialization.json.internal.namingStrategy
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import sns.bingo.`SnsBingoFragment$$ExternalSyntheticLambda24`
import sns.live.ext.tooltip.TooltipRequest
import sns.live.subs.data.SubscriptionsRepository
import sns.media.uploader.MediaUpload
import sns.media.uploader.UploaderConfig

/**
 * Shared function object whose body is selected by [classId]; [first] and [second] hold the captured values.
 */
class BattlesViewLambda18(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Builds the classId 21 instance and stores the factory and the factory list as first and
     * second.
     */
    constructor(
        factory: MainDispatcherFactory,
        list: ArrayList<*>,
        factory1: TestMainDispatcherFactory,
    ) : this(21, factory, list)

    /**
     * Casts first and second to the types the chosen branch expects, so a classId paired with the
     * wrong inputs fails with ClassCastException; any classId outside 0 to 28 falls to the else
     * branch.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        // Working locals declared once for all branches; only the JSON name map (case 25) and the
        // settings handler (case 28) use them.
        var streams: Array<Http2Stream>? = null
        var z = true
        var i1 = 0
        return when (classId) {
            0 -> {
                val view = first as BattlesView
                val view1 = second as LottieAnimationView
                // Builds but does not show the battle gift onboarding tooltip, pointing up at the
                // animation view; the caller decides when to show it.
                val builder = view.tooltipHelper.createTooltipBuilder(sns.core.R.id.sns_tooltip_battle_onboarding).apply {
                    withStyleId(SnsTheme.resolveAttribute(view.context, sns.battles.res.R.attr.snsBattlesGiftOnboardingTooltip).resourceId)
                    anchor(view1, Tooltip.Gravity.TOP)
                    overlay = true
                    text(view.resources, sns.battles.res.R.string.sns_battles_gift_onboarding_message)
                    closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 0L)
                }
                builder
            }
            1 -> {
                // ValueAnimator.ofObject takes varargs, so the two colors go in through an array
                // that is then spread.
                val os = arrayOfNulls<Any>(2)
                val context = first as Context
                val view = second as GuestBroadcasterView
                val color1 = ContextCompat.getColor(context, sns.core.R.color.sns_guest_loading_1)
                val color2 = ContextCompat.getColor(context, sns.core.R.color.sns_guest_loading_2)
                val evaluator = ArgbEvaluator()
                os[0] = color1
                os[1] = color2
                // Fades between the two loading colors over the platform long animation time, and
                // repeats forever because -1 equals ValueAnimator.INFINITE; REVERSE plays each
                // cycle backward so the color swings back and forth.
                val animator = ValueAnimator.ofObject(evaluator, *os).apply {
                    duration = view.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                    addUpdateListener(`AnimatedVisibilityGroup$$ExternalSyntheticLambda0`(view, 2))
                    repeatCount = -1
                    repeatMode = ValueAnimator.REVERSE
                }
                animator
            }
            2 -> {
                val view = first as GuestMenuView
                val context = second as Context
                // Wraps the context in the menu item theme before inflating, so views created by
                // this inflater take that theme's attributes.
                LayoutInflater.from(view.menuItemTheme.wrap(context))
            }
            3 -> {
                val fragment = first as ChallengesOnboardingDialogFragment
                val content = second as ChallengesOnboardingContent
                // Returns Unit so every branch gives the callable a value.
                fragment.doOnOverlayShown(content)
                Unit
            }
            4 -> {
                val kt = first as ChatViewModelKt
                val repository = second as SubscriptionsRepository
                // Maps the streamer id stream through the subscriptions repository lookup using
                // the shared switchIfDefinedOrElseEmptyOption helper.
                kt.streamerUserId.switchIfDefinedOrElseEmptyOption(
                    `ChatViewModelKt$$ExternalSyntheticLambda68`(repository, 0)
                )
            }
            5 -> {
                val lambda = first as BattlesViewLambda18
                val view = second as SnsConsumablesActiveFeedbackView
                // Runs the wrapped callable first, then clears the end time, so the callable still
                // sees the old endTimeMs.
                lambda.invoke()
                view.endTimeMs = 0L
                Unit
            }
            6 -> {
                val fragment = first as FollowingFragment
                val request = second as TooltipRequest.TooltipShowRequest
                // Converts the theme's actionBarSize dimension into pixels for the current display
                // metrics.
                val complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(
                    SnsTheme.resolveAttribute(fragment.requireContext(), android.R.attr.actionBarSize).data,
                    fragment.resources.displayMetrics
                )
                // The anchor is a screen point, not a view: the far right edge, just under the
                // action bar; for example a 24 px status bar plus a 56 px action bar minus an 8 px
                // margin puts y at 72.
                val point = Point().apply {
                    x = Displays.getScreenWidth()
                    y = Displays.getStatusBarHeight(fragment.resources) + complexToDimensionPixelSize -
                        fragment.resources.getDimensionPixelSize(sns.core.R.dimen.sns_overflow_menu_item_bottom_margin)
                }
                // Touches inside and outside are set not to close the tooltip, so it ends through
                // the request's autoDismissMs.
                val policy = Tooltip.ClosePolicy().apply {
                    insidePolicy(false, false)
                    outsidePolicy(false, false)
                }
                val builder = fragment.queueTooltipsHelper.tooltipHelper
                    .createTooltipBuilder(sns.core.R.id.sns_tooltip_favorite_push_notifications_menu).apply {
                        withStyleId(
                            resolveAttribute(
                                sns.core.R.attr.snsFavoritesPushNotificationsTooltipStyle,
                                0,
                                fragment.requireContext()
                            )
                        )
                        anchor(point, Tooltip.Gravity.BOTTOM)
                        val message = fragment.getString(sns.favorite.res.R.string.sns_push_notifications_following_menu_tooltip)
                        text = message
                        overlay = false
                        hideArrow = false
                        closePolicy(policy, request.autoDismissMs)
                    }
                builder
            }
            7 -> {
                val list = first as List<Level>
                val group = second as LevelGroup
                // Picks the first level in the group; first throws NoSuchElementException if no
                // level in the list belongs to it.
                list.first {
                    it.group == group
                }
            }
            8 -> {
                val level = first as UserLevel
                val lazy = second as Lazy<*>
                // Reading lazy.value resolves the level on first use; the result is true when
                // points reach the requirement, so 500 points against a 500 requirement counts as
                // reached.
                level.totalPoints >= (lazy.value as Level).pointsRequired
            }
            9 -> {
                val context = first as Context
                val group: ViewGroup = second as LevelBadgeView
                // Only builds the image view; unlike case 13 it does not add it to the group, and
                // it turns off the group's padding clipping so the image can draw into the
                // padding.
                AppCompatImageView(context).also {
                    it.adjustViewBounds = false
                    group.clipToPadding = false
                }
            }
            10 -> {
                val provider = first as LivePreviewConfigProvider
                val provider1 = second as Provider<*>
                // Returns a new callable bound to the config provider and the injected provider
                // rather than running anything now.
                `LivePreviewConfigProvider$$ExternalSyntheticLambda4`(provider, provider1)
            }
            11 -> {
                val fragment = first as StreamerProfileFragment
                val s = second as String
                // Pushes the string onto the view model's follow subject, so subscribers to that
                // subject handle the follow.
                fragment.viewModel.onFollowSubject.onNext(s)
                Unit
            }
            12 -> {
                val model = first as StreamerProfileViewModel
                val iterable = second as ArrayList<*>
                // Fails with IllegalArgumentException and the given message when no uploader is
                // set; each list element must be a Uri or the map throws ClassCastException.
                val mediaUploader = model.mediaUploader
                requireNotNull(mediaUploader) { "MediaUploader is null" }.upload(
                    iterable.map { uri -> MediaUpload(uri as Uri) },
                    UploaderConfig(),
                    `IntentSanitizer$$ExternalSyntheticLambda0`(3),
                )
            }
            13 -> {
                val context = first as Context
                val group: ViewGroup = second as StreamerProfileWrapperStatsView
                // Adds the new stats view to the wrapper group and also returns it to the caller.
                StreamerProfileBadgeStatsView(context).also {
                    group.addView(it)
                }
            }
            14 -> {
                val holder: RecyclerView.ViewHolder = first as StreamHistoryAdapter.StreamHistoryViewHolder
                val adapter = second as StreamHistoryAdapter
                // NO_POSITION means the holder is no longer bound to an adapter row, for instance
                // during removal, so the click is ignored.
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.topGifterClickListener.onMoreClick(
                        adapter.getItem(holder.absoluteAdapterPosition) as SnsStreamHistoryData? ?: return Unit
                    )
                }
                Unit
            }
            15 -> {
                val cguc = first as ChallengesGetUseCase
                val model = second as ToolsMenuViewModel
                // An error from the completed challenges count is replaced by 0, so the menu still
                // gets a value instead of an error.
                cguc.completedChallengesQuantity
                    .onErrorReturnItem(0)
                    .map(
                        `ToolsMenuViewModel$$ExternalSyntheticLambda1`(
                            `ToolsMenuViewModel$$ExternalSyntheticLambda0`(model, 2),
                            13
                        )
                    )
            }
            16 -> {
                val holder = first as UserItemViewHolder
                val request = second as TooltipRequest.TooltipShowRequest
                // Same tooltip shape as case 6, but anchored below the row's notification icon and
                // using the request's own message; it also ends only through autoDismissMs.
                val builder = holder.queueTooltipsHelper.tooltipHelper
                    .createTooltipBuilder(sns.core.R.id.sns_tooltip_favorite_push_notifications_icon).apply {
                        withStyleId(
                            SnsTheme.resolveAttribute(
                                holder.itemView.context,
                                sns.core.R.attr.snsFavoritesPushNotificationsTooltipStyle
                            ).resourceId
                        )
                        anchor(holder.notificationIconView, Tooltip.Gravity.BOTTOM)
                        overlay = false
                        val message = request.message
                        text = message
                        closePolicy(
                            Tooltip.ClosePolicy().apply {
                                insidePolicy(false, false)
                                outsidePolicy(false, false)
                            },
                            request.autoDismissMs,
                        )
                    }
                builder
            }
            17 -> {
                val view = first as SnsStreamerMenuView
                val helper = second as TooltipHelper
                val challengesView = view.challengesView
                // Anchors to the challenges button while it is visible and otherwise to the
                // overflow button, so the tooltip never points at a hidden view.
                val view1 = if (challengesView.visibility == View.VISIBLE) challengesView else view.overflowView
                val builder = helper.createTooltipBuilder(sns.core.R.id.sns_tooltip_new_challenges).apply {
                    withStyleId(resolveAttribute(sns.core.R.attr.snsNewChallengesTooltipStyle, 0, view.context))
                    anchor(view1, Tooltip.Gravity.TOP)
                    val message = view.resources.getString(sns.challenges.R.string.sns_new_challenges)
                    text = message
                    // Any touch dismisses the tooltip and is consumed, and it closes by itself
                    // after 4000 ms.
                    closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 4000L)
                }
                builder
            }
            18 -> {
                val view = first as GoalView
                val helper = second as TooltipHelper
                // Uses a fixed pink goals style, not a theme attribute, and points right from the
                // goal button.
                val builder = helper.createTooltipBuilder(sns.core.R.id.sns_tooltip_goals_view).apply {
                    withStyleId(sns.core.R.style.Sns_TooltipLayout_Pink_Goals)
                    anchor(view.goalButton, Tooltip.Gravity.RIGHT)
                    overlay = true
                    text(view.resources, sns.core.R.string.sns_goals_button_tooltip)
                    // Touches inside and outside close this tooltip, and it also closes after 6000
                    // ms.
                    closePolicy(
                        Tooltip.ClosePolicy().apply {
                            insidePolicy(true, false)
                            outsidePolicy(true, false)
                        },
                        6000L
                    )
                }
                builder
            }
            19 -> {
                val holder = first as SnsOverflowViewConsumablesHolder
                val item = second as MenuItem
                // Hands the menu item to the holder's timer callback.
                holder.timerCallback.invoke(item)
                Unit
            }
            20 -> {
                val model = first as AbsUsersListViewModel
                val list = second as ArrayList<*>
                // Clears the stored failed request before acting, so a failure during this run can
                // be recorded fresh.
                model.lastFailedRequest = null
                model.performActionOnUsers(list)
                Unit
            }
            21 -> {
                val factory = first as MainDispatcherFactory
                val list = second as ArrayList<MainDispatcherFactory>
                // Any failure while the factory builds the dispatcher is rethrown as
                // IllegalStateException that keeps the original as its cause.
                val dispatcher: MainCoroutineDispatcher = try {
                    factory.createDispatcher(list)
                } catch (e: Throwable) {
                    throw IllegalStateException(
                        "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                        e
                    )
                }
                // A real dispatcher is returned at once; only the missing placeholder goes on to
                // the failure path.
                if (!dispatcher.isMissing()) {
                    return dispatcher
                }
                // A missing dispatcher fails on dispatch; its failure becomes the cause.
                val result = runCatching {
                    dispatcher.dispatch(dispatcher, `E3$$ExternalSyntheticLambda4`(19))
                }
                // Always throws here; the cause is whatever the dispatch attempt threw, or null if
                // it threw nothing.
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    result.exceptionOrNull()
                )
            }
            22 -> {
                val s = first as String
                val serializer = second as SealedClassSerializer<*>
                // Builds a SEALED polymorphic descriptor under the given serial name, with its
                // elements added by a builder bound to the sealed serializer.
                buildSerialDescriptor(
                    s,
                    PolymorphicKind.SEALED,
                    builder = `SealedClassSerializer$$ExternalSyntheticLambda1`(serializer, 0)
                )
            }
            23 -> {
                val serializer = first as EnumSerializer<*>
                val s = second as String
                // A descriptor already set on the serializer wins; otherwise a new one is built on
                // each call.
                var overriddenDescriptor: SerialDescriptor? = serializer.overriddenDescriptor
                if (overriddenDescriptor == null) {
                    val values: Array<out Enum<*>> = serializer.values
                    // Adds one element per enum constant, in declaration order, using the constant
                    // name and marking none optional; an enum with RED and BLUE gives elements RED
                    // at 0 and BLUE at 1.
                    val enumDescriptor = EnumDescriptor(s, values.size)
                    overriddenDescriptor = enumDescriptor
                    for (e in values) {
                        enumDescriptor.addElement(e.name, false)
                    }
                }
                overriddenDescriptor
            }
            24 -> {
                val s = first as String
                val serializer = second as ObjectSerializer<*>
                // Builds an OBJECT kind descriptor under the given name, with its contents filled
                // by a builder bound to the object serializer.
                buildSerialDescriptor(
                    s,
                    StructureKind.OBJECT,
                    builder = `SnsBingoFragment$$ExternalSyntheticLambda24`(serializer, 10)
                )
            }
            25 -> {
                val descriptor = first as SerialDescriptor
                val json = second as Json
                // Collects the extra names that decoding should accept, each mapped to its element
                // index.
                val map = LinkedHashMap<String, Int>()
                val map1: Map<String, Int> = map
                // z stays true only when the JSON config decodes enums case-insensitively and the
                // descriptor is an enum; then every name is lowercased with Locale.ROOT so a
                // lookup key such as RED becomes red.
                if (!json.configuration.decodeEnumsCaseInsensitive || descriptor.kind != SerialKind.ENUM) {
                    z = false
                }
                val strategy = descriptor.namingStrategy(json)
                for (i2 in 0 until descriptor.elementsCount) {
                    val elementAnnotations = descriptor.getElementAnnotations(i2)
                    val list = ArrayList<Any>()
                    for (o in elementAnnotations) {
                        if (o is JsonNames) {
                            list.add(o)
                        }
                    }
                    // Alternative names count only if the element has exactly one JsonNames
                    // annotation; with none or more than one, singleOrNull yields null and they
                    // are skipped.
                    val names = list.singleOrNull() as JsonNames?
                    if (names != null) {
                        for (str in names.names) {
                            var s = str
                            if (z) {
                                s = str.lowercase(Locale.ROOT)
                            }
                            `buildDeserializationNamesMap$putOrThrow`(map, descriptor, s, i2)
                        }
                    }
                    // The element's own name is added lowercased in case-insensitive mode, or as
                    // renamed by the naming strategy when one is set; with neither, only JsonNames
                    // entries go in.
                    val s: String? = if (z) {
                        descriptor.getElementName(i2).lowercase(Locale.ROOT)
                    } else if (strategy != null) {
                        strategy.serialNameForJson(descriptor.getElementName(i2), descriptor)
                    } else {
                        null
                    }
                    if (s != null) {
                        `buildDeserializationNamesMap$putOrThrow`(map, descriptor, s, i2)
                    }
                }
                // Returns the shared empty map when no names were added, rather than the new empty
                // LinkedHashMap.
                if (map1.isEmpty()) emptyMap() else map1
            }
            26 -> {
                val descriptor = first as SerialDescriptor
                val strategy = second as JsonNamingStrategy
                val elementsCount = descriptor.elementsCount
                // Index i of the result holds the strategy's JSON name for element i, so callers
                // can look names up by element index.
                val result = arrayOfNulls<String>(elementsCount)
                for (i2 in 0 until elementsCount) {
                    result[i2] = strategy.serialNameForJson(descriptor.getElementName(i2), descriptor)
                }
                result
            }
            27 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                // A listener IOException does not escape: it is logged with the connection name
                // and the stream is closed with PROTOCOL_ERROR.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.platform.log(Platform.INFO, "Http2Connection.Listener failure for " + connection.connectionName, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            28 -> {
                val runnable = first as Http2Connection.ReaderRunnable
                val settings = second as Settings
                val ref: Ref.ObjectRef<Settings> = Ref.ObjectRef()
                val connection = runnable.`this$0`
                val delta: Long
                // Locks the writer and then the connection, so the settings swap and the
                // acknowledgement happen as one step against other writers.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val peerSettings = connection.peerSettings
                        val settings1 = Settings()
                        // Starts from the current peer settings and merges the new frame on top,
                        // so values the frame leaves out keep their old values.
                        settings1.merge(peerSettings)
                        settings1.merge(settings)
                        ref.element = settings1
                        // Example: a peer initial window raised from 65535 to 131072 gives a delta
                        // of 65537; a drop to 32768 gives -32767.
                        delta = settings1.initialWindowSize.toLong() - peerSettings.initialWindowSize
                        // Streams are copied only when the window size changed and some exist, so
                        // the later loop runs over a fixed array outside the connection lock.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streams = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = ref.element
                        // The listener is told of the new settings later on the settings queue
                        // through a classId 29 instance, so listener code does not run under these
                        // locks.
                        connection.settingsListenerQueue.execute(connection.connectionName + " onSettings") {
                            BattlesViewLambda18(29, connection, ref).invoke()
                        }
                    }
                    try {
                        // Applies and acknowledges the merged settings; if writing fails the
                        // connection is closed with PROTOCOL_ERROR.
                        connection.writer.applyAndAckSettings(ref.element)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        connection.close(code, code, e)
                    }
                }
                val array = streams
                if (array != null) {
                    val length = array.size
                    // Each stream's write limit moves by the same delta, under that stream's own
                    // lock.
                    while (i1 < length) {
                        val stream = array[i1]
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            // Only a growing window can unblock writers, so waiting threads are
                            // woken only when delta is positive.
                            if (delta > 0L) {
                                (stream as Object).notifyAll()
                            }
                        }
                        i1++
                    }
                }
                Unit
            }
            else -> {
                // Runs the task that case 28 queues: reports the connection and its merged
                // settings to the connection listener.
                val connection = first as Http2Connection
                val ref = second as Ref.ObjectRef<Settings>
                connection.listener.onSettings(connection, ref.element)
                Unit
            }
        }
    }
}
