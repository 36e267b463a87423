/*
 * Shows a bottom sheet listing award types in a three-column grid, lets the user pick one and give
 * it to a content id, and shows the user's honey balance with paywall sheets to buy more. onCreate
 * resolves the content id and award target from the arguments and builds the presenter with them.
 * onViewCreated binds the views, wires the clicks and asks the presenter for award types and
 * balance. Results come back through the view-contract overrides, which fill the grid, the
 * balance, progress and error dialogs. The listener hears of each award given and each dismissal.
 */
package com.rensavik.android.features.awards.give_award

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnimLong
import com.rensavik.android.features.awards.AwardsContracts
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.awards.AwardsPaywallProvider
import com.rensavik.android.features.awards.get_awards.AwardType
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.views.honey.TextWithImageView

class GiveAnAwardBottomSheet : BottomSheetDialogFragment(),
    AwardsContracts.GiveAnAwardView {

    companion object {
        /**
         * Builds a sheet for giving an award to the given activity.
         */
        fun buildWith(activityId: String) =
            GiveAnAwardBottomSheet().apply {
                val bundle = Bundle(1)
                bundle.putString("activityId", activityId)
                // The flag makes onCreate fall back to the ACTIVITY target, since this builder
                // stores no target.
                bundle.putBoolean("isActivity", true)
                arguments = bundle
            }

        /**
         * Builds a sheet for the given award target.
         */
        fun buildWith(awardTarget: AwardsInteractor.AwardTarget, activityId: String? = null) =
            GiveAnAwardBottomSheet().apply {
                val bundle = Bundle(1)
                // onCreate reads the target back with a safe cast; a null activityId is stored as
                // absent, so the id keeps its current value.
                bundle.putSerializable("awardTarget", awardTarget)
                bundle.putString("activityId", activityId)
                arguments = bundle
            }
    }

    private var isActivity = false
    private var honeyTextWithImageView: TextWithImageView? = null
    private var progressBar: ProgressBar? = null
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    var giveButton: View? = null
    var giveAwardListener: GiveAwardListener? = null
    lateinit var router: Router
    lateinit var uriRouterService: UriRouterService
    lateinit var referrer: Referrer
    private var recyclerView: RecyclerView? = null
    private var activityId: String = ""
    private var presenter: GiveAnAwardPresenter? = null
    private var adapter: GiveAnAwardAdapter? = null
    /**
     * Only a default: onCreate always reassigns it, from the arguments or from the isActivity
     * flag.
     */
    private var awardTarget: AwardsInteractor.AwardTarget = AwardsInteractor.AwardTarget.ACTIVITY
    private var paywall: HoneyPaywall? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        // Without the flag, as for the award-target builder, this defaults to false; the target
        // below then comes from the arguments, or VIDEO if none was passed.
        isActivity = arguments?.getBoolean("isActivity") ?: false

        // A missing id keeps the current value, which is empty unless show has already set it.
        activityId = arguments?.getString("activityId") ?: activityId

        // An explicit target in the arguments wins; otherwise the flag decides. For example,
        // buildWith("a1") stores no target but sets the flag, giving ACTIVITY, while no arguments
        // at all give VIDEO.
        awardTarget = (arguments?.getSerializable("awardTarget") as? AwardsInteractor.AwardTarget) ?: if (isActivity)
            AwardsInteractor.AwardTarget.ACTIVITY
        else
            AwardsInteractor.AwardTarget.VIDEO

        // With no attached context the presenter stays null, and every later presenter?. call
        // becomes a no-op.
        context?.let { ctx ->
            presenter = GiveAnAwardPresenter(this, ctx, awardTarget)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.give_an_award_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.awardsRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        view.findViewById<ImageView?>(R.id.closeImageView)?.apply {
            setOnClickListener {
                it.clickAnimLong()
                dismiss()
            }
        }
        giveButton = view.findViewById<Button>(R.id.giveButton)
        // Nothing is sent until the adapter reports a selected award. The award goes with whatever
        // activityId holds at click time.
        view.findViewById<Button>(R.id.giveButton).apply {

            setOnClickListener {
                it.clickAnim()
                adapter?.getSelectedAward()?.let { add ->
                    presenter?.giveAward(activityId, add)
                }
            }
        }

        honeyTextWithImageView = view.findViewById(R.id.honeyTextWithImageView)
        view.findViewById<TextWithImageView>(R.id.honeyTextWithImageView).apply {
            setOnClickListener {
                it.clickAnim()
                presenter?.onHoneyClicked()
                // The purchase sheet is chosen by target: ACTIVITY uses the give-awards paywall,
                // any other target the user-video one.
                AwardsPaywallProvider.showPurchaseBottomSheet(
                    this@GiveAnAwardBottomSheet.context,
                    getPayWallId()
                )
            }
        }
        // The fetches start only after the views are bound, so their callbacks find the recycler
        // view, progress bar and balance view.
        presenter?.fetchAwardsType()
        presenter?.fetchHoneyBalance()
    }

    /**
     * Sets the content and target the award is given to.
     */
    private fun updateContentId(
        activityId: String,
        awardTarget: AwardsInteractor.AwardTarget = AwardsInteractor.AwardTarget.ACTIVITY
    ) {
        this.activityId = activityId
        this.awardTarget = awardTarget
    }

    /**
     * Shows the sheet for the given content and award target.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        contentId: String,
        awardTarget: AwardsInteractor.AwardTarget = AwardsInteractor.AwardTarget.ACTIVITY
    ) {
        // DialogFragment.show only commits the transaction, so updateContentId runs before
        // onCreate. onCreate then keeps this id unless the arguments carry one.
        super.show(manager, tag)
        updateContentId(contentId, awardTarget)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after a successful give, so awardGiven is
        // always reported before onGiveAwardClosed.
        giveAwardListener?.onGiveAwardClosed()
    }


    fun toast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    override fun onGiveAwardSuccess(awardType: Int) {
        // If the host activity is gone or invalid, the success is not reported, toasted or
        // dismissed.
        if (activity?.isValid() == true) {
            giveAwardListener?.awardGiven(awardType)
            toast(getString(R.string.award_sent))
            dismiss()
        }
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /**
     * Picks the paywall for a voluntary honey purchase; the no-balance variant below follows the
     * same ACTIVITY or other-target split.
     */
    private fun getPayWallId(): String {
        return if (awardTarget == AwardsInteractor.AwardTarget.ACTIVITY) {
            AwardsPaywallProvider.GIVE_AWARDS
        } else {
            AwardsPaywallProvider.USER_VIDEO_GIVE_AWARDS
        }
    }

    private fun getPayWallIdNoBalance(): String {
        return if (awardTarget == AwardsInteractor.AwardTarget.ACTIVITY) {
            AwardsPaywallProvider.GIVE_AWARDS_NO_BALANCE
        } else {
            AwardsPaywallProvider.USER_VIDEO_NO_BALANCE
        }
    }

    /**
     * Opens the no-balance variant of the paywall, unlike the honey-view click, which opens the
     * regular one.
     */
    override fun showNoBalancePaywall() {
        AwardsPaywallProvider.showPurchaseBottomSheet(
            context,
            getPayWallIdNoBalance()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The behavior is only captured once the dialog is shown. Until then it is null, and the
        // expand request on award selection is skipped.
        dialog.setOnShowListener { dialogInterface ->
            try {
                // Retrieve the bottomsheet layout
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // design_bottom_sheet is the Material container that wraps the sheet's content, so
                // its behavior controls the expanded state.
                bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
            } catch (e: Exception) {
                // The behavior stays unset if the sheet view can't be resolved
            }
        }
        return dialog
    }

    /**
     * Each call builds a new adapter, which drops any earlier selection, and lays the awards out
     * three per row.
     */
    override fun updateData(data: List<AwardType>) {
        context?.let { ctx ->
            val awardAdapter = GiveAnAwardAdapter(ctx, data)
            adapter = awardAdapter
            recyclerView?.adapter = awardAdapter
            recyclerView?.layoutManager = GridLayoutManager(ctx, 3)

            // Choosing an award reveals the give button, which has no other code here that shows
            // it, and fully expands the sheet.
            awardAdapter.onAwardSelected = {
                giveButton?.visibility = View.VISIBLE
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun updateBalance(balance: Int?) {
        // A null balance is shown as 0.
        honeyTextWithImageView?.setText((balance ?: 0).toString())
    }

    /**
     * A null message falls back to the generic error string. The retry lambda runs from the
     * dialog's action, and nothing is shown while detached from an activity.
     */
    override fun showError(error: String?, retry: () -> Unit) {
        activity?.let { activity: Activity ->
            DialogHelper.showErrorDialog(
                activity,
                error
                    ?: activity.getString(R.string.global_error_generic)
            ) {
                retry()
            }
        }
    }

    /**
     * Same pattern as showError, but always with the fixed balance-error message. Inside apply,
     * getString resolves against the activity.
     */
    override fun showErrorHoneyBalance(retry: () -> Unit) {
        activity?.apply {
            DialogHelper.showErrorDialog(
                this,
                getString(R.string.error_getting_honey_balance)
            ) {
                retry()
            }
        }
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * The host implements this interface to learn which award type was given and when the sheet
     * closes for any reason.
     */
    interface GiveAwardListener {
        fun awardGiven(awardType: Int)

        fun onGiveAwardClosed()
    }
}
