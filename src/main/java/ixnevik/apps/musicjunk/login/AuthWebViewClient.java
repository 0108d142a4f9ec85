/*
 * Watches the login web view. When a finished page's URL contains "access_token", it splits the
 * part after "#" into key=value pairs and passes them as a Hashtable to the dialog's listener. For
 * example, "...#access_token=x&expires_in=y" becomes {access_token=x, expires_in=y}.
 */
package ixnevik.apps.musicjunk.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Hashtable;

final class AuthWebViewClient extends WebViewClient
{
   private VkLoginDialog dialog;

   AuthWebViewClient(final VkLoginDialog vkDialog)
   {
      super();

      dialog = vkDialog;
   }

   @Override
   public final void onPageFinished(final WebView view, final String url)
   {
      if (url.contains("access_token"))
      {
         final Hashtable unsortedParams = new Hashtable();
         // If there is no "#", indexOf returns -1, so the substring starts at 0 and the whole URL
         // is split.
         String[] params = url.substring(url.indexOf("#") + 1).split("&");

         for (final String param : params)
         {
            // Each pair must contain "=", because a pair without it has no values[1] and throws.
            String[] values = param.split("=");
            unsortedParams.put(values[0], values[1]);
         }

         // Called once for each finished page whose URL contains the token.
         dialog.listener.onLoginSucceeded(dialog, unsortedParams);
      }
   }
}
