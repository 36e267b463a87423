package com.faceunity.data

import com.faceunity.FURenderer
import com.faceunity.core.faceunity.FUAIKit

/**
 * Everything the beauty and prop panels work on: the renderer, the AI kit, the beauty settings
 * and the selected props. [isVip] is whether the user may use the paid effects.
 */
class FaceUnityDataFactory(@JvmField val isVip: Boolean) {
    @JvmField val mFURenderer: FURenderer = FURenderer.getInstance()
    @JvmField val mFUAIKit: FUAIKit = FUAIKit.getInstance()
    @JvmField val mFaceBeautyDataFactory = FaceBeautyDataFactory()
    @JvmField val mPropDataFactory = PropDataFactory()

    /** Whether the touch-up (beauty) effect is on. */
    @JvmField var mIsTouchUpEnabled = false

    /** Whether the beauty settings have been bound to the renderer yet. */
    @JvmField var mHasFaceBeautyLoaded = false
}
