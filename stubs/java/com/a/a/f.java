/*
 * Stand-in for the analytics SDK's agent (com.a.a.f), whose service can't be had here: a session
 * start or end is only logged through m, and the first start installs g as the crash handler.
 */
package com.a.a;

import android.content.Context;

public final class f {
   /**
    * The agent that g hands each crash to.
    */
   static final f i = new f();
   private static boolean a;

   private f() {
   }

   public static synchronized void a(Context context, String key) {
      if (!a) {
         a = true;
         Thread.setDefaultUncaughtExceptionHandler(new g());
      }
      m.d(D.a, "Session started: " + context.getClass().getName() + ", key " + key);
   }

   public static void a(Context context) {
      m.d(D.a, "Session ended: " + context.getClass().getName());
   }

   final void a(Throwable throwable) {
      m.b(D.a, "Uncaught exception", throwable);
   }
}
