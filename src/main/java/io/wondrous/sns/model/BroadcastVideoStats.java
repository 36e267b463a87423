/*
 * Declares a model type that holds no fields and defines no behavior.
 */
package io.wondrous.sns.model;

public class BroadcastVideoStats {
}
