/*
 * Shows a themed content-guidelines dialog whose accept button turns on only when the terms
 * checkbox is ticked and `faceUnityReady` is true. Observers on the profile repository and on
 * `FaceUnityAILoadViewModel` drive what is visible and that readiness flag. Accepting saves a
 * preference flag, which pre-ticks the box the next time the dialog is shown. Both accept and
 * cancel go through `notifyResult`, which reports to fragment-result listeners and to the target
 * fragment and then dismisses. Injection in `onCreate` has to finish before the view model is
 * first used in `onViewCreated`.
 */
package io.wondrous.sns.contentguidelines

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.Bundles
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.squareup.phrase.Phrase
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.di.Injector
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel
import io.wondrous.sns.feed2.FaceUnityLoadResult
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.internal.SnsApplyThemeOverlay
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.theme.material.SnsMaterialTheme
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.navigation.NavigationController
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.core.R

class ContentGuidelinesFragment : SnsMaterialDialogFragment() {

    /**
     * Set to true when FaceUnity AI is disabled or its load succeeds, and to false on a load
     * error. While `faceUnityEnabled` is true and no load result has arrived, it stays false, so
     * accept stays disabled.
     */
    private var faceUnityReady = false

    /**
     * Built in `onCreate` from the injected factory instead of being injected directly.
     */
    lateinit var navigator: NavigationController

    @Inject
    lateinit var navigatorFactory: NavigationController.Factory

    @Inject
    lateinit var snsProfileRepository: SnsProfileRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val snsTheme = SnsApplyThemeOverlay(
        SnsMaterialTheme(
            SnsFeatureTheme(
                R.attr.snsContentGuidelinesTheme,
                R.style.Sns_Guidelines,
                true),
            false))

    /**
     * The lazy delegate reads the injected `viewModelFactory`, so it must not be touched before
     * `onCreate` has run the injector.
     */
    private val faceUnityAILoadViewModel by viewModels<FaceUnityAILoadViewModel> { viewModelFactory }

