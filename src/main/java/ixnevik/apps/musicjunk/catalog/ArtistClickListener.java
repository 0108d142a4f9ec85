package ixnevik.apps.musicjunk.catalog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped row and opens the contextual action mode whose items act on that artist.
 */
final class ArtistClickListener implements AdapterView.OnItemClickListener
{
   private AcArtists artists;

   ArtistClickListener(final AcArtists aArtists)
   {
      artists = aArtists;
   }

   @Override
   public final void onItemClick(final AdapterView arg0,
                           final View arg1,
                           final int arg2,
                           final long arg3)
   {
      artists.selectedIndex = arg2;
      artists.startActionMode(new ArtistActionCallback(artists));
   }
}
