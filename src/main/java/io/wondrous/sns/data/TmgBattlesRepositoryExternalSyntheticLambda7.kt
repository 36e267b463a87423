/*
 * Routes one untyped Kotlin function call to one of sixteen static helpers on
 * TmgBattlesRepository, chosen by the class id fixed at construction. invoke casts the input to
 * the type that helper takes, passes the stored repository first, and returns the helper's result
 * unchanged.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinitionsResponse
import io.wondrous.sns.api.tmg.battles.response.TagsResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleSkipResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleWinsLeaderboardResponse
import io.wondrous.sns.api.tmg.battles.response.TmgChallengerStreamClientResponse

import kotlin.jvm.functions.Function1

/**
 * The class id must agree with what the caller will pass in, because a mismatch shows up only as a
 * ClassCastException inside invoke, not at construction.
 */
class `TmgBattlesRepository$$ExternalSyntheticLambda7`(
    @JvmField val `f$0`: TmgBattlesRepository,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    /**
     * Needed for the List<Nothing> cast in branch 7, which erasure reduces to a plain List check,
     * so a list of any element type passes it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Ids outside 0 to 14, such as 15 or -1, fall to the last branch and cast the input to
        // TagsResponse; a null input fails any of these casts with an exception before a helper is
        // reached.
        return when (`$r8$classId`) {
            0 -> TmgBattlesRepository.`$r8$lambda$07lRGnLl2FCX_HDTxHnH00oAGOI`(`f$0`, o as Throwable)
            1 -> TmgBattlesRepository.`$r8$lambda$azIP0b6Ky9eJdnAUeRwLxmsfh4M`(`f$0`, o as Throwable)
            2 -> TmgBattlesRepository.`$r8$lambda$zZKaOXXaUpO2Jfb6oqjfgPM4zbU`(`f$0`, o as TagsResponse)
            3 -> TmgBattlesRepository.`$r8$lambda$i_uzW5JHRkoaH71_6zes3yiJWXw`(`f$0`, o as Throwable)
            4 -> TmgBattlesRepository.`$r8$lambda$eOyIsbSaEh1nwUjOfNp2yLs58VQ`(`f$0`,
                o as TmgChallengerStreamClientResponse)
            5 -> TmgBattlesRepository.`$r8$lambda$zFI_I8YkUJW913md0XqAsmBAoHQ`(`f$0`,
                o as TmgBattleWinsLeaderboardResponse)
            6 -> TmgBattlesRepository.`$r8$lambda$6LVNwUz60bTHqT3hMXHDUfnYKec`(`f$0`,
                o as TmgBattleStreakDefinitionsResponse)
            7 -> TmgBattlesRepository.`$r8$lambda$7JlPAni6JRiFUrK9VybdhTxlh90`(`f$0`, o as List<Nothing>)
            8 -> TmgBattlesRepository.`$r8$lambda$btk9uyKVAW_m13dUQNF0Ln4GSrA`(`f$0`, o as Throwable)
            9 -> TmgBattlesRepository.`$r8$lambda$2QwZezd8ZKSAZ39WgY1WUZ7r2ZY`(`f$0`, o as Throwable)
            10 -> TmgBattlesRepository.`$r8$lambda$WMMX29ATkzOBlB5VL2tfGibIgJc`(`f$0`, o as Throwable)
            11 -> TmgBattlesRepository.`$r8$lambda$tB2LWyFRjw7tBSi2jLV5hv39hl4`(`f$0`, o as Throwable)
            12 -> TmgBattlesRepository.`$r8$lambda$Nwhvt5y9F42DvKxPujbWcEXB4OQ`(`f$0`, o as TmgBattleSkipResponse)
            13 -> TmgBattlesRepository.`$r8$lambda$cnjkUx4PBa_YE8oyYUV45NtsNiM`(`f$0`, o as Throwable)
            14 -> TmgBattlesRepository.`$r8$lambda$LnnHe0eOB63_o9KGAstG0qFm2oQ`(`f$0`, o as Throwable)
            else -> TmgBattlesRepository.`$r8$lambda$2TEJxUEOD88lePUYR9Tb4V7G9FI`(`f$0`, o as TagsResponse)
        }
    }
}
