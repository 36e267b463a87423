/*
 * Gson model for a story response: Wrapper maps the JSON "articles" array onto a final stories
 * list, which component1 returns unchanged as a List.
 */
package com.rensavik.android.models.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Stories {

    public static class Wrapper {

        @SerializedName("articles")
        public final ArrayList<Story> stories;

        public Wrapper(ArrayList<Story> stories) {
            this.stories = stories;
        }

        public List<Story> component1() {
            return stories;
        }
    }
}
