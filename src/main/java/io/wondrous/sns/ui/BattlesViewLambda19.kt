/*
 * A Function3 whose behaviour is chosen by classId: case 0 hides an anchor view and can rewind a
 * Lottie animation, and the other cases build composable content that a flag dims. In the
 * composable cases the three invoke arguments are forwarded unchanged to a composable lambda,
 * which at runtime is itself a three-argument function of receiver, Composer and change flags. The
 * first constructor always selects case 0. The second lets the caller choose the id and supplies
 * untyped first and second values, which each case casts to its own types.
 */
package io.wondrous.sns.ui

import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieAnimationView
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.components.HornetTextButtonStyle

class BattlesViewLambda19 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds a View in case 0, the label text in case 1, and a HornetTextButtonStyle in any other
     * case.
     */
    private val first: Any?
    private val flag: Boolean
    /**
     * Holds a LottieAnimationView in case 0, the font style in case 1, and the caller's row
     * content lambda in any other case.
     */
    private val second: Any?
    private val classId: Int

    constructor(
        owner: BattlesView,
        anchorView: View,
        flag: Boolean,
        animationView: LottieAnimationView
    ) : super() {
        this.classId = 0
        this.first = anchorView
        this.flag = flag
        this.second = animationView
    }

    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        classId: Int
    ) : super() {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.classId) {
            0 -> {
                val v = this.first as View
                val animationView = this.second as LottieAnimationView
                v.visibility = View.GONE
                // The animation is reset only when flag is set and it is still running.
                // cancelAnimation stops at the current frame, so progress is set to 0 to rewind
                // it.
                if (flag && animationView.isAnimating) {
                    animationView.cancelAnimation()
                    animationView.progress = 0.0f
                }
            }
            1 -> {
                val text = this.first as String
                val style = this.second as HornetFontStyle
                val content: @Composable RowScope.() -> Unit = {
                    Row(
                        Modifier.padding(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextNoPadding(
                            text,
                            Modifier.alpha(if (flag) 0.5f else 1.0f),
                            style = style
                        )
                    }
                }
                // A composable lambda compiles to a function that also takes the Composer and the change flags
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
            }
            else -> {
                val buttonStyle = this.first as HornetTextButtonStyle
                val rowContent = this.second as Function3<RowScope, Composer, Int, Unit>
                val content: @Composable RowScope.() -> Unit = {
                    Box(contentAlignment = Alignment.Center) {
                        // While flag is set, the caller's row content is dimmed and a spinner is
                        // drawn over it in the same centred Box.
                        Row(Modifier.alpha(if (flag) 0.5f else 1.0f)) {
                            // Calls the caller's composable row content directly with the current
                            // Composer and passes 6 as its change flags.
                            rowContent.invoke(this, currentComposer, 6)
                        }
                        if (flag) {
                            // The spinner takes 55 percent of the available height, and
                            // aspectRatio 1 keeps it square.
                            CircularProgressIndicator(
                                modifier = Modifier.fillMaxHeight(0.55f).aspectRatio(1.0f),
                                color = buttonStyle.loadingColor,
                                strokeWidth = 3.dp,
                                strokeCap = StrokeCap.Square
                            )
                        }
                    }
                }
                // A composable lambda compiles to a function that also takes the Composer and the change flags
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
            }
        }
        // Every case ends here, so invoke always returns Unit, as a composable function does.
        return Unit
    }
}
