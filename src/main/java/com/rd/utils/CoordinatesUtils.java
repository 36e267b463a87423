/*
 * Computes where a dot's centre sits along the indicator's main axis, in pixels. getCoordinate
 * chooses x for horizontal layouts and y otherwise, takes the value from getHorizontalCoordinate
 * and adds the matching left or top padding. getHorizontalCoordinate walks the dots in order and
 * adds each dot's half stroke, radius and the gap after it.
 */
package com.rd.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class CoordinatesUtils {

    public static int getCoordinate(@Nullable Indicator indicator, int position) {
        // A null indicator yields 0.
        if (indicator == null) {
            return 0;
        }
        int x = 0;
        int y = 0;
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            if (indicator.getOrientation() == Orientation.HORIZONTAL) {
                x = getHorizontalCoordinate(indicator, position);
            } else {
                x = indicator.radius;
                if (indicator.getAnimationType() == AnimationType.DROP) {
                    x *= 3;
                }
            }
            x = x + indicator.paddingLeft;
        } else {
            if (indicator.getOrientation() == Orientation.HORIZONTAL) {
                y = indicator.radius;
                if (indicator.getAnimationType() == AnimationType.DROP) {
                    y *= 3;
                }
            } else {
                y = getHorizontalCoordinate(indicator, position);
            }
            y = y + indicator.paddingTop;
        }
        // One of x and y stays 0 on each branch, so the sum is the single main-axis coordinate.
        return x + y;
    }

    public static int getHorizontalCoordinate(@NonNull Indicator indicator, int position) {
        int count = indicator.count;
        int radius = indicator.radius;
        int stroke = indicator.stroke;
        int padding = indicator.padding;
        int coordinate = 0;

        // Each dot adds half its stroke plus its radius to reach its centre, then the padding and
        // a second half stroke plus radius to reach the next one; with radius 6, stroke 2 and
        // padding 4, position 0 gives 7 and position 1 gives 7 + 11 + 7 = 25.
        for (int i = 0; i < count; i++) {
            coordinate += stroke / 2 + radius;

            if (position == i) {
                return coordinate;
            }

            coordinate += padding + stroke / 2 + radius;
        }

        // Reached only when position is outside 0..count-1: the result is the full run of dots and
        // gaps, and a count of 0 gives 0. DROP adds one more diameter.
        if (indicator.getAnimationType() == AnimationType.DROP) {
            coordinate += radius * 2;
        }
        return coordinate;
    }
}
