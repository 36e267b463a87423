/*
 * Declares an empty public class with no fields or methods.
 */
package io.wondrous.sns.broadcast;

public class VideoEventHandler {

}
