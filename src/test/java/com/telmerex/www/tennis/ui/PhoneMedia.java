package com.telmerex.www.tennis.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The phone's MediaStore in the tests: one song and one video, or none. */
public class PhoneMedia extends ContentProvider {

    private final boolean empty;

    public PhoneMedia() {
        this(false);
    }

    public PhoneMedia(boolean empty) {
        this.empty = empty;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", video ? "datetaken" : "year", "duration", "album", "artist", "_data"});
        if (!empty) {
            if (video) {
                cursor.addRow(new Object[] {7, "Holiday clip", 1700000000000L, "60000", null, "<unknown>", "/sdcard/Movies/holiday.mp4"});
            } else {
                cursor.addRow(new Object[] {3, "Morning song", "<unknown>", "200000", "Dawn", "Band", "/sdcard/Music/morning.mp3"});
            }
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
