/*
 * Serves fixed audio and video rows to media queries in the tests, and is registered under the
 * "media" authority before the radio screen opens. The query answers with the video rows when the
 * URI is the external video URI and with the audio rows for any other URI. Projection, selection,
 * arguments and sort order are ignored, and the write methods change nothing.
 */
package com.telmerex.www.tennis.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The phone's MediaStore in the tests. Rows: id, title, year (audio) or date taken (video),
 * duration, album, artist, file.
 */
public class PhoneMedia extends ContentProvider {

    /**
     * The year column holds a non-number and the duration is a string, so the import has to cope
     * with both; the import test expects year 1900 for this row.
     */
    static final Object[] SONG = {3, "Morning song", "<unknown>", "200000", "Dawn", "Band", "/sdcard/Music/morning.mp3"};
    /**
     * The album is null and the artist is "<unknown>"; the import test expects these to be stored
     * as "Unknown Album" and "Unknown Artist".
     */
    static final Object[] CLIP = {7, "Holiday clip", 1700000000000L, "60000", null, "<unknown>", "/sdcard/Movies/holiday.mp4"};

    /**
     * The arrays are kept by reference, so each query returns whatever rows the test passed in.
     */
    private final Object[][] audio;
    private final Object[][] video;

    public PhoneMedia(Object[][] audio, Object[][] video) {
        this.audio = audio;
        this.video = video;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Any URI that is not the external video URI, internal ones included, gets the audio rows.
        boolean isVideo = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Only the third column name changes with the kind of media. Every row must have exactly
        // seven values in this order, or MatrixCursor.addRow throws IllegalArgumentException.
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", isVideo ? "datetaken" : "year", "duration", "album", "artist", "_data"});
        for (Object[] row : isVideo ? video : audio) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
