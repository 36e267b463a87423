/*
 * Shows an action menu and a reaction row for one chat message and reports what the user picks to
 * a MessageActionListener. The constructor flags decide which menu items are disabled and whether
 * the reaction row appears. The view is wired up in onViewCreated. A menu pick always closes the
 * sheet, while a reaction closes it only after the listener reports success. The presenter is
 * built lazily from the fragment's context.
 */
package com.rensavik.android.chat.messages

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.R
import com.rensavik.android.chat.reactions.ReactionsListView
import com.rensavik.android.commons.components.bottom_sheet.HornetBottomSheet
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.views.MenuListView

/**
 * Each flag is taken from the message when one is given; with a null message every flag defaults
 * to true, so all actions are enabled.
 */
@StabilityInferred(parameters = 0)
class MessageBottomSheet(
    private var messageActionListener: MessageActionListener? = null,
    private val message: Message<*>? = null,
    private val canDelete: Boolean = message?.isDeletable ?: true,
    private val canCopy: Boolean = message?.getCanCopyMessage() ?: true,
    private val canReactTo: Boolean = message?.getCanReactToMessage() ?: true,
    private val canReplyTo: Boolean = message?.getCanReplyToMessage() ?: true
) : HornetBottomSheet(R.layout.layout_message_actions), MenuListView.MenuListListener,
        ReactionsListView.ReactionsListListener {

    private var menuList: MenuListView? = null
    private var reactionsList: ReactionsListView? = null

    /**
     * Built on first access, and requireContext throws if the fragment is not attached at that
     * moment; NONE means no locking on that first access.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) { MessageBottomSheetPresenter(requireContext()) }

    override fun getBottomSheetListener(): HornetBottomSheetListener? {
        return messageActionListener
    }

    override fun getPresenter(): LifecycleBoundPresenter {
        return presenter
    }

    /**
     * The message is passed as given and may be null; the sheet closes even when no listener is
     * set.
     */
    override fun menuOptionSelected(actionId: Int) {
        messageActionListener?.actionClicked(actionId, message)
        dismiss()
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuList = view.findViewById(R.id.menuList)
        reactionsList = view.findViewById(R.id.reactionsList)
        // For example, canCopy = false and canReplyTo = false give [action_copy, action_reply],
        // and delete stays enabled.
        val disabledMenuIds = arrayListOf<Int>()
        if (!canDelete) disabledMenuIds += R.id.action_delete
        if (!canCopy) disabledMenuIds += R.id.action_copy
        if (!canReplyTo) disabledMenuIds += R.id.action_reply
        val disabledItems = disabledMenuIds.toIntArray()
        menuList?.apply {
            menuId = R.menu.menu_message_actions
            disabled = disabledItems
            selectable = false
            setMenu(R.menu.menu_message_actions, disabledItems)
            setMenuListener(this@MessageBottomSheet)
            adapter?.notifyDataSetChanged()
        }
        reactionsList?.apply {
            // With reactions not allowed, the row is hidden and no listener is attached, so
            // reactionClicked cannot be reached from it.
            visibility = if (canReactTo) View.VISIBLE else View.GONE
            if (canReactTo) setListener(this@MessageBottomSheet)
        }
    }

    override fun reactionClicked(reactionId: Long) {
        messageActionListener?.reactionClicked(
            reactionId,
            onSuccess = {
                dismiss()
            },
            onError = {}
        )
    }

    interface MessageActionListener : HornetBottomSheetListener {
        fun actionClicked(actionId: Int, message: Message<*>?)
        fun reactionClicked(reactionId: Long, onSuccess: () -> Unit, onError: (error: Error?) -> Unit)
    }

    companion object

}
