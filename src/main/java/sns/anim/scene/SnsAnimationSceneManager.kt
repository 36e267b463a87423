/*
 * Plays a queue of scenes one at a time through the player, highest priority first, and invokes
 * the callback once the queue is drained. start sorts the scenes and marks every media item
 * WAITING; playNextScene pops a scene and starts all its media at once, and the player's callbacks
 * mark each item PLAYED, FINISHED or FAILED. When every item has finished or failed, onSceneEnded
 * counts the scene toward its group and checkForNextScene continues or ends the run. Once a group
 * reaches numScenesToPlay, its later scenes are skipped.
 */
package sns.anim.scene

import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks
import sns.anim.scene.data.SnsAnimationScene
import sns.anim.scene.player.SnsAnimationSceneAnimationPlayer

class SnsAnimationSceneManager(internal val player: SnsAnimationSceneAnimationPlayer) {

    internal val currentScenes = arrayListOf<SnsAnimationScene>()
    /**
     * True from start until the callback is invoked, including while the last scene still plays.
     */
    internal var isPlaying = false
        private set
    /**
     * Scenes per group name that had at least one FINISHED media item; reset on each start.
     */
    private val groupSceneCounts = mutableMapOf<String, Int>()

    private enum class SceneAnimationState {
        WAITING, PLAYED, FINISHED, FAILED
    }

    /**
     * Keyed by reference, so two scenes that compare equal still get separate state maps.
     */
    private val animationStatesForScenes: MutableMap<SnsAnimationScene, MutableMap<AnimationMedia, SceneAnimationState>> = java.util.IdentityHashMap()

    /**
     * For a scene that start did not register, this returns a new empty map that is never stored.
     */
    private fun animationStates(forScene: SnsAnimationScene) = animationStatesForScenes[forScene] ?: mutableMapOf()

    private fun checkForNextScene(callback: (() -> Unit)?) {
        if (currentScenes.isEmpty()) {
            isPlaying = false
            callback?.invoke()
            return
        }
        playNextScene(callback)
    }

    private fun onSceneEnded(scene: SnsAnimationScene, callback: (() -> Unit)?) {
        val states = animationStates(scene)
        val finishedAnimationsMap =
            states.filterValues { it == SceneAnimationState.FINISHED }
        if (finishedAnimationsMap.isNotEmpty()) {
            // Make sure at least one animation finished properly
            groupSceneCounts[scene.group.name] = (groupSceneCounts[scene.group.name] ?: 0) + 1
        }
        checkForNextScene(callback)
    }

    private fun playNextScene(callback: (() -> Unit)?) {
        // An empty queue goes to checkForNextScene, which ends the run.
        val scene: SnsAnimationScene = currentScenes.removeFirstOrNull() ?: run {
            checkForNextScene(callback)
            return
        }
        val group = scene.group
        // Example: with numScenesToPlay 2 and two scenes of the group already counted, 2 < 2
        // fails, so this scene is skipped without playing.
        if ((groupSceneCounts[group.name] ?: 0) < group.numScenesToPlay) {

            val media = scene.animationsList.toList()
            if (media.isEmpty()) {
                // Nothing to do here, just continue
                onSceneEnded(scene, callback)
                return
            }

            val states = animationStates(scene)

            media.forEach { animationMedia: AnimationMedia ->
                player.play(animationMedia, object : AnimationMediaCallbacks {
                    override fun onAnimationEnded(media: AnimationMedia, success: Boolean) {
                        // Marked FINISHED whatever the success flag is, so the scene still counts
                        // toward its group.
                        states[media] = SceneAnimationState.FINISHED
                        val finishedAnimationsMap = states.filterValues {
                            (it == SceneAnimationState.FINISHED || it == SceneAnimationState.FAILED)
                        }
                        // The scene ends only when every item is FINISHED or FAILED; for example,
                        // 3 items with 2 finished and 1 failed gives 3 == 3.
                        if (finishedAnimationsMap.size == scene.animationsList.toList().size) {
                            onSceneEnded(scene, callback)
                        }
                    }

                    override fun onAnimationFailed(media: AnimationMedia) {
                        states[media] = SceneAnimationState.FAILED
                        val finishedAnimationsMap = states.filterValues {
                            (it == SceneAnimationState.FINISHED || it == SceneAnimationState.FAILED)
                        }
                        if (finishedAnimationsMap.size == scene.animationsList.toList().size) {
                            onSceneEnded(scene, callback)
                        }
                    }

                    override fun onAnimationStarted(media: AnimationMedia) {
                        states[media] = SceneAnimationState.PLAYED
                    }
                })
            }
            return
        }
        onSceneEnded(scene, callback)
    }

    fun start(scenes: List<SnsAnimationScene>, callback: (() -> Unit)?) {
        // A non-empty queue or a scene still playing means a run is active, so a second start is rejected.
        if (currentScenes.any() || isPlaying) {
            throw IllegalStateException("AnimationSceneManager is already playing scenes")
        }

        // Counts are reset before the empty check, so even an empty call clears the previous run's
        // totals.
        groupSceneCounts.clear()
        if (scenes.isEmpty()) {
            // isPlaying stays false here because nothing was queued.
            callback?.invoke()
            return
        }
        currentScenes.addAll(scenes)
        // Higher priority goes first; the sort is stable, so equal priorities keep their input
        // order.
        currentScenes.sortByDescending { it.priority }

        // States are rebuilt only after the guard above has ensured that no run is active.
        animationStatesForScenes.clear()
        currentScenes.forEach { scene ->
            val states = mutableMapOf<AnimationMedia, SceneAnimationState>()
            scene.animationsList.toList().forEach {
                states[it] = SceneAnimationState.WAITING
            }
            animationStatesForScenes[scene] = states
        }
        // Set before playNextScene, because a player that calls back synchronously can reach
        // checkForNextScene and clear it before this call returns.
        isPlaying = true
        playNextScene(callback)
    }
}
