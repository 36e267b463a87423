/*
 * Static helpers that forward to framework calls: one turns off bounds clipping on a RenderNode,
 * and one saves a ViewPager2's styleable attribute data with both default style arguments set to
 * zero.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;

public final class ViewPager2$$ExternalSyntheticApiModelOutline0 {
    public static void m(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }
}
