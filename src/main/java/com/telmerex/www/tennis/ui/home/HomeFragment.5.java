/*
 * Marks on a scoring screen which of four player slots serves and which returns, picking
 * sport-specific server and returner drawables from sportType and writing "R" or "L" court-side
 * letters on the buttons btn_fve_1 to btn_fve_4. All three methods follow one path: they do
 * nothing when gameMode is 2, call updateServeButtons2 first, take the server slot from
 * currentServerOne and the returner slot from currentServerTwo, and then find views in scrollView
 * by id or by tags built from a prefix plus the slot number. The letters come from the side
 * argument, and in setServeSideByScore also from the team scores and the flag and gameMode2
 * fields, while setServeButtons changes only drawables and enabled state. The public fields must
 * be set before any call, and each method catches every exception and hands it to ErrorLogger
 * under its own key.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmerex.www.sportsallfree.R;

import base.BaseFragment;
import host.HostActivity;
import logging.ErrorLogger;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import scoring.ScoreListener;

/**
 * The serve methods below keep no state of their own; they read and write only the public fields,
 * which callers assign directly.
 */
public class HomeFragment extends BaseFragment implements ScoreListener, ItemClickListener {

    /**
     * Matched exactly by the switches below, each sport having a "free" and a "pro" value that map
     * to the same drawables; an unlisted value keeps the tennis drawable names, and null makes the
     * switch throw.
     */
    public String sportType;
    public String tableName;
    public String lastAction, ballLabel, courtLabel;
    /**
     * Scratch view holders reused for each lookup, so after a call they point at the last view
     * found rather than at any fixed button.
     */
    public TextView textView;
    public HostActivity activity;
    public Button serveButton;
    /**
     * Player slots 1 to 4: currentServerOne picks the serve button and its letters, and
     * currentServerTwo picks where the returner drawable goes; null throws on unboxing.
     */
    public Integer currentServerTwo, currentServerOne;
    /**
     * gameMode 2 turns every method here into a no-op; gameMode2 1 changes which buttons get
     * letters for servers in slots 1 and 3.
     */
    public int gameMode2, gameMode;
    /**
     * flag is read only by setServeSideByScore, where it forces fixed letters for servers in slots
     * 2 and 3.
     */
    public boolean flag , gameWon;
    /**
     * Used with the activity's package name to turn drawable names into resource ids at runtime.
     */
    public Resources resources;
    public DatabaseHelper database;

    /**
     * Root for every findViewById and findViewWithTag call, so all buttons and score texts must
     * sit inside it.
     */
    public ScrollView scrollView;

    // Set side of the serve
    public final void setServeSide(String side) {
        // One try covers the whole body, so a failure midway leaves letters already written on
        // screen and is only logged.
        try {

            if (gameMode != 2) {

                // Runs before any letter or drawable is written, so the writes below come after
                // whatever it does.
                updateServeButtons2();
                String current_side_label;
                // Only the exact string "rights" counts as right; any other value, such as
                // "right", takes the else branch. The stored label is the opposite letter, so
                // "rights" gives "L".
                if (side.equals("rights")) {
                    current_side_label = "L";
                } else {
                    current_side_label = "R";
                }
                String serverResource = "server";
                // Chooses the server icon name; the return icon further down uses the same mapping
                // with a different prefix.
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        serverResource = "server";
                        break;
                    case "squashfree":
                    case "squashpro":
                        serverResource = "serversq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        serverResource = "serverpi";
                        break;
                    case "badminfree":
                    case "badminpro":
                        serverResource = "serverba";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        serverResource = "servertb";
                        break;
                }

                String engagement = "1";
                // Writes the side letter on the server's own button and a letter on one other
                // button. For "rights" the side letter is "R". A value outside 1 to 4 writes no
                // letters and leaves engagement at "1".
                switch (currentServerOne) {
                    case 1:
                        engagement = "1";
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        if (side.equals("rights")) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }

                        // Example: server 1, side "rights", gameMode2 1 gives btn_fve_1 "R" and
                        // btn_fve_2 "L"; with any other gameMode2, btn_fve_3 gets "R" as well.
                        if (gameMode2 == 1) {
                            serveButton = scrollView.findViewById(R.id.btn_fve_2);
                            serveButton.setText(current_side_label);
                        } else {
                            serveButton = scrollView.findViewById(R.id.btn_fve_3);
                            if (side.equals("rights")) {
                                serveButton.setText("R");
                            } else {
                                serveButton.setText("L");
                            }
                        }
                        break;
                    // Slot 2 ignores gameMode2: btn_fve_1 gets the opposite letter and btn_fve_2
                    // the side letter.
                    case 2:
                        engagement = "2";
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setText(current_side_label);
                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        if (side.equals("rights")) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }

                        break;
                    // Mirrors slot 1 on the other pair: btn_fve_4 gets the opposite letter when
                    // gameMode2 is 1, otherwise btn_fve_1 copies the side letter.
                    case 3:
                        engagement = "3";
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        if (side.equals("rights")) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }
                        if (gameMode2 == 1) {
                            serveButton = scrollView.findViewById(R.id.btn_fve_4);
                            serveButton.setText(current_side_label);
                        } else {
                            serveButton = scrollView.findViewById(R.id.btn_fve_1);
                            if (side.equals("rights")) {
                                serveButton.setText("R");
                            } else {
                                serveButton.setText("L");
                            }
                        }

