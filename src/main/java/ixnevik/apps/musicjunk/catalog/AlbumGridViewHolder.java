/*
 * Caches one album grid row's cover and title views for reuse.
 */
package ixnevik.apps.musicjunk.catalog;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumGridViewHolder {

    ImageView cover;
    TextView title;

    AlbumGridViewHolder(AlbumGridAdapter adapter) {}

}
