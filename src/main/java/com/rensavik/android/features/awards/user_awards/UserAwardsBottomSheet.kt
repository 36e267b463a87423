/*
 * Shows a user's awards in a Material bottom sheet with a RecyclerView, and acts as the adapter's
 * UserAwardsLoadingDelegate. Award data, counts and the adapter's tap events all go to an optional
 * UserAwardsController assigned from outside, with fallbacks when it is null. Callers report newly
 * loaded pages through newUserAwardsAdded and like changes through awardLiked; both notify the
 * adapter. newUserAwardsAdded also refreshes the total-count label, as onResume does. Dismissing
 * hides the keyboard and then tells the controller the sheet closed.
 */
package com.rensavik.android.features.awards.user_awards

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.adapter.UserAwardsAdapter
import com.rensavik.android.adapter.UserAwardsLoadingDelegate
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.awards.get_awards.UserAward
import com.rensavik.android.utils.KeyboardUtil

class UserAwardsBottomSheet : BottomSheetDialogFragment(), UserAwardsLoadingDelegate {

    /**
     * buildWith does not set this, so the host must assign it. While it is null, counts read as 0,
     * hasMoreAwards is false and taps are dropped.
     */
    var userAwardsController: UserAwardsController? = null

    /**
     * Built when the fragment is constructed with this fragment as its delegate, so it exists
     * before any view and reads every row and count back through the overrides below.
     */
    private val awardsAdapter: UserAwardsAdapter = UserAwardsAdapter(this)

    private var writingAwardMessage: Boolean = false

    /**
     * Gets the number of awards inserted by each newUserAwardsAdded call; it starts as a no-op.
     */
    private var awardsLoadCompleteCallback: (Int) -> Unit = {}

    private var awardTarget: AwardsInteractor.AwardTarget = AwardsInteractor.AwardTarget.ACTIVITY

    private var own: Boolean = false

    override fun isOwn(): Boolean = own

    companion object {

        private val isOwn = "isOwn"

        /**
         * Puts the target into the fragment arguments under the key "awardTarget", so it is kept
         * when the fragment is recreated.
         */
        fun buildWith(
            awardTarget: AwardsInteractor.AwardTarget
        ): UserAwardsBottomSheet {
            return UserAwardsBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("awardTarget", awardTarget)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate because setStyle only affects dialogs created after it is called.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_user_awards_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A vertical LinearLayoutManager is attached along with the shared adapter.
        requireView().findViewById<RecyclerView>(R.id.awardsList).adapter = awardsAdapter
        requireView().findViewById<RecyclerView>(R.id.awardsList).layoutManager =
            LinearLayoutManager(context)
    }

    /**
     * The count picks the plural form and also fills the placeholder, so 1 gives the singular text
     * and 3 the plural. requireView throws if this runs while no view exists.
     */
    private fun bindCommentCount() {
        val count = totalUserAwardCount
        requireView().findViewById<TextView>(R.id.awardsCount).text =
            resources.getQuantityString(R.plurals.awards_total, count, count)
    }

    /**
     * endIndex is exclusive: startIndex 10 and endIndex 15 insert 5 rows starting at position 10.
     * The callback runs before the adapter is notified, and the label is refreshed last.
     */
    fun newUserAwardsAdded(startIndex: Int, endIndex: Int) {
        val addedAwards = endIndex - startIndex
        awardsLoadCompleteCallback(addedAwards)
        awardsAdapter.notifyItemRangeInserted(startIndex, addedAwards)
        bindCommentCount()
    }

    /**
     * Rebinds just that row so its like state is drawn again.
     */
    fun awardLiked(index: Int) {
        awardsAdapter.notifyItemChanged(index)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the label, since the total may have changed while the sheet was paused.
        bindCommentCount()
    }

    private fun forceShowKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    override fun hasMoreAwards(): Boolean {
        return userAwardsController?.moreAwardsLoadable() ?: false
    }

    override fun onFetchPreviousUserAwardsPageClicked(
        completeCallback: (Int) -> Unit
    ) {
    }

    override fun onFetchNextUserAwardsPageClicked(
        completeCallback: (Int) -> Unit
    ) {
    }

    /**
     * Returns null only when no controller is set, because the controller's getAwardAt is
     * non-null.
     */
    override fun getUserAwardAt(index: Int): UserAward? {
        return userAwardsController?.getAwardAt(index)
    }

    override val localUserAwardCount: Int
        get() = userAwardsController?.getLocalAwardCount() ?: 0

    override val totalUserAwardCount: Int
        get() = userAwardsController?.getTotalAwardCount() ?: 0

    /** user interaction from RecyclerView adapter delegate */

    override fun onReactionClicked(
        awardId: Long,
        isLiked: Boolean
    ) {
        userAwardsController?.tapOnLikeAward(awardId, isLiked)
    }

    override fun onAwardMessageClicked(awardId: Long) {
        userAwardsController?.sendAwardMessage(awardId)
    }

    override fun onHashtagClicked(hashtagValue: String) {
        userAwardsController?.hashtagClicked(hashtagValue)
    }

    override fun onUsernameClicked(username: String) {
        userAwardsController?.usernameClicked(username)
    }

    override fun onHornetLinkClicked(url: String) {
        userAwardsController?.hornetLinkClicked(url)
    }

    /**
     * Hides the keyboard before notifying the controller, so it is hidden even if the controller
     * starts navigation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtil.hideKeyboard(activity)
        userAwardsController?.onUserAwardsClosed()
    }

    /**
     * Every row uses the same view type, 0.
     */
    override fun getItemViewType(index: Int): Int {
        return 0
    }

    /**
     * Implemented by whoever owns the award data. The sheet only reads from it and forwards user
     * actions to it.
     */
    interface UserAwardsController {

        fun getTotalAwardCount(): Int

        fun getLocalAwardCount(): Int

        fun getAwardAt(index: Int): UserAward

        fun moreAwardsLoadable(): Boolean

        fun loadNextAwardsPage()

        fun usernameClicked(username: String)

        fun hashtagClicked(hashtag: String)

        fun hornetLinkClicked(url: String)

        fun tapOnLikeAward(
            id: Long,
            isLiked: Boolean
        )

        fun sendAwardMessage(id: Long)

        fun onUserAwardsClosed()
    }
}
