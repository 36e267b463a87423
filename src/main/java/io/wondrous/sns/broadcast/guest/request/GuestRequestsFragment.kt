/*
 * Shows a broadcaster's active video guests and pending guest requests in one bottom-sheet list,
 * and lets the host add, mute, remove or replace guests. onViewCreated builds the headers and
 * adapters, then subscribes to GuestViewModel LiveData streams. The combined active/pending pair
 * decides which headers show, what the adapters hold and when the sheet closes. User actions go to
 * the view model through subjects or methods. Confirmation dialogs are shown in the child fragment
 * manager with view ids as request codes, and onActivityResult handles those codes; failures pass
 * through doOnError.
 */
package io.wondrous.sns.broadcast.guest.request

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.broadcast.guest.activeGuest
import io.wondrous.sns.broadcast.guest.getStreamUid
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigator
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigatorImpl
import io.wondrous.sns.broadcast.guest.pendingGuest
import io.wondrous.sns.broadcast.guest.request.adapter.GuestActiveAdapter
import io.wondrous.sns.broadcast.guest.request.adapter.GuestPendingAdapter
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.UserValidationException
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBottomSheetFragment
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.setVisible
import javax.inject.Inject
import sns.core.R

class GuestRequestsFragment : ModalBottomSheetFragment<GuestRequestsFragment>() {

    @Inject
    lateinit var navigator: GuestNavigator

    @ViewModel
    @Inject
    lateinit var viewModel: GuestViewModel

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    private lateinit var multiStateView: SnsMultiStateView

    // Item views
    private lateinit var requestsOnlyListHeader: View
    private lateinit var requestsOnlyTitleView: TextView
    private lateinit var requestsOnlyRemoveAllBtn: View

    private lateinit var activeGuestsListHeader: View
    private lateinit var activeGuestsRemoveAllBtn: View
    private lateinit var activeGuestsMuteAllBtn: View
    private lateinit var activeGuestsMuteAllText: TextView

    private lateinit var pendingGuestsListHeader: View
    private lateinit var pendingGuestsRemoveAllBtn: View
    /**
     * Inflated without a parent, once per fragment instance, on first access; that access happens
     * when the merge adapter is built in onViewCreated.
     */
    private val pendingGuestsListEmptyView: View by lazy { layoutInflater.inflate(R.layout.sns_guest_requests_dialog_list_empty, null) }

    private lateinit var recyclerView: RecyclerView
    private lateinit var activeGuestsAdapter: GuestActiveAdapter
    private lateinit var pendingGuestsAdapter: GuestPendingAdapter
    /**
     * The first list of the pair holds active guests and the second holds pending requests. It is
     * kept as a field so onActivityResult can detach activeAndPendingGuestsObserver before a bulk
     * removal.
     */
    private lateinit var activeAndPendingGuestsListData: LiveData<Pair<List<SnsVideoGuestBroadcast>, List<SnsVideoGuestBroadcast>>>
    private var mergeAdapter: RecyclerMergeAdapter? = null

    /**
     * Set when the remove button of an active guest is tapped, and read when the kick confirmation
     * returns OK. While it is null, an OK result terminates nobody.
     */
    private var removedGuestVideoViewerObjectId: String? = null

    /**
     * Mirrors viewModel.isGuestMuteEnabled and stays false until that emits. Until then
     * updateMuteAllBtn is skipped on list updates, and any call to it hides the mute-all button.
     */
    private var isMuteEnabled = false

    override fun createInjector(): SnsInjector<GuestRequestsFragment> =
        SnsInjector { fragment -> snsFragmentComponent().guestRequestComponent().inject(fragment) }

