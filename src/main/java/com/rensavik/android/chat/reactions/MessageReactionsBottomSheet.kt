/*
 * Shows the reactions on one message as a list in a bottom sheet, and lets the user remove their
 * own reaction. In onViewCreated the sheet fetches reactions through the presenter's interactor
 * client and appends them to the presenter's shared list. It then calls its own
 * messageReactionsAdded, which tells the adapter about the new rows and refreshes the title count.
 * The adapter reads every row from that same presenter list, so each change to the list must be
 * followed by an adapter notification and a title update. Tapping one's own row removes that
 * reaction; on success the row is dropped and the sheet is dismissed, and on failure the row is
 * rebound.
 */
package com.rensavik.android.chat.reactions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.commons.components.bottom_sheet.HornetBottomSheet
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.message_reactions.MessageReactionInteractor
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.base.HornetViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.LazyThreadSafetyMode

class MessageReactionsBottomSheet(val messageId: String, val participantId: Long) :
    HornetBottomSheet<MessageReactionsPresenter>(R.layout.layout_message_reactions), MessageReactionBottomSheetContract {

    init {
        debug("init", this)
    }

    /**
     * Created on first access because it needs requireContext(), so it must not be touched before
     * the fragment is attached. The sheet passes itself as the view contract, which the presenter
     * later uses for callbacks.
     */
    override val presenter: MessageReactionsPresenter by lazy(LazyThreadSafetyMode.NONE) {
        MessageReactionsPresenter(
            requireContext(),
            this,
            router,
            messageId,
            participantId
        )
    }
    /**
     * Lazy for the same reason as the presenter: BaseRouter is built from requireContext().
     */
    private val router: Router by lazy(LazyThreadSafetyMode.NONE) { object : BaseRouter(requireContext()) {} }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this assignment every ?. call on the list, including the adapter notifications in
        // the contract methods, does nothing.
        messageReactionsList = view.findViewById(R.id.messageReactionsList)
        messageReactionsList?.layoutManager = LinearLayoutManager(context)
        messageReactionsList?.adapter = MessageReactionsAdapter()
        presenter.apply {
            // Inside apply, this.view resolves to the presenter's view field, which is this sheet.
            // Inserting at 0 with it.size matches the list positions only if the list was empty
            // before addAll. A load error prints the stack trace and closes the sheet.
            messageReactionInteractor.client.getMessageReactions(messageId, participantId.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        dismiss()
                    }, onSuccess = {
                        messageReactions.addAll(it)
                        this.view.messageReactionsAdded(0, it.size)
                    })
        }
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {}

    /**
     * Tells the adapter about the new rows first, so the title count and the row count come from
     * the same list size.
     */
    override fun messageReactionsAdded(positionStart: Int, itemCount: Int) {
        messageReactionsList?.adapter?.notifyItemRangeInserted(positionStart, itemCount)
        updateReactionsCountDisplay()
    }

    /**
     * Rebinding the row runs onBindViewHolder again, which hides the loader and shows the reaction
     * image when the reaction type is known.
     */
    override fun reactionRemoveFail(e: Error, position: Int) {
        messageReactionsList?.adapter?.notifyItemChanged(position)
        updateReactionsCountDisplay()
    }

    /**
     * The caller removes the entry from the presenter list before this runs, so the removal notice
     * and the new count agree.
     */
    override fun reactionRemoveSuccess(position: Int) {
        messageReactionsList?.adapter?.notifyItemRemoved(position)
        updateReactionsCountDisplay()
        dismiss()
    }

    /**
     * The count is both the plural selector and the format argument. For example, 3 reactions
     * picks the form for 3 and inserts 3 into it. The title is hidden when the resolved string is
     * empty.
     */
    fun updateReactionsCountDisplay() {
        val title = resources.getQuantityString(
            R.plurals.message_reactions_title,
            presenter.messageReactions.size, presenter.messageReactions.size
        )
        hornetBottomSheetTitle?.text = title
        hornetBottomSheetTitle?.isVisible = title.isNotEmpty()
    }

    inner class MessageReactionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class MessageReactionViewHolder(itemView: View) : HornetViewHolder(itemView) {
            val profileThumbnail: ImageView = itemView.findViewById(R.id.profileThumbnail)
            val reactionTypeImage: ImageView = itemView.findViewById(R.id.reactionType)
            val reactionTypeLoader: ProgressBar = itemView.findViewById(R.id.reactionTypeLoader)
            val profileDisplayName: TextView = itemView.findViewById(R.id.profileDisplayName)
            val subtext: TextView = itemView.findViewById(R.id.subtext)
        }

        /**
         * Reads the live presenter list, so this count changes as soon as that list is changed.
         */
        override fun getItemCount(): Int = presenter.messageReactions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            MessageReactionViewHolder(
                layoutInflater.inflate(
                    R.layout.item_message_reaction, parent, false
                )
            )

        /**
         * The cast holds because onCreateViewHolder only creates MessageReactionViewHolder. If the
         * position is past the end of the list, the holder is left untouched.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as MessageReactionViewHolder
            val reaction = presenter.messageReactions.getOrNull(position)
            if (reaction != null) {
                val reactionTypeImage = holder.reactionTypeImage
                val profileThumbnail = holder.profileThumbnail
                val subtext = holder.subtext

                // Show appropriate subtext based on ownership
                viewHolder.profileDisplayName.text = reaction.profile.name
                // The own profile id falls back to 0 when there is no session.
                val sessionKernel = MessageReactionInteractor.getInstance(requireContext()).client.sessionKernel
                sessionKernel.onResume()
                val ownProfileId = sessionKernel.session?.profile?.id ?: 0L
                // Both branches reset the click listener and the subtext because holders are
                // recycled. Without the else branch, a reused row could keep another row's remove
                // handler.
                if (reaction.profile.id == ownProfileId) {
                    subtext.isVisible = true
                    viewHolder.itemView.setOnClickListener {
                        // For own reactions, remove and dismiss
                        val reactionPosition = viewHolder.bindingAdapterPosition
                        viewHolder.profileThumbnail.animateToLoadingCircle()
                        viewHolder.reactionTypeImage.isVisible = false
                        viewHolder.reactionTypeLoader.isVisible = true
                        // The !! throws if the reaction's type id does not resolve to a type.
                        val reactionToRemove = presenter.messageReactionInteractor.getMessageReactionType(
                            reaction.messageReactionsTypeId
                        )
                        presenter.messageReactionInteractor.removeMessageReaction(
                            presenter.messageId,
                            reactionToRemove!!
                        ).subscribeBy(
                            onSuccess = {
                                presenter.messageReactions.removeAll { it.id == reaction.id }
                                reactionRemoveSuccess(reactionPosition)
                            }, onError = {
                                reactionRemoveFail(Error(it), reactionPosition)
                                it.printStackTrace()
                            })
                    }
                } else {
                    subtext.isVisible = false
                    viewHolder.itemView.setOnClickListener {}
                }
                (Glide.with(requireContext()) as GlideRequests)
                    .load(reaction.profile.thumbnail)
                    .placeholder(R.drawable.nav_profile_inactive)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(profileThumbnail)
                // This listener is set on every bind, for own and other reactions alike.
                profileThumbnail.setOnClickListener {
                    router.presentViewProfile(reaction.profile.id)
                }
                // When the type lookup returns null, the loader and image visibility are left as
                // the previous binding set them.
                val reactionType =
                    presenter.messageReactionInteractor.getMessageReactionType(reaction.messageReactionsTypeId)
                if (reactionType != null) {
                    holder.reactionTypeLoader.isVisible = false
                    reactionTypeImage.isVisible = true
                    (Glide.with(requireContext()) as GlideRequests)
                        .load(reactionType.retinaURL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(reactionTypeImage)
                }
            }
        }
    }

    /**
     * Null until onViewCreated assigns it.
     */
    var messageReactionsList: RecyclerView? = null
}
