/*
 * One adapter serves two roles: apply forwards to a BattlesViewLambda1 target and expects an Int,
 * and onBitmapLoaded posts the loaded bitmap to a FreeGiftView target.
 */
package io.wondrous.sns.ui

import android.graphics.Bitmap

import io.reactivex.functions.Function
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback

class BattlesViewLambda2(private val target: Any?) : SnsOnBitmapLoadedCallback, Function<Any, Any> {

    override fun apply(p: Any): Any {
        return (this.target as BattlesViewLambda1).invoke(p) as Int
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        val view = this.target as FreeGiftView
        view.post(FreeGiftViewLambda1(0, view, bitmap))
    }
}
