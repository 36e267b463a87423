package io.wondrous.sns.theme.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater.Factory2
import android.view.View
import androidx.annotation.RestrictTo

/**
 * Asks each factory in turn to create a view; the first one that makes it wins, and null means
 * none of them could.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class CompositeFactory2(private val factoryList: List<Factory2>) : Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // The list is read on every call, so factories added to a mutable list later take part.
        for (factory in factoryList) {
            factory.onCreateView(parent, name, context, attrs)?.let { return it }
        }
        return null
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        for (factory in factoryList) {
            factory.onCreateView(name, context, attrs)?.let { return it }
        }
        return null
    }
}
