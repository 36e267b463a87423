/*
 * Assembles the session repository from four ByteStringDataSource bindings, a default
 * NativeConfiguration message, the IO dispatcher and the diagnostic-event sender. The four
 * byte-string sources share one class and differ only by their key names, each ending in .pb. The
 * resulting SessionRepository is the type that CacheRepositoryFactory and
 * DeviceInfoRepositoryFactory resolve as a dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import gatewayprotocol.v1.NativeConfigurationOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class SessionRepositoryFactory(private val registry: ServicesRegistry) : () -> SessionRepository {

  override fun invoke(): SessionRepository {
    // The cast checks only the class, so it cannot catch a data source resolved under the wrong
    // one of these four names, for example privacy.pb in place of privacy_fsm.pb. Each parameter
    // must be paired with its own key string.
    return AndroidSessionRepository(
      gatewayCacheDataSource = registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
      privacyDataSource = registry.resolveService(ServiceKey("privacy.pb", ByteStringDataSource::class)) as ByteStringDataSource,
      privacyFsmDataSource = registry.resolveService(ServiceKey("privacy_fsm.pb", ByteStringDataSource::class)) as ByteStringDataSource,
      nativeConfigurationDataSource = registry.resolveService(ServiceKey("native_configuration.pb", ByteStringDataSource::class)) as ByteStringDataSource,
      defaultNativeConfiguration = registry.resolveService(ServiceKey("", NativeConfigurationOuterClass.NativeConfiguration::class)) as NativeConfigurationOuterClass.NativeConfiguration,
      ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
      sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
  }
}
