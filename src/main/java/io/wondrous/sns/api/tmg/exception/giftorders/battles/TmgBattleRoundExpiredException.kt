package io.wondrous.sns.api.tmg.exception.giftorders.battles

/**
 * A battle vote refused (409) because its round has already ended.
 */
class TmgBattleRoundExpiredException : Exception("Battle round expired")
