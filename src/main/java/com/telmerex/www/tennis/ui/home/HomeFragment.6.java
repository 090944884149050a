/*
 * Drives the serve markers and the set-score record of a match scoring screen. Both serve-button
 * methods choose drawable names by sportType, find buttons inside scrollview_match by string tag,
 * then style the server's button and the receiver's button. recordScore and resetGameStats share
 * the string array stats. In it "0" is the reset value: recordScore parses it as a counter and
 * treats it as an empty score history, so resetGameStats should run before the first recordScore.
 * Every method catches any exception and hands it to ErrorLogger with db and activity rather than
 * throwing.
 */
package com.telmerex.www.tennis.ui.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import b1.y_2;
import h.h_2;
import logging.ErrorLogger;
import app.scoring.DatabaseHelper;
import app.scoring.ItemClickListener;
import app.scoring.MatchCallbacks;

public class HomeFragment extends y_2 implements MatchCallbacks, ItemClickListener {

    public ScrollView scrollview_match;

    public String ballLabel;
    public String courtLabel;
    public String sportType;
    public h_2 activity;
    public DatabaseHelper db;
    public Resources res;
    public Button serveButton;

    public String tableName;
    public boolean deuce;
    /**
     * When this is 2, both serve-button methods skip all their work.
     */
    public int gameMode;
    public int gameMode2;

    /**
     * Slot number of the server, where 1 to 4 pick a serve button. Both serve-button methods unbox
     * it, so a null value throws and ends in the error log.
     */
    public Integer currentServerOne;
    /**
     * Slot number of the receiver. It is unboxed the same way, so null is logged as an error after
     * the server's button has already been styled.
     */
    public Integer currentServerTwo;
    public int firstServer;
    public int receiver;
    public int gameId;

    public boolean flag;
    /**
     * Match statistics held as strings. recordScore writes indexes up to 132, so a shorter array
     * stops the update part way and logs the exception.
     */
    public final String[] stats;
    public final String[] label;

    /**
     * Marks whose turn it is to serve. The server's button gets the sport's serve icon and is
     * shown and enabled, its ace and fault buttons are enabled, and the receiver's button then
     * gets the sport's return icon.
     */
    public final void updateSquashServeButtons() {
        try {

            // With gameMode 2 nothing happens, not even the updateServeButtons2 call.
            if (gameMode != 2) {
                updateServeButtons2();

                Button button;
                String serveImageSet = "server";
                String firstServeButtton;
                String serverScore;
                String returnImageSet = "returnserve";
                // Serve icon set for the current sport
                switch (this.sportType) {
                    case "badminfree":
                        serveImageSet = "serverba";
                        break;
                    case "badminpro":
                        serveImageSet = "serverba";
                        break;
                    case "picklepro":
                        serveImageSet = "serverpi";
                        break;
                    case "picklefree":
                        serveImageSet = "serverpi";
                        break;
                    case "tbltennisfree":
                        serveImageSet = "servertb";
                        break;
                    case "tbltennispro":
                        serveImageSet = "servertb";
                        break;
                    case "squashpro":
                        serveImageSet = "serversq";
                        break;
                    case "squashfree":
                        serveImageSet = "serversq";
                        break;
                }

                // Unboxing happens here, so a null server throws before any button changes.
                int previousServer = currentServerOne;

                // Slots 1 to 4 map to their own button. Any other value, such as 0, falls back to
                // slot 1, both for the tag and for the ace and fault buttons below.
                if (previousServer == 1) {
                    firstServeButtton = "btn_set_serve_1";
                    serverScore = "1";
                } else if (previousServer == 2) {
                    firstServeButtton = "btn_set_serve_2";
                    serverScore = "2";
                } else if (previousServer == 3) {
                    firstServeButtton = "btn_set_serve_3";
                    serverScore = "3";
                } else if (previousServer == 4) {
                    firstServeButtton = "btn_set_serve_4";
                    serverScore = "4";
                } else {
                    firstServeButtton = "btn_set_serve_1";
                    serverScore = "1";

                }


                // findViewWithTag searches only inside scrollview_match. If no view has the tag it
                // returns null, the next line throws, and the exception is logged.
                button = scrollview_match.findViewWithTag(firstServeButtton);
                serveButton = button;
                // The drawable is looked up by name in the app's package. An unknown name resolves
                // to 0, which leaves the button with no background.
                button.setBackgroundResource(res.getIdentifier(serveImageSet, "drawable", activity.getPackageName()));
                button.setVisibility(View.VISIBLE);
                serveButton.setEnabled(true);

                // The suffix follows the server's slot. For example, currentServerOne 3 enables
                // btn_ace_3 and btn_fault_3.
                db.setButtonEnabled("btn_ace_" + serverScore, scrollview_match, true);
                db.setButtonEnabled("btn_fault_" + serverScore, scrollview_match, true);

                // Return icon set for the current sport
                switch (this.sportType) {
                    case "badminfree":
                        returnImageSet = "returnserveba";
                        break;
                    case "badminpro":
                        returnImageSet = "returnserveba";
                        break;
                    case "picklepro":
                        returnImageSet = "returnservepi";
                        break;
                    case "picklefree":
                        returnImageSet = "returnservepi";
                        break;
                    case "tbltennisfree":
                        returnImageSet = "returnservetb";
                        break;
                    case "tbltennispro":
                        returnImageSet = "returnservetb";
                        break;
                    case "squashpro":
                        returnImageSet = "returnservesq";
                        break;
                    case "squashfree":
                        returnImageSet = "returnservesq";
                        break;
                }
                // An unknown receiver keeps the server's button
                int previousServer2 = currentServerTwo;
                if (previousServer2 == 1) {
                    firstServeButtton = "btn_set_serve_1";
                } else if (previousServer2 == 2) {
                    firstServeButtton = "btn_set_serve_2";
                } else if (previousServer2 == 3) {
                    firstServeButtton = "btn_set_serve_3";
                } else if (previousServer2 == 4) {
                    firstServeButtton = "btn_set_serve_4";
                }
                button = scrollview_match.findViewWithTag(firstServeButtton);
                // From here on serveButton refers to the receiver's button, not the server's.
                serveButton = button;
                button.setBackgroundResource(res.getIdentifier(returnImageSet, "drawable", activity.getPackageName()));

            }
        }

        catch (Exception e) {
            // Failures are logged under this tag, which marks this method's path.
            ErrorLogger.logError(e, db, "squash_set_ser_rtns", activity);
        }
    }

