package io.wondrous.sns.di

import androidx.fragment.app.Fragment

/**
 * requireContext throws on a detached fragment. The fragment is set before build(), and each call
 * builds a new component.
 */
inline fun Fragment.snsFragmentComponent(): SnsFragmentComponent {
    val builder = Injector.get(this.requireContext()).fragmentComponentBuilder()
            as DaggerSnsLiveComponent.SnsFragmentComponentBuilder
    builder.fragment = this
    return builder.build()
}

/**
 * The live SDK's root component, found from the fragment's context (requireContext throws on a
 * detached fragment).
 */
fun Fragment.snsComponent(): SnsLiveComponent = Injector.get(this.requireContext())
