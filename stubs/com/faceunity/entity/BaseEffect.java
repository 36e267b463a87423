// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.entity;

/** An effect the user picked: the downloaded bundle's path and the effect's type. */
public class BaseEffect {
    private final String path;
    private final String type;

    public BaseEffect(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
