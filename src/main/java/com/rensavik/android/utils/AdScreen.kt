package com.rensavik.android.utils

/**
 * Implemented by screens that show ads.
 */
interface AdScreen {
    
    /**
     * Name this screen is known by when showing ads.
     */
    val screenName: String
        
}
