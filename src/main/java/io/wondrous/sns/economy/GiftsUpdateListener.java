/*
 * Abstract base type with no members; subclasses supply all behavior.
 */
package io.wondrous.sns.economy;

public abstract class GiftsUpdateListener {
}
