/*
 * Assembles the device-info repository from three device-info data sources (static, dynamic and
 * privacy) plus the session repository, all resolved from the shared registry. The session
 * repository passed in has the type that SessionRepositoryFactory produces.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

internal class DeviceInfoRepositoryFactory(private val registry: ServicesRegistry) : () -> DeviceInfoRepository {

  override fun invoke(): DeviceInfoRepository {
    // Named arguments are evaluated in the order written, so the three data sources are resolved
    // before the session repository, and any cast failure shows up in that order.
    return AndroidDeviceInfoRepository(
      staticDeviceInfoDataSource = registry.resolveService(ServiceKey("", StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource,
      dynamicDeviceInfoDataSource = registry.resolveService(ServiceKey("", DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource,
      privacyDeviceInfoDataSource = registry.resolveService(ServiceKey("", PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource,
      sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
    )
  }
}
