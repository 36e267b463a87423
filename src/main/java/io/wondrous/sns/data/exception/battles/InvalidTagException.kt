/*
 * Battle-related SnsException carrying one fixed message and no other data.
 */
package io.wondrous.sns.data.exception.battles

import io.wondrous.sns.data.exception.SnsException

class InvalidTagException : SnsException("Invalid battle tag")
