/*
 * Factory that supplies a FragmentActivity by calling FragmentModule.activityFromFragment. Each
 * get() reads the fragment from the InstanceFactory and goes through the static companion method,
 * so the activity is resolved again on every call rather than stored. It shares requireActivity's
 * failure when the fragment is detached.
 */
package io.wondrous.sns.verification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * This is an equivalent of what Dagger would generate for [FragmentModule.activityFromFragment].
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class FragmentModule_ActivityFromFragmentFactory(
    private val fragmentProvider: InstanceFactory<Fragment>
) : Factory<FragmentActivity> {
    override fun get(): FragmentActivity =
        activityFromFragment(fragmentProvider.get())

    companion object {
        @JvmStatic
        fun activityFromFragment(fragment: Fragment): FragmentActivity =
            FragmentModule.activityFromFragment(fragment)
    }
}
