/*
 * Sets up a grid of up to ten tile TextViews (txt_1 to txt_9 and txt_0) and one NumberPicker for a
 * chosen level and content category. setLevel first switches on the level id, which decides how
 * many tiles are visible. It then switches on the category field, which decides whether the tiles
 * carry digits, letters or image backgrounds. Each tile is looked up under rootView and stored in
 * the shared statusText field, then changed, and the field is reused for the next tile. The last
 * tile of each layout is handed to an ErrorLogger helper along with its background id, the picker
 * and the tile count, and the picker is then given a minimum and a starting value of 1. rootView
 * and category must be non-null before setLevel runs, since it dereferences both.
 */
package app.scoring;

import android.content.ContentValues;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.NumberPicker;
import android.widget.TextView;
import base.ActionTarget;
import com.telmerex.www.sportsallfree.R;
import content.DrawableLoader;
import host.HostActivity;
import tiles.ErrorLogger;

/**
 * Holds the view, activity and category references that setLevel reads on every tile update; they
 * are public and assigned from outside, so they act as mutable state shared with whatever code
 * sets them.
 */
public class GameActivity extends ActionTarget implements GameCallbacks {
    /**
     * Created once when the object is built; the field is final, so this same map instance stays
     * for the object's whole life.
     */
    public final ContentValues values = new ContentValues();
    /**
     * Goes from alpha 0, fully transparent, to alpha 1, fully opaque; one instance is created per
     * object, and any view it is started on shares it.
     */
    public final AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
    /**
     * Root of every findViewById lookup in setLevel, for all ten tiles and the picker; setLevel
     * dereferences it on its first line, so a null here throws NullPointerException before any
     * tile changes.
     */
    public View rootView;
    /**
     * Passed as the first argument to every background lookup and to the ErrorLogger tile helpers,
     * so it must refer to a live activity whenever setLevel runs.
     */
    public HostActivity activity;
    public String controlText;
    /**
     * Used as a moving cursor: each branch reassigns it to the next tile before changing that
     * tile, so after setLevel returns it points to the last tile touched, for example txt_4 after
     * level "2" with "number", or txt_0 after level "11" with a category other than "number".
     */
    public TextView statusText;
    /**
     * Picks the inner branch of setLevel: "number", "animals", "letters", "flags" and "fruits"
     * appear in most levels, "cross" only in level "10", and level "11" handles only "number"; a
     * null value makes the String switch throw NullPointerException.
     */
    public String category;

