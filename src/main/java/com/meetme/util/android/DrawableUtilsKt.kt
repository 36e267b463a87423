@file:JvmName("DrawableUtilsKt")

package com.meetme.util.android
