/*
 * Takes a list of Track objects as its first argument and, off the UI thread, logs the activity's
 * artist with the first track's album, returning null. onPostExecute reads the result as a count
 * of added songs and shows a toast only when that count is non-null.
 */
package ixnevik.apps.musicjunk.catalog;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.songs.Track;

import java.util.ArrayList;

// AddToQueueTask class logs the first of the songs handed to it and
// then reports how many songs were added to the queue.
final class AddToQueueTask extends AsyncTask {

    private AcSongs activity;

    AddToQueueTask(AcSongs activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        // Expects a non-empty list, because get(0) on the next line throws on an empty one.
        final ArrayList songsToAdd = (ArrayList) args[0];
        Log.e("E",activity.artist+" :  : album"+((Track)songsToAdd.get(0)).album);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer successfulCounter = (Integer) result;
        if (successfulCounter == null) {
            return;
        }
        // The second figure is songs.size() minus the count: 10 songs with 7 added shows 7 added
        // and 3 not found.
        Toast.makeText(activity,
                successfulCounter + " " + activity.getString(R.string.songs_have_been_added_to_queue)
                + " " + (activity.songs.size() - successfulCounter) +
                " " + activity.getString(R.string.not_found), Toast.LENGTH_SHORT).show();
    }
}