    @SuppressLint("InlinedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Turns off dimming behind the sheet and asks for a translucent status bar; if the dialog
        // has no window, neither flag changes.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.sns_fragment_guest_requests, container, false)

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        multiStateView = view.findViewById(R.id.sns_guest_requests_multi_state_view)
        // Swipe refresh is disabled, but the refresh listener still re-requests guest lists; the
        // retry buttons set in doOnError call multiStateView.refresh().
        multiStateView.run {
            enableRefreshing(false)
            enableNestedScroll(false)
            setOnRefreshListener {
                viewModel.guestRequestsSubject.onNext(Unit)
            }
        }

        // Single list
        recyclerView = view.findViewById(R.id.sns_guest_requests_rv)

        // This header belongs to the fragment layout and is used when there are only pending
        // requests. The two section headers below are inflated separately because they become rows
        // of the merged list.
        requestsOnlyListHeader = view.findViewById(R.id.sns_guest_requests_header)
        requestsOnlyTitleView = requestsOnlyListHeader.findViewById(R.id.sns_guest_requests_dialog_header)
        requestsOnlyRemoveAllBtn = requestsOnlyListHeader.findViewById(R.id.sns_guest_requests_remove_all_btn)

        // Inflated with a null parent because the view is handed to a RecyclerViewAdapter as a
        // list row rather than attached here.
        activeGuestsListHeader =
            LayoutInflater.from(context).inflate(R.layout.sns_guest_requests_dialog_list_header, null).apply {
                findViewById<TextView>(R.id.sns_guest_requests_dialog_header).setText(R.string.sns_guest_requests_current_guests_header)
            }
        activeGuestsRemoveAllBtn = activeGuestsListHeader.findViewById(R.id.sns_guest_requests_remove_all_btn)
        activeGuestsMuteAllBtn = activeGuestsListHeader.findViewById(R.id.sns_guest_requests_mute_all_btn)
        activeGuestsMuteAllText = activeGuestsListHeader.findViewById(R.id.sns_guest_requests_mute_all_text)

        pendingGuestsListHeader =
            LayoutInflater.from(context).inflate(R.layout.sns_guest_requests_dialog_list_header, null).apply {
                findViewById<TextView>(R.id.sns_guest_requests_dialog_header).setText(R.string.sns_guest_requests_pending_header)
            }
        pendingGuestsRemoveAllBtn = pendingGuestsListHeader.findViewById(R.id.sns_guest_requests_remove_all_btn)

        // Mutes everyone if any active guest is unmuted, otherwise unmutes everyone, sending only
        // guests whose state must change. Example: A muted, B unmuted, C unmuted with stream uid
        // -1 gives a target of muted. C is dropped for its uid and A is already muted, so the map
        // is {B: true}. An empty map sends nothing, and currentBroadcastId must be non-null or !!
        // throws. The Single result is discarded by the stub subscriber.
        activeGuestsMuteAllBtn.setOnClickListener {
            val allRequests = viewModel.activeGuestList.get()
            if (allRequests.isEmpty()) return@setOnClickListener
            val hasActiveUnmutedGuest = allRequests
                .find { item -> item.activeGuest?.isMuted == false } != null
            allRequests
                .mapNotNull { it.activeGuest }
                .filter { guest -> guest.getStreamUid() != -1 }
                .filter { guest -> guest.isMuted != hasActiveUnmutedGuest }
                .associateBy ({ it.objectId }, { hasActiveUnmutedGuest })
                .takeIf { it.isNotEmpty() }
                ?.let {
                    viewModel.guestRepository
                        .updateMuteGuestStatus(viewModel.currentBroadcastId!!, it)
                        .subscribeOn(Schedulers.io())
                        .subscribe(SingleSubscriber.stub())
                }
        }

        // Asks for confirmation, quoting the current count of active rows. The OK result arrives
        // in onActivityResult under sns_multi_guest_remove_active_guests_dialog, which performs
        // the removal.
        activeGuestsRemoveAllBtn.setOnClickListener {
            val dialogContext = requireContext()
            val builder = ModalBuilder(dialogContext)
            builder.themeStyle = SnsTheme.resolveAttribute(dialogContext, R.attr.snsModalDialogGuestTheme).resourceId
            builder.title = dialogContext.getString(R.string.sns_remove_active_guests_dialog_title)
            builder.message = dialogContext.getString(R.string.sns_remove_active_guests_dialog_message, activeGuestsAdapter.itemCount)
            builder.positiveBtn = dialogContext.getString(R.string.sns_guest_requests_remove_all)
            builder.negativeBtn = dialogContext.getString(sns.common.ui.R.string.sns_cancel)
            builder.build().show(
                childFragmentManager,
                "GuestNavigator:dialog:removeAllActiveGuests",
                R.id.sns_multi_guest_remove_active_guests_dialog
            )
        }
        pendingGuestsRemoveAllBtn.setOnClickListener {
            viewModel.removePendingGuests()
        }
        // The section headers got their titles at inflation; the requests-only header lives in the
        // layout, so its title is set here.
        requestsOnlyTitleView.text = getString(R.string.sns_guest_requests)
        requestsOnlyRemoveAllBtn.setOnClickListener {
            viewModel.removePendingGuests()
        }

        activeGuestsAdapter = GuestActiveAdapter(
            imageLoader,
            object : GuestActiveAdapter.OnItemClickListener {
                override fun onItemClicked(objectId: String) {
                    viewModel.openProfileSubject.onNext(objectId)
                }

                override fun onMuteBtnClicked(item: SnsVideoGuestBroadcast) {
                    viewModel.toggleMuteGuest(item)
                }

                // The viewer id is stored before the dialog opens so a later OK on the kick
                // request can terminate that guest. The cast requires the injected navigator to be
                // a GuestNavigatorImpl, or it throws ClassCastException.
                override fun onRemoveBtnClicked(item: SnsVideoGuestBroadcast) {
                    removedGuestVideoViewerObjectId = item.videoViewer.objectId

                    (navigator as GuestNavigatorImpl).showRemoveActiveGuestDialog(requireContext(), childFragmentManager, item.videoViewer.userDetails.fullName)
                }
            }
        )

        pendingGuestsAdapter = GuestPendingAdapter(imageLoader, object : GuestPendingAdapter.OnItemClickListener {
            override fun onAddBtnClicked(item: SnsVideoGuestBroadcast) {
                viewModel.selectedGuestSubject.onNext(item)
            }

            override fun onItemClicked(objectId: String) {
                viewModel.openProfileSubject.onNext(objectId)
            }
        })

        // Section ids: 1 = active guests header, 2 = pending guests header, 3 = pending guests empty view
        val headerList = RecyclerViewAdapter(activeGuestsListHeader, 1)
        val contentList = activeGuestsAdapter
        val headerRequests = RecyclerViewAdapter(pendingGuestsListHeader, 2)
        val contentRequests = pendingGuestsAdapter
        val emptyViewRequests = RecyclerViewAdapter(pendingGuestsListEmptyView, 3)
        // The add calls fix the row order: active header, active guests, pending header, pending
        // guests, empty view.
        mergeAdapter = RecyclerMergeAdapter().apply {
            add(headerList)
            add(contentList)
            add(headerRequests)
            // the pending guests list is the data section of the merged list
            setDataAdapter(contentRequests)
            add(emptyViewRequests)
        }
        recyclerView.adapter = mergeAdapter

        // Requests the guest lists once the list is wired; the data comes back through the
        // LiveData observed below.
        viewModel.guestRequestsSubject.onNext(Unit)

        viewModel.showLoading.observe(viewLifecycleOwner) { multiStateView.showLoading() }

        viewModel.pendingGuestsError.observe(viewLifecycleOwner) { error -> doOnError(null, error) }

        // "active" closes the sheet and "pending" reloads the lists. A null data value means
        // failure, so error must then be non-null or !! throws; any other string is ignored.
        viewModel.removeGuestsResult.observe(viewLifecycleOwner) { result ->
            when (result.data) {
                "active" -> dismiss()
                "pending" -> viewModel.guestRequestsSubject.onNext(Unit)
                null -> doOnError(null, result.error!!)
            }
        }

        // Opens a mini profile only if none exists yet. The participant is looked up through the
        // first ChatMessagesFragment in the activity, so one must be attached or indexing [0]
        // throws.
        viewModel.openProfile.observe(viewLifecycleOwner) { (conversationId, profileId) ->
            if (!miniProfileManager.exists(requireActivity())) {
                val chatFragments = FragmentUtils.getFragmentsOfClass(
                    requireActivity().supportFragmentManager,
                    ChatMessagesFragment::class.java
                )
                val participantId = chatFragments[0].mViewModel.findParticipant(profileId)?.objectId
                val miniProfileFragment = miniProfileManager.create(
                    profileId, null, conversationId, participantId, true, false, false, false, null, null, false, false, null
                )
                miniProfileFragment.show(activity)
            }
        }

        // Keeping the LiveData and the observer as fields lets the same observer be removed later
        // in onActivityResult.
        activeAndPendingGuestsListData = LiveDataUtils.toLiveDataStream(viewModel.activeAndPendingGuests).also {
            it.observe(viewLifecycleOwner, activeAndPendingGuestsObserver)
        }

        // Finds the updated guest by stream uid, rebinds only that row, and skips the rebind when
        // no row matches. The mute-all label is refreshed either way.
        viewModel.guestMuteUpdated
            .observe(viewLifecycleOwner) { guest ->
                val streamUid = guest.getStreamUid()
                val position = activeGuestsAdapter.getItems().indexOfFirst { activeRequest ->
                    activeRequest.getStreamUid() == streamUid
                }
                if (position != -1) {
                    activeGuestsAdapter.notifyItemChanged(position)
                }
                updateMuteAllBtn(activeGuestsAdapter.getItems())
            }

        // Every active row shows mute controls depending on this flag, so the whole active adapter
        // is rebound.
        viewModel.isGuestMuteEnabled
            .observe(viewLifecycleOwner) {
                isMuteEnabled = it
                activeGuestsAdapter.isMuteEnabled = it
                activeGuestsAdapter.notifyDataSetChanged()
                updateMuteAllBtn(activeGuestsAdapter.getItems())
            }

        // Each adapter is rebound only when its flag actually changes, which avoids full rebinds
        // on repeated equal emissions.
        viewModel.vipUiDecorationEnabled
            .observe(viewLifecycleOwner) { isEnabled ->
                if (activeGuestsAdapter.showVipBadge != isEnabled) {
                    activeGuestsAdapter.showVipBadge = isEnabled
                    activeGuestsAdapter.notifyDataSetChanged()
                }

                if (pendingGuestsAdapter.showVipBadge != isEnabled) {
                    pendingGuestsAdapter.showVipBadge = isEnabled
                    pendingGuestsAdapter.notifyDataSetChanged()
                }
            }

        viewModel.showLocation
            .observe(viewLifecycleOwner) { isEnabled ->
                if (activeGuestsAdapter.showLocation != isEnabled) {
                    activeGuestsAdapter.showLocation = isEnabled
                    activeGuestsAdapter.notifyDataSetChanged()
                }

                if (pendingGuestsAdapter.showLocation != isEnabled) {
                    pendingGuestsAdapter.showLocation = isEnabled
                    pendingGuestsAdapter.notifyDataSetChanged()
                }
            }

        // REPLACE_CONFIRMATION opens a confirm dialog whose OK result returns as
        // sns_request_replace_my_guest. MULTI_GUEST_ADD_GUEST opens the add-guest sheet; the tag
        // check keeps at most one open, and a null guest name is passed through as is.
        viewModel.confirmGuestAction
            .observe(viewLifecycleOwner) {
                val type = it.type
                val newGuestName = it.newGuestName
                when (type) {
                    ActionType.REPLACE_CONFIRMATION -> {
                        val currentGuestName = it.currentGuestName
                        val dialogTitle: String
                        val dialogMessage: String
                        // A named title and message are used only if both names are present;
                        // otherwise the no-name strings are used.
                        if (!currentGuestName.isNullOrBlank() && !newGuestName.isNullOrBlank()) {
                            dialogTitle = getString(R.string.sns_guest_replace_confirmation_title, currentGuestName)
                            dialogMessage = getString(R.string.sns_guest_replace_confirmation_msg, currentGuestName, newGuestName)
                        } else {
                            dialogTitle = getString(R.string.sns_guest_replace_confirmation_title_no_name)
                            dialogMessage = getString(R.string.sns_guest_replace_confirmation_msg_no_name)
                        }
                        val builder = ModalBuilder(requireContext())
                        builder.title = dialogTitle
                        builder.message = dialogMessage
                        builder.positiveBtn = builder.context.getString(R.string.sns_guest_replace_confirmation_positive)
                        builder.negativeBtn = builder.context.getString(sns.common.ui.R.string.sns_cancel)
                        builder.build().show(childFragmentManager, null, R.id.sns_request_replace_my_guest)
                    }
                    ActionType.MULTI_GUEST_ADD_GUEST -> {
                        if (childFragmentManager.findFragmentByTag("MultiGuestAddGuestFragment") == null) {
                            MultiGuestAddGuestFragment().apply {
                                arguments = Bundles.singleton("MultiGuestAddGuestFragment:args:userName", newGuestName)
                            }.show(childFragmentManager, "MultiGuestAddGuestFragment")
                        }
                    }
                }
            }

        // A result with no throwable means the guest action succeeded and the sheet closes.
        // Otherwise the guest name goes to doOnError so the unavailable dialog can name the guest.
        viewModel.guestActionResult
            .observe(viewLifecycleOwner) {
                val error = it.throwable
                if (error == null) {
                    dismiss()
                } else {
                    doOnError(it.guestName, error)
                }
            }

        // Next guest button
        val nextGuestButton = view.findViewById<View>(R.id.sns_guest_requests_next_guest_item).apply {
            view.findViewById<View>(R.id.sns_guest_request_next_guest_start_btn).setOnClickListener {
                setFragmentResult("requestKey:startNextGuest", bundleOf())
                dismiss()
            }
        }
        viewModel.showNextGuestInMenu.observe(viewLifecycleOwner) { (show, _) -> nextGuestButton.setVisible(show) }
    }

