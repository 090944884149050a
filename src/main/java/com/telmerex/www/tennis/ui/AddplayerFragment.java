package com.telmerex.www.tennis.ui;

import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;
import app.scoring.DatabaseHelper;

/**
 * The appointment screen, as far as its listeners use it: DateTimeDialogListener kinds 1 and 3 (a
 * calendar event from the picked date and time) and DialogClickListener kind 4 and its default
 * branch. Nothing in the app opens this screen, so it has no layout of its own.
 */
public class AddplayerFragment extends BaseFragment {
    public View rootView;
    public TextView inputText;
    public String duration = "All Day";
    public long eventId;
    public DatabaseHelper database;
}
