/*
 * Fills a grid of fixed-size scoring buttons for two players at a time: view type 0 builds cells
 * for players 1 and 2 from lay_players12, and any other type builds cells for players 3 and 4 from
 * lay_players34. The constructor works out one cell width and height from the screen width,
 * playerMode and orientation, and every bind applies that size. Each bind maps the position to a
 * view tag, a drawable name and a short label, shows either the label on a plain box or the
 * drawable, and hides some cells for table tennis. Only the length of players is used, as the item
 * count.
 */
package app.scoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.host.HostActivity;

import com.telmerex.www.sportsallfree.R;

public final class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Label text of the most recent bind; a position with no mapping leaves the previous cell's
     * value here.
     */
    public String label = "";
    /**
     * Receives clicks through the holders, which cast it to ItemClickListener; set through
     * setClickListener.
     */
    public BaseFragment clickListener;
    /**
     * Drawable resource name of the most recent bind, resolved by name with getIdentifier; null
     * until the first mapped position is bound.
     */
    public String drawableName;
    /**
     * Supplies resources and the package name for drawable lookups by name.
     */
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; onCreateViewHolder ignores the per-item type argument and uses
     * this, so all cells share one layout.
     */
    public final int viewType;
    /**
     * Only its length is read, as the item count; the strings themselves are never shown.
     */
    public final String[] players;
    /**
     * Compared against sport names in onBindViewHolder; only the two table tennis names hide
     * cells.
     */
    public final String sportKind;
    /**
     * Numeric string, parsed for sizing and compared with "0" and "1" when binding.
     */
    public final String playerMode;
    /**
     * Cell size in pixels, computed once in the constructor; a playerMode other than 0 or 1 leaves
     * both at 0.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * "1" shows the label text over a plain box drawable; any other value shows the per-stroke
     * drawable with no text.
     */
    public final String labelMode;

    // data is passed into the constructor
    public PlayerAdapter(HostActivity context, String[] players, String sportKind,
                         String playerMode, int screenWidth, Boolean isLandscape, String labelMode,
                         int viewType) {
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);
        this.players = players;
        this.context = context;
        this.sportKind = sportKind;
        this.playerMode = playerMode;
        this.labelMode = labelMode;
        // Size factors for singles and doubles cells and height ratios for singles and landscape,
        // for screens up to 1500 px wide.
        double singlesWidthFactor = 1.1, doublesSizeFactor = 1.05, singlesHeightRatio = 0.55, landscapeHeightRatio = 0.35;
        // Wider screens get smaller factors. At 1600 px in mode 0: 1600 / 5 = 320, 320 * 0.9 = 288
        // wide, 288 * 0.45 = 129.6, so 129 high.
        if (screenWidth > 1500) {
            singlesWidthFactor = 0.9;
            doublesSizeFactor = 0.9;
            singlesHeightRatio = 0.45;
            landscapeHeightRatio = 0.3;
        }

        // Both view types size cells the same way; unknown types take the case 0 path.
        switch (viewType) {
            case 0:
            default:
                // Integer.parseInt throws NumberFormatException for a non-numeric playerMode, so
                // the adapter cannot be built with one.
                switch (Integer.parseInt(playerMode)) {
                    case 0:
                        // screenWidth / 5 is integer division before scaling. At 1080 px: 1080 / 5
                        // = 216, 216 * 1.1 = 237.6, rounded to 238 wide, 238 * 0.55 = 130.9,
                        // truncated to 130 high.
                        itemWidth = (int) Math.round((screenWidth / 5) * singlesWidthFactor);
                        itemHeight = (int) (itemWidth * singlesHeightRatio);
                        break;
                    case 1:
                        // Mode 1 fits nine cells across; height uses doublesSizeFactor as well. At
                        // 1080 px: 1080 / 9 = 120, 120 * 1.05 = 126 wide, 126 * 1.05 = 132.3, so
                        // 132 high.
                        itemWidth = (int) Math.round((screenWidth / 9) * doublesSizeFactor);
                        itemHeight = (int) (itemWidth * doublesSizeFactor);
                        break;
                }
                // Runs after the mode switch and replaces its height. isLandscape is unboxed, so
                // null throws NullPointerException. At 1080 px in mode 0: 238 * 0.35 = 83.3, so 83
                // high.
                if (isLandscape) {
                    itemHeight = (int) (itemWidth * landscapeHeightRatio);
                }
                break;
            case 1:
                // Integer.valueOf unboxes to the same value parseInt gives, so this branch sizes
                // exactly as the case 0 path does.
                switch (Integer.valueOf(playerMode)) {
                    case 0:
                        itemWidth = (int) Math.round((screenWidth / 5) * singlesWidthFactor);
                        itemHeight = (int) (itemWidth * singlesHeightRatio);
                        break;
                    case 1:
                        itemWidth = (int) Math.round((screenWidth / 9) * doublesSizeFactor);
                        itemHeight = (int) (itemWidth * doublesSizeFactor);
                        break;
                }
                // Landscape replaces the mode's height as in the case 0 path; a null isLandscape
                // throws here too.
                if (isLandscape) {
                    itemHeight = (int) (itemWidth * landscapeHeightRatio);
                }
                break;
        }
    }

    /**
     * The type argument from RecyclerView is not used; the adapter's own viewType picks the layout
     * and holder, and onBindViewHolder casts the holder on the same switch, so the two must stay
     * in step.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.lay_players12, parent, false);
                return new InfoRowHolder(this, view);
            case 1:
            default:
                view = inflater.inflate(R.layout.lay_players34, parent, false);
                // Any viewType other than 0 gets the players 3 and 4 layout, matching the default
                // of the bind switch.
                return new Player34ViewHolder(this, view);
        }
    }

    /**
     * Runs on every bind of a recycled view, so every property it relies on is set again here:
     * tag, background, label text in label mode, visibility and size. Positions above 15 match no
     * case and keep whatever tag the recycled view already had, while label and drawableName keep
     * the previous bind's values.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                // The cast matches the holder onCreateViewHolder made for viewType 0.
                TextView info_text = ((InfoRowHolder) holder).infoText;
                // Box background for label mode; switched to box_play2 for cells that belong to
                // player 2.
                String boxDraw = "box_play1";
                // With playerMode "1", positions 0-7 carry the fw, bw, fv and bv tags for player 1
                // then player 2, 8-11 carry player 1's fe, be, fu and bu tags, and 12-15 carry
                // player 2's. Otherwise 0-3 take player 1's fw to bv tags, 4-7 take player 1's fe
                // to bu tags, 8-11 set nothing, and 12-15 take player 2's fe to bu tags.
                switch (position) {
                    case 0:
                        info_text.setTag("btn_fw_1");
                        drawableName = "player1_fw";
                        label = "FW";
                        break;
                    case 1:
                        info_text.setTag("btn_bw_1");
                        drawableName = "player1_bw";
                        label = "BW";
                        break;
                    case 2:
                        info_text.setTag("btn_fv_1");
                        drawableName = "player1_fv";
                        label = "FV";
                        break;
                    case 3:
                        info_text.setTag("btn_bv_1");
                        drawableName = "player1_bv";
                        label = "BV";
                        break;
                    case 4:
                        // In playerMode "0" this position takes player 1's FFE cell, which mode
                        // "1" places at 8.
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_fw_2");
                            drawableName = "player2_fw";
                            label = "FW";
                            boxDraw = "box_play2";
                        } else {
                            drawableName = "player1_ffe";
                            label = "FFE";
                            info_text.setTag("btn_fe_1");
                        }
                        break;
                    case 5:
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_bw_2");
                            drawableName = "player2_bw";
                            label = "BW";
                            boxDraw = "box_play2";
                        } else {
                            drawableName = "player1_bbe";
                            label = "BFE";
                            info_text.setTag("btn_be_1");
                        }
                        break;
                    case 6:
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_fv_2");
                            drawableName = "player2_fv";
                            label = "FV";
                            boxDraw = "box_play2";
                        } else {
                            drawableName = "player1_fe";
                            // The FE label goes with the btn_fu tag and the BE label at 7 with
                            // btn_bu, so tags and labels can't be matched by letters alone.
                            info_text.setTag("btn_fu_1");
                            label = "FE";
                        }
                        break;
                    case 7:
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_bv_2");
                            drawableName = "player2_bv";
                            label = "BV";
                            boxDraw = "box_play2";
                        } else {
                            drawableName = "player1_be";
                            label = "BE";
                            info_text.setTag("btn_bu_1");
                        }
                        break;
                    // Only playerMode "1" maps 8 to 11; otherwise the cell reuses the field values
                    // of the previous bind and the recycled view's tag.
                    case 8:
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_fe_1");
                            drawableName = "player1_ffe";
                            label = "FFE";
                        }
                        break;
                    case 9:
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_be_1");
                            drawableName = "player1_bbe";
                            label = "BFE";
                        }
                        break;
                    case 10:
                        if (playerMode.equals("1")) {
                            info_text.setTag("btn_fu_1");
                            drawableName = "player1_fe";
                            label = "FE";
                        }
                        break;
                    case 11:
                        if (playerMode.equals("1")) {
                            drawableName = "player1_be";
                            label = "BE";
                            info_text.setTag("btn_bu_1");
                        }
                        break;
                    // Positions 12 to 15 map the same in both modes.
                    case 12:
                        info_text.setTag("btn_fe_2");
                        drawableName = "player2_ffe";
                        label = "FFE";
                        boxDraw = "box_play2";
                        break;
                    case 13:
                        info_text.setTag("btn_be_2");
                        drawableName = "player2_bbe";
                        label = "BFE";
                        boxDraw = "box_play2";
                        break;
                    case 14:
                        info_text.setTag("btn_fu_2");
                        drawableName = "player2_fe";
                        label = "FE";
                        boxDraw = "box_play2";
                        break;
                    case 15:
                        info_text.setTag("btn_bu_2");
                        drawableName = "player2_be";
                        label = "BE";
                        boxDraw = "box_play2";
                        break;
                }
                // getIdentifier looks the drawable up by name at bind time and returns 0 when none
                // matches, which leaves the view with no background.
                if (labelMode.equals("1")) {
                    info_text.setText(label);
                    info_text.setBackgroundResource(
                            context.getResources().getIdentifier(boxDraw, "drawable",
                                    context.getPackageName()));
                } else {
                    info_text.setBackgroundResource(
                            context.getResources().getIdentifier(drawableName,
                                    "drawable", context.getPackageName()));
                }
                // Reset before the table tennis check because a recycled view may have been hidden
                // for an earlier position.
                info_text.setVisibility(View.VISIBLE);
                // volley buttons are hidden for table tennis
                try {
                    switch (playerMode) {
                        case "0":
                            switch (sportKind) {
                                case "tennisfree":
                                case "picklefree":
                                case "tennispro":
                                case "picklepro":
                                case "squashfree":
                                case "badminfree":
                                case "squashpro":
                                case "badminpro":
                                    break;
                                case "tbltennisfree":
                                case "tbltennispro":
                                    // Hides positions 2 and 3, which carry the fv and bv tags in
                                    // this mode.
                                    switch (position) {
                                        case 2:
                                        case 3:
                                            info_text.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                    break;
                                // Any other sport keeps every cell visible.
                                default:
                            }
                            break;
                        case "1":
                            switch (sportKind) {
                                case "tennisfree":
                                case "picklefree":
                                case "tennispro":
                                case "picklepro":
                                case "squashfree":
                                case "badminfree":
                                case "squashpro":
                                case "badminpro":
                                    break;
                                case "tbltennisfree":
                                case "tbltennispro":
                                    // Hides 2, 3, 6 and 7, the fv and bv cells of both players in
                                    // this mode.
                                    switch (position) {
                                        case 2:
                                        case 3:
                                        case 6:
                                        case 7:
                                            info_text.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                    break;
                                // Other sports keep all cells visible here too.
                                default:
                            }
                            break;
                    }
                } catch (Exception e) {
                }
                // Applies the size from the constructor, so every cell of the adapter is the same
                // size whatever the layout file sets.
                ViewGroup.LayoutParams layoutParams = info_text.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                // Reassigning the params requests a new layout so the changed width and height
                // take effect.
                info_text.setLayoutParams(layoutParams);
                break;
            case 1:
            default:
                // Same scheme as the case 0 branch, for players 3 and 4: tags, drawables and box
                // backgrounds end in 3 and 4 instead of 1 and 2.
                TextView button = ((Player34ViewHolder) holder).infoText;
                // Switched to box_play4 for cells that belong to player 4.
                String box34 = "box_play3";
                switch (position) {
                    case 0:
                        button.setTag("btn_fw_3");
                        drawableName = "player3_fw";
                        label = "FW";
                        break;
                    case 1:
                        button.setTag("btn_bw_3");
                        drawableName = "player3_bw";
                        label = "BW";
                        break;
                    case 2:
                        button.setTag("btn_fv_3");
                        drawableName = "player3_fv";
                        label = "FV";
                        break;
                    case 3:
                        button.setTag("btn_bv_3");
                        drawableName = "player3_bv";
                        label = "BV";
                        break;
                    // In playerMode "0" this position is player 3's FFE cell rather than player
                    // 4's FW cell.
                    case 4:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_fw_4");
                            drawableName = "player4_fw";
                            label = "FW";
                            box34 = "box_play4";
                        } else {
                            drawableName = "player3_ffe";
                            button.setTag("btn_fe_3");
                            label = "FFE";
                        }
                        break;
                    case 5:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_bw_4");
                            drawableName = "player4_bw";
                            label = "BW";
                            box34 = "box_play4";
                        } else {
                            drawableName = "player3_bbe";
                            button.setTag("btn_be_3");
                            label = "BFE";
                        }
                        break;
                    case 6:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_fv_4");
                            drawableName = "player4_fv";
                            label = "FV";
                            box34 = "box_play4";
                        } else {
                            drawableName = "player3_fe";
                            button.setTag("btn_fu_3");
                            label = "FE";
                        }
                        break;
                    case 7:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_bv_4");
                            drawableName = "player4_bv";
                            label = "BV";
                            box34 = "box_play4";
                        } else {
                            drawableName = "player3_be";
                            label = "BE";
                            button.setTag("btn_bu_3");
                        }
                        break;
                    // As for players 1 and 2, 8 to 11 are mapped only in playerMode "1".
                    case 8:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_fe_3");
                            drawableName = "player3_ffe";
                            label = "FFE";
                        }
                        break;
                    case 9:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_be_3");
                            drawableName = "player3_bbe";
                            label = "BFE";
                        }
                        break;
                    case 10:
                        if (playerMode.equals("1")) {
                            button.setTag("btn_fu_3");
                            drawableName = "player3_fe";
                            label = "FE";
                        }
                        break;
                    case 11:
                        if (playerMode.equals("1")) {
                            drawableName = "player3_be";
                            label = "BE";
                            button.setTag("btn_bu_3");
                        }
                        break;
                    // Positions 12 to 15 are player 4's cells in both modes.
                    case 12:
                        button.setTag("btn_fe_4");
                        drawableName = "player4_ffe";
                        label = "FFE";
                        box34 = "box_play4";
                        break;
                    case 13:
                        button.setTag("btn_be_4");
                        drawableName = "player4_bbe";
                        label = "BFE";
                        box34 = "box_play4";
                        break;
                    case 14:
                        button.setTag("btn_fu_4");
                        drawableName = "player4_fe";
                        label = "FE";
                        box34 = "box_play4";
                        break;
                    case 15:
                        button.setTag("btn_bu_4");
                        drawableName = "player4_be";
                        label = "BE";
                        box34 = "box_play4";
                        break;
                }
                // Same label or drawable choice as the other branch, with box_play3 or box_play4
                // as the box.
                if (labelMode.equals("1")) {
                    button.setText(label);
                    button.setBackgroundResource(
                            context.getResources().getIdentifier(box34, "drawable",
                                    context.getPackageName()));
                } else {
                    button.setBackgroundResource(
                            context.getResources().getIdentifier(drawableName,
                                    "drawable", context.getPackageName()));
                }
                // Reset for recycled views before the table tennis check can hide the cell again.
                button.setVisibility(View.VISIBLE);
                // volley buttons are hidden for table tennis
                try {
                    switch (playerMode) {
                        case "0":
                            switch (sportKind) {
                                case "tennisfree":
                                case "picklefree":
                                case "tennispro":
                                case "picklepro":
                                case "squashfree":
                                case "badminfree":
                                case "squashpro":
                                case "badminpro":
                                    break;
                                case "tbltennisfree":
                                case "tbltennispro":
                                    // Hides the fv and bv cells of player 3.
                                    switch (position) {
                                        case 2:
                                        case 3:
                                            button.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                    break;
                                default:
                            }
                            break;
                        case "1":
                            switch (sportKind) {
                                case "tennisfree":
                                case "picklefree":
                                case "tennispro":
                                case "picklepro":
                                case "squashfree":
                                case "badminfree":
                                case "squashpro":
                                case "badminpro":
                                    break;
                                case "tbltennisfree":
                                case "tbltennispro":
                                    // Hides the fv and bv cells of players 3 and 4.
                                    switch (position) {
                                        case 2:
                                        case 3:
                                        case 6:
                                        case 7:
                                            button.setVisibility(View.INVISIBLE);
                                            break;
                                    }
                                    break;
                                default:
                            }
                            break;
                    }
                } catch (Exception e) {
                }
                // Same fixed size as every other cell.
                ViewGroup.LayoutParams layoutParams34 = button.getLayoutParams();
                layoutParams34.width = itemWidth;
                layoutParams34.height = itemHeight;
                button.setLayoutParams(layoutParams34);
                break;
        }
    }

    /**
     * Both branches return the same count, so view type does not affect it; a null players array
     * throws NullPointerException here.
     */
    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
            default:
                // Every position up to players.length - 1 is bound, and positions past 15 match no
                // mapping.
                return players.length;
            case 1:
                return players.length;
        }
    }

    /**
     * Stores the listener as a BaseFragment, so an ItemClickListener that is not a BaseFragment
     * throws ClassCastException; the holders cast it back when clicked.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = (BaseFragment) itemClickListener;
    }
}
