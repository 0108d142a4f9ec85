/*
 * Lists artists from one of three audioscrobbler queries, chosen by which intent extra is present:
 * similar artists for "artist", top artists for "genre" and search results for "search_artist".
 * onCreate builds the request URL and passes it, with the JSON key that holds the list, to an
 * ArtistsTask. That task runs the static fetchArtists in the background and fills the artists list
 * behind the AlbumGridAdapter. Tapping a row stores its position in selectedIndex and starts an
 * action mode whose items act on that entry. Dialog id 0 is the progress dialog shown while a task
 * runs.
 */
package ixnevik.apps.musicjunk.catalog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.model.AlbumSummary;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcArtists extends SherlockActivity
{
   /**
    * Holds whichever of the three extras was found, and also serves as the action bar title.
    */
   private String artist;
   AlbumGridAdapter adapter;

   private ListView artistList;

   /**
    * AlbumSummary entries behind the adapter, refilled in place by ArtistsTask.
    */
   ArrayList artists;

   private AdapterView.OnItemClickListener artistClickListener = new ArtistClickListener(
                                                                                         this);

   /**
    * Written by ArtistClickListener just before it starts the action mode, and read by
    * ArtistActionCallback to pick the artist.
    */
   int selectedIndex = 0;

   /**
    * Static and independent of activity state, so the background thread needs only the URL and the
    * tag. aTag names the object that holds the "artist" array. "similarartists" and "topartists"
    * sit at the top level, while "artistmatches" sits under "results": for example, tag
    * "artistmatches" reads results.artistmatches.artist. Each entry becomes an AlbumSummary of its
    * name and the second image's "#text". Returns null on any failure.
    */
   static ArrayList fetchArtists(final String aUrl, final String aTag)
   {
      BufferedReader in = null;

      try
      {
         URL url = new URL(aUrl);

         URLConnection connection = url.openConnection();
         connection.setConnectTimeout(15000);
         connection.setReadTimeout(15000);

         JSONArray jsonArray;
         final ArrayList artists = new ArrayList();
         in = new BufferedReader(new InputStreamReader(
                                                                            connection
                                                                                  .getInputStream()));

         // Only the first line is read, so the response must be single-line JSON.
         JSONObject jsonObject = new JSONObject(in.readLine());

         // Only search responses wrap their list in an extra "results" object.
         if (aTag.equals("artistmatches"))
         {
            jsonObject = jsonObject.getJSONObject("results");
         }

         jsonObject = jsonObject.getJSONObject(aTag);

         jsonArray = jsonObject.getJSONArray("artist");

         for (int i = 0; i < jsonArray.length(); i++)
         {
            // Each artist needs at least two image entries. Otherwise the whole list is lost and
            // null is returned.
            artists.add(new AlbumSummary(jsonArray.getJSONObject(i)
                  .getString("name"), ((JSONObject)jsonArray.getJSONObject(i)
                  .getJSONArray("image").get(1)).getString("#text")));
         }

         return artists;
      }

      catch (final Exception e)
      {
         // Timeouts also end here, so the task shows the same "not found" toast for every failure.
         Log.e("Music Junk", "AcArtists.fetchArtists(): " + e.toString());
      }

      finally
      {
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
      super.setTheme(Integer.parseInt(PreferenceManager
                                            .getDefaultSharedPreferences(this)
                                            .getString("theme", "0")) == 0 ? R.style.Theme_Sherlock
                                                                         : R.style.Theme_Sherlock_Light_DarkActionBar);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ac_artists);

      artistList = (ListView)findViewById(R.id.lvAlbums);
      // Uses the divider2 drawable with a one-pixel height.
      artistList.setDivider(this.getResources().getDrawable(R.drawable.divider2));
      artistList.setDividerHeight(1);

      artists = new ArrayList();
      adapter = new AlbumGridAdapter(this, artists);
      artistList.setAdapter(adapter);
      artistList.setOnItemClickListener(artistClickListener);

      try
      {
         final Bundle extras = getIntent().getExtras();

         // With no extras, or none of the three keys, no task starts and the list stays empty with
         // no progress dialog.
         if (extras != null)
         {
            String url;

            // Keys are checked in the order artist, genre, search_artist, and the first one that
            // is non-null wins.
            if (extras.getString("artist") != null)
            {
               artist = extras.getString("artist");
               getSupportActionBar().setTitle(artist);

               // limit=25 caps the similar-artists query. The other two queries use the service
               // default.
               url = "http://ws.audioscrobbler.com/2.0/?method=artist.getsimilar&format=json&artist="
                     + URLEncoder.encode(artist, "UTF-8")
                     + "&api_key=YOUR_LASTFM_API_KEY&limit=25";

               // The second element is the tag fetchArtists uses to find the list in the response.
               new ArtistsTask(this).execute(new String[] { url,
                                                           "similarartists" });
            }

            else
               if (extras.getString("genre") != null)
               {
                  artist = extras.getString("genre");
                  getSupportActionBar().setTitle(artist);

                  url = "http://ws.audioscrobbler.com/2.0/?method=tag.gettopartists&format=json&tag="
                        + URLEncoder.encode(artist, "UTF-8")
                        + "&api_key=YOUR_LASTFM_API_KEY";

                  new ArtistsTask(this).execute(new String[] { url,
                                                              "topartists" });
               }

               else
                  if (extras.getString("search_artist") != null)
                  {
                     artist = extras.getString("search_artist");
                     getSupportActionBar().setTitle(artist);

                     url = "http://ws.audioscrobbler.com/2.0/?method=artist.search&format=json&artist="
                           + URLEncoder.encode(artist, "UTF-8")
                           + "&api_key=YOUR_LASTFM_API_KEY";

                     new ArtistsTask(this).execute(new String[] { url,
                                                                 "artistmatches" });
                  }
         }
      }
      catch (final UnsupportedEncodingException e)
      {
         // Java guarantees UTF-8 support, so URLEncoder.encode does not throw here in practice.
         e.printStackTrace();
      }
   }

   @Override
   protected Dialog onCreateDialog(final int id)
   {
      Dialog dialog = null;

      switch (id)
      {
         // Non-cancelable, and ArtistsTask removes it whether the fetch succeeds or fails.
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