    // Shows the tiles for the given level size and fills them for the current category.
    public final void setLevel(final String id) {
        // Looked up once and shared by every branch; each category branch that finishes a layout
        // sets its minimum to 1 and its value to 1 at the end.
        final NumberPicker picker = rootView.findViewById(R.id.numpick);
        // Clears labels left by an earlier letters layout before the new range is set, because
        // NumberPicker shows displayedValues[value - min], and an old array would otherwise be
        // used to label a new range that has a different size.
        picker.setDisplayedValues(null);

        // Each id fixes which tiles besides txt_1 and txt_2 are shown: "2" shows txt_3 and txt_4,
        // "6" shows txt_3 to txt_6, "9" shows txt_3 to txt_9, "10" hides txt_3 to txt_0, and "11"
        // shows all ten. Any other id matches no case and only the picker labels are cleared,
        // while a null id throws NullPointerException.
        switch (id) {
            // Four-tile layout. It changes visibility only from txt_3 onward, so txt_1 and txt_2
            // stay in whatever visibility state an earlier call left them.
            case "2":
                //setting the visibility
                statusText = rootView.findViewById(R.id.txt_3);
                statusText.setVisibility(View.VISIBLE);
                statusText = rootView.findViewById(R.id.txt_4);
                statusText.setVisibility(View.VISIBLE);
                statusText = rootView.findViewById(R.id.txt_5);
                // GONE, unlike INVISIBLE, removes these tiles from layout so they take up no space
                // around the four visible ones.
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_6);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_7);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_8);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_9);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_0);
                statusText.setVisibility(View.GONE);

                // A category with no case here, such as "cross", leaves every tile with the text
                // and background from an earlier call and leaves the picker's minimum and value
                // unchanged.
                switch (category) {
                    // Writes digits 1 to 4 on box_rect2 backgrounds, so tile txt_k shows the
                    // number k.
                    case "number":
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("1");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("2");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        statusText.setText("3");

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("4");
                        // The fourth tile, the last one visible in this layout, does not get its
                        // background set directly like the first three. Its drawable id goes to
                        // setupLastTile together with the tile, the picker and the count 4, which
                        // equals the number of visible tiles.
                        ErrorLogger.setupLastTile(activity, R.drawable.box_rect2, statusText, picker, 4);

                        // Runs after the helper, so the picker ends on position 1, the first tile,
                        // whatever value it held before this layout.
                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                    // Image categories call clearDigits before setting backgrounds and write no
                    // text of their own. Here txt_1 to txt_3 get cheetah, cowh and dogh, and frogh
                    // goes through setupLastTile with txt_4.
                    case "animals":
                        clearDigits();
                        statusText = (rootView.findViewById(R.id.txt_1));
                        statusText.setBackground(a_2.D(activity, R.drawable.cheetah));

                        statusText = (rootView.findViewById(R.id.txt_2));
                        statusText.setBackground(a_2.D(activity, R.drawable.cowh));

                        statusText = (rootView.findViewById(R.id.txt_3));
                        statusText.setBackground(a_2.D(activity, R.drawable.dogh));

                        statusText = (rootView.findViewById(R.id.txt_4));
                        ErrorLogger.setupLastTile(activity, R.drawable.frogh, statusText, picker, 4);

                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                    // This branch does not call clearDigits first, which the letters branches of
                    // the larger levels do; each tile has its capital letter written directly.
                    case "letters":
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("A");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));
                        statusText.setText("B");

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setText("C");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("D");
                        ErrorLogger.setupLastTile(activity, R.drawable.box_rect2, statusText, picker, 4);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // Labels the picker with lowercase letters. With min 1, value k shows
                        // entry k - 1, so value 3 shows "c", matching tile txt_3's "C". The array
                        // has exactly four entries, one per position from 1 to 4.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d"});

                        break;
                    // Flag images in a fixed order: australia, canada and brazil are set directly,
                    // and beliguim goes with txt_4 to setupLastTile.
                    case "flags":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(a_2.D(activity, R.drawable.australia));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(a_2.D(activity, R.drawable.canada));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(a_2.D(activity, R.drawable.brazil));

                        statusText = rootView.findViewById(R.id.txt_4);
                        ErrorLogger.setupLastTile(activity, R.drawable.beliguim, statusText, picker, 4);

                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                    // Fruit images: watermelon, cherry and orange are set directly, and plum goes
                    // with txt_4 to setupLastTile.
                    case "fruits":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(a_2.D(activity, R.drawable.watermelon));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(a_2.D(activity, R.drawable.cherry));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(a_2.D(activity, R.drawable.orange));

                        statusText = rootView.findViewById(R.id.txt_4);
                        ErrorLogger.setupLastTile(activity, R.drawable.plum, statusText, picker, 4);

                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                }

                break;
            // Six-tile layout: txt_3 to txt_6 are shown and txt_7 to txt_0 are removed from
            // layout.
            case "6":
                statusText = rootView.findViewById(R.id.txt_3);
                statusText.setVisibility(View.VISIBLE);
                statusText = rootView.findViewById(R.id.txt_4);
                statusText.setVisibility(View.VISIBLE);
                statusText = rootView.findViewById(R.id.txt_5);
                statusText.setVisibility(View.VISIBLE);
                statusText = rootView.findViewById(R.id.txt_6);
                statusText.setVisibility(View.VISIBLE);
                statusText = rootView.findViewById(R.id.txt_7);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_8);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_9);
                statusText.setVisibility(View.GONE);
                statusText = rootView.findViewById(R.id.txt_0);
                statusText.setVisibility(View.GONE);

                // Same categories as the four-tile level, each running two tiles further, with the
                // sixth tile and the count 6 going to setupLastTile.
                switch (category) {
                    case "number":
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("1");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("2");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setText("3");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("4");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setText("5");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setText("6");
                        // Count 6 matches the six visible tiles; txt_1 to txt_5 have their
                        // backgrounds set directly beforehand.
                        ErrorLogger.setupLastTile(activity, R.drawable.box_rect2, statusText, picker, 6);

                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Extends the four-tile animal order with horseh on txt_5; lionh goes to the
                    // helper with txt_6.
                    case "animals":
                        clearDigits();
                        statusText = (rootView.findViewById(R.id.txt_1));
                        statusText.setBackground(a_2.D(activity, R.drawable.cheetah));

                        statusText = (rootView.findViewById(R.id.txt_2));
                        statusText.setBackground(a_2.D(activity, R.drawable.cowh));

                        statusText = (rootView.findViewById(R.id.txt_3));
                        statusText.setBackground(a_2.D(activity, R.drawable.dogh));

                        statusText = (rootView.findViewById(R.id.txt_4));
                        statusText.setBackground(a_2.D(activity, R.drawable.frogh));

                        statusText = (rootView.findViewById(R.id.txt_5));
                        statusText.setBackground(a_2.D(activity, R.drawable.horseh));

                        statusText = (rootView.findViewById(R.id.txt_6));
                        ErrorLogger.setupLastTile(activity, R.drawable.lionh, statusText, picker, 6);

                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                    case "letters":
                        // Calls clearDigits before writing the letters A to F, unlike the letters
                        // branch of level "2".
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("A");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("B");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));


                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setText("C");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));


                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("D");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setText("E");
                        statusText.setBackground(a_2.D(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setText("F");
                        ErrorLogger.setupLastTile(activity, R.drawable.box_rect2, statusText, picker, 6);

                        picker.setMinValue(1);
                        picker.setValue(1);
                        // Six labels for positions 1 to 6; for example, value 6 shows "f",
                        // matching the "F" written on txt_6.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});

                        break;
                    // Continues the flag order with italy on txt_5; uk goes to the helper with
                    // txt_6.
                    case "flags":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(a_2.D(activity, R.drawable.australia));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(a_2.D(activity, R.drawable.canada));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(a_2.D(activity, R.drawable.brazil));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setBackground(a_2.D(activity, R.drawable.beliguim));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setBackground(a_2.D(activity, R.drawable.italy));

                        statusText = rootView.findViewById(R.id.txt_6);
                        ErrorLogger.setupLastTile(activity, R.drawable.uk, statusText, picker, 6);

                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                    // Continues the fruit order with peach on txt_5; kiwi goes to the helper with
                    // txt_6.
                    case "fruits":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(a_2.D(activity, R.drawable.watermelon));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(a_2.D(activity, R.drawable.cherry));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(a_2.D(activity, R.drawable.orange));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setBackground(a_2.D(activity, R.drawable.plum));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setBackground(a_2.D(activity, R.drawable.peach));

                        statusText = rootView.findViewById(R.id.txt_6);
                        ErrorLogger.setupLastTile(activity, R.drawable.kiwi, statusText, picker, 6);

                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                }

                break;
            // Nine-tile layout: txt_3 to txt_9 are shown and only txt_0 stays hidden.
            case "9":
                statusText = rootView.findViewById(R.id.txt_3);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_4);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_5);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_6);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_7);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_8);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_9);
                statusText.setVisibility(View.VISIBLE);

                statusText = rootView.findViewById(R.id.txt_0);
                statusText.setVisibility(View.GONE);

                switch (category) {
                    case "number":
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("1");
                        // From here the backgrounds come from DrawableLoader.load, which takes the
                        // same two arguments, the activity and a drawable id.
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("2");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setText("3");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("4");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setText("5");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setText("6");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_7);
                        statusText.setText("7");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_8);
                        statusText.setText("8");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_9);
                        statusText.setText("9");
                        // The ninth tile goes to setupFinalTile rather than setupLastTile, with
                        // the same argument shape and the count 9.
                        ErrorLogger.setupFinalTile(activity, R.drawable.box_rect2, statusText, picker, 9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Extends the six-tile animal order with monh and snakeh on txt_7 and txt_8;
                    // tigerh goes to setupFinalTile with txt_9.
                    case "animals":
                        clearDigits();
                        statusText = (rootView.findViewById(R.id.txt_1));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.cheetah));

                        statusText = (rootView.findViewById(R.id.txt_2));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.cowh));

                        statusText = (rootView.findViewById(R.id.txt_3));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.dogh));

                        statusText = (rootView.findViewById(R.id.txt_4));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.frogh));

                        statusText = (rootView.findViewById(R.id.txt_5));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.horseh));

                        statusText = (rootView.findViewById(R.id.txt_6));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.lionh));

                        statusText = (rootView.findViewById(R.id.txt_7));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.monh));

                        statusText = (rootView.findViewById(R.id.txt_8));
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.snakeh));

                        statusText = (rootView.findViewById(R.id.txt_9));
                        ErrorLogger.setupFinalTile(activity, R.drawable.tigerh, statusText, picker, 9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    case "letters":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("A");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("B");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setText("C");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("D");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setText("E");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setText("F");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_7);
                        statusText.setText("G");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_8);
                        statusText.setText("H");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_9);
                        statusText.setText("I");
                        ErrorLogger.setupFinalTile(activity, R.drawable.box_rect2, statusText, picker, 9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // Nine labels for positions 1 to 9; value 9 shows "i", matching the "I" on
                        // txt_9.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});

                        break;
                    // Continues the flag order with germany and japn on txt_7 and txt_8; usa goes
                    // to setupFinalTile with txt_9.
                    case "flags":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.australia));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.canada));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.brazil));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.beliguim));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.italy));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.uk));

                        statusText = rootView.findViewById(R.id.txt_7);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.germany));

                        statusText = rootView.findViewById(R.id.txt_8);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.japn));

                        statusText = rootView.findViewById(R.id.txt_9);
                        ErrorLogger.setupFinalTile(activity, R.drawable.usa, statusText, picker, 9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Continues the fruit order with apple and pineapple on txt_7 and txt_8, and
                    // banana goes to setupFinalTile with txt_9. The first two tiles get their
                    // backgrounds from DrawableLoader.load and the rest from a_2.D.
                    case "fruits":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.watermelon));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.cherry));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setBackground(a_2.D(activity, R.drawable.orange));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setBackground(a_2.D(activity, R.drawable.plum));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setBackground(a_2.D(activity, R.drawable.peach));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setBackground(a_2.D(activity, R.drawable.kiwi));

                        statusText = rootView.findViewById(R.id.txt_7);
                        statusText.setBackground(a_2.D(activity, R.drawable.apple));

                        statusText = rootView.findViewById(R.id.txt_8);
                        statusText.setBackground(a_2.D(activity, R.drawable.pineapple));

                        statusText = rootView.findViewById(R.id.txt_9);
                        ErrorLogger.setupFinalTile(activity, R.drawable.banana, statusText, picker, 9);
                        picker.setMinValue(1);
                        picker.setValue(1);

                        break;
                }

                break;
            // Two-tile layout: txt_3 to txt_0 are all removed from layout. The branch does not set
            // the visibility of txt_1 and txt_2, so they show only if an earlier state left them
            // visible.
            case "10":
                statusText = rootView.findViewById(R.id.txt_3);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_4);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_5);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_6);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_7);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_8);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_9);
                statusText.setVisibility(View.GONE);

                statusText = rootView.findViewById(R.id.txt_0);
                statusText.setVisibility(View.GONE);

                // The only level with a "cross" case; the others pass the count 2 to
                // setupFinalTile with txt_2.
                switch (category) {
                    case "number":
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("1");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("2");
                        // Count 2 matches the two tiles, so the number layout ends with digit "2"
                        // on the last tile.
                        ErrorLogger.setupFinalTile(activity, R.drawable.box_rect2, statusText, picker, 2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Sets cheetah and cowh directly on txt_1 and txt_2 and calls no tile helper.
                    // It then stores txt_3 in statusText without changing it and sets the picker
                    // maximum to 2 itself, so statusText ends on a tile this level has hidden.
                    case "animals":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.cheetah));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.cowh));

                        statusText = rootView.findViewById(R.id.txt_3);
                        // A maximum of 2 with the minimum of 1 set next gives the picker two
                        // positions, one per visible tile.
                        picker.setMaxValue(2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Writes A and B and passes count 2. The label array has six entries, but with
                    // positions 1 and 2 only "a" and "b" are shown.
                    case "letters":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("A");
                        statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("B");
                        ErrorLogger.setupFinalTile(activity, R.drawable.box_rect2, statusText, picker, 2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        break;
                    // Uses the x image on txt_1 and passes the o image, txt_2 and the count 2 to
                    // setupFinalTile.
                    case "cross":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.x));

                        statusText = rootView.findViewById(R.id.txt_2);
                        ErrorLogger.setupFinalTile(activity, R.drawable.o, statusText, picker, 2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Australia is set on txt_1 directly; canada goes to setupFinalTile with
                    // txt_2.
                    case "flags":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.australia));

                        statusText = rootView.findViewById(R.id.txt_2);
                        ErrorLogger.setupFinalTile(activity, R.drawable.canada, statusText, picker, 2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                    // Watermelon is set on txt_1 directly; cherry goes to setupFinalTile with
                    // txt_2.
                    case "fruits":
                        clearDigits();
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.watermelon));

                        statusText = rootView.findViewById(R.id.txt_2);
                        ErrorLogger.setupFinalTile(activity, R.drawable.cherry, statusText, picker, 2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                }

                break;
            // This is the only level that sets txt_0, txt_1 and txt_2 visible. All ten tiles get a
            // digit and the box background before the category switch runs. The other levels hide
            // txt_0.
            case "11":
                statusText = rootView.findViewById(R.id.txt_1);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("1");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_2);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("2");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_3);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("3");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_4);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("4");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_5);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("5");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_6);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("6");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_7);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("7");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_8);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("8");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                statusText = rootView.findViewById(R.id.txt_9);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("9");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                // Tile txt_0 gets "0" and is the tenth tile; this is the only branch where it
                // carries text and a background.
                statusText = rootView.findViewById(R.id.txt_0);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("0");
                statusText.setBackground(DrawableLoader.load(this.activity, R.drawable.box_rect2));

                // Only "number" has a case here. Any other category keeps the digits and box
                // backgrounds written above, gets no helper call, and leaves the picker's minimum
                // and value as an earlier call set them.
                switch (category) {
                    case "number":
                        statusText = rootView.findViewById(R.id.txt_1);
                        statusText.setText("1");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_2);
                        statusText.setText("2");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_3);
                        statusText.setText("3");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_4);
                        statusText.setText("4");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_5);
                        statusText.setText("5");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_6);
                        statusText.setText("6");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_7);
                        statusText.setText("7");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_8);
                        statusText.setText("8");
                        statusText.setBackground(DrawableLoader.load(activity, R.drawable.box_rect2));

                        statusText = rootView.findViewById(R.id.txt_9);
                        statusText.setText("9");
                        // The helper gets txt_9 and the count 9; txt_0 keeps the "0" written above
                        // and is not passed to it.
                        ErrorLogger.setupFinalTile(activity, R.drawable.box_rect2, statusText, picker, 9);
                        // Puts the picker back on position 1 after the helper call, the same order
                        // as in every other level.
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                }

                break;
        }
    }
}
