/*
 * Runnable whose run method throws a NullPointerException as soon as it is called.
 */
package com.meetme.broadcast;

class GLScreenShotRunnable implements Runnable {

  @Override
  public final void run() {
    throw null;
  }
}
