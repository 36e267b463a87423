/*
 * Defines the Dagger graph for the challenges feature. Builder binds a Context, the config,
 * profile and challenges repositories and the image loader as instances, and build returns the
 * root component, which also exposes the LiveChallengesNavigator. Fragments do not hold the root
 * directly: requireFragmentComponent looks it up through the service locator and asks
 * FragmentComponent.Factory for a subcomponent bound to the calling Fragment. Each screen then
 * takes its own subcomponent from FragmentComponent and injects itself, so the root must be
 * registered with the locator before any challenges fragment attaches.
 */
package io.wondrous.sns.challenges

import android.content.Context

import androidx.fragment.app.Fragment

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetComponent
import io.wondrous.sns.challenges.info.ChallengesInfoComponent
import io.wondrous.sns.challenges.main.ChallengesComponent
import io.wondrous.sns.challenges.nav.LiveChallengesNavigator
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingComponent
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesOverlayComponent
import io.wondrous.sns.challenges.realtime.toast.completed.di.ChallengeCompletedComponent
import io.wondrous.sns.challenges.realtime.toast.progress.di.ChallengesProgressChangedComponent
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.services.AndroidServiceLocator

import dagger.BindsInstance
import dagger.Component
import dagger.Subcomponent
import sns.experimental.SnsInternal

@Component
abstract class SnsChallengesComponent {

    companion object {
        /**
         * Entry point for assembling the component from Java or Kotlin; callers supply all five
         * instances through Builder and then call build, and Dagger's builder rejects a build with
         * any bound instance missing.
         */
        @JvmStatic
        fun builder(): Builder {
            return DaggerSnsChallengesComponent.builder()
        }

        /**
         * Resolves the SnsChallengesComponent registered with the service locator for this
         * context, then creates a FragmentComponent bound to the receiver fragment; each call
         * creates a new subcomponent, so callers use it for injection and do not keep it.
         */
        internal fun <T> T.requireFragmentComponent(context: Context): FragmentComponent where T : Fragment {
            return AndroidServiceLocator.requireSnsLocator(context)
                .requireService(SnsChallengesComponent::class.java)
                .fragmentFactory()
                .create(this)
        }
    }

    /**
     * Internal, so fragments in this module get subcomponents only through
     * requireFragmentComponent.
     */
    internal abstract fun fragmentFactory(): FragmentComponent.Factory

    @SnsInternal
    abstract fun challengesNavigator(): LiveChallengesNavigator

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun configRepository(configRepository: ConfigRepository): Builder

        @BindsInstance
        fun profileRepository(profileRepository: SnsProfileRepository): Builder

        @BindsInstance
        fun challengesRepository(challengesRepository: ChallengesRepository): Builder

        @BindsInstance
        fun imageLoader(imageLoader: SnsImageLoader): Builder

        fun build(): SnsChallengesComponent
    }

    @Subcomponent
    interface FragmentComponent {

        @Subcomponent.Factory
        interface Factory {
            fun create(@BindsInstance fragment: Fragment): FragmentComponent
        }

        fun infoComponent(): ChallengesInfoComponent
        fun realtimeComponent(): ChallengesOverlayComponent
        fun mainComponent(): ChallengesComponent
        fun bottomSheetComponent(): ChallengesBottomSheetComponent
        fun progressChangedComponent(): ChallengesProgressChangedComponent
        fun challengeCompletedComponent(): ChallengeCompletedComponent
        fun onboardingComponent(): ChallengesOnboardingComponent
    }
}
