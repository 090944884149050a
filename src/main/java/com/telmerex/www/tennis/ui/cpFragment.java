package com.telmerex.www.tennis.ui;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseFragment;
import app.scoring.DatabaseHelper;

/**
 * The competition screen, as far as its listeners use it: DialogClickListener kinds 0 and 8 (a new
 * competition in tbl_comps), DateTimeDialogListener kinds 0 and 2 (start, end and match dates) and
 * SpinnerListener (sport and choice spinners). Nothing in the app opens this screen, so it has no
 * layout of its own.
 */
public class cpFragment extends BaseFragment {
    public View rootView;
    public TextView dateText;
    public String appName;
    public String[] choices;
    public String competitionName;
    public DatabaseHelper database;
    public Context context;

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** No competition stays current: the new one is written with current = 1 right after. */
    public void clearCurrentCompetition() {
        ContentValues values = new ContentValues();
        values.put("current", 0);
        database.update("tbl_comps", values, "current = ?", new String[] {"1"});
    }

    public void onCompetitionCreated(String name) {
        showMessage(name + " created");
    }

    public void onCompetitionExists(String name) {
        showMessage(name + " exists already");
    }

    public void selectChoice(String choice) {
        competitionName = choice;
    }
}
