/*
 * Gson model of a hashtag list, where each entry wraps a hashtag object holding only its title.
 */
package com.rensavik.android.models.net;

import java.util.List;

public class HashtagsListWrapper {
    public List<HashtagWrapper> hashtags;

    public static class HashtagWrapper {
        public Hashtag hashtag;

        public static class Hashtag {
            public String title;
        }
    }
}
