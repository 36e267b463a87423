/*
 * A memberless marker interface that lets different upload responses share one type.
 */
package com.rensavik.commons.net.models

interface PhotoUploadResult
