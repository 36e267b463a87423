/*
 * Binds a TmgConfigRepository and an integer classId into a one-argument Kotlin function object.
 * Both values are fixed at construction, and each invoke call forwards to the static
 * TmgConfigRepository helper that classId selects, passing the stored repository first and the
 * cast argument second. The argument is cast to the type that helper expects, so whoever creates
 * an instance must feed it values that match its classId.
 * TmgConfigRepository$$ExternalSyntheticLambda1 and TmgConfigRepository$$ExternalSyntheticLambda5
 * cast their wrapped function to this class for many of their ids.
 */
package io.wondrous.sns.data

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.internal.TmgContestConfig

/** Dispatches to one of the repository's lambda bodies, chosen by [classId]. */
public class `TmgConfigRepository$$ExternalSyntheticLambda0`(
    public val repository: TmgConfigRepository,
    public val classId: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
  /**
   * The when has 30 arms: ids 0 to 28 each pick one helper, and any other value, including a
   * negative one, reaches the final arm, which casts to ConfigContainer. The cast runs before the
   * helper is called, so a null argument or one of the wrong type throws and no helper body runs.
   * The helper's return value is passed back unchanged as Any?.
   */
  public override fun invoke(p1: Any?): Any? = when(this.classId) {
    0 -> TmgConfigRepository.`$r8$lambda$E40_1lh8iVjxXPUOgL4_POTHF6I`(this.repository, p1 as ConfigContainer)
    1 -> TmgConfigRepository.`$r8$lambda$kOpCdDMRztBP1dNbncRPXralZy0`(this.repository, p1 as ConfigContainer)
    // Ids 2, 8, 14, 17, 19 and 26 accept only a Throwable. For example, an instance with classId 2
    // that is given a ConfigContainer fails at this cast.
    2 -> TmgConfigRepository.`$r8$lambda$3Np71_JUNBg2zLVt43tSDktA084`(this.repository, p1 as Throwable)
    3 -> TmgConfigRepository.`$r8$lambda$nDUgh86WS3_AA37faFbBc14K4T8`(this.repository, p1 as ConfigContainer)
    4 -> TmgConfigRepository.`$r8$lambda$4QgMaPiiVdy1AsXaqErr2fR7VSc`(this.repository, p1 as ConfigContainer)
    5 -> TmgConfigRepository.`$r8$lambda$Wnfvu9FuFmX_LRMOyk_sOfiwEPY`(this.repository, p1 as ConfigContainer)
    6 -> TmgConfigRepository.`$r8$lambda$I1ucfg_rnsoe2WX3W15CN5XvTTo`(this.repository, p1 as ConfigContainer)
    7 -> TmgConfigRepository.`$r8$lambda$jgClBLRVu1IReGaTqnu1P9CC__k`(this.repository, p1 as ConfigContainer)
    8 -> TmgConfigRepository.`$r8$lambda$cfuw_n0yvyI0uAsaoqgnrJRYa4E`(this.repository, p1 as Throwable)
    9 -> TmgConfigRepository.`$r8$lambda$iMF5i98p9E60rblgryqpjWda7nY`(this.repository, p1 as ConfigContainer)
    10 -> TmgConfigRepository.`$r8$lambda$84dWPPyI_J3GgUZ9q3XWVWqV8eY`(this.repository, p1 as ConfigContainer)
    11 -> TmgConfigRepository.`$r8$lambda$XS2EMTn5ttBxAxBi7xve5D_ByPQ`(this.repository, p1 as ConfigContainer)
    12 -> TmgConfigRepository.`$r8$lambda$whVNDk6lZ7qcSEaHGsBHEHT182I`(this.repository, p1 as ConfigContainer)
    13 -> TmgConfigRepository.`$r8$lambda$FlU9y6POxsNxsn_JMPTRNJVjDJc`(this.repository, p1 as ConfigContainer)
    14 -> TmgConfigRepository.`$r8$lambda$7uoIDzr9KbG9fghTkkXSSG7oTJI`(this.repository, p1 as Throwable)
    // Id 15 is the only arm here that expects a TmgContestConfig rather than a ConfigContainer or
    // a Throwable.
    15 -> TmgConfigRepository.`$r8$lambda$eY4Rr2ExgqqU387dqKSB5CuzZR4`(this.repository, p1 as TmgContestConfig)
    16 -> TmgConfigRepository.`$r8$lambda$pfvGtnuDXr4XXwnYEoZjSGL4ehw`(this.repository, p1 as ConfigContainer)
    17 -> TmgConfigRepository.`$r8$lambda$Gppx2XUOz87f_t7kUU1lQ4cfXXY`(this.repository, p1 as Throwable)
    18 -> TmgConfigRepository.`$r8$lambda$3_QayE4Y_A12GpIk234a4iOBplY`(this.repository, p1 as ConfigContainer)
    19 -> TmgConfigRepository.`$r8$lambda$DiNZDEo5sqTnvP1vsd9k1TwmPco`(this.repository, p1 as Throwable)
    20 -> TmgConfigRepository.`$r8$lambda$wbEHpAJLtOLXX_dOZj0VPM3U_kA`(this.repository, p1 as ConfigContainer)
    21 -> TmgConfigRepository.`$r8$lambda$Iaj7r6kW4jHvZ_huhFTK4uX30rE`(this.repository, p1 as ConfigContainer)
    22 -> TmgConfigRepository.`$r8$lambda$ayFtbuhFQWIaP5sH1AGuj8odsFM`(this.repository, p1 as ConfigContainer)
    23 -> TmgConfigRepository.`$r8$lambda$7n_26LN_HEhU7PHGDhPlwSVUwIE`(this.repository, p1 as ConfigContainer)
    24 -> TmgConfigRepository.`$r8$lambda$1JTsqdLXZx7D5GwtdiqU5_Prjak`(this.repository, p1 as ConfigContainer)
    25 -> TmgConfigRepository.`$r8$lambda$nY_squ4HHsxqoml7aNLqYPcLGjs`(this.repository, p1 as ConfigContainer)
    26 -> TmgConfigRepository.`$r8$lambda$50b2z5ZSLMlKLFkyn_lseTd5XcA`(this.repository, p1 as Throwable)
    27 -> TmgConfigRepository.`$r8$lambda$WoIJnylDVXQxW5jBbAK4DsaYDdI`(this.repository, p1 as ConfigContainer)
    28 -> TmgConfigRepository.`$r8$lambda$VPAhUQIm_bnixffisjbmJQ0azKQ`(this.repository, p1 as ConfigContainer)
    else -> TmgConfigRepository.`$r8$lambda$xlcrCv2OTx6Qv8VKAwGvGrrO1C4`(this.repository, p1 as ConfigContainer)
  }
}
