/*
 * Opens AcAlbums with an "artist" extra, as the Discography action sends it. Checks the title, the
 * two album rows with their covers, and the Intent a tapped row sends to AcSongs. Also checks that
 * an unknown artist ends in the "not found" toast.
 */
package ixnevik.apps.musicjunk.catalog;

import static ixnevik.apps.musicjunk.Screens.next;
import static ixnevik.apps.musicjunk.Screens.open;
import static ixnevik.apps.musicjunk.Screens.toast;
import static ixnevik.apps.musicjunk.Screens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import ixnevik.apps.musicjunk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest
{
   /**
    * As ArtistActionCallback's Discography sends it.
    */
   private static AcAlbums albums(final String aArtist) throws Exception
   {
      return open(new Intent(RuntimeEnvironment.getApplication(), AcAlbums.class).putExtra("artist", aArtist));
   }

   @Test
   public void listsTheArtistsAlbumsWithCoversAndATapOpensItsSongs() throws Exception
   {
      final AcAlbums albums = albums("The Quiet Harbours");
      final ListView list = (ListView)albums.findViewById(R.id.lvAlbums);

      assertEquals("The Quiet Harbours", albums.getSupportActionBar().getTitle());
      // Waits for two rows and for the second row's cover. ImageLoader fetches the cover on worker
      // threads and sets it through the UI thread, which until keeps idling.
      until(() -> list.getChildCount() == 2
                  && ((ImageView)list.getChildAt(1).findViewById(R.id.ivAlbumAll)).getDrawable() != null);

      // Row 1 is the second album. Its Intent must carry both the artist and the album name to
      // AcSongs.
      list.performItemClick(list.getChildAt(1), 1, 1);
      final Intent intent = next(albums);
      assertEquals(AcSongs.class.getName(), intent.getComponent().getClassName());
      assertEquals("The Quiet Harbours", intent.getStringExtra("artist"));
      assertEquals("Salt and Static", intent.getStringExtra("album"));
   }

   @Test
   public void unknownArtistShowsNotFound() throws Exception
   {
      final AcAlbums albums = albums("Nobody");

      assertEquals("not found", toast());
      // A failed fetch leaves the model list empty.
      assertEquals(0, albums.albums.size());
   }
}
