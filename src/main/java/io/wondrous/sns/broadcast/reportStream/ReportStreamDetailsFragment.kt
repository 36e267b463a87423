/*
 * Collects the details of a stream report in a bottom sheet: a free-text description, an optional
 * photo or video, and a submit action. User input is pushed into subjects on the injected
 * ReportStreamViewModel, and the fragment renders its LiveData outputs: character limit, picked
 * media, upload progress, file-size errors and the submit outcome. A media upload runs in two
 * steps: a successful prepareUploadResult makes the fragment emit on mediaUploadSubject, and
 * progress then arrives through onMediaUploading. Leaving the sheet sends a fragment result,
 * either the back key or the completion key with the blocked flag.
 */
package io.wondrous.sns.broadcast.reportStream

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.model.broadcast.report.ReportDetails
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs
import io.wondrous.sns.util.extensions.ProgressBars
import io.wondrous.sns.util.isPhotoFile
import io.wondrous.sns.util.toFileData
import javax.inject.Inject
import sns.core.R
import sns.media.picker.VisualMediaType
import sns.mixins.RxDisposables
import sns.option.Option
import sns.option.toOption
import sns.theme.vpaas.SnsFeatureThemeBuilder

/**
 * Report-details bottom sheet; dependencies are injected in onCreate, so every observer set up in
 * onViewCreated can rely on viewModel and imageLoader.
 */
class ReportStreamDetailsFragment : SnsMaterialBottomSheetDialogFragment(), SnsInjectable<ReportStreamDetailsFragment>, RxDisposables by RxDisposables.Mixin() {

    companion object {

        /**
         * Result key sent with an empty bundle when the user steps back with the back button or
         * the hardware back key.
         */
        private const val REPORT_DETAILS_FRAGMENT_FM_RESULT_KEY_BACK = "ReportStreamDetailsFr:resultKeyBack"
        /**
         * Result key sent after a successful submit; its bundle carries
         * "ReportStreamContract:userBlocked".
         */
        private const val REPORT_DETAILS_FRAGMENT_FM_RESULT_KEY_COMPLETE = "ReportStreamContract:resultKeyReportSuccess"
    }

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewModel: ReportStreamViewModel

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    private val attachMediaBtn by viewId<View>(R.id.sns_report_details_attach_media_btn)
    private val pickedMediaItemView by viewId<ImageView>(R.id.sns_report_details_picked_media_item)
    private val mediaItemGroup by viewId<View>(R.id.sns_report_details_media_item_group)
    private val mediaItemTypeIcon by viewId<ImageView>(R.id.sns_report_details_media_type_icon)
    private val addDetailsInputLayout by viewId<TextInputLayout>(R.id.sns_report_details_text_input_layout)
    private val addDetailsEditText by viewId<EditText>(R.id.sns_report_details_edit_text)
    private val uploadProgressGroup by viewId<View>(R.id.sns_report_details_upload_progress_group)
    private val uploadProgressBar by viewId<ProgressBar>(R.id.sns_report_upload_progress_bar)

    /**
     * Created in onViewCreated; here only its context is used, to build the file-too-large modal.
     */
    private lateinit var dialogFactory: ReportStreamDialogFactory

    /**
     * Set by the mediaItemSelected observer and cleared by the remove button.
     */
    private var mediaItemSelected = false

    /**
     * Resolved from R.attr.snsReportStreamDetailsTheme, with one overlay style for the default
     * theme and one for the vpaas theme.
     */
    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder
        .from(R.attr.snsReportStreamDetailsTheme)
        .apply {
            defaultOverlayResId = R.style.Sns_ReportStream_Details
            vpaasOverlayResId = R.style.Sns_ReportStream_Details_Vpaas
        }
        .build()

