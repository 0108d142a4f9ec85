/*
 * Shows an artist's top albums fetched from the audioscrobbler web service. onCreate reads the
 * artist from the intent extras, binds an AlbumAdapter to the albums list and starts an
 * AlbumsTask. The task calls fetchAlbums off the main thread, then copies the result into albums
 * and refreshes the adapter. fetchAlbums signals failure by returning null and leaving a code in
 * errorCode, which the task reads to pick its toast. Dialog id 0 is the non-cancelable progress
 * dialog that the task shows and removes.
 */
package ixnevik.apps.musicjunk.catalog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.ListView;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.model.Album;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcAlbums extends SherlockActivity
{
   AlbumAdapter adapter;
   /**
    * List behind the adapter. AlbumsTask refills it in place, and AlbumClickListener reads it by
    * the tapped position.
    */
   ArrayList albums;
   /**
    * Stays empty when the intent has no extras. It must be set before the task starts, because
    * fetchAlbums reads it.
    */
   String artist = "";
   /**
    * Meaningful only after fetchAlbums returned null: 0 after a socket timeout, 1 after any other
    * failure.
    */
   int errorCode = 0;

   private ListView albumList;

   private AdapterView.OnItemClickListener albumClickListener = new AlbumClickListener(
                                                                                       this);

   /**
    * Runs on the AlbumsTask background thread. It expects a JSON object whose topalbums.album
    * array holds one entry per album, and maps each entry to an Album of its name and the "#text"
    * of its second image entry. Returns the new list, or null on any failure.
    */
   final ArrayList fetchAlbums()
   {
      BufferedReader in = null;

      try
      {
         // The artist is URL-encoded as UTF-8 so spaces and symbols survive in the query string.
         URL url = new URL(
                           "http://ws.audioscrobbler.com/2.0/?method=artist.gettopalbums&format=json&artist="
                                 + URLEncoder.encode(artist, "UTF-8")
                                 + "&api_key=YOUR_LASTFM_API_KEY");

         URLConnection connection = url.openConnection();
         // Both limits are 15 seconds. Running past either one throws SocketTimeoutException,
         // which maps to errorCode 0.
         connection.setConnectTimeout(15000);
         connection.setReadTimeout(15000);

         JSONArray jsonArray;
         final ArrayList albums = new ArrayList();
         in = new BufferedReader(new InputStreamReader(
                                                                            connection
                                                                                  .getInputStream()));

         // Only the first line is read, so the whole JSON document must arrive on one line.
         JSONObject jsonObject = new JSONObject(in.readLine());

         jsonObject = jsonObject.getJSONObject("topalbums");

         jsonArray = jsonObject.getJSONArray("album");

         for (int i = 0; i < jsonArray.length(); i++)
         {
            // Index 1 picks the second image entry. An album with fewer than two images throws,
            // and then the whole fetch returns null with errorCode 1 rather than a partial list.
            albums.add(new Album(jsonArray.getJSONObject(i).getString("name"),
                                 ((JSONObject)jsonArray.getJSONObject(i)
                                       .getJSONArray("image").get(1))
                                       .getString("#text")));
         }

         return albums;
      }

      catch (final SocketTimeoutException e)
      {
         errorCode = 0;
      }

      catch (final Exception e)
      {
         // JSON shape errors, encoding errors and other I/O failures all land here and are shown
         // as "not found".
         errorCode = 1;
      }

      finally
      {
         // Runs on both the success and failure paths. A failed close is ignored because the
         // result is already decided.
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (final IOException e)
            {
            }
         }
      }

      return null;
   }

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      // The theme preference is stored as a string: "0" selects the dark Sherlock theme, and any
      // other number selects the light one with a dark action bar. It is set before the content
      // view is inflated so the views pick it up.
      super.setTheme(Integer.parseInt(PreferenceManager
                                            .getDefaultSharedPreferences(this)
                                            .getString("theme", "0")) == 0 ? R.style.Theme_Sherlock
                                                                         : R.style.Theme_Sherlock_Light_DarkActionBar);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ac_albums);

      albumList = (ListView)findViewById(R.id.lvAlbums);
      albums = new ArrayList();
      // The adapter holds this same list reference, so refilling the list plus
      // notifyDataSetChanged updates the screen.
      adapter = new AlbumAdapter(this, albums);
      albumList.setAdapter(adapter);
      albumList.setOnItemClickListener(albumClickListener);

      Bundle extras = getIntent().getExtras();

      if (extras != null)
      {
         artist = extras.getString("artist");
      }

      getSupportActionBar().setTitle(artist);

      // The task ignores its parameter and reads artist from the activity instead.
      new AlbumsTask(this).execute(new String[] { "" });
   }

   @Override
   protected Dialog onCreateDialog(final int id)
   {
      Dialog dialog = null;

      switch (id)
      {
         // Id 0 is the only dialog. It is shown in AlbumsTask.onPreExecute and removed in
         // onPostExecute, and being non-cancelable it blocks the screen until the fetch ends.
         case 0:
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            ((ProgressDialog)dialog).setMessage(getString(R.string.wait));
            break;
      }

      return dialog;
   }

   @Override
   protected void onStart()
   {
      super.onStart();

      com.a.a.f.a(this, "YOUR_FLURRY_API_KEY");
   }

   @Override
   protected void onStop()
   {
      super.onStop();

      com.a.a.f.a(this);
   }
}
