package sns.anim;

/**
 * Has a single method, so it can be supplied as a lambda.
 */
public interface OnAnimationsQueueEmptyListener {

    /**
     * Called when the animation media queue is empty.
     */
    void onAnimationsQueueEmpty();
}
