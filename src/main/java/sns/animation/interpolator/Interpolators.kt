/*
 * Holds one shared PathInterpolator, a cubic curve through (.33,0) and (.67,1).
 */
package sns.animation.interpolator

import android.view.animation.PathInterpolator

class Interpolators {
    companion object {
        @JvmField
        val easeInQuad = PathInterpolator(.33f, 0f, .67f, 1f)
    }
}
