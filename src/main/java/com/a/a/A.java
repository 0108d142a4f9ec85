/*
 * With a URL, passes it and p's fields to D.access$1900, then sends a v through b.c; without one,
 * reports an error naming b.a to m.d and b.d.c.
 */
package com.a.a;

final class A implements Runnable {
   private p b;
   private String a;

   A(p target, String url) {
      this.b = target;
      this.a = url;
   }

   @Override
   public final void run() {
      if (a != null) {
         D.access$1900(b.d, b.b, a);
         b.c.a(new v((byte) 8, b.d.b()));
      } else {
         String message = "Unable to launch in app market: " + b.a;
         m.d(D.a, message);
         b.d.c(message);
      }
   }
}
