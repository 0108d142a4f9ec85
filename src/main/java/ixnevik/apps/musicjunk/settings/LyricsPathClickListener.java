/*
 * Opens a directory picker for the lyrics path, trying a second picker action when no activity
 * handles the first; the chosen folder returns to AcSettings with request code 2.
 */
package ixnevik.apps.musicjunk.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.Preference;

final class LyricsPathClickListener implements Preference.OnPreferenceClickListener{
   private AcSettings settings;
   LyricsPathClickListener(AcSettings settings){
      this.settings = settings;
   }
   @Override
   public final boolean onPreferenceClick(Preference preference) {
      boolean retval = true;
      try {
         Intent i = new Intent("com.estrongs.action.PICK_DIRECTORY");
         settings.startActivityForResult(i, 2);
         // Runs only after a successful launch, so when no picker starts the dialog stays open for
         // typing a path.
         settings.lyricsPathPref.getDialog().dismiss();
      } catch (ActivityNotFoundException e) {
         try {
            Intent i = new Intent("org.openintents.action.PICK_DIRECTORY");
            settings.startActivityForResult(i, 2);
            settings.lyricsPathPref.getDialog().dismiss();
         } catch (ActivityNotFoundException e1) {
            // Neither picker action has a handler on the device.
            retval = false;
         }
      }

      return retval;
   }
}
