/*
 * Opens AcSongs for a tapped album, passing the activity's artist and the album name at the tapped
 * position as the "artist" and "album" extras. A non-empty album makes AcSongs take its album
 * branch.
 */
package ixnevik.apps.musicjunk.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ixnevik.apps.musicjunk.model.Album;

final class AlbumClickListener implements AdapterView.OnItemClickListener
{
   private AcAlbums albums;

   AlbumClickListener(final AcAlbums aAlbums)
   {
      albums = aAlbums;
   }

   @Override
   public final void onItemClick(final AdapterView parent,
                                 final View view,
                                 final int position,
                                 final long id)
   {
      final Intent intent = new Intent(albums, AcSongs.class);
      intent.putExtra("artist", albums.artist);
      // The position indexes albums directly because the adapter wraps that same list.
      intent.putExtra("album", ((Album)albums.albums.get(position)).getName());
      albums.startActivity(intent);
   }
}
