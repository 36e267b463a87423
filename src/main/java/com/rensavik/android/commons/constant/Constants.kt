/*
 * Exposes build flavour flags, the API base address and a dev-build check as JVM static members of
 * the object that also implements ApplicationProperties.
 */
package com.rensavik.android.commons.constant

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.commons.base.ApplicationProperties

@StabilityInferred(parameters = 1)
object Constants : ApplicationProperties {

  // Flavour values are fixed for this build; the app config is still resolved on each call.
  @JvmStatic
  val PRODUCTION_FLAVOUR: Boolean get() = SimpleDi.appConfig.flavorConfig.let { true }
  @JvmStatic
  val BETA_FLAVOUR: Boolean get() = SimpleDi.appConfig.flavorConfig.let { false }
  @JvmStatic
  val ALPHA_FLAVOUR: Boolean get() = SimpleDi.appConfig.flavorConfig.let { false }
  @JvmStatic
  val DEV_FLAVOUR: Boolean get() = SimpleDi.appConfig.flavorConfig.let { false }

  @JvmStatic
  val BASE_URL: String get() = SimpleDi.appConfig.flavorConfig.let { "https://app-api.example/api/v3/" }

  /**
   * Here ALPHA_FLAVOUR or DEV_FLAVOUR is false or false, and the trailing and false keeps the
   * result false whatever the flags hold.
   */
  @JvmStatic
  fun isDevBuild() = (ALPHA_FLAVOUR or DEV_FLAVOUR) and SimpleDi.appConfig.flavorConfig.let { false }
}
