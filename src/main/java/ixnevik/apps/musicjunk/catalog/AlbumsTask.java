/*
 * Loads albums for AcAlbums in the background. onPreExecute shows dialog 0, and doInBackground
 * runs fetchAlbums. onPostExecute removes the dialog, and then either copies the result into the
 * activity's list and refreshes the adapter, or, on null, shows a toast chosen by errorCode.
 */
package ixnevik.apps.musicjunk.catalog;

import android.os.AsyncTask;
import android.widget.Toast;

import ixnevik.apps.musicjunk.R;

import java.util.ArrayList;

final class AlbumsTask extends AsyncTask
{
   private AcAlbums activity;

   AlbumsTask(final AcAlbums aActivity)
   {
      activity = aActivity;
   }

   @Override
   protected final Object doInBackground(final Object... params)
   {
      // Params are ignored, because fetchAlbums reads the artist field itself.
      return activity.fetchAlbums();
   }

   @Override
   protected final void onPostExecute(final Object result)
   {
      final ArrayList albums = (ArrayList)result;

      if (albums != null)
      {
         // Clearing and copying keeps the list object the adapter holds, instead of swapping in
         // the new one.
         activity.albums.clear();

         for (int i = 0; i < albums.size(); i++)
         {
            activity.albums.add(albums.get(i));
         }

         activity.adapter.notifyDataSetChanged();
         activity.removeDialog(0);
      }
      else
      {
         activity.removeDialog(0);

         // errorCode 0, a timeout, maps to the network-error toast, and 1 maps to "not found".
         if (activity.errorCode == 0)
         {
            Toast.makeText(activity,
                           activity.getString(R.string.network_error),
                           Toast.LENGTH_SHORT).show();
         }

         else
            if (activity.errorCode == 1)
            {
               Toast.makeText(activity, activity.getString(R.string.not_found),
                        Toast.LENGTH_SHORT).show();
            }
      }
   }

   @Override
   protected final void onPreExecute()
   {
      activity.showDialog(0);
   }
}