    /**
     * The button shows only when mute is enabled and there are at least two guests, so an empty or
     * single-guest list hides it. The label reads "unmute all" only when every guest is muted; for
     * example, three muted guests give unmute, and one unmuted guest among them gives mute.
     */
    private fun updateMuteAllBtn(allRequests: List<SnsVideoGuestBroadcast>) {
        val isAnyUnmuted = allRequests.find { !it.isMuted } != null
        val shouldMuteBtnShow = isMuteEnabled && allRequests.size > 1
        activeGuestsMuteAllBtn.setVisible(shouldMuteBtnShow)
        if (shouldMuteBtnShow) {
            activeGuestsMuteAllText.setText(
                if (!isAnyUnmuted) {
                    R.string.sns_guest_requests_unmute_all
                } else {
                    R.string.sns_guest_requests_mute_all
                }
            )
        }
    }

    /**
     * Request codes are the view ids passed when the confirmation dialogs were shown; every branch
     * except sns_request_guest_is_not_available acts only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            R.id.sns_request_replace_my_guest -> if (resultCode == Activity.RESULT_OK) {
                // Emits -1 on replaceGuestSubject to confirm the replacement.
                viewModel.replaceGuestSubject.onNext(-1)
            }
            R.id.sns_request_kick_my_guest -> if (resultCode == Activity.RESULT_OK) {
                removedGuestVideoViewerObjectId?.run {
                    viewModel.terminateActiveGuest(this)
                    dismiss()
                }
            }
            R.id.sns_multi_guest_remove_active_guests_dialog ->
                if (resultCode == Activity.RESULT_OK) {
                    // The observer is detached first, so lists emptying during the removal cannot
                    // call dismiss from updatedActiveAndPendingGuestsView; closing then comes from
                    // the "active" removeGuestsResult.
                    activeAndPendingGuestsListData.removeObserver(activeAndPendingGuestsObserver)
                    viewModel.removeActiveGuests()
                }
            // Reloads the lists whatever the result code, so closing the unavailable dialog in any
            // way refreshes them.
            R.id.sns_request_guest_is_not_available -> {
                viewModel.guestRequestsSubject.onNext(Unit)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both adapters are released before the base class tears the view down.
     */
    override fun onDestroyView() {
        pendingGuestsAdapter.onDestroy()
        activeGuestsAdapter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Publishes the broadcaster's new guest-request icon state before the base dismissal runs, so
     * the state is sent each time the sheet closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.guestIconStateSubject.onNext(viewModel.getNewBroadcasterGuestRequestState())
        super.onDismiss(dialog)
    }

