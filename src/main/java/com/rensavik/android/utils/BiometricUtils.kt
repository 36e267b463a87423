package com.rensavik.android.utils

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/**
 * Проверяет, поддерживается ли устройство версии SDK пользователя.
 *
 * @return Возвращает true, если версия поддерживается.
 */
fun isSdkVersionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * Проверяет, доступно ли устройство.
 *
 * @param context Контекст приложения.
 * @return Возвращает true, если устройство подходит.
 */
fun isHardwareSupported(context: Context): Boolean {
    // The compat manager reports false below API 23 rather than throwing.
    return FingerprintManagerCompat.from(context).isHardwareDetected
}

/**
 * Проверяет, сохранён ли в устройстве хотя б один отпечаток.
 *
 * @param context Контекст приложения.
 * @return Возвращает true, если отпечаток сохранён.
 */
fun isFingerprintEnrolled(context: Context): Boolean {
    return FingerprintManagerCompat.from(context).hasEnrolledFingerprints()
}

/**
 * Проверяет, дал ли пользователь разрешение на работу с фингерпринтом.
 *
 * @param context Контекст приложения.
 * @return true, если разрешение дано.
 */
fun isPermissionGranted(context: Context): Boolean {
    // USE_FINGERPRINT is a normal permission, granted at install when declared in the manifest.
    return ActivityCompat.checkSelfPermission(context,
            Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
}

/**
 * Проверяет, защищёно ли устройство защитой, вроде графического ключа.
 *
 * @param context Контекст приложения.
 * @return Возвращает true, если включена защита.
 */
fun isPhoneSecured(context: Context): Boolean {
    // The safe cast turns a missing keyguard service into false instead of a crash.
    val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    // Secure means a PIN, pattern or password is set.
    return keyguard != null && keyguard.isKeyguardSecure
}
