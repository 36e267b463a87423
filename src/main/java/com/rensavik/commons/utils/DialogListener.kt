package com.rensavik.commons.utils

import android.content.DialogInterface

/**
 * Generic listener interface to be used in dialog.
 */
interface DialogListener : DialogInterface