    /**
     * Built on first access, which is the inject call in onCreate.
     */
    override val injector: SnsInjector<ReportStreamDetailsFragment> by Delegates.UnsafeLazyImpl {
        SnsInjector<ReportStreamDetailsFragment> { snsFragmentComponent().reportStreamComponent().inject(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads the injected viewModel and imageLoader.
        injector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A touch outside the sheet does not close it, so an unsent report is not lost by
        // accident.
        dialog.setCanceledOnTouchOutside(false)
        with(dialog as BottomSheetDialog) {
            // Opens the sheet fully expanded rather than peeking, so the whole form is visible.
            setOnShowListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            // The hardware back key acts like the back button: it sends the back result, dismisses
            // through this class's dismiss override, and returns true so the dialog's own cancel
            // handling does not run.
            setOnKeyListener { _, keyCode, _ ->
                when {
                    keyCode == KeyEvent.KEYCODE_BACK -> {
                        // An empty bundle is enough; the caller only needs the key.
                        setFragmentResult(REPORT_DETAILS_FRAGMENT_FM_RESULT_KEY_BACK, bundleOf())
                        this@ReportStreamDetailsFragment.dismiss()
                        true
                    }
                    else -> false
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.sns_fragment_report_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val viewLifecycleOwner = viewLifecycleOwner

        // Needs a view lifecycle owner, so it can only be created once the view exists.
        dialogFactory = ReportStreamDialogFactory(context, viewLifecycleOwner)

        // Kept hidden until the first InProgress upload status arrives.
        uploadProgressGroup.isVisible = false

        // Set report reason string
        val reportReason = arguments?.getParcelable<ReportStreamReason>("ReportStreamContract:reportReason") ?: ReportStreamReason.OTHER
        // Without arguments this flag defaults to false, and the reason above defaults to OTHER;
        // both choose the reason text shown in the title.
        val isReportedUserLiveStreamOrJustChat = arguments?.getBoolean("ReportStreamContract:sexualContentReasonNonNudeTextEnabled") ?: false
        view.findViewById<TextView>(R.id.sns_report_details_title).text = getString(R.string.sns_report_details_title, getString(reportReason.toReportReasonStringRes(isReportedUserLiveStreamOrJustChat)))

        // Set close and back button functionality
        view.findViewById<View>(R.id.sns_report_details_close_btn).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.sns_report_details_back_btn).setOnClickListener {
            setFragmentResult(REPORT_DETAILS_FRAGMENT_FM_RESULT_KEY_BACK, bundleOf())
            dismiss()
        }

        // Set submit button functionality
        view.findViewById<View>(R.id.sns_report_details_submit_btn).setOnClickListener {
            // Sends the reason and the current description; the outcome comes back through
            // submitReportResult.
            viewModel.submitClickedSubject.onNext(
                ReportDetails(
                    reportReason,
                    addDetailsEditText.text.toString()
                )
            )
        }

        // Remove media item
        view.findViewById<View>(R.id.sns_report_details_remove_media_item).setOnClickListener {
            // Option.None clears the selection in the view model; the local flag and visibility
            // are reset here by hand because the mediaItemSelected observer handles selection
            // only.
            viewModel.mediaItemSelectedSubject.onNext(Option.None)
            mediaItemSelected = false

            mediaItemGroup.isVisible = false
            attachMediaBtn.isVisible = true
        }

        // Cancel upload
        view.findViewById<View>(R.id.sns_report_upload_file_cancel).setOnClickListener {
            // The view model reacts to the cancel; the progress view hides only when a Cancelled
            // status comes back.
            viewModel.mediaUploadCancelled.onNext(Unit)
        }

        val contentPolicyInfoWrapper = view.findViewById<View>(R.id.sns_report_details_content_policy)
        val explanationText = view.findViewById<TextView>(R.id.sns_report_details_explanation_text)

        // Opens the gallery picker for images and videos; the pick returns through the child
        // fragment manager listener set up at the end of onViewCreated.
        attachMediaBtn.setOnClickListener {
            MediaPickerBottomSheetDialogFragment.showIfMissing(
                childFragmentManager,
                MediaPickerModeArgs.Gallery(
                    visualMediaType = VisualMediaType.ImageAndVideo
                )
            )
        }

        // Tapping the preview opens the same picker, so a picked item can be replaced without
        // removing it first.
        pickedMediaItemView.setOnClickListener {
            MediaPickerBottomSheetDialogFragment.showIfMissing(
                childFragmentManager,
                MediaPickerModeArgs.Gallery(
                    visualMediaType = VisualMediaType.ImageAndVideo
                )
            )
        }

        // The click listener is replaced on each emission, so the link always opens the latest
        // URL.
        LiveDataUtils.observe(viewModel.contentPolicyUrl, viewLifecycleOwner) { url ->
            contentPolicyInfoWrapper.setOnClickListener {
                ActivityUtils.startChromeCustomTabLink(requireContext(), Uri.parse(url))
            }
        }

        LiveDataUtils.observe(viewModel.enabledSections, viewLifecycleOwner) {
            // Enabled sections are only stored as this view's tag.
            explanationText.tag = it
        }

        // The length filter caps input at maxCharsLimit, so the text can reach the limit but not
        // pass it.
        LiveDataUtils.observe(viewModel.editDescriptionMaxCharsLimit, viewLifecycleOwner) { maxCharsLimit ->
            addDetailsInputLayout.counterMaxLength = maxCharsLimit
            addDetailsEditText.filters = arrayOf(InputFilter.LengthFilter(maxCharsLimit))
            addDetailsEditText.addTextChangedListener(
                object : TextWatcher {

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) = Unit

                    // Recolours the counter with the error colour only at the exact limit; with a
                    // limit of 500, 499 characters keep the counter colour and 500 switch to the
                    // error colour.
                    override fun afterTextChanged(s: Editable?) {
                        addDetailsInputLayout.setCounterTextColor(
                            ContextCompat.getColorStateList(
                                requireContext(),
                                if (s?.run { s.length == maxCharsLimit } == true) {
                                    R.color.sns_report_stream_add_details_error_color
                                } else {
                                    R.color.sns_report_stream_add_details_counter_color
                                }
                            )
                        )
                    }
                }
            )
        }

        // Swaps the attach button for a preview of the picked item.
        LiveDataUtils.observe(viewModel.mediaItemSelected, viewLifecycleOwner) {
            mediaItemSelected = true

            attachMediaBtn.isVisible = false
            mediaItemGroup.isVisible = true

            imageLoader.loadImage(
                it.path,
                pickedMediaItemView,
                SnsImageLoader.Options.NONE
            )

            // Photo MIME types get the photo badge; every other type, videos included, gets the
            // video badge.
            val iconRes = if (it.mimeType.isPhotoFile()) {
                R.drawable.ic_bc_report_photo
            } else {
                R.drawable.ic_bc_report_video
            }

            mediaItemTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), iconRes)
            )
        }

        LiveDataUtils.observe(viewModel.onMediaUploading, viewLifecycleOwner) { status ->
            when (status) {
                is MediaUploadStatus.InProgress -> {
                    // Keeps the screen awake while an upload runs; hideProgressView turns this off
                    // again.
                    this@ReportStreamDetailsFragment.view?.keepScreenOn = true
                    // Multiplies progress by 100 to place it on the bar's 0 to 100 range, so 0.5
                    // becomes 50.
                    ProgressBars.setProgress(uploadProgressBar, status.progress * 100, 0, 100, true)
                    // hideProgressView fades alpha to 0, so alpha is restored before the group is
                    // shown again.
                    if (!uploadProgressGroup.isVisible) {
                        uploadProgressGroup.alpha = 1F
                        uploadProgressGroup.isVisible = true
                    }
                }
                is MediaUploadStatus.None, is MediaUploadStatus.Cancelled -> hideProgressView()
                is MediaUploadStatus.Error -> {
                    // An error hides progress and shows a retry toast; the picked item stays
                    // selected.
                    hideProgressView()
                    toast(sns.common.ui.R.string.sns_error_occurred_try_again)
                }
                is MediaUploadStatus.CompleteMultiPartUpload, is MediaUploadStatus.CompleteFileUpload -> Unit
            }
        }

        // Both sizes are byte counts, turned into short readable strings for the message.
        LiveDataUtils.observe(viewModel.fileSizeOutsideLimitations, viewLifecycleOwner) { (expectedMaxSize, sizeOfFile) ->
            val factoryContext = dialogFactory.context
            val expectedMaxSizeString = Formatter.formatShortFileSize(factoryContext, expectedMaxSize.toLong())
            val sizeOfFileString = Formatter.formatShortFileSize(factoryContext, sizeOfFile.toLong())
            val builder = ModalBuilder(factoryContext)
            builder.title = builder.context.getString(R.string.sns_report_stream_please_try_again)
            builder.message = builder.context.getString(
                R.string.sns_report_stream_file_is_too_large_message,
                expectedMaxSizeString,
                sizeOfFileString
            )
            builder.positiveBtn = builder.context.getString(sns.common.ui.R.string.sns_btn_ok)
            // The tag lets the fragment manager find this modal again.
            builder.build().show(childFragmentManager, "ReportStreamDialog:dialog:fileTooLarge")
        }

        LiveDataUtils.observe(viewModel.submitReportResult, viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // On success the result's data is the blocked flag forwarded to the caller.
                val userBlocked = result.data
                setFragmentResult(REPORT_DETAILS_FRAGMENT_FM_RESULT_KEY_COMPLETE, bundleOf("ReportStreamContract:userBlocked" to userBlocked))
                dismiss()
            } else {
                // On failure the sheet stays open with its input, so the user can submit again.
                toast(sns.common.ui.R.string.sns_error_occurred_try_again)
            }
        }

