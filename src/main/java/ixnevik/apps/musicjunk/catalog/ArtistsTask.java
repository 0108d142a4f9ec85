/*
 * Fetches artists for AcArtists in the background. Dialog 0 is shown before the task and removed
 * after it whether or not the task succeeds. A non-null result refills the activity's list in
 * place and refreshes the adapter, and null shows a "not found" toast.
 */
package ixnevik.apps.musicjunk.catalog;

import android.os.AsyncTask;
import android.widget.Toast;

import ixnevik.apps.musicjunk.R;

import java.util.ArrayList;

final class ArtistsTask extends AsyncTask
{
   private AcArtists artists;

   ArtistsTask(final AcArtists aArtists)
   {
      artists = aArtists;
   }

   @Override
   protected final Object doInBackground(final Object... params)
   {
      // AcArtists executes this task with a String[] of {URL, tag}, which arrives here as params
      // itself.
      return AcArtists.fetchArtists(((String[])params)[0],
                                    ((String[])params)[1]);
   }

   @Override
   protected final void onPostExecute(final Object result)
   {
      final ArrayList list = (ArrayList)result;

      if (list != null)
      {
         artists.artists.clear();

         for (int i = 0; i < list.size(); i++)
         {
            artists.artists.add(list.get(i));
         }

         artists.adapter.notifyDataSetChanged();
      }
      else
      {
         Toast.makeText(artists, artists.getString(R.string.not_found),
                        Toast.LENGTH_SHORT).show();
      }

      artists.removeDialog(0);
   }

   @Override
   protected final void onPreExecute()
   {
      artists.showDialog(0);
   }
}
