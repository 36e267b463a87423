// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.faceunity

import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.prop.PropContainer

/** Holds the effects applied to the frames. */
class FURenderKit private constructor() {
    var faceBeauty: FaceBeauty? = null
    val propContainer = PropContainer()
    @JvmField val mFURenderBridge = FURenderBridge()

    fun getVersion(): String = VERSION

    /** Drops every effect. */
    fun release() {
        faceBeauty = null
        propContainer.removeAllProp()
    }

    class FURenderBridge {
        @JvmField val mFaceBeautyController = FaceBeautyController()
    }

    class FaceBeautyController {
        var loadedBundle: Any? = null
            private set

        fun release(unused: Any?) {
            loadedBundle = null
        }

        fun loadControllerBundle(data: Any, callback: (() -> Unit)?) {
            loadedBundle = data
            callback?.invoke()
        }
    }

    companion object {
        const val VERSION = "8.7.0"
        private val shared by lazy { FURenderKit() }

        @JvmStatic
        fun getInstance(): FURenderKit = shared
    }
}

/** Loads the AI models (face, body, hand gesture) that effects need. */
class FUAIKit private constructor() {
    private val loaded = LinkedHashMap<FUAITypeEnum, String>()

    fun loadAIProcessor(path: String, type: FUAITypeEnum) {
        loaded[type] = path
    }

    fun isAIProcessorLoaded(type: FUAITypeEnum): Boolean = loaded.containsKey(type)

    companion object {
        private val shared by lazy { FUAIKit() }

        @JvmStatic
        fun getInstance(): FUAIKit = shared
    }
}
