/*
 * Plays animation scenes one at a time, highest priority first, through the given player, then
 * calls onFinished once the queue is empty. start queues and sorts the scenes and seeds every
 * media as WAITING. playNextScene pops the head and plays its media, and the media callbacks end
 * the scene once all of them have finished or failed. onSceneEnded counts the scene against its
 * group and loops back, so each group caps how many of its scenes play.
 */
package sns.animation.scene

import io.wondrous.sns.ui.views.lottie.AnimationMedia
import io.wondrous.sns.ui.views.lottie.AnimationMediaCallbacks
import sns.animation.scene.data.SnsAnimationScene
import sns.animation.scene.player.SnsAnimationSceneAnimationPlayer

internal class SnsAnimationSceneManager(private val player: SnsAnimationSceneAnimationPlayer) {
    /**
     * Per-media progress: WAITING, then PLAYED on start, then FINISHED or FAILED.
     */
    private enum class SceneAnimationState {
        WAITING,
        PLAYED,
        FINISHED,
        FAILED
    }

    /**
     * Scenes still to play, highest priority first; the head is removed when taken.
     */
    private val currentScenes = ArrayList<SnsAnimationScene>()
    /**
     * True from start until onFinished is called, including while the last scene still plays.
     */
    private var isRunning = false
    /**
     * Per group name, the number of scenes in this run that ended with at least one finished
     * media.
     */
    private val groupSceneCounts = mutableMapOf<String, Int>()
    private val animationStatesForScenes: MutableMap<SnsAnimationScene, MutableMap<AnimationMedia, SceneAnimationState>> = java.util.IdentityHashMap()

    private fun animationStates(scene: SnsAnimationScene) = animationStatesForScenes[scene] ?: mutableMapOf()

    private fun checkForNextScene(onFinished: (() -> Unit)?) {
        if (currentScenes.isEmpty()) {
            isRunning = false
            onFinished?.invoke()
        } else {
            playNextScene(onFinished)
        }
    }

    private fun onSceneEnded(scene: SnsAnimationScene, onFinished: (() -> Unit)?) {
        // Only FINISHED media count, so a scene whose media all failed, that had no media, or that
        // was skipped leaves its group count unchanged. Example: group limit 1, scenes A then B; A
        // ends with one finished media, the count becomes 1, and B is then skipped.
        val animationStates = animationStates(scene).toList().filter { it.second == SceneAnimationState.FINISHED }
        if (animationStates.isNotEmpty()) {
            groupSceneCounts.apply {
                val numSceneCount = (get(scene.group.name) ?: 0) + 1
                put(scene.group.name, numSceneCount)
            }
        }

        // Continues synchronously, so scenes without media or over their group limit are worked
        // through in one call chain.
        checkForNextScene(onFinished)
    }

    /**
     * Will play the next scene in currentScenes list.
     * If currentScenes is empty, [onFinished] will be called
     * If the next scene is finished playing (based on its AnimationGroup numScenesToPlay), it will mark the currentScene finished.
     * If the scene has any animations, it will play them and keep the scene in progress until all of them have finished or failed.
     * After a scene is ended, it will attempt to play the next scene based on AnimationGroup constraints.
     */
    private fun playNextScene(onFinished: (() -> Unit)?) {
        val currentScene = if (currentScenes.isEmpty()) {
            null
        } else {
            currentScenes.removeAt(0)
        }

        if (currentScene == null) {
            checkForNextScene(onFinished)
        } else {
            val playsCount = groupSceneCounts[currentScene.group.name] ?: 0
            // Scenes whose group already reached numScenesToPlay are ended without playing any
            // media.
            if (playsCount < currentScene.group.numScenesToPlay) {
                val animationsToPlay = currentScene.animationsList.toList()
                if (animationsToPlay.isEmpty()) {
                    onSceneEnded(currentScene, onFinished)
                } else {
                    val animationStates = animationStates(currentScene)
                    // All media of the scene start together; the scene stays in progress until
                    // every media is FINISHED or FAILED.
                    animationsToPlay.forEach { animationMedia ->
                        player.play(animationMedia, object : AnimationMediaCallbacks {
                            override fun onAnimationStarted(media: AnimationMedia) {
                                animationStates[media] = SceneAnimationState.PLAYED
                            }

                            override fun onAnimationEnded(media: AnimationMedia, isCompleted: Boolean) {
                                // Marked FINISHED whether or not isCompleted is true, so an
                                // interrupted animation still counts toward its group.
                                animationStates[media] = SceneAnimationState.FINISHED

                                val animationsEnded =
                                        this@SnsAnimationSceneManager.animationStates(currentScene).toList().filter { it.second == SceneAnimationState.FINISHED || it.second == SceneAnimationState.FAILED }
                                // Compares the ended entries with the media count. With two media,
                                // the first ending gives 1 of 2 and waits; the second gives 2 of 2
                                // and ends the scene.
                                if (animationsEnded.size == (currentScene.animationsList.toList().size)) {
                                    onSceneEnded(currentScene, onFinished)
                                }
                            }

                            override fun onAnimationFailed(media: AnimationMedia) {
                                animationStates[media] = SceneAnimationState.FAILED

                                val animationsFinished =
                                        this@SnsAnimationSceneManager.animationStates(currentScene).toList().filter { it.second == SceneAnimationState.FINISHED || it.second == SceneAnimationState.FAILED }
                                // Same completion check as onAnimationEnded, so a failure can end
                                // the scene.
                                if (animationsFinished.size == (currentScene.animationsList.toList().size)) {
                                    onSceneEnded(currentScene, onFinished)
                                }
                            }
                        })
                    }
                }
            } else {
                onSceneEnded(currentScene, onFinished)
            }
        }
    }

    /**
     * Iterates through the [SnsAnimationScene]s by descending priority and plays them.
     * Will throw an [IllegalStateException] if one is already in progress.
     */
    fun start(scenes: List<SnsAnimationScene>, onFinished: () -> Unit) {
        // Queued scenes or a scene still playing mean a run is under way, so this throws.
        if (currentScenes.isNotEmpty() || isRunning) throw IllegalStateException("AnimationSceneManager is already playing scenes")
        groupSceneCounts.clear()

        if (scenes.isEmpty()) {
            onFinished()
        } else {
            currentScenes.apply {
                addAll(scenes)
                // The sort is stable, so scenes with equal priority keep their input order.
                sortByDescending { it.priority }
            }
            // States from any earlier run are dropped before each scene's media are seeded as
            // WAITING.
            animationStatesForScenes.clear()
            currentScenes.toList().forEach { scene ->
                val sceneStatesMap = mutableMapOf<AnimationMedia, SceneAnimationState>()
                scene.animationsList.toList().forEach { media ->
                    sceneStatesMap[media] = SceneAnimationState.WAITING
                }
                animationStatesForScenes[scene] = sceneStatesMap
            }
            isRunning = true
            playNextScene(onFinished)
        }
    }
}
