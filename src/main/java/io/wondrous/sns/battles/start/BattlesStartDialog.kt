/*
 * Lets the broadcaster start a battle from a bottom sheet, either by challenging an opponent
 * picked from a searchable list or by asking for an instant match. Picking an opponent or pressing
 * the instant button stores the target (or null) in the view model and opens the tag dialog. The
 * tag dialog's fragment result then calls sendChallenge or createInstantMatch. The view model's
 * live data drives the rest: which list and layout to show, the accept-challenges switch, error
 * toasts, and the success result that is passed back before the sheet is dismissed.
 */
package io.wondrous.sns.battles.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentUtils
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.utils.rxjava.emit

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.battles.start.opponents.BattleOpponentsAdapter
import io.wondrous.sns.battles.tags.BattlesTagDialog
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.exception.battles.InvalidBattleDuration
import io.wondrous.sns.data.exception.battles.NotAcceptingChallengesException
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.theme.material.SnsMaterialTheme
import io.wondrous.sns.util.SnsUtils

import javax.inject.Inject

import sns.battles.res.R
import sns.common.ui.R as CommonR
import sns.core.R as CoreR
import sns.option.toOption

/**
 * Bottom sheet for starting a battle, either by challenging a mutual follower or by requesting an instant match.
 */
class BattlesStartDialog : SnsMaterialBottomSheetDialogFragment(),
    BattleOpponentsAdapter.MutualFollowersListener, SnsInjectable<BattlesStartDialog> {

    override val injector = SnsInjector<BattlesStartDialog> { snsFragmentComponent().battlesStartComponent().inject(it) }

    override val snsTheme: SnsTheme =
        SnsMaterialTheme(SnsFeatureTheme(R.attr.snsBattleStartTheme, R.style.Sns_Battles_Start_Vpaas), false)

    @Inject
    lateinit var model: BattlesStartViewModel

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Assigned only in the dialog's show listener, so the result listener, showTagsDialog and the
     * challengersListEnabled observer rely on the sheet having been shown first.
     */
    private lateinit var behavior: BottomSheetBehavior<*>

    /**
     * The views below are reassigned on every filteredOpponents emission, so they point at either
     * the vertical list set or the horizontal marquee set.
     */
    private lateinit var adapter: BattleOpponentsAdapter

    private lateinit var recyclerView: RecyclerView

    private lateinit var favoritesContainer: ViewGroup

    private lateinit var noFavoritesMessage: TextView

    private lateinit var loadingSpinner: View

    private lateinit var message: TextView

    private lateinit var acceptChallengesSwitch: SwitchMaterial

    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate and before the result listener is registered,
        // so model is ready when a tag result arrives.
        injector.inject(this)
        // Receives the tag dialog's result and re-expands the sheet, which showTagsDialog
        // collapsed.
        childFragmentManager.setFragmentResultListener(
            "PARAMS_REQUEST_BATTLES",
            this
        ) { _, bundle ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val selectedTag = bundle.getString("BattlesTagDialog.EXTRA_SELECTED_TAG")
            // A missing extra gives -1 and takeIf turns any value of 0 or less into null, so 180
            // stays 180 while 0 or an absent extra becomes null.
            val duration = bundle.getInt("BATTLE_DURATION_EXTRA", -1)
                .takeIf { it > 0 }
            val callback = findBroadcastCallbacks()
            // An empty tag or no broadcast callbacks drops the pending target instead of sending
            // anything.
            if (!Strings.isEmpty(selectedTag) && callback != null) {
                val broadcastId = SnsUtils.getVideoObjectId(callback.broadcast)

                // With no broadcast id there is nothing to challenge from, so the stored target is
                // cleared.
                if (Strings.isEmpty(broadcastId)) {
                    model.userToChallenge = null
                } else {
                    val user = model.userToChallenge
                    // The callbacks object must be a LiveBroadcastActivityHelper, since this cast
                    // is unchecked.
                    model.streamClientId = (callback as LiveBroadcastActivityHelper).mUserId
                    // A stored user means a mutual follower was picked, so the challenge goes to
                    // that user. Null means the instant button cleared it, so an instant match is
                    // requested with only the tag, and duration is not used.
                    if (user != null) {
                        model.sendChallenge(broadcastId!!, user.tmgUserId, selectedTag!!, duration)
                    } else {
                        model.createInstantMatch(selectedTag!!)
                    }
                }
            } else {
                model.userToChallenge = null
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener {
            (it as BottomSheetDialog).behavior.apply {
                behavior = this
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(CoreR.layout.sns_battles_start_dialog, container, false)
    }

    /**
     * The chosen follower is stored before the tag dialog opens, because the result listener reads
     * userToChallenge to choose the challenge path.
     */
    override fun onMutualFollowerSelected(details: SnsUserDetails) {
        model.userToChallenge = details
        showTagsDialog(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        acceptChallengesSwitch = view.findViewById(CoreR.id.sns_battles_start_allow_challenges)
        message = view.findViewById(CoreR.id.sns_battles_start_message)
        searchView = view.findViewById(CoreR.id.sns_search_container)
        // Every submit and every text change pushes the query, wrapped by toOption, into
        // filtersSubject. Returning true marks the event as handled.
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    model.filtersSubject.onNext(query.toOption())
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    model.filtersSubject.onNext(newText.toOption())
                    return true
                }
            }
        )
        view.findViewById<View>(CoreR.id.sns_battles_start_instant_battle_button)
            .setOnClickListener {
                // Clearing the target makes the tag result take the instant-match branch even if a
                // follower was picked earlier.
                model.userToChallenge = null
                showTagsDialog(true)
            }
        view.findViewById<View>(CoreR.id.sns_battles_start_info)
            .setOnClickListener {
                ModalBuilder(requireContext()).apply {
                    title = getString(R.string.sns_battles_info_dialog_title)
                    message = getString(R.string.sns_battles_info_dialog_message)
                    positiveBtn = getString(CommonR.string.sns_btn_ok)
                }.build().show(childFragmentManager, null)
            }

        // When enabled, a refresh of opponents is emitted. When disabled, the switch, its label
        // and the divider are hidden, the container is laid out again and the sheet is expanded to
        // fit the shorter content.
        model.challengersListEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                emit(model.refreshOpponentsSubject)
                message.setText(R.string.sns_battles_start_dialog_message)
            } else {
                requireView().run {
                    acceptChallengesSwitch.isGone = true
                    findViewById<TextView>(CoreR.id.sns_allow_challenges_text).isGone = true
                    findViewById<View>(CoreR.id.sns_battles_start_divider).isGone = true
                    findViewById<ConstraintLayout>(CoreR.id.sns_battles_start_container).requestLayout()
                }
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                message.setText(R.string.sns_battles_start_dialog_message_no_favorites)
            }
        }

        // Each emission pairs the opponents with adapter args. args.shouldShowSearch picks the
        // vertical list views or the horizontal marquee views, and a new adapter is built each
        // time.
        model.filteredOpponents.observe(viewLifecycleOwner) { (favorites, args) ->
            requireView().run {
                if (args.shouldShowSearch) {
                    favoritesContainer =
                        findViewById(CoreR.id.sns_battle_start_favorites_list_container)
                    recyclerView = findViewById<RecyclerView>(
                        CoreR.id.sns_battles_start_favorites_list
                    ).apply {
                        layoutManager = LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                    noFavoritesMessage =
                        findViewById(CoreR.id.sns_battle_start_no_favorites_list)
                    loadingSpinner =
                        findViewById(CoreR.id.sns_battle_start_list_loader)
                } else {
                    favoritesContainer =
                        findViewById(CoreR.id.sns_battle_start_favorites_horizontal_marquee_container)
                    recyclerView =
                        findViewById<RecyclerView>(CoreR.id.sns_battles_start_favorites_horizontal_marquee).apply {
                            layoutManager = LinearLayoutManager(
                                requireContext(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        }
                    noFavoritesMessage =
                        findViewById(CoreR.id.sns_battle_start_no_favorites_horizontal_marquee)
                    loadingSpinner =
                        findViewById(CoreR.id.sns_battle_start_horizontal_marquee_loader)
                }
                adapter = BattleOpponentsAdapter(
                    imageLoader,
                    args,
                    this@BattlesStartDialog
                )
                recyclerView.adapter = adapter
                favoritesContainer.isVisible = true
                // With an empty list only the message is shown and the list's visibility is left
                // as it was. A non-empty list hides the message and undoes the hiding done by the
                // error observer.
                if (favorites.isEmpty()) {
                    noFavoritesMessage.isVisible = true
                } else {
                    noFavoritesMessage.isGone = true
                    recyclerView.isInvisible = false
                    adapter.setItems(favorites)
                }

                if (args.shouldShowSearch) {
                    // In search mode the list's minimum height is set to the height measured in
                    // its last layout pass.
                    recyclerView.minimumHeight = recyclerView.measuredHeight
                }
                // The spinner is hidden once any result arrives, including an empty one.
                loadingSpinner.isGone = true
            }
        }

        model.maintenanceError.observe(viewLifecycleOwner) {
            toast(CommonR.string.sns_maintenance_message, Toast.LENGTH_SHORT)
        }

        model.battleChallengeSentInfo.observe(viewLifecycleOwner) { info ->
            val isInstant = info!!.isInstantMatch
            val outgoingChallengeId = info.outgoingChallengeId
            // The challenge id and instant flag are passed back with RESULT_OK through
            // FragmentUtils before the sheet closes.
            FragmentUtils.notifyTarget(
                Intent().apply {
                    putExtra("OUTGOING_CHALLENGE_ID", outgoingChallengeId)
                    putExtra("EXTRA_IS_INSTANT", isInstant)
                },
                this,
                Activity.RESULT_OK
            )
            dismiss()
        }

        // NotAcceptingChallenges and InvalidBattleChallenge clear the stored target. An invalid
        // duration keeps it, so the same opponent can be picked again. Any other error shows the
        // generic retry message.
        model.battleChallengeError.observe(viewLifecycleOwner) { error ->
            val errorMessage = when (error) {
                is NotAcceptingChallengesException -> {
                    model.userToChallenge = null
                    R.string.sns_battles_not_accepting_challenges
                }
                is InvalidBattleChallengeException -> {
                    model.userToChallenge = null
                    R.string.sns_battles_invalid_challenge
                }
                is InvalidBattleDuration -> {
                    R.string.sns_battles_invalid_duration
                }
                else -> {
                    CommonR.string.sns_errors_generic_default_try_again
                }
            }
            longToast(errorMessage)
            // The list is hidden and the spinner shown until the refresh emitted below produces a
            // new filteredOpponents value. This needs that observer to have assigned these views
            // already.
            recyclerView.isGone = true
            loadingSpinner.isVisible = true
            emit(model.refreshOpponentsSubject)
        }

        model.acceptingChallengesSetting.observe(viewLifecycleOwner) { acceptingChallenges ->
            acceptChallengesSwitch.isChecked = acceptingChallenges!!
            acceptChallengesSwitch.setOnCheckedChangeListener { _, checked ->
                model.setUserAcceptingChallenges(checked)
            }
        }

        model.generalError.observe(viewLifecycleOwner) {
            toast(CommonR.string.sns_errors_generic_default_try_again, Toast.LENGTH_SHORT)
        }

        model.shouldShowSearch.observe(viewLifecycleOwner) { shouldShowSearch ->
            searchView.isVisible = shouldShowSearch
        }
    }

    /**
     * Opens the tag dialog only if one with this tag is not already showing, which stops taps in
     * quick succession from stacking dialogs. The sheet is collapsed while the dialog is open.
     */
    fun showTagsDialog(isInstant: Boolean) {
        if (childFragmentManager.findFragmentByTag("BattlesTagDialog") == null) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val arguments = Bundle(1)
            val builder = Bundles.Builder(arguments)
            // The instant flag is written into the same bundle the builder wraps, and
            // builder.build() supplies the tag dialog's arguments.
            arguments.putBoolean("EXTRA_IS_INSTANT", isInstant)
            BattlesTagDialog()
                .apply { this.arguments = builder.build() }
                .show(childFragmentManager, "BattlesTagDialog")
        }
    }
}
