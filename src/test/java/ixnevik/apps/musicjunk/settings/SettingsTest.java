/*
 * Drives AcSettings through its preference list. Checks the summaries of the defaults, and that
 * the chosen theme takes effect when AcCatalog is next created. Also checks the two path
 * preferences, which keep their text dialog when no folder picker resolves and otherwise take the
 * folder a picker returns.
 */
package ixnevik.apps.musicjunk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.catalog.AcCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
   private final AcSettings settings = Robolectric.buildActivity(AcSettings.class).setup().get();

   /**
    * Taps the preference at aRow of the settings list, as a person would.
    */
   private void tap(final int aRow)
   {
      // Clicks the row's child view, then idles so the dialog or started activity it causes is in
      // place.
      settings.getListView().performItemClick(settings.getListView().getChildAt(aRow), aRow, aRow);
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void eachPreferenceShowsItsSummary()
   {
      // The default paths are the public music folder as a file URI, with lyrics in a "/lyrics"
      // folder beneath it.
      final String music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toURI().toString();

      assertEquals("Dark", settings.findPreference("theme").getSummary());
      assertEquals("50", settings.findPreference("max_results").getSummary());
      assertEquals(music, settings.findPreference("download_path").getSummary());
      assertEquals(music + "/lyrics", settings.findPreference("lyrics_path").getSummary());
      assertEquals("Sort downloaded songs into a folder per artist", settings.findPreference("sort_by_artist").getSummary());
   }

   @Test
   public void theLightThemeReachesTheNextScreen()
   {
      final ListPreference theme = (ListPreference)settings.findPreference("theme");
      // Row 0 is the theme preference, and entry 1 of its list dialog is Light.
      tap(0);
      final ListView entries = ((AlertDialog)theme.getDialog()).getListView();
      entries.performItemClick(entries.getChildAt(1), 1, 1);
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals("Light", theme.getSummary());
      // A new AcCatalog reads the "theme" preference in onCreate, where "0" gives Theme_Sherlock
      // and any other number the light theme. Getting the light style here shows that Light was
      // stored as a value other than "0".
      assertEquals(R.style.Theme_Sherlock_Light_DarkActionBar,
                   (int)shadowOf(Robolectric.buildActivity(AcCatalog.class).setup().get()).callGetThemeResId());
   }

   @Test
   public void withoutAPickerAPathKeepsItsTextDialog()
   {
      // With checkActivities on, starting an activity that nothing resolves throws. The path
      // preference must then fall back to its own text dialog.
      shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
      tap(2);

      assertTrue(settings.downloadPathPref.getDialog().isShowing());
   }

   @Test
   public void aPickedFolderBecomesThePath()
   {
      // Without checkActivities, the picker Intent counts as started. receiveResult hands back a
      // folder URI as if a picker had returned it.
      tap(2);
      shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
                                       new Intent().setData(Uri.parse("file:///sdcard/Songs")));
      // Row 4 is the lyrics path, as row 2 is the download path.
      tap(4);
      shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
                                       new Intent().setData(Uri.parse("file:///sdcard/Lyrics")));

      assertEquals("file:///sdcard/Songs", settings.downloadPathPref.getText());
      assertEquals("file:///sdcard/Songs", settings.downloadPathPref.getSummary());
      assertEquals("file:///sdcard/Lyrics", settings.lyricsPathPref.getText());
      // The lyrics text dialog must not be showing, because the picker answered instead.
      assertFalse(settings.lyricsPathPref.getDialog() != null && settings.lyricsPathPref.getDialog().isShowing());
   }
}
