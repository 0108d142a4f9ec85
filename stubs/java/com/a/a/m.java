/*
 * Stand-in for the analytics SDK's logger (com.a.a.m): it writes to android.util.Log.
 */
package com.a.a;

import android.util.Log;

final class m {
   private m() {
   }

   static void d(String tag, String message) {
      Log.d(tag, message);
   }

   static void b(String tag, String message, Throwable throwable) {
      Log.e(tag, message, throwable);
   }
}
