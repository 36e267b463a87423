/*
 * Runs the screen shown before a broadcast starts: it wires the start, share, flip-camera,
 * description and tag controls to BroadcastStartViewModel and draws that view model's LiveData
 * back into the views. The view model must be created in onCreate before any observer or result
 * handler touches it. Pending user warnings each open a dialog whose result returns through
 * onActivityResult, and startBroadcastClick is emitted once there are no warnings or all are
 * acknowledged. Face detection comes from the BroadcastService that serviceReceiver observes while
 * bound (onResume to onPause), and it enables the start button. A created broadcast goes to the
 * StartListener host, while errors lead to dialogs, the liveness flow, or a toast followed by
 * finishing the activity.
 */
package io.wondrous.sns.broadcast.start

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sns.tags.data.model.Tag
import com.google.android.material.chip.Chip
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.toLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.meetme.broadcast.BroadcastService
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import com.selvetor.verification.model.VerificationFlowType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveUtils
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.exception.InappropriateNameException
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.OperationForbiddenException
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.tracker.CompositeBroadcastTracker
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.fragments.InappropriateDescriptionDialogFragment
import io.wondrous.sns.ui.fragments.UserWarningDialogFragment
import io.wondrous.sns.util.KeyboardChangeListener
import io.wondrous.sns.verification.liveness.LivenessFlowActivity
import javax.inject.Inject
import sns.core.R
import sns.option.toOption
import sns.tags.data.TagsSource
import sns.tags.selection.TagsSelectionFragment

class BroadcastStartFragment : SnsDaggerFragment<BroadcastStartFragment>() {

    @Inject
    lateinit var appSpecificMethods: SnsAppSpecifics

    @Inject
    lateinit var broadcastTracker: CompositeBroadcastTracker

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var tracker: CompositeSnsTracker

    @Inject
    lateinit var snsFeatures: SnsFeatures

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var serviceProviderFactory: StreamingServiceProviderFactory

    /**
     * Created in onCreate from the hosting activity, bound to serviceReceiver in onResume and
     * unbound in onPause.
     */
    lateinit var serviceProvider: StreamingServiceProvider

    /**
     * Public so KeyboardChangedAndTagsListener can push picked tags into its tagsSelectedSubject.
     */
    lateinit var viewModel: BroadcastStartViewModel

    /**
     * Loaded once in onCreate and replayed on the tips container each time no face is detected.
     */
    lateinit var faceTipAnim: Animation

    /**
     * A listener set before attach is kept, and it is cleared in onDetach so later callbacks reach
     * no host.
     */
    var listener: StartListener? = null

    private val startButton by viewId<Button>(R.id.sns_startBtn)
    private val shareButton by viewId<ImageButton>(R.id.sns_shareBtn)
    private val warningLabelView by viewId<TextView>(R.id.sns_beGoodWarningLbl)
    val streamDescriptionEditText by viewId<EditText>(R.id.stream_description_edit_text)
    /**
     * Public because KeyboardChangedAndTagsListener shows it while the soft keyboard is open and
     * hides it otherwise.
     */
    val streamDescriptionContainer by viewId<FrameLayout>(R.id.stream_description_edit_text_container)
    val streamDescriptionLabel by viewId<TextView>(R.id.stream_description_view_label)
    private val streamerTipText by viewId<TextView>(R.id.sns_tipTextViewStreamer)
    private val streamerTipImage by viewId<ImageView>(R.id.sns_tipImageViewStreamer)
    val tipsContainer by viewId<View>(R.id.sns_tipsContainer)

    /**
     * One object serves both as the keyboard listener registered in onViewCreated and as the
     * fragment-result listener for tag selection.
     */
    private val onKeyboardChangedListener = KeyboardChangedAndTagsListener(this)

    /**
     * Trims every char up to ' ' (spaces and control chars) from both ends, so an input such as "
     * \n " shows the add-description hint instead. It is called with "" when the feature is
     * enabled and again on each non-null description change.
     */
    fun changeStreamDescriptionLabelBackground(streamDescription: String) {
        val streamDescription = streamDescription
            .trim{ it <= ' ' }
            .run {
                if (this.isEmpty()) {
                    resources.getString(R.string.sns_broadcast_hint_add_description)
                } else {
                    this
                }
            }
        streamDescriptionLabel.text = streamDescription
        // The background follows the label's current line count: more than one line uses the
        // multi-line drawable, otherwise the single-line one.
        if (streamDescriptionLabel.lineCount > 1) {
            streamDescriptionLabel.setBackgroundResource(R.drawable.sns_bg_stream_description_multiple_lines)
        } else {
            streamDescriptionLabel.setBackgroundResource(R.drawable.sns_bg_stream_description)
        }
    }

