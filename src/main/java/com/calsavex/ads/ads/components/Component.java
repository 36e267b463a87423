/*
 * Stores named on/off features and named integer options in two maps that callers fill through the
 * setters and read through the getters. A name that was never set reads as false or 0.
 */
package com.calsavex.ads.ads.components;

import java.util.HashMap;

public class Component {
    public final HashMap<String, Boolean> features = new HashMap();
    public final HashMap<String, Integer> iOptions;

    public Component() {
        new HashMap();
        this.iOptions = new HashMap();
    }

    /**
     * Absent keys give 0, so an option set to 0 looks the same as one never set.
     */
    public final int getIntOption(String key) {
        return this.iOptions.containsKey(key) ? this.iOptions.get(key).intValue() : 0;
    }

    public final boolean isFeatureSet(String featureName) {
        HashMap<String, Boolean> hashMap = this.features;
        return hashMap.containsKey(featureName) && hashMap.get(featureName).booleanValue();
    }

    public final void setFeature(Boolean feature, String featureName) {
        this.features.put(featureName, feature);
    }

    public final void setOption(int option, String optionName) {
        this.iOptions.put(optionName, Integer.valueOf(option));
    }
}
