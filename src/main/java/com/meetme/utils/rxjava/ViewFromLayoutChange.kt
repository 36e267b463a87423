/*
 * Stateless singleton function that pulls the source View out of an RxBinding layout-change event.
 */
package com.meetme.utils.rxjava

import android.view.View
import com.jakewharton.rxbinding3.view.ViewLayoutChangeEvent

internal object ViewFromLayoutChange : (ViewLayoutChangeEvent) -> View{
    override fun invoke(it: ViewLayoutChangeEvent): View {
        return it.view
    }
}