        LiveDataUtils.observe(viewModel.prepareUploadResult, viewLifecycleOwner) { result ->
            if (result.isFailure) {
                toast(sns.common.ui.R.string.sns_error_occurred_try_again)
            } else {
                // The upload starts only after preparation succeeds; a failed preparation only
                // shows a toast.
                viewModel.mediaUploadSubject.emit()
            }
        }

        // Registered on the parent fragment manager for the permission-denied modal; only its
        // positive button opens the app's settings screen.
        setFragmentResultListener("ReportStreamDialog:requestKey:permissionDeniedForeverDialog") { _, args ->
            val button = args["key_modal_dialog_button"]
            if (button == DialogInterface.BUTTON_POSITIVE) {
                startActivity(PermissionUtils.getSettingsIntent(requireContext()))
            }
        }

        // Scoped to the view lifecycle; a result without a URI is ignored.
        childFragmentManager.setFragmentResultListener("MEDIA_PICKER_REQUEST_KEY", viewLifecycleOwner) { _, result ->
            result.getParcelable<Uri>("MEDIA_PICKER_RESULT_URI")?.let { loadPickedMedia(it) }
        }
    }

    // Reads the picked media's details from the content resolver and selects it
    private fun loadPickedMedia(uri: Uri) {
        val contentResolver = requireContext().contentResolver
        // The content resolver is queried on the io scheduler and the cursor is closed by use;
        // errors are dropped, which leaves the current selection unchanged.
        Single.fromCallable { contentResolver.query(uri, null, null, null, null) }
            .map { cursor -> cursor.use { it.toFileData(uri) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = { viewModel.mediaItemSelectedSubject.onNext(it.toOption()) }
            )
    }

    override fun onDestroyView() {
        // Clears Rx subscriptions before the view goes away, so none of them touch views after
        // destruction.
        clearDisposables()
        super.onDestroyView()
    }

    override fun dismiss() {
        // The close button, the back paths and a successful submit all call this override, so the
        // keyboard is hidden before the sheet closes on each of them.
        InputHelper.hideSoftInput(addDetailsEditText)
        super.dismiss()
    }

    fun hideProgressView() {
        // Progress is also hidden for None and Cancelled statuses, so the screen-on flag is
        // cleared on every path that ends an upload.
        view?.keepScreenOn = false
        uploadProgressGroup.animate()
            .alpha(0F)
            .withEndAction {
                // The fade can finish after the view is destroyed, so the progress views are reset
                // only while a view still exists.
                if (view != null) {
                    uploadProgressBar.progress = 0
                    uploadProgressGroup.isVisible = false
                }
            }.start()
    }
}
