/*
 * Wraps a one-argument Kotlin function as an RxJava io.reactivex.functions.Function. The classId,
 * fixed at construction, decides which static TmgConfigRepository helper apply calls and which
 * concrete class the wrapped function must be. The accepted classes are
 * TmgConfigRepository$$ExternalSyntheticLambda0, TmgGoalsRepository$$ExternalSyntheticLambda4 and
 * TmgConfigRepository$$ExternalSyntheticLambda8, so instances of those dispatchers can be handed
 * to Rx operators through this adapter. The helper receives the cast function and the untouched
 * input, and its result becomes apply's result.
 */
package io.wondrous.sns.data

/** Adapts a wrapped function to an Rx [io.reactivex.functions.Function], chosen by [classId]. */
public class `TmgConfigRepository$$ExternalSyntheticLambda5`(
    public val function: kotlin.jvm.functions.Function1<Any?, Any?>,
    public val classId: Int
) : io.reactivex.functions.Function<Any, Any?> {
  /**
   * The function is cast before the helper call, so pairing an id with the wrong function class
   * throws instead of running anything. For example, classId 6 requires a
   * TmgConfigRepository$$ExternalSyntheticLambda8 and fails if given a
   * TmgConfigRepository$$ExternalSyntheticLambda0. p1 itself is not cast here. Any id outside 0 to
   * 28 takes the final arm, which expects TmgConfigRepository$$ExternalSyntheticLambda8.
   */
  public override fun apply(p1: Any): Any? = when(this.classId) {
    // TmgConfigRepository$$ExternalSyntheticLambda0 is expected only by ids 0, 1, 2 and 4.
    0 -> TmgConfigRepository.`$r8$lambda$IK_cl4p50W9AKUlPKaxdyhTJVng`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    1 -> TmgConfigRepository.`$r8$lambda$gJBcWmqlUYlUsQgK1MnxRkrkrD8`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    2 -> TmgConfigRepository.`$r8$lambda$eH2ILe3EkBDWKq4zMhpx6iE_hfU`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    // TmgGoalsRepository$$ExternalSyntheticLambda4 is expected by ids 3, 5, 7, 9, 13, 15, 16, 17,
    // 19, 20, 22, 24, 25, 26 and 28.
    3 -> TmgConfigRepository.`$r8$lambda$9Nn84fh07_cQIWqrw__6s7zEuKg`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    4 -> TmgConfigRepository.`$r8$lambda$NvZlGKTxIWP6SO65twSIbiBOiXw`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda0`, p1)
    5 -> TmgConfigRepository.`$r8$lambda$vqaLUkfNCdotbb2kbE_l_HPnUyI`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    // TmgConfigRepository$$ExternalSyntheticLambda8 is expected by ids 6, 8, 10, 11, 12, 14, 18,
    // 21, 23 and 27, and by the fallback arm.
    6 -> TmgConfigRepository.`$r8$lambda$hP2p48CJPWYoo3jF0Qu0oLJsW4o`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    7 -> TmgConfigRepository.`$r8$lambda$b5WsaV0DUuHI_aO1chPSI4INZKU`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    8 -> TmgConfigRepository.`$r8$lambda$1ACUL3I_lwZNsZgUF7k2qoh8eEM`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    9 -> TmgConfigRepository.`$r8$lambda$_TH_lEJwDkyXHq3HhVt3oWe8sEU`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    10 -> TmgConfigRepository.`$r8$lambda$RxtFfUyNdSKqQIYw7ICtnsxEfdo`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    11 -> TmgConfigRepository.`$r8$lambda$k2IElgdC7Sg10_FqjtSfb9qYxQ4`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    12 -> TmgConfigRepository.`$r8$lambda$ohJU7S6HGxxdRQtMBrLRyrg7OxA`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    13 -> TmgConfigRepository.`$r8$lambda$oJY3kT3iGLXa2frE_7gTN5v0aKQ`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    14 -> TmgConfigRepository.`$r8$lambda$x_S7EkyE3w6_x6mrdHpDbOc4_ao`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    15 -> TmgConfigRepository.`$r8$lambda$QP8UMWQ1X11OvF2jeHS7vkGTjbA`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    16 -> TmgConfigRepository.`$r8$lambda$KPO0UsvQnDZNhwAHQhLkO3otMDQ`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    17 -> TmgConfigRepository.`$r8$lambda$5sYG1GLHPYGJNAEwob4uisbdchg`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    18 -> TmgConfigRepository.`$r8$lambda$dXQtCpDJKa_f2mDJE__x5QHftzo`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    19 -> TmgConfigRepository.`$r8$lambda$V1OgM50X0jHyMxsdOoUbdmXo8vw`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    20 -> TmgConfigRepository.`$r8$lambda$ed0amPJzyTID8wlHqO5NBCSJEDU`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    21 -> TmgConfigRepository.`$r8$lambda$zVlXkemlcCkVp96GDFDFJrOfkHU`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    22 -> TmgConfigRepository.`$r8$lambda$PhnfqeKnpXMi7iIZ2EwAIP9azCA`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    23 -> TmgConfigRepository.`$r8$lambda$WSGgudEivFe4BUhd6Zy2b4_QWVc`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    24 -> TmgConfigRepository.`$r8$lambda$GSFPw9xZW9_nqUSFcxMfFvtY7E8`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    25 -> TmgConfigRepository.`$r8$lambda$xdwxYHjSHNQzNKtm_OJiMTzxPsM`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    26 -> TmgConfigRepository.`$r8$lambda$3aktRc_e1pH488gOaKEZhufCviU`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    27 -> TmgConfigRepository.`$r8$lambda$eddF862id_CQdBSBp1c3mAvINBY`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
    28 -> TmgConfigRepository.`$r8$lambda$_vOJg0EidoVL_T6OAxCEZQF8pMw`(this.function as `TmgGoalsRepository$$ExternalSyntheticLambda4`, p1)
    else -> TmgConfigRepository.`$r8$lambda$gR_N_WkMp6iP6VABFey2dK2EBjE`(this.function as `TmgConfigRepository$$ExternalSyntheticLambda8`, p1)
  }
}
