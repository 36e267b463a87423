/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.rensavik.android.push;

public interface OnMessage {
}
