/*
 * Caches an album row's cover and title views for reuse.
 */
package ixnevik.apps.musicjunk.catalog;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder {

    ImageView cover;
    TextView title;

    AlbumViewHolder(AlbumAdapter adapter) {}

}
