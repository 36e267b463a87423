/*
 * Loads the human and hand-gesture AI processor bundles from a settable download directory through
 * the shared FUAIKit, and keeps a concurrent string-keyed map of selected Prop effects.
 */
package com.faceunity.data

import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.prop.Prop
import java.util.concurrent.ConcurrentHashMap

class PropDataFactory {

    companion object

    val fuRenderKit = FURenderKit.getInstance()
    val fuAIKit = FUAIKit.getInstance()

    var bundlesDownloadDirPath: String? = null
    val selectedEffectsMap = ConcurrentHashMap<String, Prop>()

    /**
     * bundlesDownloadDirPath must be set before this call; a null or blank path returns before
     * either processor is loaded, and the human processor is loaded before the hand-gesture one.
     */
    fun loadAIProcessors() {
        // load ai_human_processor.bundle
        val bundlesDirPath = bundlesDownloadDirPath
        if (bundlesDirPath == null || bundlesDirPath.isBlank())
            return
        var aiBundlePath = "$bundlesDirPath/ai_human_processor.bundle"
        var aiBundleType = FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR

        fuAIKit.loadAIProcessor(aiBundlePath, aiBundleType)

        // load ai_hand_processor.bundle （手势识别）
        aiBundlePath = "$bundlesDirPath/ai_hand_processor.bundle"
        aiBundleType = FUAITypeEnum.FUAITYPE_HANDGESTURE
        fuAIKit.loadAIProcessor(aiBundlePath, aiBundleType)
    }
}
