package com.meetme.util.android.ui;

/**
 * The colours and sizes a {@link MaterialButton} builds its background from.
 */
public interface IMaterialButton {
    int getButtonColor();

    int getButtonPadding();

    int getButtonPressedColor();

    int getButtonTextColor();

    int getDisabledTextColor();

    float getCornerRadius();

    float getShadowElevation();
}
