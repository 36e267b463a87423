/*
 * Chooses a storage permission by API level: READ_MEDIA_AUDIO on Android 13 and above, otherwise
 * WRITE_EXTERNAL_STORAGE.
 */
package com.rensavik.android.fragments.settings

import android.Manifest
import android.os.Build

class NotificationsAndSoundsViewHelper {
     val soundPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
         Manifest.permission.READ_MEDIA_AUDIO
     } else{
         Manifest.permission.WRITE_EXTERNAL_STORAGE
     }
}
