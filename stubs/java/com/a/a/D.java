/*
 * Stand-in for the analytics SDK's ad agent (com.a.a.D), whose ad service can't be had here: only
 * the members that A and k use.
 */
package com.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class D {
   static final String a = "FlurryAgent";
   private String b = "";
   private C c;

   D() {
   }

   /**
    * The ad space that events are reported for.
    */
   final String b() {
      return b;
   }

   /**
    * There is no ad service here to report a failure to.
    */
   final void c(String message) {
   }

   /**
    * Opens the ad's market url.
    */
   static void access$1900(D agent, Context context, String url) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   static C access$1700(D agent) {
      return agent.c;
   }
}