                        break;
                    // Mirrors slot 2: btn_fve_3 gets the opposite letter and btn_fve_4 the side
                    // letter.
                    case 4:
                        engagement = "4";
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setText(current_side_label);
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        if (side.equals("rights")) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }

                        break;
                }


                // serve button
                textView = scrollView.findViewWithTag("btn_set_serve_" + engagement);

                // The tag comes from the server slot, so slot 3 finds "btn_set_serve_3".
                // getIdentifier resolves the drawable by name at runtime and returns 0 if no
                // drawable has that name, so renaming a drawable breaks this silently rather than
                // at compile time.
                textView.setBackgroundResource(resources.getIdentifier(serverResource, "drawable", activity.getPackageName()));
                // Shown and enabled on every successful call, so the server's serve view is never
                // left hidden.
                textView.setVisibility(View.VISIBLE);
                textView.setEnabled(true);


                // ace
                String tag = "btn_ace_" + engagement;

                // The ace and fault tags use the same slot number as the serve view, so they
                // follow the server.
                database.setEnabledByTag(tag, scrollView, true);

                tag = "btn_fault_" + engagement;

                database.setEnabledByTag(tag, scrollView, true);

                String returnsserver = "returnserve";
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        returnsserver = "returnserve";
                        break;
                    case "squashfree":
                    case "squashpro":
                        returnsserver = "returnservesq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        returnsserver = "returnservepi";
                        break;
                    case "badminfree":
                    case "badminpro":
                        returnsserver = "returnserveba";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        returnsserver = "returnservetb";
                        break;
                }
                // returns of server for the player; any other value keeps the server's slot
                switch (currentServerTwo) {
                    case 1:
                        engagement = "1";
                        break;
                    case 2:
                        engagement = "2";
                        break;
                    case 3:
                        engagement = "3";
                        break;
                    case 4:
                        engagement = "4";
                        break;
                }
                // When currentServerTwo equals currentServerOne or lies outside 1 to 4, this finds
                // the server's own view, and the return drawable replaces the server drawable just
                // set. Only the background changes here, not visibility or enabled state.
                serveButton = scrollView.findViewWithTag(
                        "btn_set_serve_" + engagement);

                serveButton.setBackgroundResource(resources.getIdentifier(
                        returnsserver, "drawable", activity.getPackageName()));
            }

        } catch (Exception ex) {

            // Logged under this key and not rethrown, so callers never learn that the update
            // stopped partway.
            ErrorLogger.logError(ex, database,  "badmin_set_ser_rtns", activity);
        }
    }

    // Set the serve position based on the score
    public final void setServeSideByScore(String side) {
        try {

            if (gameMode != 2) {

                updateServeButtons2();
                String current_side_label;
                // Both score texts are read up front, though only the one for the serving side is
                // parsed below.
                textView = scrollView.findViewById(R.id.score_team1);

                String point_team1 = textView.getText().toString();

                textView = scrollView.findViewById(R.id.score_team2);

                String point_team2 = textView.getText().toString();

                // Sets a letter from score parity: slots 1 and 2 use team 1's score on btn_fve_1,
                // and slots 3 and 4 use team 2's score on btn_fve_4. Example: a score of "3" is
                // odd and gives "L", and "4" gives "R". Non-numeric text throws
                // NumberFormatException, which ends the call before any drawable is set.
                switch (currentServerOne) {
                    case 1:
                    case 2:
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        int current_point = Integer.parseInt(point_team1);
                        if (current_point % 2 == 0) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }
                        break;

                    case 3:
                    case 4:
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        current_point = Integer.parseInt(point_team2);
                        if (current_point % 2 == 0) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }

                        break;
                }
                // The side-based letters below overwrite the parity letter in most cases. It stays
                // only when the server is in slot 3 and gameMode2 is not 1, because btn_fve_4 is
                // not touched again in that case.
                if (side.equals("rights")) {
                    current_side_label = "L";
                } else {
                    current_side_label = "R";
                }
                String serverResource = "server";
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        serverResource = "server";
                        break;
                    case "squashfree":
                    case "squashpro":
                        serverResource = "serversq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        serverResource = "serverpi";
                        break;
                    case "badminfree":
                    case "badminpro":
                        serverResource = "serverba";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        serverResource = "servertb";
                        break;
                }

                String engagement = "1";
                // Unlike setServeSide, most cases here also reset the other pair to fixed letters:
                // btn_fve_3 "L" and btn_fve_4 "R", or btn_fve_2 "L" and btn_fve_1 "R".
                switch (currentServerOne) {
                    case 1:
                        engagement = "1";
                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        if (side.equals("rights")) {
                            serveButton.setText("R");
                        } else {
                            serveButton.setText("L");
                        }

                        // With gameMode2 1, btn_fve_2 takes the opposite letter and the far pair
                        // is reset. Otherwise only btn_fve_3 copies the side letter, and btn_fve_4
                        // keeps no new letter from this case.
                        if(gameMode2 == 1)
                        {
                            serveButton = scrollView.findViewById(R.id.btn_fve_2);
                            serveButton.setText(current_side_label);

                            serveButton = scrollView.findViewById(R.id.btn_fve_3);
                            serveButton.setText("L");

                            serveButton = scrollView.findViewById(R.id.btn_fve_4);
                            serveButton.setText("R");

                        } else {
                            serveButton = scrollView.findViewById(R.id.btn_fve_3);
                            if (side.equals("rights")) {
                                serveButton.setText("R");
                            } else {
                                serveButton.setText("L");
                            }
                        }
                        break;
                    case 2:
                        engagement = "2";

                        // A true flag ignores side and sets btn_fve_1 "R" and btn_fve_2 "L".
                        // Otherwise the letters follow side as in setServeSide.
                        if (flag){
                            serveButton = scrollView.findViewById(R.id.btn_fve_1);
                            serveButton.setText("R");

                            serveButton = scrollView.findViewById(R.id.btn_fve_2);
                            serveButton.setText("L");
                        }
                        else {
                            serveButton = scrollView.findViewById(R.id.btn_fve_1);
                            serveButton.setText(current_side_label);
                            serveButton = scrollView.findViewById(R.id.btn_fve_2);
                            if (side.equals("rights")) {
                                serveButton.setText("R");
                            } else {
                                serveButton.setText("L");
                            }
                        }

                        // The far pair is reset in both branches of slot 2.
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setText("L");

                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setText("R");


                        break;
                    case 3:
                        engagement = "3";
                        // Only with gameMode2 1 does slot 3 read flag and side. Otherwise
                        // btn_fve_3 is fixed to "L" and btn_fve_1 to "R" whatever side says.
                        if(gameMode2 == 1)
                        {

                            if (flag){
                                serveButton = scrollView.findViewById(R.id.btn_fve_3);
                                serveButton.setText("L");

                                serveButton = scrollView.findViewById(R.id.btn_fve_4);
                                serveButton.setText("R");
                            }
                            else {
                                serveButton = scrollView.findViewById(R.id.btn_fve_3);
                                if (side.equals("rights")) {
                                    serveButton.setText("R");
                                } else {
                                    serveButton.setText("L");
                                }

                                serveButton = scrollView.findViewById(R.id.btn_fve_4);
                                serveButton.setText(current_side_label);
                            }

                            // Reset after either flag branch, so the near pair always ends as "L"
                            // on btn_fve_2 and "R" on btn_fve_1.
                            serveButton = scrollView.findViewById(R.id.btn_fve_2);
                            serveButton.setText("L");


                            serveButton = scrollView.findViewById(R.id.btn_fve_1);
                            serveButton.setText("R");

                        }
                        else
                        {
                            serveButton = scrollView.findViewById(R.id.btn_fve_3);
                            serveButton.setText("L");

                            serveButton = scrollView.findViewById(R.id.btn_fve_1);
                            serveButton.setText("R");
                        }



                        break;
                    case 4:
                        engagement = "4";
                        // Slot 4 ignores side, flag and gameMode2 and leaves btn_fve_1 to
                        // btn_fve_4 reading R, L, L, R.
                        serveButton = scrollView.findViewById(R.id.btn_fve_3);
                        serveButton.setText("L");
                        serveButton = scrollView.findViewById(R.id.btn_fve_4);
                        serveButton.setText("R");

                        serveButton = scrollView.findViewById(R.id.btn_fve_2);
                        serveButton.setText("L");


                        serveButton = scrollView.findViewById(R.id.btn_fve_1);
                        serveButton.setText("R");




                        break;
                }


                // serve button
                serveButton = scrollView.findViewWithTag("btn_set_serve_" + engagement);

                // Here the tagged view goes into serveButton, a Button, so a tagged view of
                // another type throws ClassCastException and is logged.
                serveButton.setBackgroundResource(resources.getIdentifier(serverResource, "drawable", activity.getPackageName()));
                serveButton.setVisibility(View.VISIBLE);
                serveButton.setEnabled(true);


                // ace
                String tag = "btn_ace_" + engagement;

                database.setEnabledByTag(tag, scrollView, true);

                tag = "btn_fault_" + engagement;

                database.setEnabledByTag(tag, scrollView, true);

                // bve
                tag = "btn_bve_" + engagement;

                // Only this method also enables the btn_bve_ tag for the server's slot.
                database.setEnabledByTag(tag, scrollView, true);


                String returnsserver = "returnserve";
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        returnsserver = "returnserve";
                        break;
                    case "squashfree":
                    case "squashpro":
                        returnsserver = "returnservesq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        returnsserver = "returnservepi";
                        break;
                    case "badminfree":
                    case "badminpro":
                        returnsserver = "returnserveba";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        returnsserver = "returnservetb";
                        break;
                }
                // returns of server for the player; any other value keeps the server's slot
                switch (currentServerTwo) {
                    case 1:
                        engagement = "1";
                        break;
                    case 2:
                        engagement = "2";
                        break;
                    case 3:
                        engagement = "3";
                        break;
                    case 4:
                        engagement = "4";
                        break;
                }
                // As in setServeSide, a returner slot equal to the server's or outside 1 to 4
                // paints the return drawable over the server's view.
                serveButton = scrollView.findViewWithTag(
                        "btn_set_serve_" + engagement);

                serveButton.setBackgroundResource(resources.getIdentifier(
                        returnsserver, "drawable", activity.getPackageName()));


            }

        } catch (Exception ex) {

            // Logged and swallowed like the other methods, so a failed parse leaves earlier
            // letters in place.
            ErrorLogger.logError(ex,database, "pickle_set_ser_rtns", activity);

        }
    }

    // Set the serve buttons for the game
    public final void setServeButtons() {
        // Same steps as setServeSide without any letters: only the server and returner drawables
        // and the server slot's ace and fault controls change.
        try {

            if (gameMode != 2) {

                updateServeButtons2();


                String serverResource = "server";
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        serverResource = "server";
                        break;
                    case "squashfree":
                    case "squashpro":
                        serverResource = "serversq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        serverResource = "serverpi";
                        break;
                    case "badminfree":
                    case "badminpro":
                        serverResource = "serverba";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        serverResource = "servertb";
                        break;
                }

                // A currentServerOne outside 1 to 4 falls back to slot "1"; null throws on
                // unboxing and is logged.
                String engagement = "1";
                switch (currentServerOne) {
                    case 1:
                        engagement = "1";
                        break;
                    case 2:
                        engagement = "2";
                        break;
                    case 3:
                        engagement = "3";
                        break;
                    case 4:
                        engagement = "4";
                        break;
                }


                // serve button
                serveButton = scrollView.findViewWithTag("btn_set_serve_" + engagement);

                // Drawables are found by name, as in the other methods, so each sport's server
                // drawable must exist under the chosen name.
                serveButton.setBackgroundResource(resources.getIdentifier(serverResource, "drawable", activity.getPackageName()));
                serveButton.setVisibility(View.VISIBLE);
                serveButton.setEnabled(true);


                // ace
                String tag = "btn_ace_" + engagement;

                database.setEnabledByTag(tag, scrollView, true);

                tag = "btn_fault_" + engagement;

                database.setEnabledByTag(tag, scrollView, true);


                String returnsserver = "returnserve";
                switch (sportType) {
                    case "tennisfree":
                    case "tennispro":
                        returnsserver = "returnserve";
                        break;
                    case "squashfree":
                    case "squashpro":
                        returnsserver = "returnservesq";
                        break;
                    case "picklefree":
                    case "picklepro":
                        returnsserver = "returnservepi";
                        break;
                    case "badminfree":
                    case "badminpro":
                        returnsserver = "returnserveba";
                        break;
                    case "tbltennisfree":
                    case "tbltennispro":
                        returnsserver = "returnservetb";
                        break;
                }
                // returns of server for the player; any other value keeps the server's slot
                switch (currentServerTwo) {
                    case 1:
                        engagement = "1";
                        break;
                    case 2:
                        engagement = "2";
                        break;
                    case 3:
                        engagement = "3";
                        break;
                    case 4:
                        engagement = "4";
                        break;
                }
                // The returner view gets only a new background; its visibility and enabled state
                // are left as they were.
                serveButton = scrollView.findViewWithTag(
                        "btn_set_serve_" + engagement);

                serveButton.setBackgroundResource(resources.getIdentifier(
                        returnsserver, "drawable", activity.getPackageName()));
            }

        } catch (Exception ex) {

            // Any failure is logged under this key and the method returns normally.
            ErrorLogger.logError(ex, database,  "set_ser_rtns", activity);
        }
    }
}
