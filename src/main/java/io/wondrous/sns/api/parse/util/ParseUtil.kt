/*
 * Holds one already-completed Bolts task with a null result, private to this file.
 */
package io.wondrous.sns.api.parse.util

import bolts.Task

private val completedTask: Task<Void?> = Task.forResult(null)
