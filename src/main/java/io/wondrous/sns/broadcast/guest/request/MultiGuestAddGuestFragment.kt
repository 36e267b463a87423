/*
 * Shows a bottom-sheet dialog for adding another guest or replacing an existing one. Its fields
 * are injected through the guest requests subcomponent, and the message is built from an optional
 * user name in the arguments. Button and list clicks dismiss the sheet and push events into
 * GuestViewModel subjects. LiveData from the same view model feeds the guest list, the
 * remaining-spots counter, profile opening and location display. The adapter is created in
 * onViewCreated and released in onDestroyView.
 */
package io.wondrous.sns.broadcast.guest.request

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.FragmentUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.broadcast.guest.request.adapter.GuestReplaceAdapter
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBottomSheetFragment
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.core.R

class MultiGuestAddGuestFragment : ModalBottomSheetFragment<MultiGuestAddGuestFragment>() {

    /**
     * Assigned in onViewCreated; onDestroyView calls onDestroy on it, so the view must have been
     * created first or the lateinit access throws.
     */
    lateinit var adapter: GuestReplaceAdapter
    lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var imageLoader: SnsImageLoader
    @ViewModel
    @Inject
    lateinit var viewModel: GuestViewModel
    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    override fun getTheme(): Int {
        return R.style.Sns_GuestRequests_AddGuestDialogStyle
    }

    @SuppressLint("InlinedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case no flags change; otherwise the content behind
        // stays undimmed and the status bar becomes translucent.
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        return dialog
    }

    override fun createInjector(): SnsInjector<MultiGuestAddGuestFragment> =
        SnsInjector { fragment -> snsFragmentComponent().guestRequestComponent().inject(fragment) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_multi_guest_add_guest_fragment, container, false)

    override fun onDestroyView() {
        adapter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userName = arguments?.getString(ARGS_USER_NAME)
        val messageView = view.findViewById<TextView>(R.id.sns_multi_guest_add_guest_message)
        // A null or empty name falls back to the message without a user name; any other name is
        // formatted into the first message.
        val textMessage = if (!userName.isNullOrEmpty()) {
            getString(R.string.sns_multi_guest_add_guest_page_message, userName)
        } else {
            getString(R.string.sns_multi_guest_add_guest_page_message_no_username)
        }
        messageView.text = textMessage

        view.findViewById<View>(R.id.sns_multi_guest_back_btn).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.sns_multi_guest_add_btn).setOnClickListener {
            // The sheet is dismissed first, then the accept event is emitted with no payload.
            dismiss()
            viewModel.acceptMultiGuestSubject.onNext(Unit)
        }

        val spotsLeftContainer = view.findViewById<View>(R.id.sns_multi_guest_add_guest_item)
        val spotsLeftView = view.findViewById<TextView>(R.id.sns_multi_guest_spots_left_view)
        recyclerView = view.findViewById(R.id.sns_multi_guest_replace_rv)

        val adapterListener = object : GuestReplaceAdapter.OnItemClickListener {
            override fun onReplaceBtnClicked(guestPosition: Int) {
                dismiss()
                // Sends the adapter position of the guest to replace, not an id.
                viewModel.replaceGuestSubject.onNext(guestPosition)
            }

            override fun onItemClicked(objectId: String) {
                // Only the object id is emitted here; the profile itself is shown when openProfile
                // below delivers the guest name and user id.
                viewModel.openProfileSubject.onNext(objectId)
            }
        }
        adapter = GuestReplaceAdapter(imageLoader, adapterListener)
        recyclerView.adapter = adapter

        // Each emission replaces the adapter's list through submitList.
        viewModel.activeGuests.observe(this.viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.remainingGuestSpotsCount.observe(this.viewLifecycleOwner) { spotsLeft ->
            spotsLeftView.text = spotsLeft.toString()
            // Shown once at least one spot remains; this code never hides it again.
            if (spotsLeft > 0 && spotsLeftContainer.visibility == View.GONE) {
                spotsLeftContainer.visibility = View.VISIBLE
            }
        }

        // A mini profile is created only when none already exists in the activity.
        viewModel.openProfile.observe(this.viewLifecycleOwner) { (guestName, opponentSendbirdUserId) ->
            if (!miniProfileManager.exists(requireActivity())) {
                // Uses the first ChatMessagesFragment found, so at least one must be attached; if
                // the participant lookup returns null, no object id is passed.
                val chatFragment = FragmentUtils.getFragmentsOfClass(
                    requireActivity().supportFragmentManager, ChatMessagesFragment::class.java
                )
                val chatViewModel = chatFragment[0].mViewModel
                val participant = chatViewModel.findParticipant(opponentSendbirdUserId)
                miniProfileManager.create(
                    opponentSendbirdUserId, null, guestName, participant?.objectId, true, false,
                    false, false, null, null, false, false, null
                ).show(requireActivity())
            }
        }

        viewModel.showLocation.observe(this.viewLifecycleOwner) { showLocation ->
            if (adapter.showLocation != showLocation) {
                adapter.showLocation = showLocation
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns 0.8 as the dialog's height fraction, i.e. 80 percent.
     */
    override fun getDialogHeightInPercentage(): Float = 0.8f

    companion object {
        /**
         * Argument key read in onViewCreated for the user name shown in the message.
         */
        private const val ARGS_USER_NAME = "MultiGuestAddGuestFragment:args:userName"
    }
}
