/*
 * Binds a TmgConfigRepository and a classId into a one-argument Kotlin function. Its invoke
 * forwards to the static TmgConfigRepository helper that the id selects, passing the repository
 * and the cast argument. TmgConfigRepository$$ExternalSyntheticLambda5 casts its wrapped function
 * to this class for several of its ids.
 */
package io.wondrous.sns.data

import io.wondrous.sns.data.config.ConfigContainer

/** Dispatches to one of the repository's lambda bodies, chosen by [classId]. */
public class `TmgConfigRepository$$ExternalSyntheticLambda8`(
    public val repository: TmgConfigRepository,
    public val classId: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
  /**
   * Ids 0 to 10 each have their own arm, and every other value falls to the last one. A null or
   * wrongly typed argument makes the cast throw before the helper runs.
   */
  public override fun invoke(p1: Any?): Any? = when(this.classId) {
    0 -> TmgConfigRepository.`$r8$lambda$Z3hT7FmPk3qgJgJGwhQ60Nmu_7s`(this.repository, p1 as ConfigContainer)
    1 -> TmgConfigRepository.`$r8$lambda$z7eRBMbq_qEjVMHKtx7isUFfHqk`(this.repository, p1 as ConfigContainer)
    2 -> TmgConfigRepository.`$r8$lambda$6h1PrewAQBErFwEJiqkWG7yorZg`(this.repository, p1 as ConfigContainer)
    3 -> TmgConfigRepository.`$r8$lambda$tenxDTYY3wnqYBWQMRM6kH_gM68`(this.repository, p1 as ConfigContainer)
    // Id 4 is the only arm here that takes a Throwable; every other arm, including the fallback,
    // casts to ConfigContainer.
    4 -> TmgConfigRepository.`$r8$lambda$p5spmBdbnS1Dp87ZAgfPL6G2_ZI`(this.repository, p1 as Throwable)
    5 -> TmgConfigRepository.`$r8$lambda$pSVBV1B3E23go7vD_gxeVDZuPMU`(this.repository, p1 as ConfigContainer)
    6 -> TmgConfigRepository.`$r8$lambda$lngpmvje6yc7RbaJwaKLaBlRDpc`(this.repository, p1 as ConfigContainer)
    7 -> TmgConfigRepository.`$r8$lambda$Vumqhe_JL4xHX_iSGYhHf9UGGYE`(this.repository, p1 as ConfigContainer)
    8 -> TmgConfigRepository.`$r8$lambda$DVhl_izw8eyO0TQBv8r_miAhZco`(this.repository, p1 as ConfigContainer)
    9 -> TmgConfigRepository.`$r8$lambda$JkyFOvQS2kHMBpAhwnZrGeGkgq4`(this.repository, p1 as ConfigContainer)
    10 -> TmgConfigRepository.`$r8$lambda$7kaw1VsIKa1HYwjoHX8dzGMb82I`(this.repository, p1 as ConfigContainer)
    else -> TmgConfigRepository.`$r8$lambda$4z1oheemCizryVlkvTa2mB_VKeE`(this.repository, p1 as ConfigContainer)
  }
}
