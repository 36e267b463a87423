package com.rensavik.commons.feature.photo.picker

/**
 * Empty marker interface that declares no members for implementers.
 */
interface IImagePickerChooser
