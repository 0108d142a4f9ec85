/*
 * Static helpers with no shared state: blocking HTTP lookups against the Last.fm web service (one
 * track's album art, the chart of top tracks) and the VK audio search, plus a Bitcoin donation
 * intent, a stream copier and a log-identity formatter. Each network method opens its own
 * connection with 15-second connect and read timeouts, reads the whole body into one string, then
 * walks the JSON by key. Failures are logged or printed and turned into a 0, null or partial
 * result rather than thrown, so callers must check the return value.
 */
package ixnevik.apps.musicjunk.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import ixnevik.apps.musicjunk.songs.Track;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static int getSize(String lnk) {
        int size = 0;
        try {
            URL url = new URL(lnk);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Integer division gives whole kilobytes, rounded down: 1536000 bytes gives 1500. An
            // unknown length (-1) also yields 0, the same value returned when the connection
            // fails.
            size = conn.getContentLength()/1024;
        } catch (Exception e) {
            Log.e("Music Junk", "getSize: " + e.toString());
        }
        return size;
    }

    public static Bitmap getThumb(String artist, String track) {
        BufferedReader reader = null;
        try {
            // Artist and track are URL-encoded so spaces and '&' cannot break the query string.
            URL url = new URL("http://ws.audioscrobbler.com/2.0/?method=track.getinfo&format=json&api_key=" + ApiKeys.apiKey + "&artist=" + URLEncoder.encode(artist, "UTF-8") + "&track=" + URLEncoder.encode(track, "UTF-8"));
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            JSONObject root = new JSONObject(builder.toString());
            if(root.has("track")) {
                JSONObject trackObject = root.getJSONObject("track");
                if(trackObject.has("album")) {
                    JSONObject albumObject = trackObject.getJSONObject("album");
                    if(albumObject.has("image")) {
                        JSONArray albumArr = albumObject.getJSONArray("image");
                        // Only the first image whose size is "large" is used; the return inside
                        // the loop ends the search there.
                        for (int i = 0; i < albumArr.length(); i++) {
                            JSONObject imageObj = albumArr.getJSONObject(i);
                            if(imageObj.getString("size").equals("large")) {
                                // decodeStream returns null for undecodable data.
                                InputStream image = new URL(imageObj.getString("#text")).openStream();
                                try {
                                    return BitmapFactory.decodeStream(image);
                                } finally {
                                    // Closes the image stream whether decoding succeeds or throws,
                                    // before the outer finally closes the JSON reader.
                                    image.close();
                                }
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            Log.w("Music Junk", "GetThumb: " + e.toString());
        } catch (Exception e) {
            Log.w("Music Junk", "GetThumb: " + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached when the track, album or image key is absent, no "large" entry exists, or any
        // step failed.
        return null;
    }

    public static ArrayList getTopTracks() {
        ArrayList arr = null;
        BufferedReader reader = null;
        try {
            // Created inside the try so that a response with no "tracks" or "track" key still
            // returns an empty list rather than null.
            arr = new ArrayList();
            URL url = new URL("http://ws.audioscrobbler.com/2.0/?method=chart.getTopTracks&format=json&api_key=" + ApiKeys.apiKey);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            JSONObject root = new JSONObject(builder.toString());
            if (root.has("tracks")) {
                JSONObject tracksObject = root.getJSONObject("tracks");
                if (tracksObject.has("track")) {
                    JSONArray tracksArr = tracksObject.getJSONArray("track");
                    for (int i = 0; i < tracksArr.length(); i++) {
                        JSONObject trackObject = tracksArr.getJSONObject(i);
                        // A missing name, artist or duration in any one entry throws to the outer
                        // catch, so the whole list is discarded and null is returned.
                        arr.add(new Track(trackObject.getString("name"), trackObject.getJSONObject("artist").getString("name"), trackObject.getInt("duration")));
                    }
                }
            }
        }catch (Exception e) {
            Log.e("Music Junk", e.toString());
            // Null, not the entries already added, signals failure to the caller.
            arr = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return arr;
    }

    public static ArrayList searchAudio(String searchText, String maxCount, String accessToken) {
        ArrayList arr = new ArrayList();
        BufferedReader reader = null;
        try {
            // Only the search text is encoded; maxCount and accessToken are appended exactly as
            // given.
            URL url = new URL("https://api.vk.com/method/audio.search?q=" + URLEncoder.encode(searchText, "UTF-8") + "&count=" + maxCount + "&access_token=" + accessToken);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            JSONObject root = new JSONObject(builder.toString());
            // getJSONArray throws when "response" is absent, which reaches the outer catch and
            // makes the result null.
            JSONArray responseArr = root.getJSONArray("response");
            if (responseArr.length() > 0) {
                // the first element is skipped
                for (int i = 1; i < responseArr.length(); i++) {
                    // Per-entry catch: an element the Track constructor cannot parse is skipped
                    // and the rest are still collected, unlike getTopTracks.
                    try {
                        arr.add(new Track(responseArr.getJSONObject(i)));
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            arr = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return arr;
    }

    public static void donateBitcoin(final Activity activity, final int id, final String address, final long amount) {
        String url = "bitcoin:";
        // fixed amount in satoshi, the amount argument is not used
        Long satoshi = 50000000L;
        Intent intent;
        if (address != null) {
            url = url + address;
        }
        if (satoshi != null) {
            // Splits satoshi into whole coins and an eight-digit fraction: 50000000 gives 50000000
            // / 100000000 = 0 and remainder 50000000, so "?amount=0.50000000".
            url = url + "?amount=" + String.format("%d.%08d", satoshi / 100000000L, satoshi % 100000000L);
        }
        intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // resolveActivity checks that some installed app handles the bitcoin: URI before starting
        // it, so no ActivityNotFoundException is raised.
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(activity, "No Bitcoin application found.\nPlease install Bitcoin Wallet.", Toast.LENGTH_LONG).show();
            // Fallbacks are tried in order: the app store page first, then a web download page; if
            // neither resolves, only the toast is shown.
            Intent intentPlay = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=de.schildbach.wallet"));
            Intent intentBrowser = new Intent("android.intent.action.VIEW", Uri.parse("http://code.google.com/p/bitcoin-wallet/downloads/list"));
            PackageManager pm = activity.getPackageManager();
            if (pm.resolveActivity(intentPlay, 0) != null) {
                activity.startActivity(intentPlay);
            } else if (pm.resolveActivity(intentBrowser, 0) != null) {
                activity.startActivity(intentBrowser);
            }
        }
    }

    /**
     * Copies until end of stream. Errors are thrown on to the caller, and neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            // read may return fewer bytes than the buffer holds, so only that count is written; -1
            // marks end of stream.
            int read = in.read(buffer, 0, buffer.length);
            if (read == -1) {
                break;
            }
            out.write(buffer, 0, read);
        }
    }

    public static void appendIdentity(Object theObject, StringBuilder logMessage) {
        if (theObject == null) {
            logMessage.append("null");
            return;
        }
        // get object class name
        String className = theObject.getClass().getSimpleName();
        // getSimpleName returns an empty string for anonymous classes, so the fully qualified name
        // is used instead.
        if (className == null || !(className.length() > 0)) {
            // can't get simple class name - use the full class name
            className = theObject.getClass().getName();
            // grab last part, we just need the class name...
            int periodPos = className.lastIndexOf('.');
            // Strips the package: "a.b.Outer$1" becomes "Outer$1". A name with no period, or one
            // starting with it, is kept whole.
            if (periodPos > 0) {
                className = className.substring(periodPos + 1);
            }
        }
        // fill in the bag
        logMessage.append(className);
        // and the identity hash code
        logMessage.append('{');
        // The identity hash ignores any overridden hashCode, so two equal objects still show
        // different values, e.g. "Track{1b6d3586".
        logMessage.append(Integer.toHexString(System.identityHashCode(theObject)));
    }
}
