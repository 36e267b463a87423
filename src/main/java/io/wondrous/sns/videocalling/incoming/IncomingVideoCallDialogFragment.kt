/*
 * Shows an incoming video call as a bottom-sheet card with the caller's name and picture, and
 * turns the user's taps into calls on an injected view model whose LiveData streams decide what
 * the fragment shows next. Dependencies are injected in onAttach. onCreateDialog builds a sized
 * BottomSheetDialog and captures its behavior once it is shown. onViewCreated binds the card when
 * the remote user loads and registers one observer per view-model stream. The overflow menu is a
 * child ContextMenuBottomSheet that carries an IncomingVideoCallOverflowConfig in its arguments,
 * and this fragment acts as its listener to prepare and handle it.
 */
package io.wondrous.sns.videocalling.incoming

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.viewId
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.core.R

/**
 * Acts as the bottom-sheet fragment and as the listener for its own overflow context menu, so menu
 * preparation and selection both route back through this class.
 */
class IncomingVideoCallDialogFragment : SnsBottomSheetDialogFragment(), ContextMenuBottomSheet.Listener {

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Set by the incoming video call component in onAttach; every click handler and observer below
     * goes through it, so it must not be read before attach.
     */
    @Inject
    @ViewModel
    lateinit var viewModel: IncomingVideoCallViewModel

    /**
     * The viewId delegates resolve views from the inflated invite card layout, and they are only
     * read inside the remote-user observer, after the view exists.
     */
    private val inviteCardOverflowMenu by viewId<View>(R.id.sns_video_calling_invite_card_overflow_menu)
    private val inviteCardCloseBtn by viewId<View>(R.id.sns_video_calling_invite_card_close_btn)
    private val inviteCardAcceptBtn by viewId<View>(R.id.sns_video_calling_invite_card_accept_btn)
    private val inviteCardNameText by viewId<TextView>(R.id.sns_video_calling_invite_card_name_text)
    private val inviteCardProfilePicture by viewId<ImageView>(R.id.sns_video_calling_invite_card_profile_picture)

