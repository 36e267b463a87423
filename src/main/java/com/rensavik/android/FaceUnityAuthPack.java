/*
 * Empty public class with no fields, methods or annotations.
 */
package com.rensavik.android;

public class FaceUnityAuthPack {
}
