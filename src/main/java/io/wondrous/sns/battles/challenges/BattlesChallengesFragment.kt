/*
 * Shows a bottom-sheet dialog that lists incoming battle challengers. From it the user can reject
 * them all, toggle whether challenges are accepted, open a challenger's mini profile or cancel
 * their own pending outgoing challenge. createInstance packs the challenge messages and the
 * pending state into the fragment arguments. onViewCreated reads those arguments, builds the
 * adapter and loads each challenger profile into the view model's challengers data, which the
 * observer set up in onCreate then hands to the adapter. Outcomes reach the target through
 * FragmentUtils.notifyTarget as an Intent carrying one of the public EXTRA_ keys, under the
 * request code given to show.
 */
package io.wondrous.sns.battles.challenges

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentUtils
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.battles.BattleChallengerProfile
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.theme.material.SnsMaterialTheme
import io.wondrous.sns.util.AnimatedEllipseTextView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager

import javax.inject.Inject

import sns.battles.res.R

/**
 * Implements the adapter callback, so the adapter is constructed with this fragment and row clicks
 * come back to onItemClicked.
 */
class BattlesChallengesFragment :
    SnsMaterialBottomSheetDialogFragment(),
    SnsInjectable<BattlesChallengesFragment>,
    BattlesChallengesAdapter.BattlesChallengeCallback {

    companion object {
        private const val ARG_CHALLENGERS = "BattlesChallengesFragment.ARG_CHALLENGERS"
        private const val BATTLE_PENDING_STATUS = "BATTLE_PENDING_STATUS"
        private const val OUTGOING_CHALLENGE_ID = "OUTGOING_CHALLENGE_ID"
        private const val ARG_SUPRESS_ACCEPTS = "BattlesChallengesFragment.ARG_SUPRESS_ACCEPTS"

        /**
         * Carries viewModel.rejectedChallenges, sent once a cancelled challenge leaves the adapter
         * with no items.
         */
        const val EXTRA_REJECTED_CHALLENGES = "BattlesChallengesFragment.EXTRA_REJECTED_CHALLENGES"
        /**
         * Set to true in the result that onDismiss sends after the user's own outgoing challenge
         * was cancelled.
         */
        const val EXTRA_OUTGOING_CHALLENGE_CANCELLED = "BattlesChallengesFragment.EXTRA_OUTGOING_CHALLENGE_CANCELLED"

        @JvmStatic
        fun createInstance(
            broadcastId: String,
            challengers: List<BattleChallengeMessage>,
            suppressAccepts: Boolean,
            battlePendingStatus: Int?,
            outgoingChallengeId: String?
        ): BattlesChallengesFragment {
            // Each message becomes a parcelable extra that also carries broadcastId, so the list
            // can travel in a Bundle; the order is kept, and an empty list gives an empty array.
            val challengerData = challengers.map {
                BattlesChallengesExtra(broadcastId, it.userId, it.challengeId, it.tag,
                    it.roundDurationSeconds, it.winsCount)
            }
            val args = Bundle().apply {
                putParcelableArrayList(ARG_CHALLENGERS, ArrayList(challengerData))
                // The key is written only for a non-null status; getInt then reads a missing key
                // as 0, so null ends up as "no outgoing challenge".
                battlePendingStatus?.let { putInt(BATTLE_PENDING_STATUS, it) }
                // Read back only when the pending status is 2.
                putString(OUTGOING_CHALLENGE_ID, outgoingChallengeId)
                putBoolean(ARG_SUPRESS_ACCEPTS, suppressAccepts)
            }
            return BattlesChallengesFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Built lazily, so the component is created on the first inject call in onCreate.
     */
    override var injector: SnsInjector<BattlesChallengesFragment> by Delegates.unsafeLazy {
        SnsInjector<BattlesChallengesFragment> {
            snsFragmentComponent().battlesChallengesComponent()
                .inject(this)
        }
    }

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var profileManager: ConfigurableMiniProfileFragmentManager

    @ViewModel
    @Inject
    lateinit var viewModel: BattlesChallengesViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var loader: ProgressBar
    lateinit var adapter: BattlesChallengesAdapter
    /**
     * Derived in onViewCreated as pending status > 0 and passed to the adapter.
     */
    private var isOutgoingChallengeExists: Boolean? = false
    private var battlePendingStatus: Int = 0
    /**
     * Set by the outgoingChallengeCancelled observer and checked in onDismiss to decide whether to
     * send a result.
     */
    private var isOutgoingChallengeCancelled: Boolean? = false

    // Pending and cancel battle views
    private lateinit var pendingBattleMessage: AnimatedEllipseTextView
    private lateinit var pendingBattleContainer: View
    private lateinit var canceledOutgoingChallengeMessage: TextView

    private lateinit var acceptChallengesCheckbox: CheckBox

    override val snsTheme = SnsMaterialTheme(
        SnsFeatureTheme(
            R.attr.snsBattleChallengesTheme,
            R.style.Sns_Battles_Challenges_Dialog_Vpaas
        ),
        false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(this)

        // Null lists are skipped; the loader is hidden as soon as a non-null list arrives.
        viewModel.challengers.observe(this) {
            it?.let { newList ->
                adapter.setItems(newList)
                loader.visibility = View.GONE
            }
        }
        // Any error shows a toast and closes the dialog.
        viewModel.challengersError.observe(this) {
            longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            dismiss()
        }
        viewModel.challengeCanceled.observe(this) {
            // The dialog closes only once no challengers remain; while some are left it stays
            // open.
            if (adapter.mItems.isEmpty()) {
                val result = Intent().putExtra(EXTRA_REJECTED_CHALLENGES, viewModel.rejectedChallenges)
                FragmentUtils.notifyTarget(result, this, Activity.RESULT_OK)
                dismiss()
            }
        }
        // The checkbox state follows the view model's setting; its click only asks the view model
        // to change it, and this observer then writes the result back.
        viewModel.acceptingChallengesSetting.observe(this) {
            onAcceptChallenges(it)
        }
        viewModel.outgoingChallengeCancelled.observe(this) {
            isOutgoingChallengeCancelled = true
            canceledOutgoingChallengeMessage.setText(R.string.sns_battles_outgoing_challenge_cancelled)
            // INVISIBLE rather than GONE keeps the slot's layout space, so swapping in the
            // cancelled message does not shift the row.
            pendingBattleMessage.visibility = View.INVISIBLE
            canceledOutgoingChallengeMessage.visibility = View.VISIBLE
            // The whole pending row is hidden 2000 ms later; with no view, nothing is posted and
            // the row stays visible.
            view?.postDelayed({
                pendingBattleContainer.visibility = View.GONE
            }, 2000)
        }
    }

    private fun onAcceptChallenges(acceptChallenges: Boolean) {
        acceptChallengesCheckbox.isChecked = acceptChallenges
    }

    /**
     * Opening fully expanded with skipCollapsed means a downward swipe dismisses the sheet instead
     * of leaving it at a peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener {
            (it as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_battles_challenges_fragment, container, false)
    }

    override fun onDestroyView() {
        // Drops the adapter's link back to this fragment once the view is gone.
        adapter.mCallback = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After a cancelled outgoing challenge, the target gets the cancelled flag and dismiss()
        // runs instead of super.onDismiss.
        if (isOutgoingChallengeCancelled == true) {
            val result = Intent().putExtra(EXTRA_OUTGOING_CHALLENGE_CANCELLED, true)
            FragmentUtils.notifyTarget(result, this, Activity.RESULT_OK)
            dismiss()
            return
        }
        super.onDismiss(dialog)
    }

    override fun onItemClicked(view: View) {
        val pos = recyclerView.getChildAdapterPosition(view)
        // Views with no adapter position are ignored, so a click during a layout change does
        // nothing.
        if (pos == RecyclerView.NO_POSITION) {
            return
        }

        val profile = adapter.mItems[pos] as BattleChallengerProfile
        // The lookup is null-safe: without a user objectId no profile is opened.
        profile.miniProfile.userDetails?.user?.objectId?.also {
            profileManager.create(
                it, "battle", null, null, true, false, false, false, null, null, false, false, null
            ).show(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once, just before the first draw, and sets the sheet height to 65% of the screen;
        // for example, a 2000 px screen gives 1300 px.
        OneShotPreDrawListener.add(view) {
            val height = (Displays.getScreenHeight() * 0.65f).toInt()
            val params = view.layoutParams
            params.height = height
        }

        loader = view.findViewById(R.id.sns_battles_challenges_loader)
        recyclerView = view.findViewById(R.id.sns_battles_challenges_rv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        view.findViewById<Button>(R.id.sns_battles_challenges_reject).setOnClickListener {
            viewModel.rejectAllChallenges()
        }
        acceptChallengesCheckbox = view.findViewById(R.id.sns_accept_challenges_checkbox)
        acceptChallengesCheckbox.setOnClickListener {
            viewModel.onAcceptChallenges()
        }
        // Without arguments there is no challenger data, so the fragment shows the generic error
        // and closes.
        arguments?.let { args ->
            val supressAccepts = args.getBoolean(ARG_SUPRESS_ACCEPTS, false)
            // Status 0, or no stored status, means there is no pending outgoing challenge.
            isOutgoingChallengeExists = args.getInt(BATTLE_PENDING_STATUS) > 0

            adapter = BattlesChallengesAdapter(imageLoader, this, isOutgoingChallengeExists, supressAccepts)
            recyclerView.adapter = adapter

            // createInstance always stores this list, so it is non-null whenever arguments exist.
            val challengeData: List<BattlesChallengesExtra> =
                args.getParcelableArrayList(ARG_CHALLENGERS)!!

            // concatMapSingle fetches one profile at a time in list order, and toList emits a
            // single list only after all fetches succeed; if a fetch fails, no list is posted and
            // the error callback does nothing.
            viewModel.run {
                // Load each challenger's profile in order, then publish the whole list at once
                disposables += Flowable.fromIterable(challengeData)
                    .concatMapSingle { getChallengerProfile(it) }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profiles ->
                        _challengers.postValue(profiles)
                    }, { })
            }
        } ?: run {
            longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            dismiss()
        }

        // The pending and cancel views are looked up only here, so they stay unassigned when no
        // outgoing challenge exists.
        if (isOutgoingChallengeExists == true) {
            pendingBattleContainer = view.findViewById(R.id.battles_pending_view)
            pendingBattleContainer.visibility = View.VISIBLE
            canceledOutgoingChallengeMessage = view.findViewById(R.id.sns_battles_challenge_rejected_message)
            pendingBattleMessage = view.findViewById(R.id.sns_battles_pending_message)

            battlePendingStatus = arguments?.getInt(BATTLE_PENDING_STATUS) ?: 0
            // Status 1 shows "finding opponent"; status 2 shows "waiting opponent" and gives the
            // view model the outgoing challenge id. Any other positive status leaves the preceding
            // text unset.
            if (battlePendingStatus == 1) {
                pendingBattleMessage.setPrecedingText(getString(R.string.sns_battles_pending_dialog_finding_opponent))
            } else if (battlePendingStatus == 2) {
                pendingBattleMessage.setPrecedingText(getString(R.string.sns_battles_pending_dialog_waiting_opponent))
                viewModel.outgoingChallengeId = arguments?.getString(OUTGOING_CHALLENGE_ID)
            }

            view.findViewById<Button>(R.id.sns_battles_pending_cancel_button).setOnClickListener {
                // The ellipsis animation stops before the cancel request is sent.
                pendingBattleMessage.stopAnimation()
                viewModel.cancelOutgoingChallenge()
            }

            // Restart the ellipsis animation from its first step
            pendingBattleMessage.startAnimation()
        }

        // Observed with the view lifecycle, and the adapter rebinds all rows only when the flag
        // really changes.
        viewModel.showDuration.observe(viewLifecycleOwner) { showDuration ->
            if (adapter.mShowDuration != showDuration) {
                adapter.mShowDuration = showDuration
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets a null target with the request code, so results sent through notifyTarget carry that
     * code; the tag is fixed.
     */
    fun show(manager: FragmentManager, requestCode: Int) {
        @Suppress("DEPRECATION")
        setTargetFragment(null, requestCode)
        super.show(manager, "BattlesChallengesFragment")
    }
}
