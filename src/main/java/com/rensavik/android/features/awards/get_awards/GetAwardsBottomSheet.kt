/*
 * Shows a bottom sheet listing the awards given to one activity, together with the user's honey
 * balance. buildWith stores the activity id in the fragment arguments, and onCreate reads it back
 * to build a GetAwardsPresenter around an AwardsInteractor. onViewCreated looks up the views,
 * wires the close, give and honey taps, and then asks the presenter to load awards and balance.
 * The presenter reports back through the GetAwardsView methods at the bottom of the class:
 * progress, data, balance and errors with retry callbacks. bind fills the lateinit fields and has
 * to run before any of them is read.
 */
package com.rensavik.android.features.awards.get_awards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.extensions.showGiveAnAwardBottomSheet
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnimLong
import com.rensavik.android.features.awards.AwardsContracts
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.awards.AwardsPaywallProvider
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.views.honey.TextWithImageView

class GetAwardsBottomSheet : BottomSheetDialogFragment(), AwardsContracts.GetAwardsView {
    /**
     * Stays null if onCreate had no context, and then every presenter?. call below does nothing.
     */
    private var presenter: GetAwardsPresenter? = null
    private var adapter: GetAwardsAdapter? = null

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var paywall: HoneyPaywall? = null
    private var honeyTextWithImageView: TextWithImageView? = null

    /**
     * Falls back to an empty string when the arguments carry no id.
     */
    private var activityId = ""

    /**
     * Reading this before bind has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var router: Router

    lateinit var referrer: Referrer

    lateinit var uriRouterService: UriRouterService

    /**
     * Only assigns fields. Nothing in this class calls it, so whoever creates the sheet must call
     * it.
     */
    fun bind(router: Router, referrer: Referrer, uriRouterService: UriRouterService, paywall: HoneyPaywall?) {
        this.router = router
        this.referrer = referrer
        this.uriRouterService = uriRouterService
        this.paywall = paywall
    }

    companion object {
        /**
         * Passes the id through arguments rather than a constructor, because the framework
         * restores arguments when it recreates the fragment. Bundle(1) is sized for this single
         * entry.
         */
        fun buildWith(activityId: String): GetAwardsBottomSheet {
            return GetAwardsBottomSheet().apply {
                arguments = Bundle(1).apply {
                    putString("activityId", activityId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style has to be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // The key must match the one written in buildWith.
        activityId = arguments?.getString("activityId") ?: ""
        debugx("onCreateGetAward.id = $activityId")
        context?.let { ctx ->
            val interactor = AwardsInteractor(requireContext())
            presenter = GetAwardsPresenter(this, activityId, interactor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.get_awards_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.awardsRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)

        view.findViewById<ImageView>(R.id.closeImageView)?.setOnClickListener {
            it.clickAnimLong()
            dismiss()
        }
        // Logs the tap, opens the give sheet for the same activity id, then closes this one.
        view.findViewById<Button>(R.id.giveButton).setOnClickListener {
            presenter?.onGiveClicked()
            it.clickAnim()
            showGiveAnAwardBottomSheet(activity, activityId)
            dismiss()
        }
        honeyTextWithImageView = view.findViewById(R.id.honeyTextWithImageView)
        // A tap on the balance logs the event and opens the purchase sheet with the AWARD_LIST
        // source.
        view.findViewById<TextWithImageView>(R.id.honeyTextWithImageView).setOnClickListener {
            it.clickAnim()
            presenter?.onHoneyClicked()
            AwardsPaywallProvider.showPurchaseBottomSheet(context, AwardsPaywallProvider.AWARD_LIST)
        }

        // Both loads start here, after the view fields are assigned, so presenter callbacks find
        // recyclerView and progressBar set.
        presenter?.fetchData()
        presenter?.fetchHoneyBalance()
    }

    /**
     * Lets the presenter release its event helper before the fragment goes away.
     */
    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /**
     * A null message falls back to the generic error text, and retry is handed to the dialog's
     * retry action.
     */
    override fun showError(error: String?, retry: () -> Unit) {
        activity?.let {
            DialogHelper.showErrorDialog(it, error ?: it.getString(R.string.global_error_generic), retry)
        }
    }

    override fun showErrorHoneyBalance(retry: () -> Unit) {
        activity?.let {
            DialogHelper.showErrorDialog(it, it.getString(R.string.error_getting_honey_balance), retry)
        }
    }

    override fun updateData(data: List<Award>) {
        context?.let {
            // Each call builds a fresh adapter and layout manager rather than updating the old
            // list, so a retry replaces the contents.
            adapter = GetAwardsAdapter(it, data)
            recyclerView?.let { rv ->
                rv.adapter = adapter
                rv.layoutManager = LinearLayoutManager(it)
            }
        }
    }

    override fun updateBalance(balance: Int?) {
        // A null balance is shown as "0".
        honeyTextWithImageView?.setText((balance ?: 0).toString())
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }
}