    /**
     * Closes a set. It counts the set, keeps its score, adds it to the "~"-joined history, shows
     * that history, then clears deuce and gameId and calls resetScores(true).
     */
    public final void recordScore(String setScore) {
        String currentScore;
        try {
            // stats[120] counts the finished sets, stats[121] joins their scores with "~"
            stats[120] = String.valueOf(Integer.parseInt(stats[120]) + 1);
            // A parse failure on the counter throws before anything is written, so stats stays
            // unchanged.
            int currentSet = Integer.parseInt(stats[120]);
            // Sets 1 to 5 land in indexes 128 to 132. A sixth or later set is kept only in the
            // joined history.
            if (currentSet == 1) {
                stats[128] = setScore;
            } else if (currentSet == 2) {
                stats[129] = setScore;
            } else if (currentSet == 3) {
                stats[130] = setScore;
            } else if (currentSet == 4) {
                stats[131] = setScore;
            } else if (currentSet == 5) {
                stats[132] = setScore;
            }
            String existingScore = stats[121];
            // After a reset the history is "0" and must be emptied first. For example, "0" then
            // "6-4" gives "6-4~", and a later "3-6" gives "6-4~3-6~".
            if (existingScore.equals("0")) {
                stats[121] = "";
            }
            currentScore = stats[121] + setScore + "~";
            stats[121] = currentScore;
            // The joined history is copied into two fields when gameMode2 is 0 and into four when
            // it is 1. Any other value copies it nowhere, but the display still updates.
            if (gameMode2 == 0) {
                stats[18] = currentScore;
                stats[77] = currentScore;
            } else if (gameMode2 == 1) {

                stats[48] = currentScore;
                stats[18] = currentScore;
                stats[77] = currentScore;
                stats[106] = currentScore;

            }
            // The display gets the whole history, not only the newest set.
            db.updateScoreDisplay(scrollview_match, currentScore);

            if (deuce) {
                deuce = false;
            }


                // Runs only when every step above has succeeded. An earlier exception skips the
                // reset.
                gameId = 0;
                resetScores(true);


        } catch (Exception e) {
            ErrorLogger.logError(e, db, "set_set_scores", activity);
        }
    }

