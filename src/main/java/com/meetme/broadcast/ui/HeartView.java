/*
 * A custom View with a nested Heart type whose Speed enum pairs four named levels with float
 * speeds and can pick one at random. The view keeps a maximum heart count that callers set and
 * read.
 */
package com.meetme.broadcast.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.Random;

public class HeartView extends View {

    public static class Heart {

        public enum Speed {
            LIGHT(4.0f),
            RIDICULOUS(6.0f),
            LUDICROUS(8.0f),
            PLAID(10.0f);

            /**
             * Rate attached to each level, rising from 4.0 for LIGHT to 10.0 for PLAID.
             */
            float speed;

            private Speed(final float speed) {
                this.speed = speed;
            }

            public static Speed Random() {
                // The bound comes from the last constant, so it is 10 while PLAID stays last at
                // 10.0.
                final int max = (int)values()[values().length - 1].speed;
                // A new Random is made on each call, and nextInt(10) yields 0 to 9.
                final int value = new Random().nextInt(max);
                Speed speed;
                // Each branch compares against the next level's speed: 0–4 gives LIGHT, 5–6
                // RIDICULOUS, 7–8 LUDICROUS and 9 PLAID, so the odds are 50%, 20%, 20% and 10%.
                if (value <= values()[0].speed) {
                    speed = Speed.LIGHT;
                }
                else if (value <= values()[1].speed) {
                    speed = Speed.RIDICULOUS;
                }
                else if (value <= values()[2].speed) {
                    speed = Speed.LUDICROUS;
                }
                else {
                    speed = PLAID;
                }
                return speed;
            }
        }
    }

    static {
        Color.argb(255, 75, 0, 130);
    }
    /**
     * Starts at 0 and changes only through setMaxHearts.
     */
    public int mMaxHearts;

    public HeartView(final Context context) {
        super(context);
    }

    public int getMaxHearts() {
        return this.mMaxHearts;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        this.getHeight();
        this.getWidth();
    }

    public void setMaxHearts(final int mMaxHearts) {
        this.mMaxHearts = mMaxHearts;
    }
}
