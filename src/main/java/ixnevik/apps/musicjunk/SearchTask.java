/*
 * Runs one search in three steps: onPreExecute shows the activity's dialog 0, doInBackground calls
 * Utils.searchAudio, and onPostExecute removes the dialog and then either shows a toast or refills
 * the activity's list.
 */
package ixnevik.apps.musicjunk;

import android.os.AsyncTask;
import android.widget.Toast;

import ixnevik.apps.musicjunk.util.Utils;

import java.util.ArrayList;

/**
 * Searches VK's audio off the UI thread. params must be a String[] of {query, max results, access
 * token}, as AcSearch passes them.
 */
final class SearchTask extends AsyncTask
{
   private AcSearch activity;

   SearchTask(final AcSearch aActivity)
   {
      activity = aActivity;
   }

   @Override
   protected final Object doInBackground(final Object... params)
   {
      return Utils.searchAudio((String)params[0], (String)params[1], (String)params[2]);
   }

   @Override
   protected final void onPostExecute(final Object result)
   {
      final ArrayList tracks = (ArrayList)result;

      activity.removeDialog(0);

      // Null means the request or the parsing failed, and an empty list means nothing matched; in
      // both cases the earlier results stay shown.
      if (tracks == null)
      {
         Toast.makeText(activity, activity.getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
      }
      else
         if (tracks.isEmpty())
         {
            Toast.makeText(activity, activity.getString(R.string.not_found),
                           Toast.LENGTH_SHORT).show();
         }
         else
         {
            activity.songs.clear();
            activity.songs.addAll(tracks);
            // Without this the list view would keep showing the old rows.
            activity.songAdapter.notifyDataSetChanged();
         }
   }

   @Override
   protected final void onPreExecute()
   {
      activity.showDialog(0);
   }
}
