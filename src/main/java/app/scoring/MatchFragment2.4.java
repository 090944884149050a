package app.scoring;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import base.ActionTarget;
import host.HostActivity;
import logging.ErrorLogger;

// Scoring screen: records points and serve statistics per sport, updates the
// on-screen score views and shares the match report by email.
public class MatchFragment2 extends ActionTarget implements MatchCallbacks, ItemClickListener {
  public View rootView;
  public DatabaseHelper database;

  public Resources resources;
  public Integer serverNumber;
  public Integer team2State;
  public boolean gameEnded;
  public TextView scoreView;

  public boolean isPaused;

  public String gameType;
  public int mode;
  public String lastMessage;
  public String matchId;

  public HostActivity activity;

  public final String[] labels;
  /**
   * Every counter is held as decimal text, so each cell read here must parse as an int. Indexes up
   * to 241 are used, so the array needs at least 242 cells.
   */
  public final String[] statValues;

  public String comment;
  public Boolean hasPending;
  public boolean deuceMode;
  public final AlphaAnimation fadeAnimation;

  /**
   * Sends the match report as plain text through a chooser. emailTxt may hold one address or a
   * comma-separated list.
   */
  public final void shareScore(StringBuilder sb, String cusFullPingMsgStr, String sportsTypeStr, String emailTxt, String subject)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
      String[] tempar = emailTxt.split(",");
      // A list containing a comma is passed as an array of addresses, and a single address is
      // passed as a plain string. The split above runs either way. A trailing comma adds no empty
      // address, since split drops trailing empty strings.
      if (emailTxt.contains(",")) {
          localIntent.putExtra("android.intent.extra.EMAIL", tempar);
      }
      else {
          localIntent.putExtra("android.intent.extra.EMAIL", emailTxt);
      }
      // The app name is appended to the subject after ". ".
      localIntent.putExtra("android.intent.extra.SUBJECT",subject+". "+resources.
          getString(com.telmerex.www.sportsallfree.R.string.app_name));
          StringBuilder localStringBuilder = new StringBuilder();
    TextUtil.appendAll(localStringBuilder, sportsTypeStr, "\r\n Comments : ", cusFullPingMsgStr, "\r\n");
    // The body holds the sport type, then the comments line, then the report text from sb last.
    localIntent.putExtra("android.intent.extra.TEXT", localStringBuilder.toString() + sb);
    try
    {
      // An ActivityNotFoundException from this call is caught and shown as a message. Other
      // exceptions reach the caller.
      startActivity(Intent.createChooser(localIntent, "Please wait, Sending mail.."));
      return;
    }
    catch (ActivityNotFoundException ex)
    {
      showLastOp("no email clients installed!");
    }


  }

  /**
   * Records one point for the sport named in gameType. For tennis it updates the per-server serve
   * counters, applies the action to the counter at index, and advances the on-screen scores found
   * by opponentTag and scorerTag. It then saves the stats. playerSide picks which pair of serve
   * counters is bumped.
   */
  public final void recordPoint2(int index, String opponentTag, String scorerTag, String action, int playerSide)
  {
    // Everything below runs in one try. Any of these ends the point early: a cell that is not
    // numeric text (parseInt fails), an index past the array end, a null gameType, a null
    // serverNumber or team2State (the switches unbox them) or a tag with no view (findViewWithTag
    // gives null). Counters already changed stay changed in statValues, but saveStats, the
    // game-end handling and clearServeSlots are skipped for that point.
    try {
      String scorerScore;
      int increment;
      String opponentScore;
      switch (gameType) {
        case "tennispro":
        case "tennisfree":

          // In mode 0 only servers 1 and 3 are counted here, and servers 2 and 4 record nothing in
          // this block. Mode 1 handles all four servers, and any other mode skips the block.
          switch (mode) {
            case 0:
              switch (serverNumber) {
                case 1:
                  // The cells statValues[1], [31], [60] and [90] act as per-server flags. The
                  // value "1" picks one group of counters and anything else picks the other. Each
                  // branch bumps a pair of counters together, so the two stay in step.
                  if (statValues[1].equals("1")) {
                    statValues[13] = String.valueOf(Integer.parseInt(statValues[13]) + 1);
                    if (playerSide == 1) {
                      statValues[210] = String.valueOf(Integer.parseInt(statValues[210]) + 1);
                      statValues[238] = String.valueOf(Integer.parseInt(statValues[238]) + 1);
                    } else {
                      statValues[212] = String.valueOf(Integer.parseInt(statValues[212]) + 1);
                      statValues[240] = String.valueOf(Integer.parseInt(statValues[240]) + 1);
                    }
                  } else {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if (playerSide == 1) {
                      statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                      statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    } else {
                      statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                      statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                  }
                  break;
                case 3:
                  if (statValues[60].equals("1")) {
                    statValues[72] = String.valueOf(Integer.parseInt(statValues[72]) + 1);
                    // Servers 3 and 4 take the first counter pair when playerSide is 2. Servers 1
                    // and 2 take it when playerSide is 1.
                    if (playerSide == 2) {
                      statValues[214] = String.valueOf(Integer.parseInt(statValues[214]) + 1);
                      statValues[226] = String.valueOf(Integer.parseInt(statValues[226]) + 1);
                    } else {
                      statValues[216] = String.valueOf(Integer.parseInt(statValues[216]) + 1);
                      statValues[228] = String.valueOf(Integer.parseInt(statValues[228]) + 1);
                    }
                  } else {
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if (playerSide == 2) {
                      statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                      statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    } else {
                      statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                      statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                  }
                  break;
              }

                  break;

            case 1:
              switch (serverNumber) {
                case 1:
                  if (statValues[1].equals("1")) {
                    statValues[13] = String.valueOf(Integer.parseInt(statValues[13]) + 1);
                    if (playerSide == 1) {

                      statValues[210] = String.valueOf(Integer.parseInt(statValues[210]) + 1);
                      statValues[238] = String.valueOf(Integer.parseInt(statValues[238]) + 1);
                    } else {
                      statValues[212] = String.valueOf(Integer.parseInt(statValues[212]) + 1);
                      statValues[240] = String.valueOf(Integer.parseInt(statValues[240]) + 1);
                    }
                  } else {
                    statValues[12] = String.valueOf(Integer.parseInt(statValues[12]) + 1);
                    if (playerSide == 1) {
                      statValues[211] = String.valueOf(Integer.parseInt(statValues[211]) + 1);
                      statValues[239] = String.valueOf(Integer.parseInt(statValues[239]) + 1);
                    } else {
                      statValues[213] = String.valueOf(Integer.parseInt(statValues[213]) + 1);
                      statValues[241] = String.valueOf(Integer.parseInt(statValues[241]) + 1);
                    }
                  }
                  break;
                case 2:
                  if (statValues[31].equals("1")) {
                    statValues[43] = String.valueOf(Integer.parseInt(statValues[43]) + 1);
                    if (playerSide == 1) {

                      statValues[218] = String.valueOf(Integer.parseInt(statValues[218]) + 1);
                      statValues[230] = String.valueOf(Integer.parseInt(statValues[230]) + 1);
                    } else {
                      statValues[220] = String.valueOf(Integer.parseInt(statValues[220]) + 1);
                      statValues[232] = String.valueOf(Integer.parseInt(statValues[232]) + 1);
                    }
                  } else {
                    statValues[42] = String.valueOf(Integer.parseInt(statValues[42]) + 1);
                    if (playerSide == 1) {
                      statValues[219] = String.valueOf(Integer.parseInt(statValues[219]) + 1);
                      statValues[231] = String.valueOf(Integer.parseInt(statValues[231]) + 1);
                    } else {
                      statValues[221] = String.valueOf(Integer.parseInt(statValues[221]) + 1);
                      statValues[233] = String.valueOf(Integer.parseInt(statValues[233]) + 1);
                    }
                  }
                  break;
                case 3:
                  if (statValues[60].equals("1")) {
                    statValues[72] = String.valueOf(Integer.parseInt(statValues[72]) + 1);
                    if (playerSide == 2) {
                      statValues[214] = String.valueOf(Integer.parseInt(statValues[214]) + 1);
                      statValues[226] = String.valueOf(Integer.parseInt(statValues[226]) + 1);
                    } else {
                      statValues[216] = String.valueOf(Integer.parseInt(statValues[216]) + 1);
                      statValues[228] = String.valueOf(Integer.parseInt(statValues[228]) + 1);
                    }
                  } else {
                    statValues[71] = String.valueOf(Integer.parseInt(statValues[71]) + 1);
                    if (playerSide == 2) {
                      statValues[215] = String.valueOf(Integer.parseInt(statValues[215]) + 1);
                      statValues[227] = String.valueOf(Integer.parseInt(statValues[227]) + 1);
                    } else {
                      statValues[217] = String.valueOf(Integer.parseInt(statValues[217]) + 1);
                      statValues[229] = String.valueOf(Integer.parseInt(statValues[229]) + 1);
                    }
                  }
                  break;
                case 4:
                  if (statValues[90].equals("1")) {
                    statValues[101] = String.valueOf(Integer.parseInt(statValues[101]) + 1);
                    if (playerSide == 2) {

                      statValues[222] = String.valueOf(Integer.parseInt(statValues[222]) + 1);
                      statValues[234] = String.valueOf(Integer.parseInt(statValues[234]) + 1);
                    } else {
                      statValues[224] = String.valueOf(Integer.parseInt(statValues[224]) + 1);
                      statValues[236] = String.valueOf(Integer.parseInt(statValues[236]) + 1);
                    }
                  } else {
                    statValues[102] = String.valueOf(Integer.parseInt(statValues[102]) + 1);
                    if (playerSide == 2) {
                      statValues[223] = String.valueOf(Integer.parseInt(statValues[223]) + 1);
                      statValues[235] = String.valueOf(Integer.parseInt(statValues[235]) + 1);
                    } else {
                      statValues[225] = String.valueOf(Integer.parseInt(statValues[225]) + 1);
                      statValues[237] = String.valueOf(Integer.parseInt(statValues[237]) + 1);
                    }
                  }
                  break;
              }

              break;
          }
          switch (action) {
            case "doublefault":
              // A double fault sets the cell at index back to "0" instead of adding to it.
              statValues[index] = "0";
              break;
            case "ace":
              // An ace bumps only the server's own counter, chosen by the same flag. The cell at
              // index is not touched.
              switch (serverNumber) {
                case 1:
                  if (statValues[1].equals("1")) {
                    statValues[206] = String.valueOf(Integer.parseInt(statValues[206]) + 1);
                  } else {
                    statValues[202] = String.valueOf(Integer.parseInt(statValues[202]) + 1);
                  }
                  break;
                case 2:
                  if (statValues[31].equals("1")) {
                    statValues[207] = String.valueOf(Integer.parseInt(statValues[207]) + 1);
                  } else {
                    statValues[203] = String.valueOf(Integer.parseInt(statValues[203]) + 1);
                  }
                  break;
                case 3:
                  if (statValues[60].equals("1")) {
                    statValues[208] = String.valueOf(Integer.parseInt(statValues[208]) + 1);
                  } else {
                    statValues[204] = String.valueOf(Integer.parseInt(statValues[204]) + 1);
                  }
                  break;
                case 4:
                  if (statValues[90].equals("1")) {
                    statValues[209] = String.valueOf(Integer.parseInt(statValues[209]) + 1);
                  } else {
                    statValues[205] = String.valueOf(Integer.parseInt(statValues[205]) + 1);
                  }
                  break;
              }
              break;
            default:
              statValues[index] = String.valueOf(Integer.parseInt(statValues[index]) + 1);
              break;
          }

          scoreView = (TextView)rootView.findViewWithTag(opponentTag);
          opponentScore = scoreView.getText().toString();
          // In deuceMode the scorer's text is treated as a plain integer and bumped, so it must
          // hold digits. This path does not call adjustServeAfterPoint.
          if (deuceMode)
          {
            scoreView = (TextView)rootView.findViewWithTag(scorerTag);
            scoreView.setText(String.valueOf(Integer.parseInt(scoreView.getText().toString()) + 1));
            adjustScore2(opponentTag, scorerTag);
          }
          else
          {
            // The opponent texts "DUCE" and "AD" are handled first. Any other opponent text falls
            // through to the scorer's own progression of 0, 15, 30, 40 and then game.
            switch (opponentScore) {
              case "DUCE":
                scoreView = (TextView)rootView.findViewWithTag(scorerTag);
                // The scorer already has the advantage while the opponent shows deuce, so this
                // point wins the game. Otherwise the scorer takes the advantage.
                if (scoreView.getText().equals("AD")) {
                  switch (scorerTag) {
                    case "score_team1":
                      // Game counters are keyed on team2State, not serverNumber. Team 1 counts
                      // only for states 1 and 2, and team 2 only for states 3 and 4. Any other
                      // state records nothing.
                      switch (team2State) {
                        case 1:
                          statValues[58] = String.valueOf(Integer.parseInt(statValues[58]) + 1);
                          break;
                        case 2:
                          statValues[74] = String.valueOf(Integer.parseInt(statValues[74]) + 1);
                          break;
                      }
                      break;
                    case "score_team2":
                      switch (team2State) {
                        case 3:
                          statValues[83] = String.valueOf(Integer.parseInt(statValues[83]) + 1);
                          break;
                        case 4:
                          statValues[87] = String.valueOf(Integer.parseInt(statValues[87]) + 1);
                          break;
                      }
                      break;
                  }
                  adjustScore2(opponentTag, scorerTag);
                } else {
                  scoreView.setText("AD");
                  switch (scorerTag) {
                    case "score_team1":
                      switch (team2State) {
                        case 1:
                          statValues[57] = String.valueOf(Integer.parseInt(statValues[57]) + 1);
                          break;
                        case 2:
                          statValues[73] = String.valueOf(Integer.parseInt(statValues[73]) + 1);
                          break;
                      }
                      break;
                    case "score_team2":
                      switch (team2State) {
                        case 3:
                          statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + 1);
                          break;
                        case 4:
                          statValues[86] = String.valueOf(Integer.parseInt(statValues[86]) + 1);
                          break;
                      }
                      break;
                  }
                }
                break;
              // Here scoreView still refers to the opponent's view, looked up before the deuce
              // check. The reset below changes the opponent's text and leaves the scorer's text as
              // it was.
              case "AD":
                // the opponent loses the advantage: back to deuce
                scoreView.setText("DUCE");

                switch (scorerTag) {
                  case "score_team1":
                    // The counters 154 to 157 are keyed on serverNumber. Servers 1 and 2 count for
                    // team 1 and servers 3 and 4 count for team 2. Any other server records
                    // nothing.
                    switch (serverNumber) {
                      case 1:
                        statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                        break;
                      case 2:
                        statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                        break;
                    }
                    break;
                  case "score_team2":
                    switch (serverNumber) {
                      case 3:
                        statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                        break;
                      case 4:
                        statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                        break;
                    }
                    break;
                }

                break;
              default:
                scoreView = (TextView)rootView.findViewWithTag(scorerTag);
                scorerScore = scoreView.getText().toString();
                switch (scorerScore) {
                  case "0":
                    scoreView.setText("15");
                    if (opponentScore.equals("40")) {
                      switch (scorerTag) {
                        case "score_team1":
                          switch (serverNumber) {
                            case 1:
                              statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                              break;
                            case 2:
                              statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                              break;
                          }
                          break;
                        case "score_team2":
                          switch (serverNumber) {
                            case 3:
                              statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                              break;
                            case 4:
                              statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                              break;
                          }
                          break;
                      }

                    }
                    break;
                  case "15":
                    scoreView.setText("30");
                    if (opponentScore.equals("40")) {
                      switch (scorerTag) {
                        case "score_team1":
                          switch (serverNumber) {
                            case 1:
                              statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                              break;
                            case 2:
                              statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                              break;
                          }
                          break;
                        case "score_team2":
                          switch (serverNumber) {
                            case 3:
                              statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                              break;
                            case 4:
                              statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                              break;
                          }
                          break;
                      }
                    }
                    break;
                  case "40":
                  // A scorer on 40 or on the advantage wins the game here, whatever the opponent
                  // shows outside deuce.
                  case "AD":
                    // the scorer wins the game
                    switch (scorerTag) {
                      case "score_team1":
                        switch (team2State) {
                          case 1:
                            statValues[58] = String.valueOf(Integer.parseInt(statValues[58]) + 1);
                            break;
                          case 2:
                            statValues[74] = String.valueOf(Integer.parseInt(statValues[74]) + 1);
                            break;
                        }
                        break;
                      case "score_team2":
                        switch (team2State) {
                          case 3:
                            statValues[83] = String.valueOf(Integer.parseInt(statValues[83]) + 1);
                            break;
                          case 4:
                            statValues[87] = String.valueOf(Integer.parseInt(statValues[87]) + 1);
                            break;
                        }
                        break;
                    }
                    adjustScore2(opponentTag, scorerTag);
                    break;
                  case "DUCE":
                    scoreView.setText("AD");
                    switch (scorerTag) {
                      case "score_team1":
                        switch (team2State) {
                          case 1:
                            statValues[57] = String.valueOf(Integer.parseInt(statValues[57]) + 1);
                            break;
                          case 2:
                            statValues[73] = String.valueOf(Integer.parseInt(statValues[73]) + 1);
                            break;
                        }
                        break;
                      case "score_team2":
                        switch (team2State) {
                          case 3:
                            statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + 1);
                            break;
                          case 4:
                            statValues[86] = String.valueOf(Integer.parseInt(statValues[86]) + 1);
                            break;
                        }
                        break;
                    }
                    break;
                  case "30":
                    // Reaching 40 against 40 sets both sides to deuce. The break then leaves case
                    // "30", so the 40 text and the lead counter below are not applied.
                    if (opponentScore.equals("40")) {
                      scoreView.setText("DUCE");
                      ((TextView)rootView.findViewWithTag(opponentTag)).setText("DUCE");

                      if (opponentScore.equals("40")) {
                        switch (scorerTag) {
                          case "score_team1":
                            switch (serverNumber) {
                              case 1:
                                statValues[154] = String.valueOf(Integer.parseInt(statValues[154]) + 1);
                                break;
                              case 2:
                                statValues[155] = String.valueOf(Integer.parseInt(statValues[155]) + 1);
                                break;
                            }
                            break;
                          case "score_team2":
                            switch (serverNumber) {
                              case 3:
                                statValues[156] = String.valueOf(Integer.parseInt(statValues[156]) + 1);
                                break;
                              case 4:
                                statValues[157] = String.valueOf(Integer.parseInt(statValues[157]) + 1);
                                break;
                            }
                            break;
                        }
                      }
                      break;
                    }



                    scoreView.setText("40");
                    // increment is the scorer's lead in points on reaching 40, added in one step.
                    // Against 0 it adds 3, against 15 it adds 2 and against 30 it adds 1. Any
                    // other opponent text adds 0.
                    increment = 0;
                    switch (opponentScore) ///comparing opponents score
                    {
                      case "0":
                        increment = 3;
                        break;
                      case "15":
                        increment = 2;
                        break;
                      case "30":
                        increment = 1;
                        break;
                    }

                    switch (scorerTag) {
                      case "score_team1":
                        switch (team2State) {
                          case 1:
                            statValues[57] = String.valueOf(Integer.parseInt(statValues[57]) + increment);
                            break;
                          case 2:
                            statValues[73] = String.valueOf(Integer.parseInt(statValues[73]) + increment);
                            break;
                        }
                        break;
                      case "score_team2":
                        switch (team2State) {
                          case 3:
                            statValues[82] = String.valueOf(Integer.parseInt(statValues[82]) + increment);
                            break;
                          case 4:
                            statValues[86] = String.valueOf(Integer.parseInt(statValues[86]) + increment);
                            break;
                        }
                        break;
                    }

                    break;
                }
                break;
            }

            // Serve handling runs only outside deuceMode.
            adjustServeAfterPoint();
          }

          // Stats are saved before the score and serve slots are cleared.
          saveStats(false);

          if (gameEnded) {
            clearScoreSlots();
            // comment is taken from statValues[120] only when a game has ended.
            comment=statValues[120];
          }
          // gameEnded is cleared after every tennis point, so a true value only affects the point
          // during which it is seen.
          gameEnded=false;

          clearServeSlots();
          break;


        // Other sports hand off to their own recorders. A gameType that matches no case records
        // nothing.
        case "tbltennisfree":
        case "tbltennispro":
          recordTableTennisStat(index, opponentTag, scorerTag, action, playerSide);
          break;
        case "badminpro":
        case "badminfree":
          recordBadmintonStat(index, opponentTag, scorerTag, action, playerSide);
          break;
        case "squashfree":
        case "squashpro":
          recordPoint3(index, opponentTag, scorerTag, action, playerSide);
          break;
        case "picklepro":
        case "picklefree":
          recordPoint(index, opponentTag, scorerTag, action, playerSide);
          break;
      }

    } catch (Exception e) {
      ErrorLogger.log(e,database,"scoring",activity);
    }

    }
}
