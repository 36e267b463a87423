/*
 * Runs the streamer side of a next-date game during a live broadcast. It connects the streamer
 * menu buttons and a prompts carousel to a StreamerNextDateViewModel. Taps and dialog results go
 * into the view model as start, end, restart and filter requests. The view model answers through
 * the LiveData observers registered in init, which update views, show toasts and dialogs, and call
 * NextDateListener. The filter sheet and the end-game confirmation report back through request
 * codes in onActivityResult, so the host must forward its results here. isNextDateActivated is
 * shared state that also controls whether the settings button is shown.
 */
package io.wondrous.sns.nextdate.streamer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.wondrous.sns.LiveBroadcastTooltipsHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.orFalse

import it.sephiroth.android.library.tooltip.Tooltip

import sns.core.R

/**
 * When liveBroadcastTooltipsHelper is null, the blind-date tooltip is shown directly instead of
 * being queued.
 */
class StreamerNextDateHelper @JvmOverloads constructor(
        activity: AppCompatActivity,
        nextDateListener: NextDateListener,
        private val broadcastId: String,
        override val viewModel: StreamerNextDateViewModel,
        private val streamerMenu: SnsStreamerMenuView,
        private val appSpecifics: SnsAppSpecifics,
        private val liveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper? = null
) : BaseNextDateHelper(activity, nextDateListener, viewModel) {

    /**
     * The view is looked up once, at construction, so the activity's layout must already contain
     * it.
     */
    private val promptsRecyclerView: RecyclerView = activity.findViewById(R.id.sns_next_date_prompts)
    /**
     * It is lazy, so the screen width is read on the first show. The list slides in from the right
     * edge of the screen to translation 0, and the overshoot makes it pass 0 slightly before it
     * settles.
     */
    private val showPromptsAnimator: Animator by lazy {
        ObjectAnimator.ofFloat(
            promptsRecyclerView,
            View.TRANSLATION_X,
            activity.resources.displayMetrics.widthPixels.toFloat(),
            0f
        ).apply {
            interpolator = OvershootInterpolator(1f)
        }
    }
    /**
     * It is lazy, and it reads the list's height when it is first built. That height is then used
     * as the slide-down distance for every later hide.
     */
    private val hidePromptsAnimator: Animator by lazy { createHidePromptsAnimator() }

    init {
        streamerMenu.apply {
            // The tap stores true in the tooltip preference. Only when a game id exists does it
            // push that id to _filterDialog, and the filterDialog observer below turns that into
            // the sheet.
            nextDateSettingsView.setOnClickListener {
                viewModel.blindDateTooltipPrefs.set(true)
                viewModel._gameId.value?.let {
                    viewModel._filterDialog.value = it
                }
            }
        }
        // The click listener is set again on each emission. Closing from this button clears
        // hasStreamerClosedPrompts, while the adapter's close button sets it.
        LiveDataUtils.observe(viewModel.promptsEnabled, activity) { enabled: Boolean ->
            Views.setVisible(enabled, streamerMenu.nextDatePromptView)
            streamerMenu.nextDatePromptView.setOnClickListener {
                if (promptsRecyclerView.visibility == View.VISIBLE) {
                    viewModel.hasStreamerClosedPrompts = false
                    viewModel.promptsSubject.onNext(false)
                } else {
                    viewModel.promptsSubject.onNext(true)
                }
            }
        }
        // The list must be VISIBLE before the slide-in starts. When hiding, visibility is left
        // alone until the hide animator's end listener sets GONE. The chat is dimmed to half alpha
        // while the prompts are shown.
        LiveDataUtils.observe(viewModel.promptsVisibility, activity) { visible: Boolean ->
            if (visible) {
                promptsRecyclerView.visibility = View.VISIBLE
                showPromptsAnimator.start()
                nextDateListener.setBroadcastChatAlpha(0.5f)
            } else {
                hidePromptsAnimator.start()
                nextDateListener.setBroadcastChatAlpha(1.0f)
            }
        }
        // Any emission, including a null id, re-enables the button that startNextDateGame disabled
        // and marks the game active.
        viewModel.gameId.observe(activity) { gameId: String? ->
            streamerMenu.nextDateView.isEnabled = true
            isNextDateActivated = true
        }
        // The tag check stops a second sheet from stacking when the event fires while a sheet is
        // already open.
        viewModel.filterDialog.observe(activity) { gameId: String ->
            if (activity.getSupportFragmentManager().findFragmentByTag("StreamerGameFilterDF") != null) {
                return@observe
            }
            val fragment = StreamerNextDateFilterDialogFragment.newInstance(gameId)
            // The sheet's result comes back with this request code (its target request code).
            @Suppress("DEPRECATION")
            fragment.setTargetFragment(null, R.id.sns_request_next_date_filter_dialog)
            fragment.show(
                activity.getSupportFragmentManager(),
                "StreamerGameFilterDF"
            )
        }
        viewModel.endGameSuccess.observe(activity) {
            endNextDateGame()
        }
        // Both date errors stop the contestant's date loading indicator before showing the error.
        viewModel.acceptDateError.observe(activity) {
            nextDateListener.hideNextDateContestantDateLoading()
            activity.longToast(R.string.sns_blocked_users_snack_bar_error)
        }
        viewModel.dateDuplicatesError.observe(activity) {
            nextDateListener.hideNextDateContestantDateLoading()
            activity.longToast(R.string.sns_blocked_users_snack_bar_error)
        }
        // The next-contestant loading stays shown while heartBreakAnimationStatus equals 1.
        viewModel.nextRequestFinished.observe(activity) {
            if (heartBreakAnimationStatus != 1) {
                nextDateListener.hideNextDateContestantNextLoading()
            }
        }
        // A failed start undoes startNextDateGame by re-enabling the button, and leaves the game
        // inactive.
        viewModel.startError.observe(activity) {
            streamerMenu.nextDateView.isEnabled = true
            isNextDateActivated = false
            activity.longToast(R.string.sns_next_date_start_error)
        }
        viewModel.errorResponse.observe(activity) {
            activity.longToast(R.string.sns_blocked_users_snack_bar_error)
        }
        // A null count is reported as 0.
        viewModel.queueCount.observe(activity) { queueIndex: Int? ->
            nextDateListener.onQueueUpdated(queueIndex ?: 0)
        }
        viewModel.nextDateFeature.observe(activity) { feature ->
            nextDateListener.onNextDateFeatureUpdated(feature)
        }
        viewModel.connectedContestant.observe(activity) { endpoint ->
            nextDateListener.onChangeActiveGameContestantConnection(endpoint)
        }
        // The button stays disabled while the restart is in progress. Ending locally dismisses the
        // game's dialogs and clears the prompts.
        viewModel.restartGame.observe(activity) {
            streamerMenu.nextDateView.isEnabled = false
            activity.toast(R.string.sns_next_date_restart_game_in_progress, Toast.LENGTH_SHORT)
            endNextDateGame()
        }
        // Each successful response gets a fresh adapter, and null data becomes an empty list.
        LiveDataUtils.observe(viewModel.promptsList, activity) { promptItemsResponse ->
            if (promptItemsResponse.isSuccess) {
                promptsRecyclerView.adapter = StreamerPromptsAdapter(
                    promptItemsResponse.data.orEmpty(),
                    object : OnItemClickListener {
                        override fun onCloseClicked(v: View) {
                            viewModel.hasStreamerClosedPrompts = true
                            viewModel.promptsSubject.onNext(false)
                        }
                    })
            } else {
                activity.longToast(R.string.sns_blocked_users_snack_bar_error)
            }
        }
        // With a helper, the tooltip is queued and the builder factory is passed instead of a
        // built tooltip. Otherwise the tooltip is built and shown at once.
        viewModel.showBlindDateTooltip.observe(activity) { shouldShow: Boolean ->
            if (shouldShow) {
                val tooltipsHelper = liveBroadcastTooltipsHelper
                if (tooltipsHelper != null) {
                    tooltipsHelper.addTooltipToQueue(
                        R.id.sns_tooltip_blind_date_settings,
                        activity,
                        ::createBlindDateSettingsTooltip,
                        null
                    )
                } else {
                    createBlindDateSettingsTooltip().build().let {
                        Tooltip.make(activity, it).show()
                    }
                }
            }
        }
        // Item animations are turned off, and the snap helper settles the list on one item at a
        // time.
        promptsRecyclerView.itemAnimator = null
        PagerSnapHelper().attachToRecyclerView(promptsRecyclerView)
    }

    /**
     * Four animations run together: the list slides down by its height, fades out and shrinks to
     * 20% scale.
     */
    private fun createHidePromptsAnimator(): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(promptsRecyclerView, View.TRANSLATION_Y, 0f, promptsRecyclerView.height.toFloat()),
            ObjectAnimator.ofFloat(promptsRecyclerView, View.ALPHA, 1f, 0f),
            ObjectAnimator.ofFloat(promptsRecyclerView, View.SCALE_X, 1f, 0.2f),
            ObjectAnimator.ofFloat(promptsRecyclerView, View.SCALE_Y, 1f, 0.2f)
        )
        // Everything is reset after hiding, because showPromptsAnimator only animates
        // translationX. Without the reset, the next show would appear faded and shrunk.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                promptsRecyclerView.visibility = View.GONE
                promptsRecyclerView.translationY = 0f
                promptsRecyclerView.alpha = 1f
                promptsRecyclerView.scaleX = 1f
                promptsRecyclerView.scaleY = 1f
            }
        })
    }

    /**
     * The tooltip is anchored above the settings button with no overlay. A touch inside or outside
     * closes it, and 3000 is passed as its timeout.
     */
    private fun createBlindDateSettingsTooltip(): Tooltip.Builder =
        TooltipHelper().createTooltipBuilder(R.id.sns_tooltip_blind_date_settings).apply {
            withStyleId(R.style.Sns_TooltipLayout_NextDate_BlindMode)
            anchor(streamerMenu.nextDateSettingsView, Tooltip.Gravity.TOP)
            withOverlay(false)
            text(activity.getResources(), R.string.sns_blind_date_settings_tooltip)
            closePolicy(Tooltip.ClosePolicy().apply {
                insidePolicy(true, false)
                outsidePolicy(true, false)
            }, 3000)
        }

    /**
     * Every assignment also shows or hides the settings button so that it matches the activation
     * state.
     */
    override var isNextDateActivated: Boolean
        get() = super.isNextDateActivated
        set(activated) {
        super.isNextDateActivated = activated
        Views.setVisible(activated, streamerMenu.nextDateSettingsView)
        }

    override fun startNextDateGame() {
        // The button is disabled to block repeated taps until the gameId or startError observer
        // re-enables it.
        streamerMenu.nextDateView.isEnabled = false
        viewModel.startNextDateGame(broadcastId)
    }

    /**
     * The filter sheet and the end-game modal are dismissed if present. Removing the adapter
     * empties the prompts list.
     */
    override fun endNextDateGame() {
        super.endNextDateGame()
        (activity.supportFragmentManager.findFragmentByTag("StreamerGameFilterDF") as StreamerNextDateFilterDialogFragment?)?.dismiss()
        FragmentUtils.dismissDialog(activity.supportFragmentManager, "end_game_dialog")
        promptsRecyclerView.adapter = null
    }

    /**
     * Nothing is fetched while broadcasterNetworkUserId is null.
     */
    override fun fetchNextDateStatus() {
        nextDateListener.broadcasterNetworkUserId?.let {
            viewModel.fetchNextDateGameStatus(
                nextDateListener.userId,
                broadcastId,
                it,
                isNextDateActivated
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes match those given to the end-game modal in onBackPressed, to the
        // filter sheet in init, and to the success-date animation.
        when (requestCode) {
            R.id.sns_request_end_next_date_game_dialog -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.endNextDateGame(broadcastId)
                }
            }
            R.id.sns_request_success_date_animation_finished -> {
                nextDateListener.hideNextDateContestantDateLoading()
                nextDateListener.onNextDateSuccessDate()
            }
            R.id.sns_request_next_date_filter_dialog -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null intent or a missing extra counts as false. In that case the saved
                    // blind-date setting is posted instead of restarting.
                    if (data?.getBooleanExtra("filters_restart_game", false).orFalse()) {
                        viewModel.restartGame(broadcastId)
                    } else {
                        viewModel.blindDateActivatedEvent.postValue(
                            viewModel.nextDateFilterPrefs.get().isBlindDateEnabled
                        )
                    }
                }
            }
        }
    }

    /**
     * While a game is active, a back press is consumed: it opens an end-game confirmation instead.
     * Confirming arrives in onActivityResult with RESULT_OK, and only then does the view model end
     * the game. Returning false lets the host handle the back press normally.
     */
    override fun onBackPressed(): Boolean {
        return if (isNextDateActivated) {
            ModalBuilder(activity).apply {
                title = activity.getString(R.string.sns_next_date_streamer_end_dialog_title)
                message = activity.getString(R.string.sns_next_date_streamer_end_dialog_body)
                positiveBtn = activity.getString(R.string.sns_next_date_streamer_end_dialog_pos_btn)
                negativeBtn = activity.getString(sns.common.ui.R.string.sns_cancel)
                themeStyle = SnsTheme.resolveAttribute(context, R.attr.snsModalDialogUrgentTheme).resourceId
            }.build().show(
                activity.getSupportFragmentManager(),
                "end_game_dialog",
                R.id.sns_request_end_next_date_game_dialog
            )
            true
        } else {
            false
        }
    }
}