    /**
     * Sheet height as a fraction of the screen: 0.8 means 80 percent.
     */
    override fun getDialogHeightInPercentage(): Float = 0.8f

    /**
     * UserValidationException shows an unavailable dialog naming the guest, or a generic message
     * for a null or blank name; its result reloads the lists in onActivityResult. Banned and
     * temporarily-unavailable errors show the generic error state, and connection failures show
     * the network state, both with a retry. Any other error goes to the navigator and closes the
     * sheet.
     */
    private fun doOnError(guestName: String?, error: Throwable) {
        when {
            error is UserValidationException -> {
                val dialogContext = requireContext()
                val message = guestName.takeIf { !it.isNullOrBlank() }
                        ?.let { dialogContext.getString(R.string.sns_guest_unavailable_msg, it) }
                        ?: dialogContext.getString(R.string.sns_guest_unavailable_msg_generic)
                val builder = ModalBuilder(dialogContext)
                builder.themeStyle = SnsTheme.resolveAttribute(dialogContext, R.attr.snsModalDialogGuestTheme).resourceId
                builder.title = dialogContext.getString(R.string.sns_guest_unavailable_title)
                builder.message = message
                builder.positiveBtn = dialogContext.getString(sns.common.ui.R.string.sns_btn_ok)
                builder.build().show(childFragmentManager, null, R.id.sns_request_guest_is_not_available)
            }
            error is SnsBannedException
                || error is TemporarilyUnavailableException -> {
                multiStateView.showErrorGeneric()
                multiStateView.setActionBtnOnClickListener {
                    multiStateView.refresh()
                }
            }
            error is ConnectionFailedException -> {
                multiStateView.showErrorNetwork()
                multiStateView.setActionBtnOnClickListener {
                    multiStateView.refresh()
                }
            }
            else -> {
                (navigator as GuestNavigatorImpl).showGuestError(this, error)
                dismiss()
            }
        }
    }

