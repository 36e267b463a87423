// Stand-in for the PhotoView library (JitPack only, no registry serves it): only the members this project calls.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/**
 * Told the rectangle the image is drawn in whenever it changes.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
