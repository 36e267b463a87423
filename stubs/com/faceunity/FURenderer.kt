// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity

import android.content.Context
import android.util.Pair
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.faceunity.FURenderKit
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * The renderer the camera frames go through. Without the native SDK it draws no effects: texture
 * input is handed back as it came, buffer input yields no texture (the frame stays as it is).
 */
class FURenderer private constructor() {
    @JvmField var mInitialized = false
    @JvmField var mBundleDownloadDir: String? = null
    @JvmField var mLicenseKey: ByteArray? = null
    @JvmField val mFURenderKit: FURenderKit = FURenderKit.getInstance()
    @JvmField var aIProcess: FUAIProcessorEnum = FUAIProcessorEnum.FACE_PROCESSOR
    @JvmField var aIProcessTrackStatus = 0
    @JvmField var inputOrientation = 0

    private val faceEvents = PublishProcessor.create<FuFaceDetectionEvent>()

    /** Faces found in the frames; the stand-in finds none. */
    fun getFaceEvents(): Flowable<FuFaceDetectionEvent> = faceEvents

    /**
     * Keeps the licence (the SDK's authpack bytes) and the folder of the downloaded bundles;
     * without a context or a licence the SDK can't start, and setup reports false.
     */
    fun setup(context: Context?, licenseKey: ByteArray?, bundleDownloadDir: String?): Boolean {
        mLicenseKey = licenseKey
        mBundleDownloadDir = bundleDownloadDir
        mInitialized = context != null && licenseKey != null && licenseKey.isNotEmpty()
        return mInitialized
    }

    fun setInputOrientation(orientation: Int) {
        inputOrientation = orientation
    }

    fun onDrawFrameSingleInput(texId: Int, texType: FUInputTextureEnum, width: Int, height: Int): Pair<Int?, Int> =
        Pair.create(texId, 0)

    fun onDrawFrameDualInput(nv21: ByteArray?, texId: Int, texType: FUInputTextureEnum, width: Int, height: Int): Pair<Int?, Int> =
        Pair.create(texId, 0)

    fun onDrawFrameDualInput(nv21: ByteArray, texId: Int, width: Int, height: Int, texType: FUInputTextureEnum): Pair<Int?, Int> =
        Pair.create(texId, 0)

    fun onDrawFrameTextureInput(texId: Int, width: Int, height: Int, texType: FUInputTextureEnum): Pair<Int?, Int> =
        Pair.create(texId, 0)

    fun onDrawFrameBufferInput(nv21: ByteArray, width: Int, height: Int, frontCamera: Boolean): Pair<Int?, Int> =
        Pair.create(null, -1)

    fun onDrawFrameBufferDualInput(nv21: ByteArray, width: Int, height: Int, frontCamera: Boolean): Pair<Int?, Int> =
        Pair.create(null, -1)

    companion object {
        private val shared by lazy { FURenderer() }

        @JvmStatic
        fun getInstance(): FURenderer = shared
    }
}

/** Receives the controls of the beauty panel. */
interface OnFUControlListener

/** Faces found in one frame, with the frame size. */
class FuFaceDetectionEvent(
    val imageWidth: Int,
    val imageHeight: Int,
    val faces: List<Face>
) {
    val mPreviewWidth: Int get() = imageWidth
    val mPreviewHeight: Int get() = imageHeight

    class Face(val x: Float, val y: Float, val width: Float, val height: Float, val percent: Float)
}
