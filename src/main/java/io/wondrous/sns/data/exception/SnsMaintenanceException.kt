/*
 * SnsException with one fixed message and no cause, built without arguments.
 */
package io.wondrous.sns.data.exception

class SnsMaintenanceException : SnsException("Service is in maintenance")
