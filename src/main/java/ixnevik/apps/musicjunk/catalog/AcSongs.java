/*
 * Shows songs for an album or for a single track, depending on the intent extras: a non-empty
 * "album" starts an AlbumInfoTask, and otherwise a TrackInfoTask runs. The songs list feeds a
 * SongAdapter and is also read by SongItemClickListener, which combines artist with a track title
 * to build a search query. Dialog id 0 is a progress dialog. Dialog id 1 asks whether to download
 * the album and is answered through QueueConfirmListener or CancelDialogListener.
 */
package ixnevik.apps.musicjunk.catalog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.ListView;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.songs.SongAdapter;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class AcSongs extends SherlockActivity
{
   /**
    * Taken from the "artist" extra and used for the title and for search queries.
    */
   String artist;

   /**
    * Set only when the "album" extra is non-empty, and then shown as the subtitle.
    */
   String album;

   String track;

   private ListView songList;
   /**
    * Track items, since SongAdapter casts each element to Track.
    */
   ArrayList songs;
   SongAdapter songAdapter;

   private AdapterView.OnItemClickListener songClickListener = new SongItemClickListener(this);

   int errorCode = 0;

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.setTheme(Integer.parseInt(PreferenceManager
                                            .getDefaultSharedPreferences(this)
                                            .getString("theme", "0")) == 0 ? R.style.Theme_Sherlock
                                                                         : R.style.Theme_Sherlock_Light_DarkActionBar);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ac_songs);

      songList = (ListView)findViewById(R.id.lvTrack);
      songs = new ArrayList();
      songAdapter = new SongAdapter(songs);
      songList.setAdapter(songAdapter);
      // A null divider removes the separators between rows.
      songList.setDivider(null);
      songList.setOnItemClickListener(songClickListener);

      final Bundle extras = getIntent().getExtras();

      if (extras != null)
      {
         artist = extras.getString("artist");
         track = extras.getString("track");

         // Both null and empty-string albums fall through to the single-track branch.
         if (extras.getString("album") != null
             && !extras.getString("album").equals(""))
         {
            album = extras.getString("album");
            getSupportActionBar().setSubtitle(album);

            // Only the album branch shows the progress dialog here, before its task starts.
            showDialog(0);
            new AlbumInfoTask(this).execute(new String[] { "" });
         }
         else
         {
            new TrackInfoTask(this).execute(new String[] { "" });
         }
      }

      // Set after the extras are read so the title shows the artist from the intent.
      getSupportActionBar().setTitle(artist);
   }

   @Override
   protected Dialog onCreateDialog(final int id)
   {
      Dialog dialog = null;

      switch (id)
      {
         case 0:
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            ((ProgressDialog)dialog).setMessage(getString(R.string.wait));
            break;

         // Non-cancelable, so the user must answer yes or no.
         case 1:
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(getString(R.string.do_you_want_to_download_this_album))
                  .setCancelable(false)
                  .setPositiveButton(getString(R.string.yes),
                                     new QueueConfirmListener(this))
                  .setNegativeButton(getString(R.string.no),
                                     new CancelDialogListener(this));

            dialog = builder.create();

            break;
      }

      return dialog;
   }

   @Override
   public boolean onCreateOptionsMenu(final Menu menu)
   {
      // The item is titled with a literal string and is always shown in the action bar. Its click
      // goes to DisabledFeatureListener.
      menu.add("Download")
            .setOnMenuItemClickListener(new DisabledFeatureListener(this))
            .setIcon(R.drawable.ic_action_download)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      return true;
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
