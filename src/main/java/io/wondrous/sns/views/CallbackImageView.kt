/*
 * Image view that reports each bitmap or drawable assignment to an optional listener, telling it
 * whether an image is now present; the listener runs only after the superclass has applied the
 * image.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

class CallbackImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr) {

    var callback: OnImageLoaded? = null

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // hasImage is false when null was passed, which clears the image.
        callback?.onImageUpdated(this, bm != null)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        callback?.onImageUpdated(this, drawable != null)
    }

    interface OnImageLoaded {
        fun onImageUpdated(imageView: CallbackImageView, hasImage: Boolean)
    }
}
