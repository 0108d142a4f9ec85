/*
 * Looks up the tracks of activity.album by activity.artist through the Last.fm album.getinfo
 * service on a background thread. On success, the parsed list replaces the activity's songs in
 * place and songAdapter is notified. On failure, the errorCode that the fetch set picks the toast.
 * Either way dialog 0 is removed.
 */
package ixnevik.apps.musicjunk.catalog;

import android.os.AsyncTask;
import android.widget.Toast;

import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.songs.Track;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// AlbumInfoTask class is used to fetch all songs in an album from LastFM server.
// If succeeds, all songs are shown in a list for user to browse.
final class AlbumInfoTask extends AsyncTask {

    private AcSongs activity;

    AlbumInfoTask(AcSongs activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        return fetchAlbumTracks();
    }

    /**
     * A null result means the fetch failed, and errorCode holds the cause: 0 for a timeout, 1
     * for any other error. Dialog 0 is removed on both paths.
     */
    @Override
    protected final void onPostExecute(Object result) {
        ArrayList<Track> songsToAdd = (ArrayList<Track>) result;
        if (songsToAdd != null) {
            // Refills the activity's own list rather than replacing the reference, then notifies
            // songAdapter of the change.
            activity.songs.clear();
            for (int i = 0; i < songsToAdd.size(); i++) {
                activity.songs.add(songsToAdd.get(i));
            }
            activity.songAdapter.notifyDataSetChanged();
            activity.removeDialog(0);
        } else {
            activity.removeDialog(0);
            if (activity.errorCode == 0) {
                Toast.makeText(activity,
                        activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
            if (activity.errorCode == 1) {
                Toast.makeText(activity,
                        activity.getString(R.string.not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private ArrayList fetchAlbumTracks() {
        ArrayList result = null;
        BufferedReader in = null;
        try {
            // Artist and album are URL-encoded as UTF-8, so spaces or ampersands in them cannot
            // break the query string.
            URL url = new URL("http://ws.audioscrobbler.com/2.0/" +
                    "?method=album.getinfo&format=json" +
                    "&api_key=YOUR_LASTFM_API_KEY&" +
                    "artist=" + URLEncoder.encode(activity.artist, "UTF-8") + "&album=" +
                    URLEncoder.encode(activity.album, "UTF-8"));
            URLConnection urlConn = url.openConnection();
            // 15000 ms gives 15 seconds each for connecting and for reading; going over either
            // limit raises SocketTimeoutException.
            urlConn.setConnectTimeout(15000);
            urlConn.setReadTimeout(15000);
            result = new ArrayList<Track>();
            in =
                    new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            // Parses only the first line of the reply, so the whole JSON object must arrive on one
            // line.
            JSONObject jso = new JSONObject(in.readLine());
            jso = jso.getJSONObject("album");
            jso = jso.getJSONObject("tracks");
            // Expects album.tracks.track to be an array; a missing key throws JSONException and is
            // reported as error 1.
            JSONArray jsa = jso.getJSONArray("track");
            for (int i = 0; i < jsa.length(); i++) {
                result.add(
                        new Track(jsa.getJSONObject(i).getString("name"),
                                "",
                                jsa.getJSONObject(i).getInt("duration")));
            }
        } catch (SocketTimeoutException e) {
            result = null;
            activity.errorCode = 0;
        } catch (Exception ex) {
            result = null;
            activity.errorCode = 1;
        } finally {
            // The reader is still null if the failure happened before the stream opened; errors
            // from close are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
}
