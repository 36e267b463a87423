/*
 * Weakly tracks the badge toast view currently shown, without keeping it alive.
 */
package io.wondrous.sns.verification.photo.toast

import io.wondrous.sns.views.SnsSimpleToastView
import java.lang.ref.WeakReference
import sns.experimental.SnsInternal

@SnsInternal
object PhotoVerificationBadgeToast
{
    var activeToast = WeakReference<SnsSimpleToastView>(null)
}
