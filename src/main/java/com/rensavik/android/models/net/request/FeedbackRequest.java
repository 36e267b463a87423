/*
 * Feedback request that nests the given text as review.body, so the JSON reads
 * {"review":{"body":...}} under Gson's default field naming.
 */
package com.rensavik.android.models.net.request;

public class FeedbackRequest {

    Review review;

    public FeedbackRequest(String body) {
        this.review = new Review(body);
    }

    public static class Review {

        String body;

        public Review(String body) {
            this.body = body;
        }

    }


}
