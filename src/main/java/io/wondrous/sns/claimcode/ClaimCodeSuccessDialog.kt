/*
 * Success dialog shown after a code is claimed: it lists the awards, titles itself by whether the
 * code was already redeemed, and labels its button by the live config. The OK button feeds
 * ClaimCodeSuccessViewModel, whose dismissDialog stream closes the dialog once the live setting
 * has been read.
 */
package io.wondrous.sns.claimcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDialogDaggerFragment
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R

class ClaimCodeSuccessDialog : SnsDialogDaggerFragment<ClaimCodeSuccessDialog>() {

    @Inject lateinit var navigationController: NavigationController
    @Inject lateinit var snsImageLoader: SnsImageLoader

    @Inject
    lateinit var viewModel: ClaimCodeSuccessViewModel

    /**
     * Fields are injected through the fragment component's claim-code subcomponent.
     */
    override fun createInjector(): SnsInjector<ClaimCodeSuccessDialog> =
        SnsInjector { fragmentComponent().claimCodeComponent().inject(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window lets the inflated layout's own background shape the dialog.
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.sns_claim_code_success_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.sns_claim_code_dialog_recycle_view).run {
            // Each view gets a fresh adapter; the awards arrive once from the view model and
            // replace its items.
            val adapter = ClaimCodeAwardAdapter(snsImageLoader)
            this.adapter = adapter

            viewModel.awards.observe { items ->
                adapter.setItems(items)
            }
        }

        view.findViewById<TextView>(R.id.sns_claim_code_dialog_title).run {
            viewModel.alreadyRedeemed.observe { setText(if (it) R.string.sns_you_already_unlocked else R.string.sns_you_unlocked) }
        }

        view.findViewById<TextView>(R.id.sns_claim_code_dialog_button).run {
            setOnClickListener { viewModel.onOkCLickedSubject.onNext(Unit) }

            // With live enabled the button shows the followers-empty label, otherwise the nice
            // label.
            viewModel.shouldOpenLive.observe { shouldOpenLive -> setText(if (shouldOpenLive) R.string.sns_followers_empty_button else R.string.sns_nice) }
        }

        viewModel.dismissDialog.observe { dismiss() }
    }

    companion object
}
