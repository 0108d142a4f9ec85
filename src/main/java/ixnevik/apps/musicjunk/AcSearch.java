/*
 * Runs a VK audio search for the query of the intent that opened it and shows the results in a
 * list. onCreate binds songAdapter to the songs list, then either starts SearchTask at once when
 * an access token is stored or shows the login dialog, whose success stores the token and
 * searches. SearchTask shows dialog 0, which onCreateDialog builds, and when it finishes it
 * refills songs and notifies songAdapter, so both fields must keep pointing at the same list.
 */
package ixnevik.apps.musicjunk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import ixnevik.apps.musicjunk.login.AuthListener;
import ixnevik.apps.musicjunk.login.VkLoginDialog;
import ixnevik.apps.musicjunk.songs.SongAdapter;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Searches VK's audio for the query of its SEARCH intent. Without a stored VK access token it shows
 * the login dialog first; cancelling the login closes the screen.
 */
public class AcSearch extends SherlockFragmentActivity implements AuthListener
{
   /**
    * Stays empty unless the action is SEARCH, and then the title and the search text are empty.
    */
   String query = "";

   /**
    * The adapter wraps this list, so SearchTask refills it in place.
    */
   ArrayList songs;

   SongAdapter songAdapter;

   private ListView songList;

   private SharedPreferences preferences;

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      preferences = PreferenceManager.getDefaultSharedPreferences(this);
      // The theme preference is a numeric string: "0" picks the dark theme and any other number
      // the light one, while a non-numeric value makes parseInt throw. It is set before
      // super.onCreate so that the views built after it use it.
      super.setTheme(Integer.parseInt(preferences.getString("theme", "0")) == 0 ? R.style.Theme_Sherlock
                                                                                : R.style.Theme_Sherlock_Light_DarkActionBar);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ac_search);

      songList = (ListView)findViewById(R.id.lvSearch);
      songs = new ArrayList();
      songAdapter = new SongAdapter(songs);
      songList.setAdapter(songAdapter);

      if (Intent.ACTION_SEARCH.equals(getIntent().getAction()))
      {
         query = getIntent().getStringExtra(SearchManager.QUERY);
      }

      getSupportActionBar().setTitle(query);

      // Only the presence of a token is checked, so a token that no longer works shows up only as
      // a failed search.
      if (preferences.getString("access_token", null) != null)
      {
         search();
      }
      // A login dialog that was open before a restart comes back by itself.
      else
         if (savedInstanceState == null)
         {
            new VkLoginDialog().show(getSupportFragmentManager(), "login");
         }
   }

   private void search()
   {
      new SearchTask(this).execute(new String[] { query,
                                                  preferences.getString("max_results", "50"),
                                                  preferences.getString("access_token", "") });
   }

   @Override
   public void onLoginSucceeded(final DialogFragment dialogFragment, final Hashtable params)
   {
      // A response without access_token puts null, which removes the key, so the next start shows
      // the login again.
      preferences.edit().putString("access_token", (String)params.get("access_token")).commit();
      dialogFragment.dismiss();
      search();
   }

   @Override
   public void onLoginCancelled()
   {
      finish();
   }

   @Override
   protected Dialog onCreateDialog(final int id)
   {
      Dialog dialog = null;

      switch (id)
      {
         // Id 0 is the non-cancelable progress dialog shown by SearchTask.
         case 0:
            dialog = new ProgressDialog(this);
            // Back cannot close it; only removeDialog(0) in SearchTask does.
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
