// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.entity;

/** The face touch-up (beauty) effect; one shared instance. */
public class TouchUpEffect extends BaseEffect {
    public static TouchUpEffect instance;

    public TouchUpEffect() {
        super(null, "touch-ups");
    }
}
