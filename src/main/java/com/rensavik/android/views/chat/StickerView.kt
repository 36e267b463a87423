/*
 * Custom RelativeLayout that inflates the sticker item layout into itself and shows a sticker's
 * image with Glide. Callers reach the image view through image or the exposed binding, then call
 * bind for each sticker.
 */
package com.rensavik.android.views.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.rensavik.android.GlideApp
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.databinding.ItemStickerBinding
import com.rensavik.android.widget.SquareImageView

open class StickerView : RelativeLayout {
    val image: SquareImageView get() = binding.image
    /**
     * Runs before any constructor body but after the super constructor has supplied context, so
     * the layout is already attached when debug logs the view.
     */
    val binding = ItemStickerBinding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context?) : super(context){
        debug("init",this)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        debug("init",this)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        debug("init",this)
    }

    /**
     * Shows the sticker's retina image; a sticker that fails to load leaves the image empty.
     */
    fun bind(sticker: Sticker) {
        GlideApp.with(context)
            .load(sticker.meta.retinaUrl)
            .into(image)
    }
}
