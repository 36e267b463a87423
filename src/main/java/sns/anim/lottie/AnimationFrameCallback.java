/*
 * Declares an empty callback interface that has no methods to implement.
 */
package sns.anim.lottie;

public interface AnimationFrameCallback {
}
