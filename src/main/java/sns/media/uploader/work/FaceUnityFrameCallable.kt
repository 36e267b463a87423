/*
 * Renders one video frame through a FaceUnity renderer, packaged as a Callable whose result is the
 * renderer's Pair. In dual-input mode it passes NV21 bytes together with the texture. Otherwise it
 * passes the texture alone, with a size corrected by the buffer's transform.
 */
package sns.media.uploader.work

import android.graphics.Matrix
import android.util.Pair
import android.util.Size

import com.faceunity.core.enumeration.FUInputTextureEnum
import com.meetme.broadcast.faceunity.FaceUnityFrameObserver

import io.agora.base.TextureBuffer
import io.agora.base.internal.video.RendererCommon

import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

class FaceUnityFrameCallable(
    private val observer: FaceUnityFrameObserver,
    private val nv21Ref: Ref.ObjectRef<ByteArray?>,
    private val buffer: TextureBuffer,
    private val fuite: FUInputTextureEnum
) : Callable<Pair<*, *>> {

    override fun call(): Pair<*, *> {
        val result = when {
            observer.dualInput -> {
                // The NV21 holder must be filled before this runs; an empty holder throws instead
                // of rendering.
                observer.fuRenderer.onDrawFrameDualInput(
                    nv21Ref.element
                        ?: throw UninitializedPropertyAccessException("lateinit property nv21ByteArray has not been initialized"),
                    buffer.textureId,
                    buffer.width,
                    buffer.height,
                    fuite
                )
            }
            else -> {
                val resultWidth = buffer.width
                val resultHeight = buffer.height

                // Builds a vertical flip about the texture centre: move the origin to 0.5, mirror
                // y, then move back.
                val normalTransformMatrix = Matrix().apply {
                    preTranslate(.5f, .5f)
                    preScale(1f, -1f)
                    preTranslate(-.5f, -.5f)
                }

                val combinedMatrix = Matrix(buffer.transformMatrix).apply {
                    preConcat(normalTransformMatrix)
                }

                val stMatrix: FloatArray = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(combinedMatrix)
                // Divides each side by the matrix's diagonal scale and rounds to the nearest whole
                // number: a 720-wide buffer with entry 0 of 0.5 gives 1440.
                val rotateWidth = (resultWidth * 1f / stMatrix[0] +.5f).toInt()
                val rotateHeight = (resultHeight * 1f / stMatrix[5] + .5f).toInt()

                val rotateSize = Size(rotateWidth, rotateHeight)
                observer.fuRenderer.onDrawFrameTextureInput(
                    buffer.textureId,
                    rotateSize.width,
                    rotateSize.height,
                    fuite
                )
            }
        }
        return result
    }

}
