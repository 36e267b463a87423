/*
 * Dialog that shows the challenges info text as a bulleted list with a dismiss button. Its Dagger
 * injector comes from the fragment component when the dialog attaches. The view is inflated over a
 * transparent window. Each string of a resource array then becomes its own bulleted TextView in
 * the description container.
 */
package io.wondrous.sns.challenges.info

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meetme.util.kt.Delegates
import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedDialogFragment
import sns.challenges.R

class ChallengesInfoDialogFragment : SnsThemedDialogFragment(), SnsInjectable<ChallengesInfoDialogFragment> {

    companion object {
        /**
         * Used as both the start and the end of each bullet span, which gives a zero-length span
         * at index 0; the flags are passed separately.
         */
        private const val SPAN_START_AND_FLAGS = 0
    }

    /**
     * The component is built once, on first access, from the attaching fragment's context.
     */
    override var injector: SnsInjector<ChallengesInfoDialogFragment> by Delegates.UnsafeLazyImpl {
        SnsInjector<ChallengesInfoDialogFragment> {
            requireFragmentComponent(requireContext())
                .infoComponent()
                .inject(it)
        }
    }

    override fun onAttach(context: Context) {
        // Runs in onAttach because the injector lambda calls requireContext, which needs the
        // fragment attached to a host.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.let {
            // Clears the window's default background so only the inflated layout draws.
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.sns_challenges_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ViewGroup>(R.id.challenges_info_description_container).let { viewGroup ->
            resources.getTextArray(R.array.sns_challenges_info_description).forEach {
                (layoutInflater.inflate(R.layout.sns_challenges_info_fragment_description_item, viewGroup, false) as TextView)
                        .apply {
                            text = SpannableString.valueOf(it)
                                    .apply {
                                        // BulletSpan(10) puts a bullet with a 10-pixel gap before
                                        // the item text.
                                        setSpan(BulletSpan(10), SPAN_START_AND_FLAGS, SPAN_START_AND_FLAGS, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                            viewGroup.addView(this)
                        }
            }
        }

        view.findViewById<View>(R.id.challenges_info_button).setOnClickListener { dismiss() }
    }
}
