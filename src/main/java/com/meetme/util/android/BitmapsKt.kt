@file:JvmName("BitmapsKt")

package com.meetme.util.android
