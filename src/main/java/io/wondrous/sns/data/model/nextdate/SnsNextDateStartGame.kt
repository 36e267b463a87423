/*
 * Carries the string id of a started game and nothing else.
 */
package io.wondrous.sns.data.model.nextdate

data class SnsNextDateStartGame(
    val gameId: String
)