    /**
     * Held in a field so removeObserver in onActivityResult gets the very instance passed to
     * observe. It is a property initializer, so it exists before onViewCreated runs.
     */
    private val activeAndPendingGuestsObserver =
        Observer { allRequests: Pair<List<SnsVideoGuestBroadcast>, List<SnsVideoGuestBroadcast>> ->
            updatedActiveAndPendingGuestsView(allRequests)
        }

    /**
     * Both lists empty closes the sheet. Example: zero active and two pending shows only the
     * requests-only header. One active and zero pending shows both section headers plus the empty
     * view. The mute-all button is updated only while mute is enabled. Adapters get their lists
     * before the content state replaces loading or error.
     */
    private fun updatedActiveAndPendingGuestsView(allRequests: Pair<List<SnsVideoGuestBroadcast>, List<SnsVideoGuestBroadcast>>) {
        val (activeRequests, pendingRequests) = allRequests
        if (activeRequests.isEmpty() && pendingRequests.isEmpty()) {
            dismiss()
        } else {

            if (activeRequests.isEmpty()) {
                // only pending requests
                requestsOnlyListHeader.setVisible(true)
                activeGuestsListHeader.setVisible(false)
                pendingGuestsListHeader.setVisible(false)
                pendingGuestsListEmptyView.setVisible(false)
            } else {
                // active and pending requests
                // show section headers
                requestsOnlyListHeader.setVisible(false)
                activeGuestsListHeader.setVisible(true)
                pendingGuestsListHeader.setVisible(true)
                pendingGuestsListEmptyView.setVisible(pendingRequests.isEmpty())
            }

            if (isMuteEnabled) {
                updateMuteAllBtn(activeRequests)
            }

            activeGuestsAdapter.submitList(activeRequests)
            pendingGuestsAdapter.submitList(pendingRequests)

            multiStateView.showContent()
        }
    }

    companion object
}
