// Stand-in for the FaceUnity beauty-filter SDK, which no registry serves (its renderer is native
// code): only the members this project calls. Effects are kept as state; frames pass through
// unchanged.
package com.faceunity.core.model;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUFeaturesData;

import java.util.LinkedHashMap;

/** One effect with its bundle and parameters. */
public abstract class BaseSingleModel {
    private final FUBundleData controlBundle;
    private boolean enable = true;
    protected final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    protected BaseSingleModel(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public FUFeaturesData buildFUFeaturesData() {
        return new FUFeaturesData(controlBundle, new LinkedHashMap<>(params), enable);
    }
}
