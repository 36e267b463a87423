/*
 * Adapts a stored target to a one-argument function whose behaviour classId picks. Id 0 treats
 * target as a member callback and p1 as a FullMemberWrapper, passing on its member; any other id
 * treats target as a Compose State holding a number and copies that number into both scale axes of
 * a GraphicsLayerScope.
 */
package com.rensavik.android.commons.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.rensavik.android.models.net.response.FullMemberWrapper

class NavigationExtensionsLambda(private val target: Any, private val classId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                (target as (FullMemberWrapper.FullMember) -> Unit).invoke((p1 as FullMemberWrapper).member)
                return Unit
            }
            1 -> {
                (p1 as GraphicsLayerScope).scaleX = ((target as State<*>).value as Number).toFloat()
                p1.scaleY = ((target as State<*>).value as Number).toFloat()
                return Unit
            }
            else -> {
                (p1 as GraphicsLayerScope).scaleX = ((target as State<*>).value as Number).toFloat()
                p1.scaleY = ((target as State<*>).value as Number).toFloat()
                return Unit
            }
        }
    }
}
