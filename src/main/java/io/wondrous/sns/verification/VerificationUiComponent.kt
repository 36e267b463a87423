/*
 * Root Dagger component for the verification UI, built from an Application, an optional image
 * loader and the VerificationComponent it depends on. It injects the solicit screens and the badge
 * view, and it hands out builders for the activity and fragment subcomponents.
 */
package io.wondrous.sns.verification

import android.app.Application

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.di.VerificationComponent
import io.wondrous.sns.verification.ui.PhotoVerificationBadgeView

import kotlin.jvm.JvmStatic

import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        VerificationUiModule::class
    ],
    dependencies = [
        VerificationComponent::class
    ]
)
interface VerificationUiComponent {

    fun activityComponent(): VerificationUiActivityComponent.Builder

    fun fragmentComponent(): VerificationUiFragmentComponent.Builder

    fun inject(fragment: SolicitVerificationFragment)

    fun inject(activity: SolicitVerificationActivity)

    fun inject(view: PhotoVerificationBadgeView)

    @Component.Builder
    interface Builder {

        fun build(): VerificationUiComponent

        @BindsInstance
        fun context(context: Application): Builder

        // Declared nullable, so a host may bind no image loader.
        @BindsInstance
        fun imageLoader(@FromBuilder imageLoader: SnsImageLoader?): Builder

        fun verificationComponent(verificationComponent: VerificationComponent): Builder
    }

    companion object {

        @JvmStatic
        fun builder() : Builder {
            // Returns the generated builder, whose build throws if the context or the
            // VerificationComponent dependency was not supplied.
            return DaggerVerificationUiComponent.builder()
        }
    }
}
