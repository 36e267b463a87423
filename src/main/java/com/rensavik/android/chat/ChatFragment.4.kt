package com.rensavik.android.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleProvidingBaseFragment
import com.rensavik.android.domain.discover.guys.MemberListId
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.views.chat.ChatToolbar
import com.rensavik.android.views.chat.ChatToolbar_
import com.rensavik.android.widget.ContentLoadingProgressView

import java.io.File

class ChatFragment : LifecycleProvidingBaseFragment<ChatFragment, ChatContract.Presenter>(), ChatContract.View,
        RouterProvider {

    companion object {
        fun buildWith(memberId: Long): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle(1).apply {
                    putLong(MEMBER_ID_KEY, memberId)
                }
            }
        }

        private const val MEMBER_ID_KEY = "memberId"

        enum class ChatCard { DEFAULT, EMAIL_VERIFICATION, POSSIBLE_SPAMMER }
    }

    init {
        // The fragment contributes items to the activity's options menu.
        setHasOptionsMenu(true)
    }

    private var alertDialog: AlertDialog? = null

    override fun updateToolbarDetailsVisibility() {
        // INVISIBLE keeps the space these views take, so the toolbar layout does not shift while a
        // message is highlighted.
        if (presenter.getHighlightedMessage() != null) {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar.findViewById<View>(R.id.profile_photo_thumbnail_frame)?.visibility = View.INVISIBLE
            toolbar.findViewById<View>(R.id.chat_toolbar_title_wrapper)?.visibility = View.INVISIBLE
        } else {
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar.findViewById<View>(R.id.profile_photo_thumbnail_frame)?.visibility = View.VISIBLE
            toolbar.findViewById<View>(R.id.chat_toolbar_title_wrapper)?.visibility = View.VISIBLE
        }
    }

    private fun initToolbar(member: ConversationMessages.Member): ChatToolbar? {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)

        // An existing ChatToolbar is reused when this runs again. Setting its id lets the next
        // call find it, and it is added only when it has no parent yet.
        val profileToolbar = (toolbar.findViewById<View>(R.id.profile_image) as? ChatToolbar ?: ChatToolbar_.build(activity))?.apply {
            id = R.id.profile_image
            bind(member)
            gravity = Gravity.START
            setOnClickListener {
                router.openProfileViewer(memberId, false, null, MemberListId.Single(memberId), 0, memberId)
                Analytics.log(EventIn.Chat.TapOnGuy(being(profileId, memberId)))
            }
        }

        // Clearing the title keeps the toolbar's own title from showing beside the custom view.
        toolbar.title = null
        if (profileToolbar?.parent == null) toolbar.addView(profileToolbar)
        toolbar.invalidate()

        return profileToolbar
    }

    /**
     * Cards are checked as a chain in which each value names the step already passed. DEFAULT
     * shows the verification card, EMAIL_VERIFICATION moves on to the quick report card, and
     * POSSIBLE_SPAMMER ends the chain with no card.
     */
    private fun checkChatCards(chatCard: ChatCard = ChatCard.DEFAULT) {
        when (chatCard) {
            ChatCard.DEFAULT -> initVerificationCard()
            ChatCard.EMAIL_VERIFICATION -> initQuickReportCard()
            ChatCard.POSSIBLE_SPAMMER -> {}
        }
    }

    private fun initQuickReportCard() {
        // The holder is cleared first, so with no member it stays empty.
        requireView().findViewById<LinearLayout>(R.id.cardHolder).removeAllViews()

        val member = presenter.getMember()
        if (member != null) {
            // A null result from either check counts as false, so the card appears only for a
            // confirmed possible spammer who has not yet been approved.
            if ((presenter.isPossibleSpammer() == true) && presenter.isSpammerApproved() != true) {
                LayoutInflater.from(context).inflate(R.layout.chat_quick_report_card, requireView().findViewById(R.id.cardHolder), true)?.apply {
                    context?.run {
                        GlideApp.with(this)
                                .load(member.getThumbnailUrl())
                                .error(R.mipmap.placeholder_user)
                                .circleCrop()
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(findViewById<ImageView>(R.id.reportCardMemberImage))
                    }

                    findViewById<TextView>(R.id.reportCardViewProfileButton)?.setOnClickListener {
                        router.openProfileViewer(memberId, false, null, MemberListId.Single(memberId), 0, memberId)
                    }
                    findViewById<ImageView>(R.id.reportCardCloseButton)?.setOnClickListener { closeQuickReportCard() }
                    findViewById<TextView>(R.id.reportCardReportAsSpamButton)?.setOnClickListener { blockMember() }
                }
            } else {
                checkChatCards(ChatCard.POSSIBLE_SPAMMER)
            }
        }
    }



    private fun closeQuickReportCard() {
        requireView().findViewById<LinearLayout>(R.id.cardHolder)?.run {
            // The guard records the approval only when a card was actually showing. Repeated taps
            // after it is removed do nothing.
            if (childCount > 0) {
                requireView().findViewById<LinearLayout>(R.id.cardHolder).removeAllViews()
                presenter.addApprovedSpammerId()
                requireView().findViewById<RecyclerView>(R.id.conversationRecyclerView).scrollToPosition(0)
            }
        }
    }

    private fun initVerificationCard() {
        requireView().findViewById<LinearLayout>(R.id.cardHolder).removeAllViews()

        when (presenter.isSendingDisabled()) {
            true -> {
                val validateEmailCard = LayoutInflater.from(context).inflate(R.layout.chat_validate_email_card, requireView().findViewById(R.id.cardHolder), true)

                // The chat bar stays hidden for as long as sending is disabled. The false branch
                // shows it again.
                requireView().findViewById<LinearLayout>(R.id.chatBar).run {
                    visibility = View.GONE
                }


                setVerifyCardText(validateEmailCard)

                validateEmailCard.findViewById<TextView>(R.id.buttonPrimary).setOnClickListener {
                    // Both buttons are hidden while the resend is in flight.
                    // onResendValidationSuccess or onResendValidationFailure brings them back.
                    validateEmailCard.findViewById<TextView>(R.id.buttonPrimary).visibility = View.INVISIBLE
                    validateEmailCard.findViewById<TextView>(R.id.buttonSecondary).visibility = View.INVISIBLE
                    validateEmailCard.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    presenter.onResendValidationClick()
                }

                validateEmailCard.findViewById<TextView>(R.id.buttonSecondary).setOnClickListener { presenter.onChangeEmailClick() }
            }
            false -> {
                requireView().findViewById<LinearLayout>(R.id.chatBar).run {
                    visibility = View.VISIBLE
                }

                checkChatCards(ChatCard.EMAIL_VERIFICATION)
            }
        }
    }

    private fun setVerifyCardText(validateEmailCard: View) {
        val email = presenter.getOwnEmail()
        // With no own email the card keeps the text from its layout.
        if (email != null) {
            val validationString = getString(R.string.chat_verification_combat_spam, email)
            val spannableString = SpannableString(validationString)

            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.hornet_gui_cyan))
            spannableString.setSpan(foregroundColorSpan, validationString.indexOf(email), validationString.indexOf(email) + email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            validateEmailCard.findViewById<TextView>(R.id.mainText).run {
                text = spannableString
            }
        }

    }

    private fun blockMember() {
        var icon = ContextCompat.getDrawable(context!!, R.drawable.ic_do_not_disturb_alt_white_24dp)!!
        val wrapDrawable = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context!!, R.color.md_red_500))

        // Any dialog still open is dismissed before a new one is stored, so at most one block
        // dialog is held at a time.
        alertDialog = alertDialog?.let { it.dismiss(); null }
        alertDialog = AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.profile_block_this_member)
                .setMessage(R.string.block_user)
                .setIcon(wrapDrawable)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter.onReportMemberClick()
                }
                .setNegativeButton(android.R.string.no, null)
                .create()
        alertDialog?.show()
    }



    override fun onAccessToPrivatePhotosChange() {
        // The menu is rebuilt so its items reflect the new access state.
        activity?.invalidateOptionsMenu()
    }

    // View callbacks
    override fun bindConversationMember(member: ConversationMessages.Member) {
        val toolbar = initToolbar(member)
        // The badge callback may fire later, and initToolbar can return null.
        presenter.setHornetBadge { hasBadge -> toolbar?.setHornetBadge(hasBadge) }
        checkChatCards()
    }




    override fun onSendingDisabledStateChange(isSendingDisabled: Boolean) {
        requireView().findViewById<LinearLayout?>(R.id.cardHolder)
                ?.run {
                    // The cards are rebuilt only when one is currently shown. The rebuild is
                    // posted so the holder is not cleared while this callback still runs.
                    getChildAt(0)?.let { childAt ->
                        childAt.post { checkChatCards() }
                        activity?.invalidateOptionsMenu()
                    }
                }
    }

    override fun onStickersLoaded(stickers: List<Sticker>) {
        stickerAdapter.run {
            // The list is replaced rather than appended to.
            clear()
            addAll(stickers)
        }
    }

    private fun showErrorDialog() {
        // The dialog cannot be cancelled, so the only way out is to finish the activity.
        AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.global_error_generic)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel) { _, _ -> requireActivity().finish() }
                .show()
    }


    override fun openImagePicker(imagePickerIntent: Intent, requestCode: Int) {
        // These isValid checks drop results and requests that arrive while the fragment is not
        // attached.
        if (isValid()) {
            startActivityForResult(imagePickerIntent, requestCode)
        }
    }

    override fun onImagePickSuccess(imageFile: File) {
        Crashlytics.log(Log.DEBUG, "HornetApp", "ChatFragment.onImagePickSuccess() when ${lifecycle.currentState}")
        if (isValid()) {
            presenter.onImagePickSuccess(imageFile)
        } else {
            Crashlytics.log(Log.WARN, "HornetApp", "onImagePickSuccess() called, but chat fragment is detached")
        }
    }

    override fun onImagePickFailure(error: Throwable) {
        Crashlytics.logException(error)
        if (isValid()) {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.global_error_generic)
                    .setMessage(("${error.localizedMessage}" + error.cause?.let { "\n${it.localizedMessage}" }.orEmpty()))
                    .setNeutralButton(android.R.string.ok, null)
                    .show()
        }
    }

    override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) {
        if (isValid()) {
            // Requesting through the fragment sends the result back to this fragment rather than
            // to the activity.
            requestPermissions(permissions, requestCode)
        }
    }

    override fun shouldDisplayPermissionRequestRationale(permission: String) =
            isValid() && shouldShowRequestPermissionRationale(permission)

    override fun displayPermissionRequestsRationale(@StringRes title: Int, message: CharSequence) {
        if (isValid()) {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.global_settings) { _, _ ->
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package: URI opens this app's own details screen in the system
                            // settings.
                            val uri = Uri.parse("package:" + requireContext().packageName)
                            data = uri
                            addCategory(Intent.CATEGORY_DEFAULT)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
                    }
                    .setNegativeButton(android.R.string.ok, null)
                    .show()
        }
    }



    override fun onResendValidationSuccess() {
        requireView().findViewById<LinearLayout?>(R.id.cardHolder)?.let { linearLayout ->
            linearLayout.getChildAt(0)?.let {
                requireView().findViewById<TextView>(R.id.buttonPrimary).text = getString(R.string.chat_verification_button_sent)
                requireView().findViewById<TextView>(R.id.buttonPrimary).setTextColor(ContextCompat.getColor(context!!, R.color.md_green_500))
                requireView().findViewById<TextView>(R.id.buttonPrimary).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }
    }

    override fun onResendValidationFailure() {
        requireView().findViewById<LinearLayout?>(R.id.cardHolder)?.let { linearLayout ->
            linearLayout.getChildAt(0)?.let {
                // On failure both buttons come back so the user can retry or change the email. On
                // success only the primary button returns.
                requireView().findViewById<TextView>(R.id.buttonPrimary).text = getString(R.string.global_retry)
                requireView().findViewById<TextView>(R.id.buttonPrimary).isEnabled = true
                requireView().findViewById<TextView>(R.id.buttonPrimary).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.buttonSecondary).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }
    }

    override fun cancelAndFinish() {
        activity?.supportFinishAfterTransition()
    }

    override fun showProgressIndicator() {
        requireView().findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView)?.show()
    }

    override fun hideProgressIndicator() {
        requireView().findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView)?.hide()
    }
}
