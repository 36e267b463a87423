/*
 * Exposes a single Router to whatever component implements it.
 */
package com.rensavik.android.routing

interface RouterProvider {

  val router: Router
}
