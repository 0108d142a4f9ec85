/*
 * Uncaught-exception handler that passes the throwable to f.i.a, then to the default handler that
 * was installed when this object was built.
 */
package com.a.a;

public final class g implements Thread.UncaughtExceptionHandler {
   private Thread.UncaughtExceptionHandler a = Thread.getDefaultUncaughtExceptionHandler();

   g() {
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {

      try {
         f.i.a(throwable);
      } catch (Throwable e) {
         // A failure while reporting goes to m.b, so the previous handler below still runs.
         m.b("FlurryAgent", "", e);
      }

      if (a != null) // delegate to other exception handler if
                     // there's one
         a.uncaughtException(thread, throwable);
   }
}
