package ixnevik.apps.musicjunk.login;

import android.support.v4.app.DialogFragment;

import java.util.Hashtable;

/* The activity that creates an instance of this dialog fragment must
 * implement this interface in order to receive event callbacks. */
public interface AuthListener
{
   /**
    * Called when the user cancels the login dialog.
    */
   public void onLoginCancelled();

   /**
    * params holds the redirect's fragment pairs as String keys and values; dialogFragment is the
    * dialog that received them.
    */
   public void onLoginSucceeded(DialogFragment dialogFragment, Hashtable params);
}
