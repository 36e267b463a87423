/*
 * Shows a bottom sheet that lists reasons for reporting a broadcast and sends the user's choice
 * onward. The companion's showDialog creates the sheet with the broadcast id, user id and optional
 * source as arguments, and onCreate injects the navigator and view model before any view is built.
 * Tapping a reason pushes it into the view model's subject. The sheet then observes the view
 * model's LiveData to fill the list and show a content policy link. It either opens a details
 * sheet that carries the same arguments plus the reason, or posts a success result with a blocked
 * flag, and both of these paths dismiss this sheet.
 */
package io.wondrous.sns.broadcast.reportStream

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

/**
 * Expects the arguments set by showDialog, because the details path reads the broadcast and user
 * ids with a non-null assertion.
 */
class ReportStreamReasonsFragment :
    SnsMaterialBottomSheetDialogFragment(),
    SnsInjectable<ReportStreamReasonsFragment> {

    @Inject
    lateinit var navigator: NavigationController

    @Inject
    @ViewModel
    lateinit var viewModel: ReportStreamViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before onViewCreated reads viewModel, since reading a lateinit
        // field that is still unset throws.
        injector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class building a BottomSheetDialog, and any other dialog
        // type would throw ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_report_reasons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.sns_report_reasons_close_btn).setOnClickListener {
            dismiss()
        }
        val reportPolicyTextView = view.findViewById<View>(R.id.sns_report_reasons_content_policy)

        val reasonsRecyclerView = view.findViewById<RecyclerView>(R.id.sns_report_reasons_container)
        val reasonListAdapter = ReasonListAdapter(object : ReasonListAdapter.OnItemClickListener {
            override fun reasonSelected(reason: ReportStreamReason) {
                // The click only emits the reason, and the view model's later emissions, observed
                // below, decide between the details page and a direct report.
                viewModel.reasonSelectedSubject.onNext(reason)
            }
        })
        reasonsRecyclerView.adapter = reasonListAdapter
        reasonsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        LiveDataUtils.observe(viewModel.reasonList, viewLifecycleOwner) {
            reasonListAdapter.submitList(it)
        }

        // Each new URL replaces the click listener, and a null or blank URL hides the view, so the
        // policy link cannot be tapped without a target.
        LiveDataUtils.observe(viewModel.contentPolicyUrl, viewLifecycleOwner) { openUrl ->
            reportPolicyTextView.setOnClickListener {
                openUrl?.also { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            reportPolicyTextView.isVisible = !openUrl.isNullOrBlank()
        }

        LiveDataUtils.observe(viewModel.sexualContentReasonNonNudeTextEnabled, viewLifecycleOwner) {
            reasonListAdapter.sexualContentReasonNonNudeTextEnabled = it
        }

        LiveDataUtils.observe(viewModel.openReportDetailsPage, viewLifecycleOwner) {
            val fragmentManager = parentFragmentManager
            // These assertions throw if the ids are missing, while broadcastSource may be null and
            // is passed on unchanged.
            val broadcastIdArg = requireArguments().getString("ReportStreamContract:broadcastId")!!
            val userParseId = requireArguments().getString("ReportStreamContract:userParseId")!!
            val broadcastSource = requireArguments().getString("ReportStreamContract:broadcastSource")
            // Each emission is a pair: the chosen reason comes first and the non-nude text flag
            // second.
            val reportReason = it.first
            val sexualContentReasonNonNudeTextEnabled = it.second

            // The tag check stops a second details sheet from stacking if the event fires again,
            // and this sheet is dismissed either way.
            if (fragmentManager.findFragmentByTag("ReportStreamDetailsFr") == null) {
                ReportStreamDetailsFragment().apply {
                    arguments = bundleOf(
                        "ReportStreamContract:broadcastId" to broadcastIdArg,
                        "ReportStreamContract:userParseId" to userParseId,
                        "ReportStreamContract:reportReason" to reportReason, // ReportStreamReason
                        "ReportStreamContract:broadcastSource" to broadcastSource,
                        "ReportStreamContract:sexualContentReasonNonNudeTextEnabled" to sexualContentReasonNonNudeTextEnabled,
                    )
                }.show(fragmentManager, "ReportStreamDetailsFr")
            }

            dismiss()
        }

        // The blocked flag goes out under the success key through the fragment result API to
        // whatever listener the parent fragment manager holds, and then the sheet closes.
        LiveDataUtils.observe(viewModel.reportBroadcasterWithReason, viewLifecycleOwner) { userBlocked ->
            setFragmentResult(
                "ReportStreamContract:resultKeyReportSuccess",
                bundleOf(
                    "ReportStreamContract:userBlocked" to userBlocked,
                ),
            )
            dismiss()
        }
    }

    /**
     * Built on the first access, which is the inject call in onCreate, and it resolves the report
     * stream component from the fragment component.
     */
    override var injector: SnsInjector<ReportStreamReasonsFragment> by Delegates.unsafeLazy {
        SnsInjector<ReportStreamReasonsFragment> {
            snsFragmentComponent()
                .reportStreamComponent()
                .inject(it)
        }
    }

    companion object {
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            broadcastId: String,
            userParseId: String,
            broadcastSource: String?,
        ) {
            // Uses the same tag guard as the details sheet, so repeat calls while a sheet is
            // showing do nothing.
            if (fragmentManager.findFragmentByTag("ReportStreamReasonsFr") == null) {
                val reportStreamBottomSheet = ReportStreamReasonsFragment().apply {
                    arguments = bundleOf(
                        "ReportStreamContract:broadcastId" to broadcastId,
                        "ReportStreamContract:userParseId" to userParseId,
                        "ReportStreamContract:broadcastSource" to broadcastSource,
                    )
                }
                reportStreamBottomSheet.show(fragmentManager, "ReportStreamReasonsFr")
            }
        }
    }

    /**
     * Starts from the report reasons theme attribute and gives both a default overlay and a vpaas
     * overlay, and the builder picks which one applies.
     */
    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder
        .from(R.attr.snsReportStreamReasonsTheme)
        .apply {
            defaultOverlayResId = R.style.Sns_ReportStream_Reasons
            vpaasOverlayResId = R.style.Sns_ReportStream_Reasons_Vpaas
        }
        .build()
}
