/*
 * Runs captured camera frames through the FaceUnity renderer and puts each processed result back
 * into the Agora frame as an RGB texture. onCaptureVideoFrame handles two kinds of input. Texture
 * buffers are drawn through FuRenderFrame on a lazily created TextureBufferHelper. CPU buffers are
 * first converted into an NV21 byte array by prepareBuffer and then passed in as pixel data. In
 * dual-input mode the texture path also needs that byte array, so both paths share the cached NV21
 * storage, and camera switches set the renderer's input orientation.
 */
package com.meetme.broadcast.faceunity

import android.graphics.Matrix
import android.util.Pair
import com.faceunity.FURenderer
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.meetme.broadcast.sources.CameraChangeListener
import com.meetme.broadcast.sources.CompositeVideoFrameObserver
import io.agora.base.TextureBuffer
import io.agora.base.TextureBufferHelper
import io.agora.base.VideoFrame
import io.agora.base.internal.video.YuvHelper
import io.agora.rtc2.gl.EglBaseProvider
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.IVideoFrameObserver
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class FaceUnityFrameObserver(
    val fuRenderer: FURenderer = FURenderer.getInstance(),
    val dualInput: Boolean = false
) : IVideoFrameObserver, CompositeVideoFrameObserver.Listener, CameraChangeListener {

    /**
     * Created on the first captured frame and reused after that; onUnregistered disposes and
     * clears it, and the next frame then creates a new one.
     */
    var texHelper: TextureBufferHelper? = null
    /**
     * The direct buffer and the byte array each hold one NV21 frame, and prepareBuffer reallocates
     * both together whenever the frame size changes.
     */
    var nv21ByteBuffer: ByteBuffer? = null
    var nv21ByteArray: ByteArray? = null

    override fun getObservedFramePosition(): Int = IVideoFrameObserver.POSITION_POST_CAPTURER;

    override fun getVideoFormatPreference(): Int = IVideoFrameObserver.VIDEO_PIXEL_DEFAULT;
    /**
     * Read-write mode lets the replaceBuffer call in onCaptureVideoFrame change the outgoing
     * frame.
     */
    override fun getVideoFrameProcessMode(): Int = IVideoFrameObserver.PROCESS_MODE_READ_WRITE;
    override fun getMirrorApplied(): Boolean = false;
    override fun getRotationApplied(): Boolean = false;

    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame): Boolean {
        val buffer = videoFrame.buffer
        if (buffer is TextureBuffer) {
            val tb = buffer
            val helper = texHelper ?: TextureBufferHelper.create(
                "FURender",
                EglBaseProvider.instance().rootEglBase.eglBaseContext
            ).also {
                texHelper = it
            } ?: throw IllegalStateException("Cannot obtain TextureBufferHelper")

            val nv21Data = Ref.ObjectRef<ByteArray>()
            if (dualInput) {
                // prepareBuffer returns null on the first frame of each new size while it
                // allocates, so that frame is returned unprocessed.
                val prep = prepareBuffer(videoFrame.buffer) ?: return false
                nv21Data.element = prep
            }
            // The draw runs through the helper's invoke, which uses the helper's EGL context. The
            // result is read as a Pair whose first element is the output texture id, and a null id
            // leads to returning false.
            val texId = (helper.invoke(
                FuRenderFrame(
                    nv21Data,
                    this,
                    tb,
                    if (tb.type == VideoFrame.TextureBuffer.Type.OES) FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE else FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE,
                )
            ) as Pair<*, *>).first as Int?
            texId?.let {
                // The output keeps the source size and transform matrix but is tagged RGB whatever
                // the input texture type was.
                val newTb = helper.wrapTextureBuffer(
                    tb.width,
                    tb.height,
                    VideoFrame.TextureBuffer.Type.RGB,
                    texId,
                    tb.transformMatrix
                )
                if (newTb != videoFrame.buffer) {
                    videoFrame.replaceBuffer(newTb, videoFrame.rotation, videoFrame.timestampNs)
                    return true
                }
                return true
            }
        } else {
            val helper = texHelper ?: TextureBufferHelper.create(
                "FURender",
                EglBaseProvider.instance().rootEglBase.eglBaseContext
            ).also {
                texHelper = it
            } ?: throw IllegalStateException("Cannot obtain TextureBufferHelper")
            // Unlike the texture path, CPU frames always need the NV21 copy, whether or not
            // dualInput is set.
            val buffer = prepareBuffer(videoFrame.buffer)
            if (buffer != null) {
                val w = videoFrame.buffer.width
                val h = videoFrame.buffer.height
                val isFrontCam = videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera

                val texId = (helper.invoke(Callable {
                    if (dualInput) {
                        fuRenderer.onDrawFrameBufferDualInput(buffer, w, h, isFrontCam)
                    } else {
                        fuRenderer.onDrawFrameBufferInput(buffer, w, h, isFrontCam)
                    }
                }) as Pair<*, *>).first as Int?

                texId?.let {
                    val srcBuffer = videoFrame.buffer
                    // A new identity Matrix is used because CPU input carries no texture transform
                    // to pass on.
                    val newTb = helper.wrapTextureBuffer(
                        srcBuffer.width,
                        srcBuffer.height,
                        VideoFrame.TextureBuffer.Type.RGB,
                        texId,
                        Matrix()
                    )
                    if (newTb != srcBuffer) {
                        videoFrame.replaceBuffer(newTb, videoFrame.rotation, videoFrame.timestampNs)
                    }
                    return true
                }
            }
        }
        // Reached when the texture id is null, or on the CPU path while NV21 storage is being
        // reallocated.
        return false;
    }

    /**
     * Converts any frame buffer into NV21 bytes in the cached array. The size is w*h*1.5 rounded,
     * so 640x480 gives 460800 and 3x3 gives 13.5+0.5, which rounds to 14. On a size mismatch both
     * stores are reallocated and null is returned, which drops that one frame. The same array
     * comes back every time and is overwritten by the next call.
     */
    fun prepareBuffer(dataBuffer: VideoFrame.Buffer): ByteArray? {
        val w = dataBuffer.width
        val h = dataBuffer.height
        val size = (w * h * 3f / 2f + 0.5f).roundToInt()

        if (nv21ByteBuffer?.capacity() != size || nv21ByteArray?.size != size) {
            nv21ByteBuffer?.clear()
            nv21ByteBuffer = ByteBuffer.allocateDirect(size)
            nv21ByteArray = ByteArray(size)
            return null
        }
        nv21ByteBuffer?.let {
            val i420Buffer =
                if (dataBuffer is VideoFrame.I420Buffer) dataBuffer else dataBuffer.toI420()!!
            // The V plane goes where U is expected, so the chroma is interleaved V-first, which
            // gives NV21 order instead of NV12.
            YuvHelper.I420ToNV12(
                i420Buffer.dataY,
                i420Buffer.strideY,
                i420Buffer.dataV,
                i420Buffer.strideV,
                i420Buffer.dataU,
                i420Buffer.strideU,
                it,
                w,
                h
            )
            // Rewinds the buffer so that get copies from the start of the frame into the array.
            it.position(0)

            val nv21Data = nv21ByteArray!!
            it.get(nv21Data)
            // Only the temporary I420 made by toI420 is released here; a buffer passed in as I420
            // stays with the caller.
            if (dataBuffer !is VideoFrame.I420Buffer) {
                i420Buffer.release();
            }
            return nv21Data
        }
        return null
    }

    /**
     * Frees the GL helper; a later frame creates another one lazily.
     */
    override fun onUnregistered() {
        texHelper?.dispose()
        texHelper = null
    }

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int) = false
    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?) = false
    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?) = false
    /**
     * Front and rear are passed on as the enum's numeric value; a null config or any other
     * direction changes nothing.
     */
    override fun onCameraChange(newConfig: CameraCapturerConfiguration?) {
        when (newConfig?.cameraDirection) {
            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT -> fuRenderer.setInputOrientation(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT.value)
            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR -> fuRenderer.setInputOrientation(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR.value)
            else -> return
        }
    }


    /**
     * The draw step that the helper runs. The Ref carries the NV21 array, which stays unset when
     * dualInput is false and is then unused.
     */
    private class FuRenderFrame(
        private val nv21ByteArray: Ref.ObjectRef<ByteArray>,
        private val fuFrameObserver: FaceUnityFrameObserver,
        private val tb: TextureBuffer,
        private val texType: FUInputTextureEnum
    ) : Callable<Any> {
        override fun call(): Any {
            val manager = fuFrameObserver.fuRenderer
            val renderedTex = if (fuFrameObserver.dualInput) {
                manager.onDrawFrameDualInput(
                    nv21ByteArray.element, tb.textureId,
                    texType, tb.width, tb.height
                )
            } else {
                manager.onDrawFrameSingleInput(
                    tb.textureId, texType, tb.width, tb.height
                )
            }
            return renderedTex
        }
    }
}
