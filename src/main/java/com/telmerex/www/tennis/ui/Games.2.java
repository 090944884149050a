package com.telmerex.www.tennis.ui;

import model.GameModel;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.ErrorLogger;
import base.BaseFragment;

import content.DrawableLoader;

import host.HostActivity;

import app.scoring.InfoClickListener;

import com.telmerex.www.sportsallfree.R;

/**
 * Fragment that lays out a grid of cells (txt_1 to txt_9, plus txt_0 for one size) together with a
 * NumberPicker whose values 1..n line up with cells txt_1..txt_n.
 */
public class Games extends BaseFragment implements InfoClickListener {
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Matched by setGridSize against "number", "letters", "flags", "animals" and "fruits", plus
     * "cross", which only grid size "10" handles. It must be non-null before setGridSize runs,
     * because a Java switch on a null String throws NullPointerException.
     */
    public String category;
    /**
     * Passed to every drawable lookup and to the last-cell helpers, so it has to be set before
     * setGridSize is called.
     */
    public HostActivity activity;
    /**
     * Scratch reference reused for every cell lookup. After setGridSize returns it still points at
     * the last view looked up, for example txt_9 for size "9" or txt_3 for size "10" with
     * "animals".
     */
    public TextView currentTV;
    public String gameNumber;
    public GameModel adsClass;



