/*
 * Declares no methods, so implementing it requires nothing at all.
 */
package io.wondrous.sns.ui.views.lottie;

public interface AnimationViewCallbacks {
}
