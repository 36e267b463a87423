// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.entity;

public class FaceUnityEffect extends BaseEffect {
    public FaceUnityEffect(String path, String type) {
        super(path, type);
    }
}
