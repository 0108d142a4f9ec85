/*
 * Opens AcArtists from each of its extras: "genre", "artist" for similar artists and
 * "search_artist" for a name search. Checks the rows, their pictures, the "not found" toast, and
 * the three actions a tapped row offers. The Intents those actions send must match the forms that
 * AlbumsTest, SearchTest and this class open their screens with.
 */
package ixnevik.apps.musicjunk.catalog;

import static ixnevik.apps.musicjunk.Screens.next;
import static ixnevik.apps.musicjunk.Screens.open;
import static ixnevik.apps.musicjunk.Screens.tap;
import static ixnevik.apps.musicjunk.Screens.toast;
import static ixnevik.apps.musicjunk.Screens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ListView;

import ixnevik.apps.musicjunk.AcSearch;
import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.model.AlbumSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A wide screen, so that the artist action mode shows all three of its items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h600dp")
public class ArtistsTest
{
   /**
    * Waits for aCount rows before checking the title, which must equal the extra's value. The list
    * id is the same one the albums screen uses.
    */
   private static AcArtists artists(final String aExtra, final String aValue, final int aCount) throws Exception
   {
      final AcArtists artists = open(new Intent(RuntimeEnvironment.getApplication(), AcArtists.class).putExtra(aExtra, aValue));
      final ListView list = (ListView)artists.findViewById(R.id.lvAlbums);
      until(() -> list.getChildCount() == aCount);
      assertEquals(aValue, artists.getSupportActionBar().getTitle());
      return artists;
   }

   private static String name(final AcArtists aArtists, final int aRow)
   {
      // Reads the model list rather than the row views, so the names come from the parsed data.
      return ((AlbumSummary)aArtists.artists.get(aRow)).getName();
   }

   /**
    * Natively drawn, as the README's start draws its screen. The first native decode of a file is
    * made here, on the main thread: in Robolectric, first decodes that start together on the
    * loader's threads can abort the JVM ("JniConstants: Class not found").
    */
   @Test
   @GraphicsMode(GraphicsMode.Mode.NATIVE)
   public void listsAGenresArtistsWithTheirPictures() throws Exception
   {
      // Any image file serves here. Only the decode on the main thread matters, and its result is
      // dropped.
      BitmapFactory.decodeFile("src/main/res/drawable/divider2.png");
      final AcArtists artists = artists("genre", "Indie Rock", 2);
      final ListView list = (ListView)artists.findViewById(R.id.lvAlbums);

      assertEquals("The Quiet Harbours", name(artists, 0));
      assertEquals("Hollow Pine", name(artists, 1));
      // Both rows must end up with a picture. The loader posts each picture to the main looper,
      // which until keeps idling.
      until(() -> ((ImageView)list.getChildAt(0).findViewById(R.id.ivAlbumAll)).getDrawable() != null
                  && ((ImageView)list.getChildAt(1).findViewById(R.id.ivAlbumAll)).getDrawable() != null);
   }

   @Test
   public void listsSimilarArtistsAndArtistsFoundByName() throws Exception
   {
      // A similar-artists lookup and a name search must each yield exactly one row.
      assertEquals("The Quiet Harbours", name(artists("artist", "Hollow Pine", 1), 0));
      assertEquals("Copper Kites", name(artists("search_artist", "kites", 1), 0));
   }

   @Test
   public void unknownGenreShowsNotFound() throws Exception
   {
      // No wait for rows here, because the toast wait is enough. The model list must stay empty.
      final AcArtists artists = open(new Intent(RuntimeEnvironment.getApplication(), AcArtists.class).putExtra("genre", "Polka"));

      assertEquals("not found", toast());
      assertEquals(0, artists.artists.size());
   }

   @Test
   public void tappedArtistsActionsOpenDiscographySearchAndSimilar() throws Exception
   {
      final AcArtists artists = artists("genre", "Rock", 2);
      final ListView list = (ListView)artists.findViewById(R.id.lvAlbums);

      // Each action is preceded by its own row tap. Positions 1 and 0 are the second and first
      // artists of the genre.
      list.performItemClick(list.getChildAt(1), 1, 1);
      tap(artists, "Discography");
      Intent intent = next(artists);
      assertEquals(AcAlbums.class.getName(), intent.getComponent().getClassName());
      assertEquals("Copper Kites", intent.getStringExtra("artist"));

      list.performItemClick(list.getChildAt(1), 1, 1);
      // Search sends ACTION_SEARCH with the artist's name as the query, the same form SearchTest
      // opens AcSearch with.
      tap(artists, "Search");
      intent = next(artists);
      assertEquals(AcSearch.class.getName(), intent.getComponent().getClassName());
      assertEquals(Intent.ACTION_SEARCH, intent.getAction());
      assertEquals("Copper Kites", intent.getStringExtra("query"));

      list.performItemClick(list.getChildAt(0), 0, 0);
      // Similar reopens AcArtists with an "artist" extra, the form the second test uses.
      tap(artists, "Similar");
      intent = next(artists);
      assertEquals(AcArtists.class.getName(), intent.getComponent().getClassName());
      assertEquals("The Quiet Harbours", intent.getStringExtra("artist"));
   }
}
