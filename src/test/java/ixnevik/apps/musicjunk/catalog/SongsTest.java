/*
 * Opens AcSongs with an artist and either an "album" or a "track" extra. Checks the listed tracks,
 * the album shown as subtitle, and the search Intent a tapped track sends. Also checks the three
 * "not found" cases and the toast of the Download item.
 */
package ixnevik.apps.musicjunk.catalog;

import static ixnevik.apps.musicjunk.Screens.next;
import static ixnevik.apps.musicjunk.Screens.open;
import static ixnevik.apps.musicjunk.Screens.tap;
import static ixnevik.apps.musicjunk.Screens.toast;
import static ixnevik.apps.musicjunk.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import ixnevik.apps.musicjunk.AcSearch;
import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.songs.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongsTest
{
   /**
    * aExtra is "album" or "track" and says what aValue names.
    */
   private static AcSongs songs(final String aArtist, final String aExtra, final String aValue) throws Exception
   {
      return open(new Intent(RuntimeEnvironment.getApplication(), AcSongs.class).putExtra("artist", aArtist)
            .putExtra(aExtra, aValue));
   }

   @Test
   public void listsTheAlbumsTracksAndATapSearchesForOne() throws Exception
   {
      final AcSongs songs = songs("Marta Vell Quartet", "album", "Blue Hours");
      final ListView list = (ListView)songs.findViewById(R.id.lvTrack);
      // Three rows means the album's three tracks are drawn.
      until(() -> list.getChildCount() == 3);

      assertEquals("Blue Hours", songs.getSupportActionBar().getSubtitle());
      assertEquals("Quiet Street", ((Track)songs.songs.get(1)).title);
      // The duration shows in Track.formatDuration's form: 276 seconds gives 276 / 60 = 4 and 276
      // % 60 = 36, which needs no leading zero, so "4:36".
      assertEquals("4:36", ((TextView)list.getChildAt(1).findViewById(R.id.tvSearchDuration)).getText());

      list.performItemClick(list.getChildAt(2), 2, 2);
      final Intent intent = next(songs);
      assertEquals(AcSearch.class.getName(), intent.getComponent().getClassName());
      assertEquals(Intent.ACTION_SEARCH, intent.getAction());
      // The query is the artist and the track title joined by one space.
      assertEquals("Marta Vell Quartet Late Train", intent.getStringExtra("query"));
   }

   @Test
   public void givenOnlyATrackItListsTheAlbumThatHoldsIt() throws Exception
   {
      // Given only a track, the screen must find the album holding it. That album's name becomes
      // the subtitle and its tracks fill the list.
      final AcSongs songs = songs("Copper Kites", "track", "Kites Down");
      until(() -> songs.songs.size() == 3);

      assertEquals("Loud Weather", songs.getSupportActionBar().getSubtitle());
      assertEquals("Broken Fence", ((Track)songs.songs.get(1)).title);
   }

   @Test
   public void unknownAlbumOrTrackOrATrackOnNoAlbumShowsNotFound() throws Exception
   {
      songs("Copper Kites", "album", "No Such Album");
      assertEquals("not found", toast());

      // Reset clears the last toast, so toast() waits for the new one instead of returning the old
      // text.
      ShadowToast.reset();
      songs("Copper Kites", "track", "No Such Song");
      assertEquals("not found", toast());

      ShadowToast.reset();
      // A track that belongs to no album must also show "not found", and no dialog with id 0 may
      // be open.
      final AcSongs single = songs("Sunny Arcade", "track", "Loose Single");
      assertEquals("not found", toast());
      assertNull(shadowOf(single).getDialogById(0));
   }

   @Test
   public void downloadItemSaysTheFeatureIsDisabled() throws Exception
   {
      final AcSongs songs = songs("Copper Kites", "album", "Loud Weather");
      // The Download item only shows the toast below.
      tap(songs, "Download");

      assertEquals("This feature is disabled in this release. Please wait for update!", toast());
   }
}