    /**
     * Assigned by the dialog's show listener; the remote-user and call-rejected observers both use
     * it, so the dialog must be shown before either stream emits.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    fun isDebugging(): Boolean {
        appSpecifics
        return false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // These request codes are the resource ids passed to SimpleDialogFragment.show further
        // down, which is how child dialog results come back here.
        when (requestCode) {
            R.id.sns_request_error_dialog -> dismiss()
            R.id.sns_request_video_calling_chat_settings -> {
                // Only RESULT_OK from the chat-settings dialog takes the first branch; any other
                // result, such as closing that dialog without its positive button, rejects the
                // call with the reason "block_all".
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        appSpecifics
                        requireActivity()
                        throw UnsupportedOperationException("Not implemented")
                    }
                    else -> viewModel.rejectCall("block_all")
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are already set when the
        // superclass attach logic runs.
        fragmentComponent().incomingVideoCallComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onBottomSheetContextMenuSelected(
        sheet: ContextMenuBottomSheet,
        item: MenuItem
    ): Boolean {
        // Returns true for the three items this menu defines and false for any other id, leaving
        // those unhandled.
        return when (item.itemId) {
            R.id.menu_block_calls -> {
                with(viewModel) {
                    // Turns incoming calls off on the io scheduler and delivers the result on the
                    // main thread. Success sets blockIncomingCalls, whose observer shows the
                    // confirmation dialog, and failure goes to blockIncomingCallsError, which
                    // closes the card. The disposable is held by the view model, not the fragment.
                    disposables += videoCallRepository.setSettings(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { blockIncomingCalls.value = true },
                            { blockIncomingCallsError.value = it }
                        )
                }
                true
            }
            R.id.menu_block_user -> {
                viewModel.blockRemoteUser(requireContext())
                true
            }
            R.id.menu_opt_out -> {
                // Five minutes becomes 300 seconds; the optedOut observer converts the emitted
                // seconds back to minutes for its toast.
                viewModel.optOutForTime(
                    TimeUnit.MINUTES.toSeconds(5L)
                )
                true
            }
            else -> false
        }
    }

    override fun onBottomSheetDismissed(sheet: ContextMenuBottomSheet) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Pressing back rejects the call through the view model instead of simply closing the
        // dialog.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                viewModel.rejectCall("reject")
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                // A positive dimension fixes the card width in pixels, while zero or less falls
                // back to MATCH_PARENT; the height always matches the parent.
                val width = resources.getDimensionPixelSize(R.dimen.sns_video_calling_invite_card_width)
                window!!.setLayout(if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }.apply {
            // The behavior is read from the dialog when it is shown, and later observers use it to
            // expand or hide the sheet.
            setOnShowListener {
                bottomSheetBehavior = (it as BottomSheetDialog).behavior
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_video_calling_invite_card, container, false)
    }

    override fun onPrepareBottomSheetContextMenu(
        sheet: ContextMenuBottomSheet,
        menu: Menu
    ) {
        // The cast depends on the sheet's selected item being the config stored under ARG_ITEM by
        // the overflowMenu observer; any other type throws ClassCastException.
        val config = sheet.selectedItem as IncomingVideoCallOverflowConfig
        // Each findItem result is null-checked, so a menu resource without one of these ids leaves
        // the others untouched.
        menu.findItem(R.id.menu_block_user)?.apply {
            title = getString(
                R.string.sns_broadcast_block_user,
                Profiles.formatFirstName(config.firstName)
            )
        }
        menu.findItem(R.id.menu_block_calls)?.apply {
            isVisible = config.disableOptionEnabled
        }
        menu.findItem(R.id.menu_opt_out)?.apply {
            // The hard-coded 5 in the title has to match the five minutes passed to optOutForTime
            // in the selection handler and the retry action.
            title = getString(
                R.string.sns_video_calling_opt_out,
                5L
            )
            isVisible = config.optOutOptionEnabled
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A null profile closes the card. Because all binding happens inside this observer, each
        // later emission re-registers the click listeners and reloads the picture.
        viewModel.remoteUser.observe(viewLifecycleOwner) { result ->
            val profile = result.data
            if (profile == null) {
                dismiss()
            } else {

                inviteCardOverflowMenu.setOnClickListener {
                    with(viewModel) {
                        // Fetches the video calling config on each tap, so the two menu switches
                        // reflect the current config rather than a cached one.
                        disposables += configRepository.getVideoCallingConfig()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { config ->
                                    // The menu gets the caller's raw first name (formatted when
                                    // the menu is prepared) and the two config switches.
                                    overflowMenu.value = IncomingVideoCallOverflowConfig(
                                        profile.firstName,
                                        config.showDisableOptionOnMenu,
                                        config.showOptOutOptionOnMenu
                                    )
                                },
                                // A config failure leaves the card as it is; no menu is shown.
                                { _ -> isDebugging() }
                            )
                    }
                }

                inviteCardCloseBtn.setOnClickListener { viewModel.rejectCall("reject") }

                inviteCardAcceptBtn.setOnClickListener {
                    // Posts the caller id and channel name to callAccepted, and that observer
                    // starts the video call activity with the caller id.
                    val videoCall = viewModel.videoCall
                    viewModel.callAccepted.value = Pair(videoCall.callerId, videoCall.channelName)
                }

                imageLoader.loadImage(
                    profile.profilePicLarge,
                    inviteCardProfilePicture,
                    SnsImageLoader.Options(
                        SnsImageLoader.Options.DEFAULT.buildUpon().apply {
                            // If the large profile picture fails to load, the default profile
                            // drawable is shown instead.
                            errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
                        }
                    )
                )

                inviteCardNameText.text = Profiles.formatFirstName(profile.firstName)

                // Opening fully with skipCollapsed means the sheet never stops in a collapsed
                // state between expanded and hidden.
                bottomSheetBehavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }

        viewModel.callAccepted.observe(viewLifecycleOwner) { (callRemoteId, channelName) ->
            startActivity(
                appSpecifics.getVideoCallActivityIntent(
                    requireContext(),
                    callRemoteId
                )
            )
        }

        viewModel.callRejected.observe(viewLifecycleOwner) {
            isDebugging()
            // The callback is cleared and the sheet made hideable before it is set to hidden;
            // without isHideable the hidden state would not be allowed.
            bottomSheetBehavior.apply {
                setBottomSheetCallback(null)
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
            // When the view exists, a snackbar offers to block incoming calls and the fragment is
            // dismissed once the snackbar goes away; with no view, the elvis branch dismisses at
            // once.
            this.view?.let { snackView ->
                Snackbar.make(
                    snackView,
                    snackView.resources.getText(R.string.sns_video_calling_block_incoming_calls_description),
                    Snackbar.LENGTH_LONG
                ).apply {
                    setAction(R.string.sns_video_calling_block_incoming_calls_button) {
                        appSpecifics
                        requireActivity()
                        throw UnsupportedOperationException("Not implemented")
                    }
                    addCallback(
                        object : Snackbar.Callback() {
                            override fun onDismissed(
                                transientBottomBar: Snackbar?,
                                event: Int
                            ) {
                                // The snackbar can time out after the fragment's state is saved,
                                // so the dismissal tolerates state loss.
                                dismissAllowingStateLoss()
                            }
                        }
                    )
                }
            }?.show()
                ?: dismiss()
        }

        viewModel.callBlocked.observe(viewLifecycleOwner) {
            isDebugging()
            dismiss()
        }

        // A non-null message is placed in the formatted error string, otherwise the generic text
        // is used; closing this dialog returns through onActivityResult with the error request
        // code, which dismisses the card.
        viewModel.callAcceptedError.observe(viewLifecycleOwner) { message ->
            SimpleDialogFragment.Builder().apply {
                setMessage(
                    message?.let { getString(R.string.sns_video_calling_error, it) }
                        ?: getString(R.string.sns_video_calling_error_generic)
                )
                mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
                mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
            }.show(childFragmentManager, DIALOG_TAG_ERROR, R.id.sns_request_error_dialog)
        }

        viewModel.callRejectedError.observe(viewLifecycleOwner) {
            isDebugging()
            dismiss()
        }

        viewModel.cancelNotification.observe(viewLifecycleOwner) {
            isDebugging()
            dismiss()
        }

        viewModel.blockIncomingCalls.observe(viewLifecycleOwner) {
            // The positive button leads to the RESULT_OK branch in onActivityResult for the
            // chat-settings request.
            SimpleDialogFragment.Builder().apply {
                setMessage(R.string.sns_video_calling_block_incoming_calls_success)
                mConfig.positiveStringId = R.string.sns_video_calling_block_incoming_calls_chat_settings
                mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
            }.show(
                childFragmentManager,
                DIALOG_TAG_CHANGE_SETTINGS,
                R.id.sns_request_video_calling_chat_settings
            )
        }

        viewModel.blockIncomingCallsError.observe(viewLifecycleOwner) {
            isDebugging()
            dismiss()
        }

        // The menu's args come from the builder, and the config is added under ARG_ITEM so
        // onPrepareBottomSheetContextMenu can read it back as the selected item.
        viewModel.overflowMenu.observe(viewLifecycleOwner) { config ->
            val args = ContextMenuBottomSheet.Builder(R.menu.sns_incoming_video_call).args
            args.putParcelable(ContextMenuBottomSheet.ARG_ITEM, config)
            ContextMenuBottomSheet().apply {
                arguments = args
            }.show(childFragmentManager, DIALOG_TAG_OVERFLOW)
        }

        // After a successful block, the toast names the user and the call is rejected with the
        // reason "block_user".
        viewModel.blockedUser.observe(viewLifecycleOwner) {
            longToast(
                getString(
                    sns.common.ui.R.string.sns_block_dialog_message,
                    Profiles.formatFirstName(it)
                )
            )
            viewModel.rejectCall("block_user")
        }

        viewModel.blockedUserError.observe(viewLifecycleOwner) {
            isDebugging()
            // A failed block keeps the card open and offers a retry that repeats the same
            // blockRemoteUser call.
            this.view?.let { snackView ->
                Snackbar.make(
                    snackView,
                    snackView.resources.getText(R.string.sns_blocked_users_snack_bar_error),
                    Snackbar.LENGTH_LONG
                )
                    .apply {
                        setAction(R.string.sns_blocked_users_snack_bar_retry) {
                            viewModel.blockRemoteUser(requireContext())
                        }
                    }
            }?.show()
        }

        // The emitted value is in seconds, so 300 is shown as 5 minutes before the call is
        // rejected with the reason "opt_out".
        viewModel.optedOut.observe(viewLifecycleOwner) {
            longToast(
                getString(
                    R.string.sns_video_calling_opt_out_success,
                    TimeUnit.SECONDS.toMinutes(it)
                )
            )
            viewModel.rejectCall("opt_out")
        }

        // Handles an opt-out failure the same way as a block failure: the card stays open and a
        // retry repeats the five-minute opt-out.
        viewModel.optOutError.observe(viewLifecycleOwner) {
            isDebugging()
            this.view?.let { snackView ->
                Snackbar.make(
                    snackView,
                    snackView.resources.getText(R.string.sns_blocked_users_snack_bar_error),
                    Snackbar.LENGTH_LONG
                )
                    .apply {
                        setAction(R.string.sns_blocked_users_snack_bar_retry) {
                            viewModel.optOutForTime(
                                TimeUnit.MINUTES.toSeconds(5L)
                            )
                        }
                    }
            }?.show()
        }

        // Turning off cancel means taps outside the sheet do not close it, so it closes only
        // through the observers and the back-press override.
        isCancelable = false
    }

    companion object {
        /**
         * These tags identify the child dialogs shown on childFragmentManager; the overflow tag is
         * public, unlike the other two.
         */
        private const val DIALOG_TAG_ERROR = "IncomingVideoCallDialog.DIALOG_TAG_ERROR"
        private const val DIALOG_TAG_CHANGE_SETTINGS =
            "IncomingVideoCallDialog.DIALOG_TAG_CHANGE_SETTINGS"
        const val DIALOG_TAG_OVERFLOW = "IncomingVideoCallDialog.DIALOG_TAG_OVERFLOW"
    }
}
