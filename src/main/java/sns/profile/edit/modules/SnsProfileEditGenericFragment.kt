package sns.profile.edit.modules

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.material.SnsMaterialFragment

import sns.profile.edit.config.ProfileEditModuleConfig
import sns.profile.edit.main.SnsProfileEditViewModel
import sns.profile.edit.page.ProfileEditPageArgs
import sns.profile.edit.page.R
import sns.profile.edit.page.SnsProfileEditPagerBottomSheetFragment
import sns.profile.edit.page.adapter.ProfileEditPageItem
import sns.profile.edit.view.SnsProfileEditGenericItemView

/**
 * One row of the profile edit screen. Subclasses set static labels in bind, refresh the value in
 * bindProfile and open their edit page in navigate.
 */
abstract class SnsProfileEditGenericFragment : SnsMaterialFragment() {

    /**
     * Fill the [SnsProfileEditGenericItemView] with static metadata about current fragment. For example:
     * ```
     *  nameView.setText(R.sometext)
     *  iconView.setImageResource(R.someicon)
     * ```
     */
    open fun bind(view: SnsProfileEditGenericItemView) {}

    /**
     * Embed page of given page to [SnsProfileEditPagerBottomSheetFragment].
     */
    abstract fun navigate()

    /**
     * Final so every row inflates the same layout. Its root must be a
     * SnsProfileEditGenericItemView, because onViewCreated casts to it.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(sns.profile.edit.R.layout.sns_profile_edit_generic_fragment, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the layout root is ever changed to another view type.
        val itemView = view as SnsProfileEditGenericItemView
        bind(itemView)

        // Scoped to the parent fragment, so all rows share one view model and one profile. Throws
        // IllegalStateException if this fragment is not hosted as a child fragment.
        val viewModel = ViewModelProvider(requireParentFragment()).get(SnsProfileEditViewModel::class.java)

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed. Runs again on
        // every profile change.
        LiveDataUtils.observe(viewModel.profile, viewLifecycleOwner) { bindProfile(itemView, it) }

        itemView.setOnClickListener(DebouncingClickListener {
            navigate()
        })
    }

    /**
     * Bind profile data after it has been loaded/changed asynchronously
     */
    abstract fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile)

    /**
     * Bind given value based on [R.string.sns_profile_edit_value_empty] stub if given string is null or empty.
     */
    fun bindGenericTextValue(view: SnsProfileEditGenericItemView, value: CharSequence?) {
        view.valueView.text = value?.takeIf(CharSequence::isNotEmpty) ?: getString(R.string.sns_profile_edit_value_empty)
        // Stays END when there is no layout yet (null is not false) or the layout holds the same
        // text. Only switches to START when the laid-out text differs from the new text.
        view.valueView.gravity = if (view.valueView.layout?.text?.toString()?.equals(view.valueView.text.toString()) == false) {
            Gravity.START
        } else {
            Gravity.END
        }
        // Activated only for a real value, never for the empty stub.
        view.iconView.isActivated = !value.isNullOrEmpty()
    }


    /**
     * Convenient method to embed given configuration of the page into [SnsProfileEditPagerBottomSheetFragment] with
     * given tag
     */
    fun navigateToPage(config: ProfileEditModuleConfig, tag: String) {
        // Shown through childFragmentManager, so the page belongs to this row. The tag names it in
        // that manager.
        SnsProfileEditPagerBottomSheetFragment.instantiate(
            requireContext(), childFragmentManager,
            ProfileEditPageArgs(
                triggerName = "edit_profile",
                modules = listOf(ProfileEditPageItem(config))
            )
        )
            .show(childFragmentManager, tag)
    }

    /**
     * Ignores clicks that come within the threshold of the previous accepted click, shared by all instances.
     */
    class DebouncingClickListener(
        private val listener: View.OnClickListener
    ) : View.OnClickListener {
        /**
         * State lives in the companion, so an accepted click on any row blocks clicks on every row
         * for the threshold.
         */
        private companion object {
            private const val CLICK_DEBOUNCE_THRESHOLD = 200L

            private var lastClickTimeMs: Long = 0
        }

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // The comparison is strict. If the last click was accepted at 1000 ms, a click at 1200
            // is dropped and one at 1201 passes. The first click always passes because the last
            // time starts at 0.
            if (now - lastClickTimeMs > CLICK_DEBOUNCE_THRESHOLD) {
                lastClickTimeMs = now
                listener.onClick(v)
            }
        }
    }
}
