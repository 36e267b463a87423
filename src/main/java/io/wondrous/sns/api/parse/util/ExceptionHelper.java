/*
 * An empty class with no fields or methods of its own.
 */
package io.wondrous.sns.api.parse.util;

public class ExceptionHelper {
}
