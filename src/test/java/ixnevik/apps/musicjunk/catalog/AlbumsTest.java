package ixnevik.apps.musicjunk.catalog;

import static ixnevik.apps.musicjunk.Screens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.model.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest
{
   @Test
   public void listsTheArtistsAlbumsUnderItsName() throws Exception
   {
      final Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcAlbums.class);
      intent.putExtra("artist", "The Quiet Harbours");
      final AcAlbums albums = Robolectric.buildActivity(AcAlbums.class, intent).setup().get();

      assertEquals("The Quiet Harbours", albums.getSupportActionBar().getTitle());
      final ListView list = (ListView)albums.findViewById(R.id.lvAlbums);
      until(() -> list.getChildCount() == 2);
      assertEquals("Lantern Season", ((Album)list.getItemAtPosition(0)).getName());
   }
}
