/*
 * Unchecked SnsException with one fixed message and no constructor that takes a cause.
 */
package io.wondrous.sns.data.exception

class GuidelineViolationException : SnsException("Guideline violation")