    // Shows as many cells as the grid size needs and fills them for the current category.
    public final void setGridSize(String value) {
        // The picker and all cells are found under mSwipeRefreshLayout. If any id is not a
        // descendant, findViewById returns null and the next call on it throws.
        NumberPicker np = mSwipeRefreshLayout.findViewById(R.id.numpick);
        // Clears the labels left by the previous grid before the range changes. A leftover array
        // sized for a different grid would no longer match the new range. Categories that want
        // letter labels set their own array again once the range is set.
        np.setDisplayedValues(null);
        // Sizes are matched as exact strings. Any other value, such as "3", changes nothing except
        // the cleared picker labels. A null value throws NullPointerException.
        switch (value) {
            // Size "2" ends up with four cells. txt_3 and txt_4 are made visible and txt_5 to
            // txt_9 are removed.
            case "2":
                // No size ever hides txt_1 or txt_2, so they are assumed visible already. Only
                // size "11" sets them visible explicitly.
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                currentTV.setVisibility(View.VISIBLE);

                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                // GONE, not INVISIBLE, so the hidden cells take no space and the grid collapses to
                // the cells still shown.
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                currentTV.setVisibility(View.GONE);

                // A category that matches no case leaves the newly shown cells with whatever text
                // and background they had before. The picker range also stays as it was.
                switch (category) {
                    // No clearCells here. Every visible cell is given fresh text and a background,
                    // so labels from an earlier grid are overwritten anyway.
                    case "number":
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("1");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("2");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV.setText("3");
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("4");
                        // The last cell is handed to the helper with its drawable, the picker and
                        // the cell count. The count has to equal the number of visible cells: 4
                        // here, 6 for size "6", 9 for size "9" and 2 for size "10".
                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentTV, np, 4);
                        // The lower bound is set before the value, so that setValue(1) falls
                        // inside the range. The picker counts from 1 so that value n refers to
                        // cell txt_n.
                        np.setMinValue(1);


                        np.setValue(1);
                        break;
                    case "letters":
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("A");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV.setText("B");
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setText("C");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("D");
                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentTV, np, 4);
                        np.setMinValue(1);

                        np.setValue(1);


                        // Set after the range. NumberPicker shows displayedValues[value - min], so
                        // value 3 shows "c", matching cell txt_3 labelled "C".
                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d"});
                        break;

                    case "flags":
                        // Image categories call clearCells before any cell is filled. Calling it
                        // afterwards would act on the backgrounds just set.
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(a_2.D(activity, R.drawable.australia));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(a_2.D(activity, R.drawable.canada));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.brazil));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);

                        ErrorLogger.fillLastCell(activity, R.drawable.beliguim, currentTV, np, 4);
                        np.setMinValue(1);


                        np.setValue(1);
                        break;

                    case "animals":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(a_2.D(activity, R.drawable.cheetah));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        currentTV.setBackground(a_2.D(activity, R.drawable.cowh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.dogh));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);

                        ErrorLogger.fillLastCell(activity, R.drawable.frogh, currentTV, np, 4);

                        np.setMinValue(1);
                        np.setValue(1);
                        break;

                    case "fruits":


                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(a_2.D(activity, R.drawable.watermelon));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(a_2.D(activity, R.drawable.cherry));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.orange));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);

                        ErrorLogger.fillLastCell(activity, R.drawable.plum, currentTV, np, 4);
                        np.setMinValue(1);

                        np.setValue(1);

                        break;
                }

                break;



            // Size "6" ends up with six cells. txt_3 to txt_6 are shown and txt_7 to txt_9
            // removed.
            case "6":
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);

                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);

                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                currentTV.setVisibility(View.GONE);
                switch (category) {
                    case "number":
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("1");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("2");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setText("3");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("4");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setText("5");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setText("6");

                        // Count 6 matches the six visible cells, txt_1 to txt_6.
                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentTV, np, 6);

                        np.setMinValue(1);

                        np.setValue(1);
                        break;
                    case "letters":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("A");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("B");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setText("C");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("D");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setText("E");
                        currentTV.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setText("F");

                        ErrorLogger.fillLastCell(activity, R.drawable.box_rect2, currentTV, np, 6);
                        np.setMinValue(1);

                        np.setValue(1);

                        // Six labels for values 1 to 6. Value 6 shows "f", matching cell txt_6
                        // "F".
                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d", "e", "f"});
                        break;

                    case "flags":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(a_2.D(activity, R.drawable.australia));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(a_2.D(activity, R.drawable.canada));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.brazil));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);

                        currentTV.setBackground(a_2.D(activity, R.drawable.beliguim));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setBackground(a_2.D(activity, R.drawable.italy));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);

                        ErrorLogger.fillLastCell(activity, R.drawable.uk, currentTV, np, 6);
                        np.setMinValue(1);


                        np.setValue(1);
                        break;

                    case "animals":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(a_2.D(activity, R.drawable.cheetah));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        currentTV.setBackground(a_2.D(activity, R.drawable.cowh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.dogh));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setBackground(a_2.D(activity, R.drawable.frogh));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setBackground(a_2.D(activity, R.drawable.horseh));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);

                        ErrorLogger.fillLastCell(activity, R.drawable.lionh, currentTV, np, 6);

                        np.setMinValue(1);
                        np.setValue(1);
                        break;

                    case "fruits":


                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(a_2.D(activity, R.drawable.watermelon));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(a_2.D(activity, R.drawable.cherry));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(a_2.D(activity, R.drawable.orange));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setBackground(a_2.D(activity, R.drawable.plum));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setBackground(a_2.D(activity, R.drawable.peach));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);

                        ErrorLogger.fillLastCell(activity, R.drawable.kiwi, currentTV, np, 6);
                        np.setMinValue(1);
                        np.setValue(1);

                        break;

                }
                break;



            // Size "9" shows every cell from txt_3 to txt_9, giving nine cells in all. txt_0 is
            // left untouched.
            case "9":
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);

                currentTV.setVisibility(View.VISIBLE);

                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);

                currentTV.setVisibility(View.VISIBLE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                currentTV.setVisibility(View.VISIBLE);

                switch (category) {
                    case "number":
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("1");
                        // From size "9" onward, backgrounds are loaded through
                        // DrawableLoader.getDrawable with the same activity and drawable id that
                        // sizes "2" and "6" pass to a_2.D.
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));


                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("2");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setText("3");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("4");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setText("5");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setText("6");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                        currentTV.setText("7");

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                        currentTV.setText("8");

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                        currentTV.setText("9");
                        // Sizes "9", "10" and "11" pass the last cell to setLastCell, while sizes
                        // "2" and "6" use fillLastCell. Both take the same arguments in the same
                        // order.
                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentTV, np, 9);
                        np.setMinValue(1);
                        np.setValue(1);
                        break;
                    case "fruits":


                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.watermelon));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.cherry));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        // Within this case the calls switch from DrawableLoader.getDrawable to
                        // a_2.D at txt_3. Both are given the activity and a drawable id.
                        currentTV.setBackground(a_2.D(activity, R.drawable.orange));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setBackground(a_2.D(activity, R.drawable.plum));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setBackground(a_2.D(activity, R.drawable.peach));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setBackground(a_2.D(activity, R.drawable.kiwi));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                        currentTV.setBackground(a_2.D(activity, R.drawable.apple));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                        currentTV.setBackground(a_2.D(activity, R.drawable.pineapple));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);

                        ErrorLogger.setLastCell(activity, R.drawable.banana, currentTV, np, 9);
                        np.setMinValue(1);

                        np.setValue(1);

                        break;
                    case "animals":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.cheetah));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.cowh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.dogh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.frogh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.horseh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.lionh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.monh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.snakeh));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);

                        ErrorLogger.setLastCell(activity, R.drawable.tigerh, currentTV, np, 9);

                        np.setMinValue(1);
                        np.setValue(1);
                        break;
                    case "letters":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("A");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("B");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setText("C");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("D");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setText("E");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setText("F");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                        currentTV.setText("G");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                        currentTV.setText("H");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                        currentTV.setText("I");

                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentTV, np, 9);
                        np.setMinValue(1);

                        np.setValue(1);

                        // Nine labels for values 1 to 9. Value 9 shows "i", matching cell txt_9
                        // "I".
                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
                        break;

                    case "flags":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.australia));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.canada));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.brazil));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.beliguim));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.italy));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.uk));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.germany));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.japn));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);

                        ErrorLogger.setLastCell(activity, R.drawable.usa, currentTV, np, 9);
                        np.setMinValue(1);
                        np.setValue(1);
                        break;


                }
                break;
            // Size "10" leaves only txt_1 and txt_2 by removing txt_3 to txt_9. This is the only
            // size with a two-cell grid and the only one with a "cross" case.
            case "10":
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);

                currentTV.setVisibility(View.GONE);
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                currentTV.setVisibility(View.GONE);
                switch (category) {

                    case "number":
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        // Count 2 matches the two visible cells.
                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentTV, np, 2);

                        np.setMinValue(1);

                        np.setValue(1);
                        break;
                    case "letters":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("A");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("B");

                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentTV, np, 2);
                        np.setMinValue(1);

                        np.setValue(1);

                        np.setDisplayedValues(
                                new String[]{"a", "b", "c", "d", "e", "f"});
                        break;

                    case "flags":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.australia));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        ErrorLogger.setLastCell(activity, R.drawable.canada, currentTV, np, 2);
                        np.setMinValue(1);


                        np.setValue(1);
                        break;

                    case "animals":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.cheetah));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.cowh));

                        // currentTV is looked up here but nothing is set on it. It stays pointing
                        // at txt_3 when the method returns.
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);

                        // This case sets the upper bound itself, 2 for the two cells, instead of
                        // passing the last cell to the helper. txt_2's background is therefore set
                        // inline above. The maximum goes in before the minimum, and with 1 below 2
                        // neither call has to clamp the other.
                        np.setMaxValue(2);
                        np.setMinValue(1);

                        np.setValue(1);
                        break;

                    case "fruits":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.watermelon));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        ErrorLogger.setLastCell(activity, R.drawable.cherry, currentTV, np, 2);
                        np.setMinValue(1);

                        np.setValue(1);
                        break;
                    // Only reachable with size "10". Under any other size "cross" matches no case
                    // and the cells keep their previous content.
                    case "cross":
                        clearCells();
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.x));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);

                        // The two cells get the x and o drawables, with o passed as the last cell.
                        ErrorLogger.setLastCell(activity, R.drawable.o, currentTV, np, 2);


                        np.setMinValue(1);


                        np.setValue(1);
                        break;


                }
                break;

            // Size "11" does not hide any cell. It shows txt_1 to txt_9 and txt_0 and labels them
            // with digits before looking at category, so every category starts from this digit
            // grid.
            case "11":
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("1");
                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("2");
                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("3");
                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("4");
                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("5");
                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("6");
                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("7");

                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));

                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("8");

                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("9");

                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                // txt_0 is only touched by this size. Other sizes neither show nor hide it, so it
                // keeps the visibility it had before.
                currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_0);
                currentTV.setVisibility(View.VISIBLE);
                currentTV.setText("0");

                currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));

                // Only "number" has a case here. Any other category keeps the digit labels and
                // boxes set just above, and the picker range is left as it was.
                switch (category) {
                    case "number":
                        // Repeats the labels and backgrounds already set above for txt_1 to txt_9.
                        // txt_0 is not touched again.
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_1);
                        currentTV.setText("1");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_2);
                        currentTV.setText("2");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_3);
                        currentTV.setText("3");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_4);
                        currentTV.setText("4");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_5);
                        currentTV.setText("5");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_6);
                        currentTV.setText("6");
                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_7);
                        currentTV.setText("7");

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));

                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_8);
                        currentTV.setText("8");

                        currentTV.setBackground(DrawableLoader.getDrawable(activity, R.drawable.box_rect2));
                        currentTV = mSwipeRefreshLayout.findViewById(R.id.txt_9);
                        currentTV.setText("9");
                        // The count passed is 9, the same as for size "9".
                        ErrorLogger.setLastCell(activity, R.drawable.box_rect2, currentTV, np, 9);
                        np.setMinValue(1);
                        np.setValue(1);
                        break;
                }

                break;

        }
        return;
    }

}
