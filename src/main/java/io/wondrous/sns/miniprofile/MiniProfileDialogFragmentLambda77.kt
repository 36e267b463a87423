/*
 * Injects a mini-profile dialog fragment through the mini-profile component taken from the stored
 * fragment's SNS fragment component.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent

class MiniProfileDialogFragmentLambda77(
    private val fragment: MiniProfileDialogFragment
) : SnsInjector<MiniProfileDialogFragment> {
    override fun inject(it: MiniProfileDialogFragment) {
        fragment.snsFragmentComponent().miniProfileComponent().inject(it)
    }
}
