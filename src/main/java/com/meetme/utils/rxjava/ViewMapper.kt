/*
 * Wraps a Kotlin lambda as an RxJava Function mapping any item to a View.
 */
package com.meetme.utils.rxjava

import android.view.View
import io.reactivex.functions.Function

class ViewMapper(val function: (Any) -> View) : Function<Any, View> {
    override fun apply(t: Any): View {
        return function.invoke(t)
    }
}
