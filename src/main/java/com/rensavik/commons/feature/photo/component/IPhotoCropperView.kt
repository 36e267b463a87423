package com.rensavik.commons.feature.photo.component

/**
 * Marker interface with no members; implementers need provide nothing.
 */
interface IPhotoCropperView
