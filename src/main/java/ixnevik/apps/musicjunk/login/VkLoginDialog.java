/*
 * Dialog fragment that runs a VK OAuth login in a web view. It asks for audio scope with
 * response_type=token, so the token comes back in the redirect URL's fragment. onAttach binds the
 * host activity as the AuthListener. AuthWebViewClient reports the parsed redirect parameters
 * through onLoginSucceeded, and cancelling the dialog reports onLoginCancelled.
 */
package ixnevik.apps.musicjunk.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.webkit.WebView;

import ixnevik.apps.musicjunk.R;

public final class VkLoginDialog extends DialogFragment
{
   /**
    * Package-private so AuthWebViewClient can reach it. It is set in onAttach, before any dialog
    * callbacks run.
    */
   AuthListener listener;
   private WebView webView;

   @Override
   public final void onAttach(Activity activity)
   {
      super.onAttach(activity);

      // Verify that the host activity implements the callback interface
      try
      {
         // Keep the host as the listener so we can send events to it
         listener = (AuthListener) activity;
      }

      catch (final ClassCastException e)
      {
         // The activity doesn't implement the interface, throw exception
         throw new ClassCastException(activity.toString()
                                      + " must implement AuthListener");
      }
   }

   @Override
   public final void onCancel(final DialogInterface dialog)
   {
      super.onCancel(dialog);

      // Reports the cancel to the host after the fragment's own cancel handling.
      listener.onLoginCancelled();
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState)
   {
      final Dialog dialog = new Dialog(this.getActivity());
      // Android requires window features to be requested before setContentView.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_login);

      webView = (WebView)dialog.findViewById(R.id.wvLogin);
      // The client is attached before loadUrl, so page finishes from the first load onward are
      // observed.
      webView.setWebViewClient(new AuthWebViewClient(this));
      webView
            .loadUrl("https://oauth.vk.com/authorize?client_id=YOUR_VK_CLIENT_ID&scope=audio&redirect_uri=http://oauth.vk.com/blank.html&display=mobile&response_type=token");

      return dialog;
   }
}
