/*
 * Builds the recharge dependency graph. A Builder collects the data component and the logger, and
 * build creates the component. That component's factory creates a per-fragment component, which
 * fills a fragment's Dependencies holder with a RechargeViewModel and the logger. The config
 * repository is fetched from the data component through a provider on each request. The view model
 * comes from a ViewModelProvider tied to the fragment, so repeated requests return the instance
 * already held in that fragment's store.
 */
package io.wondrous.sns.recharge

import androidx.lifecycle.ViewModelProvider
import com.selvetor.di.viewmodel.TypedViewModelFactory
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.economy.RechargeLegacyFragmentAbs
import io.wondrous.sns.economy.RechargeViewModel
import io.wondrous.sns.economy.RechargeViewModel_Factory
import io.wondrous.sns.logger.SnsLogger
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

@DaggerGenerated
internal class DaggerRechargeComponent private constructor() {
  internal class Builder : RechargeComponent.Builder {
    private var dataComponent: SnsDataComponent? = null

    private var logger: SnsLogger? = null

    override fun dataComponent(dataComponent: SnsDataComponent): RechargeComponent.Builder {
      // Nulls are rejected when set, so build only has to detect setters that were never called.
      this.dataComponent = Preconditions.checkNotNull(dataComponent)
      return this
    }

    override fun logger(logger: SnsLogger): RechargeComponent.Builder {
      this.logger = Preconditions.checkNotNull(logger)
      return this
    }

    override fun build(): RechargeComponent {
      // If either setter was skipped, build throws an IllegalStateException naming the missing
      // type.
      checkNotNull(dataComponent) { "${SnsDataComponent::class.java.canonicalName} must be set" }
      checkNotNull(logger) { "${SnsLogger::class.java.canonicalName} must be set" }
      return RechargeComponentImpl(dataComponent!!, logger!!)
    }
  }

  private class RechargeComponentImpl (
    snsDataComponent: SnsDataComponent,
    private val logger: SnsLogger
  ) : RechargeComponent() {
    private val rechargeComponentImpl: RechargeComponentImpl = this

    private var configProvider: Provider<ConfigRepository>

    init {

      // The provider object is created once, but each get calls config() again, so nothing is
      // cached here.
      this.configProvider = ConfigProvider(snsDataComponent)
    }

    override fun fragmentComponent(): RechargeFragmentComponent.Factory =
        RechargeFragmentComponentFactory(rechargeComponentImpl)

    private class RechargeFragmentComponentFactory (
      private val rechargeComponentImpl: RechargeComponentImpl
    ) : RechargeFragmentComponent.Factory {
      override fun create(fragment: RechargeLegacyFragmentAbs): RechargeFragmentComponent =
          RechargeFragmentComponentImpl(rechargeComponentImpl, fragment)
    }

    private class RechargeFragmentComponentImpl (
      private val rechargeComponentImpl: RechargeComponentImpl,
      private val rechargeLegacyFragmentAbs: RechargeLegacyFragmentAbs
    ) : RechargeFragmentComponent() {
      private var rechargeViewModelProvider: RechargeViewModel_Factory

      init {

        // The view model factory shares the component's config provider, so every view model it
        // builds gets its repository from the data component.
        this.rechargeViewModelProvider = RechargeViewModel_Factory(rechargeComponentImpl.configProvider)
      }

      override fun inject(dependencies: RechargeLegacyFragmentAbs.Dependencies) {
        injectRechargeLegacyFragmentAbs(dependencies)
      }

      /**
       * ViewModelProvider calls the factory only when the fragment's store has no
       * RechargeViewModel yet; otherwise it returns the existing instance.
       */
      private fun rechargeViewModel(): RechargeViewModel =
          Preconditions.checkNotNullFromProvides(ViewModelProvider(rechargeLegacyFragmentAbs,
          TypedViewModelFactory<RechargeViewModel>(rechargeViewModelProvider as javax.inject.Provider<RechargeViewModel>))[RechargeViewModel::class.java])

      private fun injectRechargeLegacyFragmentAbs(dependencies: RechargeLegacyFragmentAbs.Dependencies):
          RechargeLegacyFragmentAbs.Dependencies {
        // Both fields are plain assignments into the caller's holder, which is returned filled.
        dependencies.rechargeViewModel = rechargeViewModel()
        dependencies.logger = rechargeComponentImpl.logger
        return dependencies
      }
    }

    private class ConfigProvider(
      private val snsDataComponent: SnsDataComponent
    ) : Provider<ConfigRepository> {
      /**
       * Fails with an exception if the data component returns null from config().
       */
      override fun `get`(): ConfigRepository = Preconditions.checkNotNullFromComponent(snsDataComponent.config())
    }
  }

  private class PurchaseSessionTrackingComponentImpl : PurchaseSessionTrackingComponent()

  private class PurchaseSessionTrackingComponentFactory : PurchaseSessionTrackingComponent.Factory
}
