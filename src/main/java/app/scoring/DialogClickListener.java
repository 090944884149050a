/*
 * Routes a dialog button click to one of five screens. Depending on kind, it names and creates a
 * competition row, shares a game number by email, resets, checks, solves or hints a grid game,
 * saves radio settings and stations, or clears in-play matches. The host fragment supplies the
 * database helpers, lists, views and message methods that each branch reads and writes. The
 * payload carries either the dialog's root view, a game number string or an Integer choice. No
 * branch returns a value; results reach the user through the host's showMessage, setIssueText or
 * showIssue, or through a dismissed dialog.
 */
package app.scoring;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseFragment;
import com.telmerex.www.sportsallfree.R;
import com.telmerex.www.tennis.ui.AddplayerFragment;
import com.telmerex.www.tennis.ui.Games;
import com.telmerex.www.tennis.ui.Radio;
import com.telmerex.www.tennis.ui.cpFragment;
import app.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles clicks for several dialogs. The kind value picks the branch, and each branch casts host
 * and payload to its own types, so a mismatched pair throws ClassCastException. Kinds 0 and 8, 1
 * and 6, 2 and 5, 3 and 7, and 4 and default run the same steps on the same screen (cpFragment,
 * Games, Games, Radio and AddplayerFragment), each once served by two copies of it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * Selects the branch in onClick. Any value other than 0 to 8 falls to the default branch,
	 * which treats host as an AddplayerFragment and payload as an Integer.
	 */
	public final int kind;
	/**
	 * Depending on kind, this is a View searched for input widgets, a String game number or an
	 * Integer choice. It is cast with no instanceof check, so it must match what the chosen branch
	 * expects.
	 */
	public final Object payload;
	/**
	 * Screen whose public fields and helper methods every branch uses. It must be the exact
	 * subclass that the kind's branch casts to.
	 */
	public final BaseFragment host;

	/**
	 * Stores the three values as given. Nothing is checked until onClick casts them, so a wrong
	 * host, payload or kind only fails on the first click.
	 */
	public DialogClickListener(BaseFragment host, Object payload, int kind) {
		this.kind = kind;
		this.host = host;
		this.payload = payload;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (kind) {
		case 0: {
			cpFragment companyEditor = (cpFragment) host;
			// The payload view must contain a file_name EditText. Its text becomes the competition
			// name.
			String strNewFileName = ((EditText)((View) payload).findViewById(R.id.file_name))
					.getText().toString();
			// An empty name only shows a message. This path makes no dismiss call, unlike the save
			// path below.
			if (strNewFileName.equals("")) {
				companyEditor.showMessage("Select name or cancel to Exit");
			} else {
				try {
					// The name is stored on the host before the lookup, so it stays set even when
					// the query or insert later throws.
					companyEditor.competitionName = strNewFileName;
					ContentValues values = new ContentValues();
					// quotes are doubled so the name stays a single SQL literal
					ArrayList queryAlias = companyEditor.database.selectList(Integer.valueOf(17),
							" where comp_name = '" + companyEditor.competitionName.replace("'", "''") + "'", " tbl_comps ", 0);
					// A competition row is created only when no row with this name exists. Otherwise
					// onCompetitionExists is called and nothing is inserted.
					if (queryAlias.isEmpty()) {
						// clearCurrentCompetition runs before the insert, so it has already run
						// even when insert returns false and onCompetitionCreated is skipped.
						companyEditor.clearCurrentCompetition();
						values.put("comp_name", companyEditor.competitionName);
						// New rows start with placeholder address text and current set to 1.
						values.put("address", "Enter Address .... ");
						values.put("current", 1);
						if (companyEditor.database.insert( " tbl_comps ", values))
							companyEditor.onCompetitionCreated(companyEditor.competitionName);
					} else
						companyEditor.onCompetitionExists(companyEditor.competitionName);
				} catch (Exception e) {
					// Any exception from the lookup or insert is logged under the label
					// save_comments. The dialog is still dismissed right after.
					ErrorLogger.logException(e, companyEditor.database, "save_comments",
							companyEditor.context);
				}
				dialogInterface.dismiss();							
			}	
			break;
		}


		case 1: {
			Games games = (Games) host;
			String strGame = (String) payload;

			// Builds a plain-text share intent. For strGame "42", the subject reads "Sudoku Game
			// No. 42 . " followed by the app_name string, and the body asks the reader to try game
			// 42.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sudoku Game No. " + strGame
					+ " . " + games.getResources().getString(R.string.app_name));
			emailIntent.putExtra(Intent.EXTRA_TEXT, "Please try Sudoku Game No. " + strGame);

			try {
				// The chooser lets the user pick a sending app. If no activity can handle it,
				// ActivityNotFoundException becomes a message on the game screen instead of a
				// crash.
				games.startActivity(Intent.createChooser(emailIntent,
						"Please wait, Sending mail.."));
			} catch (android.content.ActivityNotFoundException aex) {

				games.setIssueText("There are no email clients installed.");

			}
			break;
		}
		case 2: {
			Games games = (Games) host;
			Integer choice = (Integer) payload;
			// solution and answerList are read index by index, one entry per grid cell. choice
			// selects reset (0), check (1), solve all (2) or reveal one cell (3); any other value
			// does nothing.
			ArrayList solution = games.solution;
			ArrayList<String> answers = games.answerList;
			switch (choice) {
				case 0: {
					// Deletes from tbl_suokudosln with an empty where string and null arguments,
					// before resetGame runs.
					games.database.delete("tbl_suokudosln", "", null);
					games.resetGame();
					break;
				}
				case 1: {
					// Stays true only if no cell fails the test below, so an empty answer list
					// counts as all correct.
					boolean blnAllCorrect = true;
					for (int cellId = 0; cellId < answers.size(); cellId++) {
						// A cell counts as wrong only when its answer is neither "y" nor equal to
						// the value at the same index. The two lists are read in parallel, so
						// solution must be at least as long as answers.
						if ((answers.get(cellId).equals("y") == false) && (((answers.get(cellId).equals(solution.get(cellId))) == false))) {
							blnAllCorrect = false;
							// Each wrong cell is recoloured red on the box_rect3 background.
							// currentCell is left pointing at the last wrong cell found, and each
							// checked position needs a bound view holder for the lookup to return
							// a view.
							games.currentCell = games.recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);
							games.currentCell.setTextColor(Color.RED);
							games.currentCell.setBackground(ContextCompat.getDrawable(games.activity, R.drawable.box_rect3));
						}
					}
					// One message covers all wrong cells. For answers ["5","y","3"] against
					// solution ["5","2","4"], index 1 is skipped and only index 2 is wrong, so the
					// incorrect message is shown.
					if (blnAllCorrect == false)
						games.setIssueText("Incorrect values Yellow squares!");
					else
						games.setIssueText("All values are correct!");
					break;
				}
				case 2: {
					// Every cell gets its solution, and saveNumbers runs once per cell, not once
					// at the end.
					for (int cellId = 0; cellId < solution.size(); cellId++) {
						// The loop is bounded by solution, so answers must be at least as long.
						// Each answer is overwritten with its solution value before the cell is
						// drawn.
						games.currentCell = (TextView) games.recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);
						answers.set(cellId, (String) solution.get(cellId));
						games.saveNumbers();
						// The picture categories animals, fruits and flags show the solution
						// through setCellImage. Every other category writes it as text.
						switch (games.category) {
							case "animals":
							case "fruits":
							case "flags": {
								games.setCellImage(games.currentCell, (String) solution.get(cellId));
								break;
							}
							default: {
								if (games.currentCell != null) {
									if (games.category.equals("animals") ||
											games.category.equals("fruits") ||
											games.category.equals("flags")) {
										games.currentCell.setTextColor(Color.TRANSPARENT);
									} else {
										games.currentCell.setTextColor(Color.BLACK);
									}
								}//to fill numbers
								// Whichever colour the null check above chose, the text in this
								// branch always ends up blue on box_rect4. For solution "7" at
								// cell 3, that cell then shows "7".
								games.currentCell.setTextColor(Color.BLUE);
								games.currentCell.setBackground(ContextCompat.getDrawable(games.activity, R.drawable.box_rect4));
								games.currentCell.setText((String) solution.get(cellId));
							}
						}
					}
					// releaseReceiver runs once, after every cell is filled, and only in this
					// solve-all branch.
					games.releaseReceiver();
					break;
				}
				case 3: {
					// Targets only cells whose answer is "y", the same cells the check branch
					// skips.
					for (int cellId = 0; cellId < answers.size(); cellId++) {
						if ((answers.get(cellId).equals("y"))) {
							games.currentCell = games.recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);
							// The stored answer takes the solution, which is also written into the
							// cell below.
							answers.set(cellId, (String) solution.get(cellId));
							games.saveNumbers();
							switch (games.category) {
								case "animals":
								case "fruits":
								case "flags": {
									games.setCellImage(games.currentCell, (String) solution.get(cellId));
									break;
								}
								default: {
									games.currentCell.setTextColor(Color.BLUE);
									games.currentCell.setBackground(ContextCompat.getDrawable(games.activity, R.drawable.box_rect4));
									games.currentCell.setText((String) solution.get(cellId));
								}
							}
							// This break leaves the for loop, so one click fills only the first
							// "y" cell. With "y" at indexes 4 and 9, only index 4 is filled.
							break;
						}
					}
					break;
				}
			}

			break;
		}
		case 3: {
			// The payload view holds the settings checkboxes, spinners and text fields. The host's
			// checkBox field is reused as a scratch reference for each box in turn and ends on
			// chk_auto.
			Radio stationFragment = (Radio) host;
			View view1 = (View) payload;

			stationFragment.checkBox = (CheckBox) view1.findViewById(R.id.chk_unq1);
			if (stationFragment.checkBox.isChecked()) {
				stationFragment.randomPlay = true;
			} else {
				stationFragment.randomPlay = false;
			}
			stationFragment.checkBox = (CheckBox) view1.findViewById(R.id.chk_popup1);
			if (stationFragment.checkBox.isChecked()) {
				stationFragment.continuousPlay = true;
			} else {
				stationFragment.continuousPlay = false;
			}

			stationFragment.checkBox = (CheckBox) view1.findViewById(R.id.chk_auto);
			if (stationFragment.checkBox.isChecked()) {
				// Auto start is kept as an int, 1 or 0, while the other two flags are booleans.
				// All three are written to tbl_settings below as 1 or 0.
				stationFragment.autoStart = 1;
			} else {
				stationFragment.autoStart = 0;
			}
			String strDuration = ((Spinner) view1.findViewById(R.id.spn_duration))
					.getSelectedItem().toString();
			stationFragment.country = ((Spinner) view1.findViewById(R.id.spn_country))
					.getSelectedItem().toString();
			stationFragment.category = ((Spinner) view1.findViewById(R.id.spn_category))
					.getSelectedItem().toString();
			// Appending "000" to the spinner text scales it by 1000, so "15" becomes 15000. A
			// selected item that is not digits throws NumberFormatException out of onClick.
			stationFragment.connectDuration = Long.parseLong(strDuration + "000");

			//save in tbl_setting
			stationFragment.values.clear();
			String[] arrStrings = {"randomplay"};
			stationFragment.values.put("valuetxt", (stationFragment.randomPlay) ? 1 : 0);
			// The other five settings are written only when updating randomplay returns true.
			// Their own update results are not checked.
			if (stationFragment.dbHelper.update("tbl_settings", stationFragment.values,
					"settingname = ? ", arrStrings)) {
				stationFragment.values.clear();
				stationFragment.values.put("valuetxt", stationFragment.continuousPlay ? 1 : 0);
				arrStrings[0] = "contplay";
				stationFragment.dbHelper.update("tbl_settings", stationFragment.values, "settingname = ? ", arrStrings);

				stationFragment.values.clear();
				stationFragment.values.put("valuetxt", strDuration);
				arrStrings[0] = "conect_duration";
				stationFragment.dbHelper.update("tbl_settings", stationFragment.values, "settingname = ? ", arrStrings);

				stationFragment.values.clear();
				// Country and category are stored as the first value selectList returns for the
				// chosen name, not as the name itself. get(0) needs at least one matching row, and
				// this block is outside any try.
				ArrayList arrayList = stationFragment.dbHelper.selectList(17, "where country = '"
						+ stationFragment.country.replace("'", "''") + "'", " tbl_country ", 0);
				stationFragment.values.put("valuetxt", (String) arrayList.get(0));
				arrStrings[0] = "usr_fil_country";
				stationFragment.dbHelper.update("tbl_settings", stationFragment.values, "settingname = ? ", arrStrings);

				stationFragment.values.clear();
				arrayList.clear();
				stationFragment.values.put("valuetxt", stationFragment.dbHelper.selectList(17, "where category = '"
						+ stationFragment.category.replace("'", "''") + "'", " tbl_categories ", 0).get(0));
				arrStrings[0] = "usr_fil_cat";
				stationFragment.dbHelper.update("tbl_settings", stationFragment.values, "settingname = ? ", arrStrings);

				stationFragment.values.clear();
				stationFragment.values.put("valuetxt", stationFragment.autoStart);
				arrStrings[0] = "sautostartrad";
				stationFragment.dbHelper.update("tbl_settings", stationFragment.values, "settingname = ? ", arrStrings);
			}


			//update station
			stationFragment.stationEdit = (EditText) view1.findViewById(R.id.txt_station);
			String strStaion = stationFragment.stationEdit.getText().toString();
			// The edited station text is saved to the tbl_radio row whose iautoid equals
			// stationId. This happens only when the text passes isPlayableFile as typed, without
			// lowercasing, and stationId is above -99. Exceptions from the update are caught with
			// no message.
			if (Radio.isPlayableFile(strStaion)  && stationFragment.stationId>-99) {
				try {
					// lastTable and locationFilter are host fields, and they stay set to tbl_radio
					// and the iautoid filter after this block.
					stationFragment.lastTable = "";
					stationFragment.values.clear();
					stationFragment.values.put("station", strStaion);
					stationFragment.lastTable = "tbl_radio";
					stationFragment.locationFilter = "iautoid = ? ";
					String[] astr = {String.valueOf(stationFragment.stationId)};
					stationFragment.dbHelper.update(stationFragment.lastTable, stationFragment.values, stationFragment.locationFilter, astr);
				} catch (Exception e) {
				}
			}

			//Save new filter values
			stationFragment.stationEdit = (EditText) view1
					.findViewById(R.id.txt_new_cat);
			String strCat = stationFragment.stationEdit.getText().toString();
			stationFragment.stationEdit = (EditText) view1
					.findViewById(R.id.txt_new_sub);
			String strSub = stationFragment.stationEdit.getText().toString();
			// Index 0 saves the typed category and index 1 the sub value. Blank fields are
			// skipped, and each field is handled on its own.
			if (strCat.length() > 0) {
				stationFragment.saveFilterValue(0, strCat);
			}
			if (strSub.length() > 0) {
				stationFragment.saveFilterValue(1, strSub);
			}

			//Save station details
			stationFragment.stationEdit = (EditText) view1
					.findViewById(R.id.txt_new_stat_name);
			String strTitle = stationFragment.stationEdit.getText().toString();
			stationFragment.stationEdit = (EditText) view1
					.findViewById(R.id.txt_direct);
			String strNewUrl = stationFragment.stationEdit.getText().toString();
			// A new station is inserted only when the title and the URL are both non-empty, the
			// URL passes isPlayableFile, and both spinners gave non-empty text.
			if (strTitle.length() > 0 && strNewUrl.length() > 0) {
				// Only the lowercased copy is tested by isPlayableFile. The URL is stored exactly
				// as typed.
				String strUrlLower = strNewUrl.toLowerCase(Locale.US);
				Boolean strUrlIsChecked = Radio.isPlayableFile(strUrlLower);
				try {
					if (strUrlIsChecked) {
						if (stationFragment.country.length() > 0
								&& stationFragment.category.length() > 0) {
							stationFragment.values.clear();
							ArrayList arrayList = stationFragment.dbHelper.selectList(17,
									"where country = '" + stationFragment.country.replace("'", "''") + "'",
									" tbl_country ", 0);
							stationFragment.values.put("country", (String) arrayList.get(0));
							arrayList.clear();
							stationFragment.values.put("category", stationFragment.dbHelper.selectList(17,
									"where category = '" + stationFragment.category.replace("'", "''")
											+ "'", " tbl_categories ", 0).get(0));
							stationFragment.values.put("station", strNewUrl);
							stationFragment.values.put("location", strTitle);
							// The insert result only changes the message. Both outcomes reload the
							// station list for the chosen category and country.
							if (stationFragment.dbHelper.insert("tbl_radio", stationFragment.values)){
								stationFragment.showIssue("Successfully Saved!!");
							}else {
								stationFragment.showIssue("Error! Check data,try again!");
							}
							stationFragment.loadStations(stationFragment.category, stationFragment.country,
									"");
							dialogInterface.dismiss();
						} else {
							stationFragment.showIssue("Incorrect Url!");
						}
					} else {
						stationFragment.showIssue("Incorrect Url!!");
					}
				} catch (Exception exception) {
					// a failed save falls through to the reload below
					stationFragment.showIssue("Error! Check data,try again!");
				}
			}

			// Reached on every path through this branch, so the list is reloaded and the dialog
			// dismissed even when nothing was saved or an error was shown.
			stationFragment.loadStations(stationFragment.category, stationFragment.country, "");
			dialogInterface.dismiss();
			break;
		}
		case 4: {

			AddplayerFragment addplayerFragment = (AddplayerFragment) host;
			// Only choice 0 acts. It deletes from tblinplaymatches with an empty where string and
			// a one-slot argument array whose single entry is null; other values do nothing.
			Integer intHigh = (Integer) payload;
			switch (intHigh) {
				case 0:
					String[] arrStrings = new String[1];
					addplayerFragment.database.delete("tblinplaymatches", "", arrStrings);
					break;

			}
			break;

		}
		case 5: {
			// Takes the same steps as kind 2, with solution and answerList typed as String lists,
			// so values are copied without casts.
			Games games = (Games) host;
			Integer choice = (Integer) payload;
			ArrayList<String> cellValues = games.solution;//correct values
			ArrayList<String> answers = games.answerList;//user answers
			switch (choice) {
				case 0: {
					games.database.delete("tbl_suokudosln", "", null);
					games.resetGame();
					break;
				}
				case 1: {
					boolean blnAllCorrect = true;
					// Cells with "y" are skipped. Any other answer that differs from cellValues at
					// the same index is marked red and clears blnAllCorrect.
					for (int cellId = 0; cellId < answers.size(); cellId++) {
						if (((answers.get(cellId).equals("y")) == false) && (((answers.get(cellId).equals(cellValues.get(cellId))) == false))) {
							blnAllCorrect = false;
							games.currentCell = games.recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);
							games.currentCell.setTextColor(Color.RED);
							games.currentCell.setBackground(ContextCompat.getDrawable(games.activity, R.drawable.box_rect3));
						}
					}
					if (blnAllCorrect == false)
						games.setIssueText("Incorrect values Yellow squares!");
					else
						games.setIssueText("All values are correct!");
					break;
				}
				case 2: {
					for (int cellId = 0; cellId < cellValues.size(); cellId++) {
						games.currentCell = (TextView) games.recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);
						// Each answer is replaced and saveNumbers called before the cell is
						// redrawn, so saving happens once per cell.
						answers.set(cellId, cellValues.get(cellId));
						games.saveNumbers();
						switch (games.category) {
							case "animals":
							case "fruits":
							case "flags": {
								games.setCellImage(games.currentCell, cellValues.get(cellId));
								break;
							}
							default: {
								if (games.currentCell != null) {
									if (games.category.equals("animals") ||
											games.category.equals("fruits") ||
											games.category.equals("flags")) {
										games.currentCell.setTextColor(Color.TRANSPARENT);
									} else {
										games.currentCell.setTextColor(Color.BLACK);
									}
								}//to fill numbers
								games.currentCell.setTextColor(Color.BLUE);
								games.currentCell.setBackground(ContextCompat.getDrawable(games.activity, R.drawable.box_rect4));
								games.currentCell.setText(cellValues.get(cellId));
							}
						}
					}
					// The receiver is released once, after the whole grid has been filled.
					games.releaseReceiver();
					break;
				}
				case 3: {
					for (int cellId = 0; cellId < answers.size(); cellId++) {
						if ((answers.get(cellId).equals("y"))) {
							games.currentCell = games.recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);
							answers.set(cellId, cellValues.get(cellId));
							games.saveNumbers();
							switch (games.category) {
								case "animals":
								case "fruits":
								case "flags": {
									games.setCellImage(games.currentCell, cellValues.get(cellId));
									break;
								}
								default: {
									games.currentCell.setTextColor(Color.BLUE);
									games.currentCell.setBackground(ContextCompat.getDrawable(games.activity, R.drawable.box_rect4));
									games.currentCell.setText(cellValues.get(cellId));
								}
							}
							// Leaves the loop after the first "y" cell, so only one cell is
							// revealed per click.
							break;
						}
					}
					break;
				}
			}
			break;
		}
		case 6: {
			Games games = (Games) host;
			// Subject and body use the game number string as given. The chooser title is shown
			// while the user picks an app.
			String strGame = (String) payload;

			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sudoku Game No. " + strGame
					+ " . " + games.getResources().getString(R.string.app_name));
			emailIntent.putExtra(Intent.EXTRA_TEXT, "Please try Sudoku Game No. " + strGame);

			try {
				games.startActivity(Intent.createChooser(emailIntent,
						"Please wait, Sending mail.."));
			} catch (android.content.ActivityNotFoundException aex) {
				games.setIssueText("There are no email clients installed.");
			}
			break;
		}
		case 7: {

			// The host's randomPlay, continuousPlay and autoStart are overwritten from the three
			// checkboxes before anything is saved, so they change even if saving fails.
			Radio radio = (Radio) host;
			View view1 = (View) payload;

			radio.checkBox = (CheckBox) view1.findViewById(R.id.chk_unq1);
			if (radio.checkBox.isChecked()) {
				radio.randomPlay = true;
			} else {
				radio.randomPlay = false;
			}
			radio.checkBox = (CheckBox) view1.findViewById(R.id.chk_popup1);
			if (radio.checkBox.isChecked()) {
				radio.continuousPlay = true;
			} else {
				radio.continuousPlay = false;
			}

			radio.checkBox = (CheckBox) view1.findViewById(R.id.chk_auto);
			if (radio.checkBox.isChecked()) {
				radio.autoStart = 1;
			} else {
				radio.autoStart = 0;
			}
			String strDuration = ((Spinner) view1.findViewById(R.id.spn_duration))
					.getSelectedItem().toString();
			radio.country = ((Spinner) view1.findViewById(R.id.spn_country))
					.getSelectedItem().toString();
			radio.category = ((Spinner) view1.findViewById(R.id.spn_category))
					.getSelectedItem().toString();
			// "30" becomes 30000, as in the kind 3 branch.
			radio.connectDuration = Long.parseLong(strDuration + "000");

			//save in tbl_setting
			radio.values.clear();
			String[] arrStrings = {"randomplay"};
			radio.values.put("valuetxt", (radio.randomPlay) ? 1 : 0);
			// If this first update returns false, none of the other settings are saved. The
			// station and filter steps below still run.
			if (radio.dbHelper.update("tbl_settings", radio.values,
					"settingname = ? ", arrStrings)) {
				radio.values.clear();
				radio.values.put("valuetxt", radio.continuousPlay ? 1 : 0);
				arrStrings[0] = "contplay";
				radio.dbHelper.update("tbl_settings", radio.values, "settingname = ? ", arrStrings);

				radio.values.clear();
				radio.values.put("valuetxt", strDuration);
				arrStrings[0] = "conect_duration";
				radio.dbHelper.update("tbl_settings", radio.values, "settingname = ? ", arrStrings);

				radio.values.clear();
				ArrayList arrayList = radio.dbHelper.selectList(17, "where country = '"
						+ radio.country.replace("'", "''") + "'", " tbl_country ", 0);
				// Stores the first value returned for the chosen country rather than its name,
				// which requires at least one matching row in tbl_country.
				radio.values.put("valuetxt", (String) arrayList.get(0));
				arrStrings[0] = "usr_fil_country";
				radio.dbHelper.update("tbl_settings", radio.values, "settingname = ? ", arrStrings);

				radio.values.clear();
				arrayList.clear();
				radio.values.put("valuetxt", radio.dbHelper.selectList(17, "where category = '"
						+ radio.category.replace("'", "''") + "'", " tbl_categories ", 0).get(0));
				arrStrings[0] = "usr_fil_cat";
				radio.dbHelper.update("tbl_settings", radio.values, "settingname = ? ", arrStrings);

				radio.values.clear();
				radio.values.put("valuetxt", radio.autoStart);
				arrStrings[0] = "sautostartrad";
				radio.dbHelper.update("tbl_settings", radio.values, "settingname = ? ", arrStrings);
			}


			//update station
			radio.stationEdit = (EditText) view1.findViewById(R.id.txt_station);
			String strStaion = radio.stationEdit.getText().toString();
			// Updates the existing station only when its text passes isPlayableFile and stationId
			// is above -99. Failures in the update are caught without a message.
			if (Radio.isPlayableFile(strStaion)  && radio.stationId>-99) {
				try {
					radio.lastTable = "";
					radio.values.clear();
					radio.values.put("station", strStaion);
					radio.lastTable = "tbl_radio";
					radio.locationFilter = "iautoid = ? ";
					String[] astr = {String.valueOf(radio.stationId)};
					radio.dbHelper.update(radio.lastTable, radio.values, radio.locationFilter, astr);
				} catch (Exception e) {
				}
			}

			//Save new filter values
			radio.stationEdit = (EditText) view1
					.findViewById(R.id.txt_new_cat);
			String strCat = radio.stationEdit.getText().toString();
			radio.stationEdit = (EditText) view1
					.findViewById(R.id.txt_new_sub);
			String strSub = radio.stationEdit.getText().toString();
			// Each non-empty field is passed to saveFilterValue with index 0 for the category and
			// 1 for the sub value.
			if (strCat.length() > 0) {
				radio.saveFilterValue(0, strCat);
			}
			if (strSub.length() > 0) {
				radio.saveFilterValue(1, strSub);
			}

			//Save station details
			radio.stationEdit = (EditText) view1
					.findViewById(R.id.txt_new_stat_name);
			String strTitle = radio.stationEdit.getText().toString();
			radio.stationEdit = (EditText) view1
					.findViewById(R.id.txt_direct);
			String strNewUrl = radio.stationEdit.getText().toString();
			// Insert needs a non-empty title and URL, a URL accepted by isPlayableFile, and non-empty
			// country and category.
			if (strTitle.length() > 0 && strNewUrl.length() > 0) {
				// The playable-file test uses a Locale.US lowercased copy, while the typed URL is
				// what gets inserted.
				String strUrlLower = strNewUrl.toLowerCase(Locale.US);
				Boolean strUrlIsChecked = Radio.isPlayableFile(strUrlLower);
				try {
					if (strUrlIsChecked) {
						if (radio.country.length() > 0
								&& radio.category.length() > 0) {
							radio.values.clear();
							ArrayList arrayList = radio.dbHelper.selectList(17,
									"where country = '" + radio.country.replace("'", "''") + "'",
									" tbl_country ", 0);
							radio.values.put("country", (String) arrayList.get(0));
							arrayList.clear();
							radio.values.put("category", radio.dbHelper.selectList(17,
									"where category = '" + radio.category.replace("'", "''")
											+ "'", " tbl_categories ", 0).get(0));
							radio.values.put("station", strNewUrl);
							radio.values.put("location", strTitle);
							if (radio.dbHelper.insert("tbl_radio", radio.values)){
								radio.showIssue("Successfully Saved!!");
							}else {
								radio.showIssue("Error! Check data,try again!");
							}
							radio.loadStations(radio.category, radio.country,
									"");
							dialogInterface.dismiss();
						} else {
							radio.showIssue("Incorrect Url!");
						}
					} else {
						radio.showIssue("Incorrect Url!!");
					}
				} catch (Exception exception) {
					// a failed save falls through to the reload below
					radio.showIssue("Error! Check data,try again!");
				}
			}

			// Runs on every path through this branch, including empty input, a rejected URL or a
			// caught exception.
			radio.loadStations(radio.category, radio.country, "");
			dialogInterface.dismiss();
			break;

		}
		case 8: {

			// Same flow as kind 0. An empty name shows a message and makes no dismiss call;
			// otherwise the name is looked up, inserted if new, and the dialog dismissed.
			cpFragment cpFragment = (cpFragment) host;
			String strNewFileNameCP = ((EditText)((View) payload).findViewById(R.id.file_name))
					.getText().toString();
			if (strNewFileNameCP.equals("")) {
				cpFragment.showMessage("Select name or cancel to Exit");
			} else {
				try {
					cpFragment.competitionName = strNewFileNameCP;
					ContentValues values = new ContentValues();
					// quotes are doubled so the name stays a single SQL literal
					ArrayList queryAlias = cpFragment.database.selectList(Integer.valueOf(17),
							" where comp_name = '" + cpFragment.competitionName.replace("'", "''") + "'", " tbl_comps ", 0);
					// Inserts only when the name is not yet in tbl_comps. clearCurrentCompetition runs
					// first, and the new row is written with current = 1.
					if (queryAlias.isEmpty()) {
						cpFragment.clearCurrentCompetition();
						values.put("comp_name", cpFragment.competitionName);
						values.put("address", "Enter Address .... ");
						values.put("current", 1);
						if (cpFragment.database.insert( " tbl_comps ", values))
							cpFragment.onCompetitionCreated(cpFragment.competitionName);
					} else
						cpFragment.onCompetitionExists(cpFragment.competitionName);
				} catch (Exception e) {
					// Lookup or insert failures are logged under the label save_comments, and the
					// dismiss below still runs.
					ErrorLogger.logException(e, cpFragment.database, "save_comments",
							cpFragment.context);
				}

				dialogInterface.dismiss();
			}
			break;}
		default: {

			AddplayerFragment appointmentFragment = (AddplayerFragment) host;
			// Any kind without its own case lands here, so payload must be a non-null Integer to
			// be unboxed for the switch. Only 0 triggers the delete from tblinplaymatches.
			Integer intHigh = (Integer) payload;
			switch (intHigh) {
				case 0:
					String[] arrStrings = new String[1];
					appointmentFragment.database.delete("tblinplaymatches", "", arrStrings);
					break;

			}
			break;

		}
		}
	}
}
