/*
 * Wraps a plain Kotlin one-argument function as an RxJava io.reactivex.functions.Function. Each
 * instance pairs the wrapped function with a classId, and apply picks a static TmgConfigRepository
 * helper by that id and hands it both the function and the incoming value; the helper's result
 * becomes apply's result. The function field is typed loosely as Function1, but every arm casts it
 * to one concrete class: TmgConfigRepository$$ExternalSyntheticLambda0,
 * GiftsRepository$$ExternalSyntheticLambda0 or TmgGoalsRepository$$ExternalSyntheticLambda4.
 * Whoever constructs an instance therefore has to pair the id with a function of the matching
 * class.
 */
package io.wondrous.sns.data

/** Adapts a wrapped function to an Rx [io.reactivex.functions.Function], chosen by [classId]. */
public class `TmgConfigRepository$$ExternalSyntheticLambda1`(
    public val function: kotlin.jvm.functions.Function1<Any?, Any?>,
    public val classId: Int
) : io.reactivex.functions.Function<Any, Any?> {
  /**
   * Only the function is cast here; p1 passes through as Any, so any check of its type is left to
   * the helper. A mismatched function class throws at the cast before the helper runs. For
   * example, classId 2 with a TmgConfigRepository$$ExternalSyntheticLambda0 fails, because arm 2
   * expects the GiftsRepository class. Ids above 28 or below 0 take the final arm, which expects
   * TmgConfigRepository$$ExternalSyntheticLambda0.
   */
  public override fun apply(p1: Any): Any? = when(this.classId) {
    0 -> TmgConfigRepository.`$r8$lambda$jfry0FZlqPJiZ2emA7mDvrki7Ns`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    1 -> TmgConfigRepository.`$r8$lambda$MC5KGkpjSHrIsCXz0lMT2MOz5NU`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    // GiftsRepository$$ExternalSyntheticLambda0 is required by ids 2, 4, 6, 7, 9, 15, 19 and 21.
    2 -> TmgConfigRepository.`$r8$lambda$J0EHIpBVa0Zrvp4izkx2wBXEOjE`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    3 -> TmgConfigRepository.`$r8$lambda$6JiUfuT86gOvKQv3MDbqDdKx37k`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    4 -> TmgConfigRepository.`$r8$lambda$KnzIllH8VwPTx3zjYn9OYOozO8g`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    5 -> TmgConfigRepository.`$r8$lambda$_mMZajbwGnlFAbGYQoX0Z645xfk`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    6 -> TmgConfigRepository.`$r8$lambda$lOBSmKuoqVB2tGrCKSf62CRxuAg`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    7 -> TmgConfigRepository.`$r8$lambda$GSfF8d9V3b64zE5vHXI6_vkxabg`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    8 -> TmgConfigRepository.`$r8$lambda$7g7gL4DRU8Cqj_Hye_P7zJBAoao`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    9 -> TmgConfigRepository.`$r8$lambda$RfLBjfB23NV2Qc_3V7Mcn9FvS3Y`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    10 -> TmgConfigRepository.`$r8$lambda$4mbEuir9RSA1pIpun6g3nNygJSU`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    11 -> TmgConfigRepository.`$r8$lambda$Nwe9ENebhDPEriG91vt0Co_xR7c`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    12 -> TmgConfigRepository.`$r8$lambda$iYCDf3r2aDk_jg57Gneo0YfK554`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    13 -> TmgConfigRepository.`$r8$lambda$zHp4WwKFKhnoURvsuqOH97gC2p4`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    14 -> TmgConfigRepository.`$r8$lambda$2NDI_UdHDKnTRcdrXgzn1BezzEY`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    15 -> TmgConfigRepository.`$r8$lambda$uB77Ca0glc5nkTa3Ow3wC_q2dNI`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    16 -> TmgConfigRepository.`$r8$lambda$EB4656gBy6AimflRkVJRhGf0_Xc`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    17 -> TmgConfigRepository.`$r8$lambda$O2J5E_olXUit4zGUnCKcxV_VGUw`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    18 -> TmgConfigRepository.`$r8$lambda$h6KsNqj0F_o_axlhqK5r_TVzxtM`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    19 -> TmgConfigRepository.`$r8$lambda$DgO_yn2r67Avgj5YNa5BOscRZ3o`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    20 -> TmgConfigRepository.`$r8$lambda$F4MSAgYRhTTDIPc3Z7dYMxW1VOA`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    21 -> TmgConfigRepository.`$r8$lambda$RP4jl1TX7Uo6FUAGnyMM5SRXE_o`(this.function as `GiftsRepository$$ExternalSyntheticLambda0`, p1)
    22 -> TmgConfigRepository.`$r8$lambda$fCsajOk0YhFWB49ti1znGKqYOWM`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    // TmgGoalsRepository$$ExternalSyntheticLambda4 is required by ids 23, 25, 27 and 28. Every
    // other id, and the fallback, expects TmgConfigRepository$$ExternalSyntheticLambda0.
    23 -> TmgConfigRepository.`$r8$lambda$0GCvIMKJTNH3IQOYaVHD_0_Eg30`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    24 -> TmgConfigRepository.`$r8$lambda$YNl4e_h_56ECK1VqPmuzCR7Te7A`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    25 -> TmgConfigRepository.`$r8$lambda$iUCQf3TGLxp8s2DVYALV3Zvbg4A`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    26 -> TmgConfigRepository.`$r8$lambda$9FmNAicafwsj0FMcuVqjaedPAUw`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    27 -> TmgConfigRepository.`$r8$lambda$uMcRf5_6StxIfwnoluyD4U044SM`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    28 -> TmgConfigRepository.`$r8$lambda$QoRCfizHL_x5rpmP57n1uuX640Y`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    else -> TmgConfigRepository.`$r8$lambda$57qGsnaXY9hbWhhtS35BddrL3fI`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
  }
}