    /**
     * The result code is delivered twice, once under `BUNDLE_RESULT` to listeners of
     * `REQUEST_CONTENT_GUIDELINES` and once to the target fragment, so callers using either API
     * receive it.
     */
    private fun notifyResult(resultCode: Int) {
        setFragmentResult(
            REQUEST_CONTENT_GUIDELINES,
            Bundles.singleton(resultCode, BUNDLE_RESULT)
        )
        FragmentUtils.notifyTarget(null, this, resultCode)
        // Dismissing with state loss allowed avoids an exception if the result is sent after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the next line, which uses the injected `navigatorFactory`.
        Injector.get(context).inject(this)
        navigator = navigatorFactory.create(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // use a specialized AppCompatDialog so we can override onBackPressed
        return object : AppCompatDialog(requireContext(), theme) {
            /**
             * `super` is never called, so back does not dismiss by itself; dismissal happens
             * inside `notifyResult` after `RESULT_CANCELED` is reported.
             */
            override fun onBackPressed() {
                notifyResult(Activity.RESULT_CANCELED)
            }
        }.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.sns_content_guidelines, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The request code is saved by hand and applied again in `onViewStateRestored`.
        outState.putInt(EXTRA_REQUEST_CODE, targetRequestCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = dialog?.window ?: activity?.window
        val attrs = window?.attributes
        // Status-bar height is added to the top padding when the window draws under a translucent
        // status bar. It is also added when no window attributes can be found, for example with no
        // dialog and no activity.
        if (attrs?.flags == null || (attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + Displays.getStatusBarHeight(resources),
                view.paddingRight,
                view.paddingBottom)
        }

        // The guidelines view is revealed only after the current profile first emits. Observing
        // with `viewLifecycleOwner` ends the subscription when the view is destroyed.
        LiveDataUtils.observe(
            snsProfileRepository.getCurrentProfile()
                .filterValue()
                .subscribeOn(Schedulers.io())
                // Only the profile's arrival matters: the guidelines show once it is loaded
                .map { Unit },
            viewLifecycleOwner
        ) {
            view.findViewById<View>(R.id.sns_guidelines)?.isVisible = true // shown after data is first available
        }

        view.findViewById<ImageButton>(R.id.sns_guidelines_close_btn).setOnClickListener {
            // The close button reuses the dialog's back handling, so it also reports
            // `RESULT_CANCELED`. If there is no dialog, it does nothing.
            dialog?.onBackPressed()
        }

        val terms = view.findViewById<Button>(R.id.sns_guidelines_accept_btn)
        terms.setOnClickListener {
            // This is the same key read below to pre-tick the checkbox on later shows.
            PreferenceHelper.savePreference(
                requireContext(),
                "ContentGuidelinesActivity.KEY_HAS_ACCEPTED"
            )
            notifyResult(Activity.RESULT_OK)
        }

        val check = view.findViewById<CheckBox>(R.id.sns_guidelines_terms_cb)
        // The listener is attached before the stored value is applied. A restored tick therefore
        // runs through it, but with `faceUnityReady` still false the button stays disabled until a
        // load result arrives.
        check.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            terms.isEnabled = checked && faceUnityReady
        }
        check.isChecked = PreferenceHelper.getPreference(
            requireContext(),
            "ContentGuidelinesActivity.KEY_HAS_ACCEPTED"
        )

        view.findViewById<TextView>(R.id.sns_guidelines_terms).apply {
            // Without this movement method, the `URLSpan` links built below would not respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            // This throws if the fragment was not created through `newInstance`, which is what
            // supplies these URL arguments.
            val bundle = requireNotNull(arguments)
            val guidelines = Truss()
                .pushSpan(URLSpan(bundle.getString("ContentGuidelinesActivity.EXTRA_GUIDELINES_URL")))
                .append(getString(R.string.sns_guidelines_code_of_conduct))
                .popSpan()
                .build()
            // The terms-of-service URL may be null, because `newInstance` accepts a nullable
            // value.
            val tos = Truss()
                .pushSpan(URLSpan(bundle.getString("ContentGuidelinesActivity.EXTRA_TOS_URL")))
                .append(getString(R.string.sns_guidelines_terms_of_service))
                .popSpan()
                .build()
            // The two linked spans are substituted into the `tos` and `guidelines` placeholders of
            // the string resource, so the links keep their spans inside the sentence.
            text = Phrase.from(context, R.string.sns_guidelines_terms)
                .put("tos", tos)
                .put("guidelines", guidelines)
                .format()
        }

        val progressBar = view.findViewById<ProgressBar>(R.id.sns_guidelines_download_progress)
        val hint = view.findViewById<View>(R.id.sns_guidelines_progress_hint)
        // This observer only ever raises readiness and does not touch the button. The new value
        // takes effect at the next checkbox change or load result.
        LiveDataUtils.observe(faceUnityAILoadViewModel.faceUnityEnabled, viewLifecycleOwner) { faceUnityEnabled ->
            // nothing has to be downloaded when FaceUnity AI is disabled
            if (!faceUnityEnabled) {
                faceUnityReady = true
            }
        }
        // On error, the checkbox is unticked and hidden, so accept cannot be enabled. On success,
        // the checkbox is shown. Either way, the button is then recomputed from the updated flag
        // and the hint is shown.
        LiveDataUtils.observe(faceUnityAILoadViewModel.faceUnityLoadResult, viewLifecycleOwner) { result ->
            progressBar.visibility = View.GONE
            when (result) {
                is FaceUnityLoadResult.Error -> {
                    check.apply {
                        isChecked = false
                        isVisible = false
                    }
                    faceUnityReady = false
                }
                FaceUnityLoadResult.Success -> {
                    check.isVisible = true
                    faceUnityReady = true
                }
            }
            // Unticking in the error branch already fired the listener with the old flag. This
            // recompute uses the updated `faceUnityReady` value.
            terms.isEnabled = check.isChecked && faceUnityReady
            hint.isVisible = true
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The current target fragment is kept and only its request code is restored. If the key is
        // missing, the current `targetRequestCode` is used.
        savedInstanceState?.let { saved ->
            setTargetFragment(targetFragment, saved.getInt(EXTRA_REQUEST_CODE, targetRequestCode))
        }
    }

    companion object {

        /**
         * This is the request key that fragment-result listeners must register for to receive
         * accept or cancel.
         */
        private const val REQUEST_CONTENT_GUIDELINES = "ContentGuidelinesFragment:resultRequest"
        private const val EXTRA_REQUEST_CODE = "ContentGuidelinesFragment:requestCode"
        private const val BUNDLE_RESULT = "result"

        /**
         * Get a cooldown period in a formatted string of hours/minutes.
         *
         * @param seconds raw duration in seconds
         */
        @JvmStatic
        fun getCooldownDurationString(
            resources: Resources,
            seconds: Long
        ): String {
            // Both values truncate toward zero, and hours take priority. For example, 5400 s gives
            // hours 1 and yields the hours plural for 1. 3599 s gives hours 0 and minutes 59. 59
            // s, and any negative input, fall through to the less-than-a-minute string.
            val hours = TimeUnit.SECONDS.toHours(seconds).toInt()
            val minutes = TimeUnit.SECONDS.toMinutes(seconds).toInt()
            return when {
                hours > 0 -> {
                    resources.getQuantityString(
                        R.plurals.sns_guidelines_hours,
                        hours,
                        hours
                    )
                }
                minutes > 0 -> {
                    resources.getQuantityString(
                        R.plurals.sns_guidelines_minutes,
                        minutes,
                        minutes
                    )
                }
                else -> {
                    resources.getString(sns.common.ui.R.string.sns_duration_less_than_minute)
                }
            }
        }

        /**
         * The URLs are stored under the keys that `onViewCreated` reads, so this is the required
         * way to create the fragment.
         */
        @JvmStatic
        fun newInstance(guideLinesUrl: String, termsOfServiceUrl: String?): ContentGuidelinesFragment {
            return ContentGuidelinesFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("ContentGuidelinesActivity.EXTRA_TOS_URL", termsOfServiceUrl)
                        putString("ContentGuidelinesActivity.EXTRA_GUIDELINES_URL", guideLinesUrl)
                    }
                }
        }
    }
}
