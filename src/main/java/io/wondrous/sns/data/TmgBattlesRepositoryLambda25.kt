/*
 * Binds the captured values, name and scene to one of two profile callbacks, then forwards each
 * incoming Profile to that callback.
 */
package io.wondrous.sns.data

import io.wondrous.sns.data.model.Profile

import kotlin.jvm.functions.Function1

import sns.anim.scene.data.SnsAnimationScene

/* Forwards to one of the repository's scene profile callbacks, selected by classId. */
class TmgBattlesRepositoryLambda25(
    private val values: Map<*, *>,
    private val name: String,
    private val scene: SnsAnimationScene,
    private val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * 0 picks the scene profile callback and every other classId the opponent one. A non-Profile
     * argument fails the cast.
     */
    override fun invoke(p0: Any?): Any? = when (classId) {
        0 -> TmgBattlesRepository.mapSceneProfile(values, name, scene, p0 as Profile)
        else -> TmgBattlesRepository.mapSceneOpponentProfile(values, name, scene, p0 as Profile)
    }
}