    override fun createInjector() = SnsInjector<BroadcastStartFragment> {
        snsComponent().inject(it)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            R.id.sns_request_user_warning -> when (resultCode) {
                // Learn more opens the guideline link in a custom tab only when the view model has
                // a non-empty URL; a null or empty URL does nothing.
                DialogInterface.BUTTON_NEGATIVE -> {
                    viewModel.guidelineUrl?.takeIf { it.isNotEmpty() }?.let {
                        ActivityUtils.startChromeCustomTabLink(context, Uri.parse(it))
                        return
                    }
                }
                // Accept reads the data the userWarningsLiveData observer stored under
                // "user.warning.acknowledge" and sends it with up to 3 retries. Example: with two
                // pending ids, the first success leaves one id and nothing else happens; the
                // second empties the set, so acknowledgedAllLiveData fires. A false result keeps
                // the id pending, and a final error goes to acknowledgeMessageError.
                DialogInterface.BUTTON_POSITIVE -> {
                    val data = data!!.getParcelableExtra<UserWarningAcknowledgeData>("user.warning.acknowledge")!!
                    viewModel.profileRepository.acknowledgeMessage(data.warningId, data.type, data.source, data.referenceId)
                        .retry(3L)
                        .compose(viewModel.rxTransformer.composeSingleSchedulers())
                        .subscribe({ acknowledged ->
                            // An acknowledged warning leaves the pending set; once none is pending,
                            // acknowledgedAllLiveData signals it (the tree's own form of this step).
                            if (acknowledged) {
                                viewModel.lastUserWarningIds.remove(data.warningId)
                            }
                            if (viewModel.lastUserWarningIds.isEmpty()) {
                                viewModel.acknowledgedAllLiveData.value = null
                            }
                        }, viewModel.acknowledgeMessageError::setValue)
                }
            }
            // For any result code, coming back from the liveness activity only makes the root view
            // visible; no start is triggered here.
            R.id.sns_request_liveness_flow -> {
                requireView().visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If no listener was set, FragmentUtils.findCallback looks one up, and requireNotNull
        // throws if no StartListener is found.
        listener = listener ?: requireNotNull(FragmentUtils.findCallback(this, StartListener::class.java))
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come first, because every observer below and onActivityResult read this view
        // model.
        this.viewModel = ViewModelProvider(this, viewModelFactory).get(BroadcastStartViewModel::class.java)
        faceTipAnim = AnimationUtils.loadAnimation(context, R.anim.sns_face_tip_alpha_anim)

        serviceProvider = serviceProviderFactory.create(requireActivity())

        // Tracking runs only when a current user is available synchronously; the listener is told
        // about the new broadcast in every case.
        viewModel.broadcastLiveData.observe(this, Observer { video ->
            profileRepository.getCurrentUserSync()?.let {
                broadcastTracker.markBroadcastCreatedSuccess(video, it)
            }
            listener?.onBroadcastCreated(video)
        })

        // A forbidden operation shows the inappropriate-description dialog, and an inappropriate
        // name shows it with reason and message arguments. A force-verification error opens the
        // liveness flow when LIVE_VERIFICATION is active. In all other cases the fragment toasts
        // (the suspended text for SnsBannedException, the generic API error otherwise) and
        // finishes the activity.
        viewModel.broadcastErrorLiveData.observe(this, Observer { error ->
            if (error is OperationForbiddenException) {
                requireView().visibility = View.VISIBLE
                val dialog = InappropriateDescriptionDialogFragment()
                dialog.show(requireFragmentManager(), "InappropriateDescriptionDialogFragment")
            } else if (error is InappropriateNameException) {
                requireView().visibility = View.VISIBLE
                val dialog = InappropriateDescriptionDialogFragment().apply {
                    arguments = bundleOf(
                        "trigger_reason" to error.errorReason,
                        "trigger_message" to error.errorMessage
                    )
                }
                dialog.show(requireFragmentManager(), "InappropriateDescriptionDialogFragment")
            } else if (error is LiveForceVerificationException) {
                if (snsFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
                    val intent = Intent(requireContext(), LivenessFlowActivity::class.java).apply {
                        putExtra("LIVENESS_FLOW_TYPE", VerificationFlowType.LIVE)
                    }
                    // The result comes back to onActivityResult under sns_request_liveness_flow.
                    startActivityForResult(intent, R.id.sns_request_liveness_flow)
                } else {
                    toast(
                        if (error is SnsBannedException) R.string.sns_broadcast_suspended_body else sns.common.ui.R.string.sns_error_api,
                        Toast.LENGTH_SHORT
                    )
                    requireActivity().finish()
                }
            } else {
                toast(
                    if (error is SnsBannedException) R.string.sns_broadcast_suspended_body else sns.common.ui.R.string.sns_error_api,
                    Toast.LENGTH_SHORT
                )
                requireActivity().finish()
            }
        })

        // toNonNull drops null values, so the label is only redrawn for actual description
        // strings, including the ones typed in the edit text.
        LiveDataUtils.toNonNull(viewModel.streamDescriptionLiveData).observe(this, Observer { streamDescription ->
            changeStreamDescriptionLabelBackground(streamDescription)
        })

        // LiveUtils picks the tip text and image from the config's follower-blast, gifts and
        // battles flags.
        viewModel.streamerTipConfigLiveData.observe(this, Observer { config ->
            LiveUtils.generateStreamerTip(
                streamerTipText,
                streamerTipImage,
                config.isFollowerBlastEnabled,
                config.isGiftsEnabled,
                config.isBattlesEnabled
            )
        })

        // A null or empty warning list emits startBroadcastClick at once. Otherwise each warning
        // gets its own non-cancelable dialog, tagged by warning id, that reports to
        // onActivityResult under sns_request_user_warning.
        viewModel.userWarningsLiveData.observe(this, Observer { response ->
            if (response?.isNotEmpty() == true) {
                response.forEach {
                    val msgId = it.warningId
                    val dialog = UserWarningDialogFragment.Builder()
                        .setTitle(it.title)
                        .setMessage(it.body)
                        .setPositiveButton(R.string.sns_accept_btn)
                        .setNegativeButton(R.string.sns_learn_more_btn)
                        .setCancelable(false)
                        .show(childFragmentManager, "UserWarningDialog:$msgId", R.id.sns_request_user_warning)
                    val extra = UserWarningAcknowledgeData(it.warningId, it.type, it.source, it.referenceId)
                    // The accept branch of onActivityResult unwraps this extra, so the key must
                    // match there.
                    dialog.resultIntent.putExtra("user.warning.acknowledge", extra)
                }
            } else {
                viewModel.startBroadcastClick.emit()
            }
        })

        // A failed warning lookup only makes the root view visible; no dialog or start follows.
        viewModel.userWarningsErrorLiveData.observe(this, Observer {
            requireView().visibility = View.VISIBLE
        })

        // This is reached once the last pending warning is acknowledged, and it lets the start
        // proceed.
        viewModel.acknowledgedAllLiveData.observe(this, Observer {
            viewModel.startBroadcastClick.emit()
        })

        viewModel.acknowledgeMessageError.observe(this, Observer {
            requireView().visibility = View.VISIBLE
        })

        // INVISIBLE rather than GONE keeps the share button's layout space when sharing is off.
        viewModel.isBroadcasterSharingEnabled.observe(this) {
            shareButton.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        // When enabled, the label shows the hint, and tapping it focuses the edit text and
        // requests the soft keyboard. Each edit goes to streamDescriptionLiveData and back to the
        // label through the observer above. Input is capped at config.maxLength chars over at most
        // 3 wrapped lines. A disabled config wires nothing.
        viewModel.showStreamerDescription.observe(this) { config ->
            if (config.enabled) {
                changeStreamDescriptionLabelBackground("")
                streamDescriptionLabel.visibility = View.VISIBLE
                streamDescriptionLabel.setOnClickListener {
                    streamDescriptionEditText.requestFocus()
                    val editText = streamDescriptionEditText
                    // The input manager is cached in InputHelper and fetched from the edit text's
                    // context only the first time.
                    if (InputHelper.sInputManager == null) {
                        InputHelper.sInputManager =
                            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    }
                    val inputManager = InputHelper.sInputManager
                    val configuration = editText.resources.configuration
                    // The soft keyboard is only requested while no hardware keyboard is exposed
                    if (configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO) {
                        // Example: a device whose physical keyboard is slid shut (keys present,
                        // hard keyboard hidden) uses SHOW_FORCED, while a touch-only device
                        // (KEYBOARD_NOKEYS) uses SHOW_IMPLICIT.
                        val flags = if (configuration.keyboard != Configuration.KEYBOARD_NOKEYS &&
                            configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES
                        ) {
                            InputMethodManager.SHOW_FORCED
                        } else {
                            InputMethodManager.SHOW_IMPLICIT
                        }
                        // Calls showSoftInputUnchecked on the input manager by reflection with the
                        // chosen flags. If the method is missing or the call throws, it falls back
                        // to the public showSoftInput for the edit text.
                        try {
                            val method = inputManager.javaClass.getMethod(
                                "showSoftInputUnchecked",
                                Int::class.javaPrimitiveType,
                                ResultReceiver::class.java
                            )
                            method.isAccessible = true
                            method.invoke(inputManager, flags, null)
                        } catch (e: Exception) {
                            inputManager.showSoftInput(editText, flags)
                        }
                    }
                }
                streamDescriptionEditText.doAfterTextChanged { multilineString ->
                    viewModel.streamDescriptionLiveData.setValue(multilineString.toString())
                }
                // Done hides the keyboard and consumes the action; any other action returns false
                // and gets the default handling.
                streamDescriptionEditText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputHelper.hideSoftInput(streamDescriptionEditText)
                        true
                    } else {
                        false
                    }
                }
                // Replaces any filters from the layout with this single length limit.
                streamDescriptionEditText.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(config.maxLength))
                // Turning off horizontal scrolling lets the text wrap, so maxLines = 3 caps the
                // box's height.
                streamDescriptionEditText.setHorizontallyScrolling(false)
                streamDescriptionEditText.maxLines = 3
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_start_broadcast, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardChangeListener.removeOnKeyboardChangeListener(onKeyboardChangedListener)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        // Unbinding stops face events while the fragment is paused; onResume binds serviceReceiver
        // again.
        serviceProvider.unbind()
    }

    override fun onResume() {
        super.onResume()
        serviceProvider.bind(serviceReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only emits startBroadcastClick; creation, warnings and errors come back through the
        // observers set up in onCreate.
        startButton.setOnClickListener { viewModel.startBroadcastClick.onNext(Unit) }

        shareButton.setOnClickListener {
            tracker.track(TrackingEvent.STREAMER_OPEN_SHARE_PROMPT)
            // Pushes an empty option into the share use case's user-details subject; the share
            // text arrives through navigateToShare below.
            viewModel.shareUrlUseCase.userDetailsSubject.onNext(null.toOption())
        }
        // Fills the user name, app name and URL into sns_broadcast_share as plain text and opens
        // the system chooser.
        viewModel.navigateToShare.observe(viewLifecycleOwner) {
            ShareCompat.IntentBuilder(requireActivity())
                .setType("text/plain")
                .setText(requireContext().getString(R.string.sns_broadcast_share, it.userName, it.appName, it.url))
                .startChooser()
        }

        // Adds the status bar height to the top padding so the controls sit below it; each view is
        // freshly inflated, so the addition does not stack.
        view.setPadding(
            view.paddingLeft, view.paddingTop + Displays.getStatusBarHeight(resources), view.paddingRight, view.paddingBottom
        )

        // The listener is added only when KeyboardChangeListener says soft input should be
        // watched, but onDestroyView removes it either way.
        if (KeyboardChangeListener.shouldWatchForSoftInputMethod(context)) {
            KeyboardChangeListener.addOnKeyboardChangeListener(onKeyboardChangedListener, streamDescriptionEditText)
        }

        // Runs only while the view is resumed, and start is enabled only when a face is seen.
        // Example: with some other tip showing and the face lost, the container stays visible, the
        // tip becomes the show-face prompt and pulses. When the face returns the text is still
        // that prompt, so the container hides and the animation stops.
        viewModel.faceDetectedLiveData.observe(viewResumedLifecycleOwner, Observer { faceDetected ->
            startButton.isEnabled = faceDetected
            if (streamerTipText.text == getString(R.string.sns_show_face_to_stream)) {
                tipsContainer.isVisible = !faceDetected
            } else {
                tipsContainer.isVisible = true
            }
            if (!faceDetected) {
                streamerTipText.setText(R.string.sns_show_face_to_stream)
                streamerTipImage.setImageResource(R.drawable.sns_face_check)
                tipsContainer.startAnimation(faceTipAnim)
            } else {
                tipsContainer.clearAnimation()
            }
        })
        // The tags UI is wired only behind STREAM_TAGGING. The container, the edit button and each
        // chip all emit tagsClickSubject, and the view model answers through showTagsSelection.
        if (snsFeatures.isActive(SnsFeature.STREAM_TAGGING)) {
            requireView().findViewById<ViewGroup>(R.id.sns_stream_tags).apply {
                setOnClickListener {
                    viewModel.tagsClickSubject.onNext(Unit)
                }
                val tagsSelectedContainer = findViewById<ViewGroup>(R.id.sns_stream_selected_tags)
                val editButton = findViewById<View>(R.id.sns_stream_edit_tags_button)
                editButton.setOnClickListener {
                    viewModel.tagsClickSubject.onNext(Unit)
                }
                // Each new selection rebuilds the chips, and the edit button shows only when at
                // least one tag is selected.
                viewModel.tagsSelectedSubject.observe(viewLifecycleOwner) {
                    tagsSelectedContainer.bindTags(it) {
                        viewModel.tagsClickSubject.onNext(Unit)
                    }
                    editButton.isVisible = it.isNotEmpty()
                }
                viewModel.tagsEnabled.observe(viewLifecycleOwner) { areTagsEnabled ->
                    visibility = if (areTagsEnabled) View.VISIBLE else View.INVISIBLE
                }
                // contentIfNotHandled lets each event open the picker at most once, so a
                // re-delivered event does not open a second one.
                viewModel.showTagsSelection.observe(viewLifecycleOwner) { event ->
                    event.contentIfNotHandled?.let { (tags, maxTags) ->
                        TagsSelectionFragment.newInstance(TagsSource.VIDEO, maxTags.toInt(), tags)
                            .show(childFragmentManager, null)
                    }
                }
                // The picker's result under this key goes to KeyboardChangedAndTagsListener, which
                // feeds the tags into tagsSelectedSubject and so back into the chips above.
                childFragmentManager.setFragmentResultListener("TagsSelectionFragment.RESULT_TAGS", this@BroadcastStartFragment, onKeyboardChangedListener)
            }
        }
        // Flip taps go to the host, and isFlipCameraEnabled shows or hides the button.
        view.findViewById<ImageButton>(R.id.sns_flipCamera).apply {
            setOnClickListener {
                listener?.onCameraFlipClicked()
            }
            viewModel.isFlipCameraEnabled.observe(viewLifecycleOwner) { isEnabled ->
                isVisible = isEnabled
            }
        }
    }

    /**
     * When the bound broadcast service starts, its face events are mapped to booleans and copied
     * into faceDetectedLiveData, observed with this receiver as the lifecycle owner.
     */
    private val serviceReceiver = object : StreamingServiceLifecycleReceiver(this) {
        override fun onServiceStarted(service: BroadcastService) {
            service.mViewModel.faceEvents.map { it.isFaceDetected }.toLiveData()
                .observe(this, Observer { hasFace ->
                    viewModel.faceDetectedLiveData.value = hasFace
                })
        }

        override fun onServiceStopped() {}
    }

    /**
     * The host implements these callbacks; onAttach resolves it.
     */
    interface StartListener {

        fun onCameraFlipClicked()

        fun onBroadcastCreated(video: SnsVideo)
    }

    companion object
}

/**
 * Shows the selected tags as chips (one sns_selected_tag_item each, titled with the tag, as the
 * tree's own lambda for this screen builds them); tapping one runs [onTagClick].
 */
private fun ViewGroup.bindTags(tags: List<Tag>, onTagClick: () -> Unit) {
    // Clearing first makes each call replace the previous chips, and an empty list leaves the
    // container empty.
    removeAllViews()
    tags.forEach { tag ->
        val chip = LayoutInflater.from(context).inflate(sns.tags.R.layout.sns_selected_tag_item, this, false) as Chip
        chip.setOnClickListener { onTagClick() }
        chip.text = tag.title
        // Drops the extra touch-target padding so the chips keep their inflated size.
        chip.setEnsureMinTouchTargetSize(false)
        addView(chip)
    }
}