    /**
     * Follows the same steps as updateSquashServeButtons, and the sport still sets the icons. Only
     * the log tag differs.
     */
    public final void updateTableTennisServeButtons() {
        Button button;
        try {
            if (gameMode != 2) {
                updateServeButtons2();

                String serveImageSet = "server";
                String firstServeButtton;
                String serverScore;
                String returnImageSet = "returnserve";
                // Serve icon set for the current sport
                switch (this.sportType) {
                    case "badminfree":
                        serveImageSet = "serverba";
                        break;
                    case "badminpro":
                        serveImageSet = "serverba";
                        break;
                    case "picklepro":
                        serveImageSet = "serverpi";
                        break;
                    case "picklefree":
                        serveImageSet = "serverpi";
                        break;
                    case "tbltennisfree":
                        serveImageSet = "servertb";
                        break;
                    case "tbltennispro":
                        serveImageSet = "servertb";
                        break;
                    case "squashpro":
                        serveImageSet = "serversq";
                        break;
                    case "squashfree":
                        serveImageSet = "serversq";
                        break;
                }

                // A null value throws here, before any button is touched.
                int previousServer = currentServerOne;

                if (previousServer == 1) {
                    firstServeButtton = "btn_set_serve_1";
                    serverScore = "1";
                } else if (previousServer == 2) {
                    firstServeButtton = "btn_set_serve_2";
                    serverScore = "2";
                } else if (previousServer == 3) {
                    firstServeButtton = "btn_set_serve_3";
                    serverScore = "3";
                } else if (previousServer == 4) {
                    firstServeButtton = "btn_set_serve_4";
                    serverScore = "4";
                } else {
                    firstServeButtton = "btn_set_serve_1";
                    serverScore = "1";

                }


                // A missing tag gives null, and the exception goes to the tbltennis log tag.
                button = scrollview_match.findViewWithTag(firstServeButtton);
                serveButton = button;
                button.setBackgroundResource(res.getIdentifier(serveImageSet, "drawable", activity.getPackageName()));
                button.setVisibility(View.VISIBLE);
                serveButton.setEnabled(true);

                db.setButtonEnabled("btn_ace_" + serverScore, scrollview_match, true);
                db.setButtonEnabled("btn_fault_" + serverScore, scrollview_match, true);

                // Return icon set for the current sport
                switch (this.sportType) {
                    case "badminfree":
                        returnImageSet = "returnserveba";
                        break;
                    case "badminpro":
                        returnImageSet = "returnserveba";
                        break;
                    case "picklepro":
                        returnImageSet = "returnservepi";
                        break;
                    case "picklefree":
                        returnImageSet = "returnservepi";
                        break;
                    case "tbltennisfree":
                        returnImageSet = "returnservetb";
                        break;
                    case "tbltennispro":
                        returnImageSet = "returnservetb";
                        break;
                    case "squashpro":
                        returnImageSet = "returnservesq";
                        break;
                    case "squashfree":
                        returnImageSet = "returnservesq";
                        break;
                }
                // An unknown receiver keeps the server's button
                int previousServer2 = currentServerTwo;
                if (previousServer2 == 1) {
                    firstServeButtton = "btn_set_serve_1";
                } else if (previousServer2 == 2) {
                    firstServeButtton = "btn_set_serve_2";
                } else if (previousServer2 == 3) {
                    firstServeButtton = "btn_set_serve_3";
                } else if (previousServer2 == 4) {
                    firstServeButtton = "btn_set_serve_4";
                }
                button = scrollview_match.findViewWithTag(firstServeButtton);
                // serveButton ends on the receiver's button, as in the squash method.
                serveButton = button;
                button.setBackgroundResource(res.getIdentifier(returnImageSet, "drawable", activity.getPackageName()));

            }
        }

        catch (Exception e) {
            ErrorLogger.logError(e, db, "tbltennis_set_ser_rtns", activity);
        }
    }

    /**
     * Sets every statistic back to "0", which is the value recordScore needs for its set counter
     * and its empty history.
     */
    public final void resetGameStats() {

        try {
            for (int i = 0; i < stats.length; i++) {
                stats[i] = "0";
            }
            // courtLabel is read after the loop, so it always becomes "0".
            courtLabel = stats[120];
        } catch (Exception e) {
            // Only a null stats array could reach this. An empty array just loops zero times.
            ErrorLogger.logError(e, db, "set_up_game_stats", activity);
        }


    }

}
