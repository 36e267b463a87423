// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project
// calls. The ad network is not reachable here: every load reports a network error through the
// listener it was given, and nothing is shown.
package com.yandex.mobile.ads.common;

import java.util.ArrayList;
import java.util.List;

/** Targeting of a banner request. */
public final class AdRequest {
    private final List<String> contextTags;
    private final String age;
    private final String gender;

    private AdRequest(Builder builder) {
        contextTags = builder.contextTags;
        age = builder.age;
        gender = builder.gender;
    }

    public List<String> getContextTags() { return contextTags; }

    public String getAge() { return age; }

    public String getGender() { return gender; }

    public static final class Builder {
        private List<String> contextTags = new ArrayList<>();
        private String age;
        private String gender;

        public Builder setContextTags(List<String> contextTags) {
            this.contextTags = contextTags == null ? new ArrayList<String>() : new ArrayList<>(contextTags);
            return this;
        }

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public AdRequest build() { return new AdRequest(this); }
    }
}
