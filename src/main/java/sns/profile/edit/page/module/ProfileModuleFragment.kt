/*
 * Base for the profile edit pages. The callback is looked up from a provider in onAttach and
 * cleared in onDetach. The default view is a ProfileEditPageView. Helpers tie Rx streams to the
 * view lifecycle. Every observeResumed call shares one lazily created wrapper around the view
 * lifecycle, and onDestroyView resets it so the next view gets its own.
 */
package sns.profile.edit.page.module

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.android.Fragments
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.theme.material.SnsMaterialFragment
import sns.common.ui.R
import sns.profile.edit.page.ProfiledEditPageCallback
import sns.profile.edit.page.view.ProfileEditPageView

abstract class ProfileModuleFragment : SnsMaterialFragment() {

    abstract val triggerName: String?

    var callback: ProfiledEditPageCallback? = null

    /**
     * Created by the first observeResumed call for each view and reused by later calls.
     */
    var resumedViewLifecycleOwner: LifecycleOwner? = null

    /**
     * Works only while the view is a ProfileEditPageView, as the default onCreateView creates. A
     * subclass that inflates its own layout would fail this cast.
     */
    fun bindView(bind: ProfileEditPageView.() -> Unit) = (requireView() as ProfileEditPageView).bind()

    @StringRes
    open fun buttonNameFromTrigger(triggerName: String?): Int {
        return when (triggerName) {
            // Only "edit_profile" gives the save label. Any other value, null included, gives
            // confirm.
            EDIT_PROFILE_TRIGGER -> R.string.sns_save
            else -> R.string.sns_confirm
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ProfileEditPageView(requireContext())
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if no ProfiledEditPageCallback.Provider is found. The method is final so
        // subclasses cannot skip this lookup.
        callback = Fragments.findListener(this, ProfiledEditPageCallback.Provider::class.java)!!.provideProfiledEditPageCallback()
    }

    override fun onDestroyView() {
        // Resetting here stops a later view from reusing a wrapper bound to the destroyed view's
        // lifecycle.
        resumedViewLifecycleOwner = null
        super.onDestroyView()
    }

    final override fun onDetach() {
        callback = null
        super.onDetach()
    }

    fun requireCallback(): ProfiledEditPageCallback {
        // Fails with "ProfiledEditPageCallback is null" before onAttach or after onDetach.
        return requireNotNull(callback) { "ProfiledEditPageCallback is null" }
    }

    fun <T : Any> Observable<T>.observe(function: (T) -> Unit) {
        // Bound to viewLifecycleOwner, so it must be called while the fragment has a view.
        LiveDataUtils.observe(this, viewLifecycleOwner) { function(it) }
    }

    /**
     * Same as [observe], but will not invoke the given `function` unless the view is in the resumed state.
     */
    fun <T : Any> Observable<T>.observeResumed(function: (T) -> Unit) {
        if (resumedViewLifecycleOwner == null) {
            val viewLifecycle = viewLifecycleOwner
            resumedViewLifecycleOwner = SkippableStartStateLifecycle.create(viewLifecycle)
        }

        LiveDataUtils.observe(this, resumedViewLifecycleOwner!!, function)
    }

    /**
     * The same, for callers that pass the stream as an argument.
     */
    @JvmName("observeStream")
    fun <T : Any> observe(observable: Observable<T>, function: (T) -> Unit) = observable.observe(function)

    @JvmName("observeStreamResumed")
    fun <T : Any> observeResumed(observable: Observable<T>, function: (T) -> Unit) = observable.observeResumed(function)

    protected companion object {
        private const val EDIT_PROFILE_TRIGGER = "edit_profile"
    }
}
