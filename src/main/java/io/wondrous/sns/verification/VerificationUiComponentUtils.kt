/*
 * Finds the VerificationUiComponent for a context and builds per-fragment or per-activity
 * subcomponents from it. The lookup tries, in order, an Application implementing
 * VerificationUiComponentProvider, a system service named VerificationUiComponent, and then the
 * SNS service locator, and it throws if none of them supplies one.
 */
package io.wondrous.sns.verification

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.wondrous.sns.services.AndroidServiceLocator

/**
 * Casts to the generated builder and constructs the implementation directly with this fragment, so
 * a component from any other implementation fails with a ClassCastException.
 */
fun Fragment.component(): VerificationUiFragmentComponent {
    val builder = verificationUiComponent(requireContext()).fragmentComponent()
            as DaggerVerificationUiComponent.VerificationUiFragmentComponentBuilder
    builder.fragment = this
    return DaggerVerificationUiComponent.VerificationUiFragmentComponentImpl(
            builder.verificationUiComponentImpl, this)
}

fun FragmentActivity.component(): VerificationUiActivityComponent {
    val builder = verificationUiComponent(this).activityComponent()
            as DaggerVerificationUiComponent.VerificationUiActivityComponentBuilder
    builder.activity = this
    return DaggerVerificationUiComponent.VerificationUiActivityComponentImpl(
            builder.verificationUiComponentImpl, this)
}

fun verificationUiComponent(context: Context): VerificationUiComponent {
    val app = context.applicationContext as Application
    (app as? VerificationUiComponentProvider)?.let {
        return it.provideVerificationUi()
    }
    // getSystemService may return null or an unrelated object, and only a VerificationUiComponent
    // is accepted.
    context.getSystemService("VerificationUiComponent")?.let {
        if (it is VerificationUiComponent) {
            return it
        }
    }
    val locator = AndroidServiceLocator.requireSnsLocator(app)
    return locator.findService(VerificationUiComponent::class.java)
            ?: throw IllegalStateException("Application must implement VerificationUiProvider " +
                    "or make VerificationUiComponent available via getSystemService, " +
                    "or add sns-verification-web-init to their gradle dependencies")
}

/**
 * The JvmName gives Java callers a distinct method, because otherwise this extension and the
 * top-level function would compile to the same static signature.
 */
@JvmName("contextVerificationUiComponent")
fun Context.verificationUiComponent(): VerificationUiComponent = verificationUiComponent(this)
