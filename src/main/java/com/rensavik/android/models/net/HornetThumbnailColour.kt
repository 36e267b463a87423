package com.rensavik.android.models.net

class HornetThumbnailColour(
    @JvmField val angle : Float,
    @JvmField val colors : ArrayList<String>,
    @JvmField val alpha: Float
) {

}
