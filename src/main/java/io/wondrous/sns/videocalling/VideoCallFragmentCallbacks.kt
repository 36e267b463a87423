/*
 * Adapts one wrapped object to four RxJava callback interfaces. The id fixed at construction
 * chooses, per interface, the type arg1 is cast to before its invoke runs; ids with no branch fall
 * to VideoCallViewModelLambda4, and a wrong type throws ClassCastException. As a SingleOnSubscribe
 * it instead treats arg1 as a View and captures its pixels, passing the result or an error to a
 * callback built around the emitter.
 */
package io.wondrous.sns.videocalling

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.videocalling.utils.ReportScreenshotTask
import io.wondrous.sns.videocalling.utils.ReportScreenshotTaskLambda0

class VideoCallFragmentCallbacks(
    val arg1: Any?,
    val id: Int
) : Function<Any, Any>, Consumer<Any>, Predicate<Any>, SingleOnSubscribe<Any> {

    /**
     * Several ids share a target type and the branches differ only in the cast; the value returned
     * by invoke is discarded.
     */
    override fun accept(t: Any) {
        when (id) {
            0 -> (arg1 as VideoCallFragmentLambda4).invoke(t)
            6 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            8 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            11 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            12 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            14 -> (arg1 as InstantKtLambda0).invoke(t)
            15 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            16 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            17 -> (arg1 as VideoCallFragmentLambda4).invoke(t)
            18 -> (arg1 as VideoCallFragmentLambda8).invoke(t)
            19 -> (arg1 as VideoCallFragmentServiceReceiverHandler).invoke(t)
            20 -> (arg1 as VideoCallFragmentServiceReceiverHandler).invoke(t)
            23 -> (arg1 as VideoCallViewModelLambda4).invoke(t)
            25 -> (arg1 as VideoCallViewModelLambda4).invoke(t)
            26 -> (arg1 as VideoCallViewModelLambda4).invoke(t)
            28 -> (arg1 as VideoCallViewModelLambda4).invoke(t)
            else -> (arg1 as VideoCallViewModelLambda4).invoke(t)
        }
    }

    override fun apply(t: Any): Any {
        return when(id) {
            1 -> (arg1 as InstantKtLambda0).invoke(t)
            2 -> (arg1 as InstantKtLambda0).invoke(t)
            3 -> (arg1 as VideoCallFragmentLambda10).invoke(t)
            4 -> (arg1 as VideoCallFragmentLambda4).invoke(t)
            5 -> (arg1 as VideoCallFragmentLambda10).invoke(t)
            9 -> (arg1 as VideoCallFragmentLambda10).invoke(t)
            10 -> (arg1 as VideoCallFragmentLambda4).invoke(t)
            21 -> (arg1 as VideoCallFragmentLambda4).invoke(t)
            22 -> (arg1 as VideoCallViewModelLambda4).invoke(t)
            24 -> (arg1 as InstantKtLambda0).invoke(t)
            else -> (arg1 as VideoCallViewModelLambda4).invoke(t)
        }
    }

    /**
     * Ignores id: every predicate use casts arg1 to InstantKtLambda0 and casts its result to
     * Boolean, throwing if it is anything else.
     */
    override fun test(it: Any): Boolean {
        return (arg1 as InstantKtLambda0).invoke(it) as Boolean
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val callback = ReportDialogScreenshotCallback(emitter)
        // Width and height are read once here, so the copy task and pixel array both use the size
        // the view had at subscribe time.
        val view = arg1 as View
        val width = view.width
        val height = view.height
        when (view) {
            is SurfaceView -> {
                // A SurfaceView draws to its own surface, so PixelCopy fills this ARGB_8888 bitmap
                // asynchronously; createBitmap throws if the view has zero width or height.
                val screenshot = Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )

                PixelCopy.request(
                    view,
                    screenshot,
                    // Callback scheduled on the main thread
                    ReportScreenshotTaskLambda0(width, height, screenshot, callback),
                    Handler(Looper.getMainLooper())
                )
            }
            is TextureView -> {
                val screenshot = view.bitmap
                // TextureView.getBitmap returns null when its surface texture is not available,
                // and that case is reported through the callback instead of throwing.
                if (screenshot == null) {
                    callback.onScreenShotError(RuntimeException("Screenshot capture failed, view is $view"))
                } else {
                    // One Int per pixel with a row stride equal to width, so a 720 by 1280 view
                    // gives 921,600 entries; the bitmap is recycled only after getPixels has
                    // copied it out.
                    val argbPixels = IntArray(width * height)
                    screenshot.getPixels(argbPixels, 0, width, 0, 0, width, height)
                    screenshot.recycle()
                    ReportScreenshotTask(width, height, callback).execute(argbPixels)
                }
            }
            else -> {
                // Any other view type fails through the callback rather than throwing from
                // subscribe.
                callback.onScreenShotError(ClassCastException("Cannot take screenshot, view is $view"))
            }
        }
    }
}
