/*
 * Blurs a bitmap with the RenderScript intrinsic blur, reusing one lazily created RenderScript
 * context per instance. blur crops the width to a multiple of 4 and converts unsupported configs
 * to ARGB_8888. It then runs the blur through an input and output allocation pair and writes the
 * result back into that working bitmap. The caller's bitmap may be recycled along the way, so only
 * the returned bitmap should be used afterwards.
 */
package sns.renderscript

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.FloatRange

class BitmapBlurrer(context: Context) {

    /**
     * Null when the ABI guard refuses RenderScript or creation throws; it is computed on the first
     * blur and then kept.
     */
    private val rs: RenderScript? by lazy {
        if (RenderScriptGuard.canUseRenderScript) {
            try {
                RenderScript.create(context)
            } catch (e: RSRuntimeException) {
                null
            }
        } else {
            null
        }
    }

    fun blur(
        bitmapIn: Bitmap,
        @FloatRange(from = 0.0, to = 25.0, fromInclusive = false) blurAmount: Float
    ): Bitmap {
        // The radius must be in (0, 25], the range the intrinsic blur accepts.
        require(blurAmount > 0 && blurAmount <= 25f) { "Blur amount should be > 0 or this transformation is redundant" }
        val rs = rs ?: throw IllegalArgumentException("Couldn't initialize renderscript")
        // Crop the width down to the nearest multiple of 4 for the RenderScript allocations
        var transformedBitmap = Bitmap.createBitmap(
            bitmapIn,
            0,
            0,
            bitmapIn.width - bitmapIn.width % 4,
            bitmapIn.height
        )
        // For width 103 the crop keeps 100 columns and is a new bitmap, so the input is recycled.
        if (bitmapIn != transformedBitmap) {
            bitmapIn.recycle()
        }
        val config = transformedBitmap.config
        if (config == null || !supportedRsConfigs.contains(config)) {
            transformedBitmap.copy(Bitmap.Config.ARGB_8888, true).let {
                // The old bitmap is recycled before the null check, so a failed copy leaves
                // nothing usable.
                transformedBitmap.recycle()
                if (it == null) throw IllegalArgumentException("Unable to convert bitmap to a supported format")
                transformedBitmap = it
            }
        }
        val input = Allocation.createFromBitmap(rs, transformedBitmap)
        // The output has its own memory. Copying the output back overwrites the bitmap in
        // place, so the returned bitmap holds the blur.
        val output = Allocation.createTyped(rs, input.type)
        // U8_4 matches ARGB_8888's four bytes per pixel.
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        try {
            script.apply {
                setInput(input)
                setRadius(blurAmount)
                forEach(output)
            }
            output.copyTo(transformedBitmap)
        } finally {
            script.destroy()
            input.destroy()
            output.destroy()
        }
        return transformedBitmap
    }

    companion object {
        private val supportedRsConfigs = listOf(
            Bitmap.Config.ARGB_8888
        )
    }
}
