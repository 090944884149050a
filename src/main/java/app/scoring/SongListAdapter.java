/*
 * Shows a list of '^'-separated records as rows built from list_row. Each row has the record's
 * title and two icons whose drawables are looked up by name from the category and country codes.
 * onBindViewHolder parses one record per bind, SongRowHolder forwards row clicks to listener, and
 * getSongId maps a position back to the record's id field. items is the caller's list itself, not
 * a copy, so edits to it show once the adapter is notified.
 */
package app.scoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmerex.www.sportsallfree.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.host.HostActivity;

public final class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows and overwritten on every bind. Country code "2" shows the "all"
     * drawable.
     */
    public String country = "all";
    public final Context context;
    /**
     * Starts empty, but the constructor replaces it with the caller's list. Each element's
     * toString() is parsed, so any element type works if it prints as a record.
     */
    public ArrayList items = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * Not set by the constructor; the host assigns it, and SongRowHolder casts it to
     * ViewActionListener on each click.
     */
    public BaseFragment listener;

    public SongListAdapter(HostActivity activity, ArrayList items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        // The activity serves as context for getIdentifier, so drawable names resolve in the
        // activity's package.
        this.context = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates SongRowHolder, so this cast holds for every row.
        SongRowHolder rowHolder = (SongRowHolder) holder;
        // Record fields are separated by '^': title, id, country code, category code.
        String[] record = this.items.get(position).toString().split("\\^");
        // split always returns at least one element, even for an empty string, so record[0] exists
        // for every record.
        rowHolder.titleView.setText(record[0]);
        String category = "all";
        // A record with only title and id keeps category "all" and sets country "all". With
        // exactly three fields the category code is "", which also maps to "all".
        if (record.length > 2) {
            String categoryCode = record.length > 3 ? record[3] : "";
            // Example: "Song^42^4^13" has category code "13" and country code "4", giving category
            // "jazz" and country "usa". Code "6" has no case here and maps to "all".
            switch (categoryCode) {
                case "1":
                    category = "sport";
                    break;
                case "2":
                    category = "newspaper";
                    break;
                case "3":
                    category = "pop";
                    break;
                case "4":
                    category = "rock";
                    break;
                case "5":
                    category = "opera";
                    break;
                case "7":
                    category = "blues";
                    break;
                case "8":
                    category = "musvid";
                    break;
                case "9":
                    category = "easy";
                    break;
                case "10":
                    category = "nostalgia";
                    break;
                case "11":
                    category = "commune";
                    break;
                case "12":
                    category = "dancedisco";
                    break;
                case "13":
                    category = "jazz";
                    break;
                case "14":
                    category = "classical";
                    break;
                case "15":
                    category = "rockindie";
                    break;
                case "16":
                    category = "chillout";
                    break;
                case "17":
                    category = "musmix";
                    break;
                case "18":
                    category = "country";
                    break;
                case "19":
                    category = "christmus";
                    break;
                case "20":
                    category = "latan";
                    break;
                case "21":
                    category = "talk";
                    break;
                case "22":
                    category = "religious";
                    break;
                case "23":
                    category = "jukebox";
                    break;
                case "24":
                    category = "hmetal";
                    break;
                default:
                    category = "all";
                    break;
            }
            // Each bind assigns country on every path, here or in the else below, before the icon
            // lookup reads it, so a row never shows the previous row's country.
            String countryCode = record[2];
            // Codes "0", "1", "2" and unknown values set "all".
            switch (countryCode) {
                case "2":
                    this.country = "all";
                    break;
                case "3":
                    this.country = "australia";
                    break;
                case "4":
                    this.country = "usa";
                    break;
                case "5":
                    this.country = "musvid";
                    break;
                case "6":
                    this.country = "uk";
                    break;
                case "7":
                    this.country = "netherlands";
                    break;
                case "8":
                    this.country = "french";
                    break;
                case "9":
                    this.country = "russian";
                    break;
                case "10":
                    this.country = "austria";
                    break;
                case "11":
                    this.country = "italy";
                    break;
                case "12":
                    this.country = "colombia";
                    break;
                case "13":
                    this.country = "croatia";
                    break;
                case "14":
                    this.country = "newzealand";
                    break;
                case "15":
                    this.country = "greece";
                    break;
                case "16":
                    this.country = "germany";
                    break;
                case "17":
                    this.country = "brazil";
                    break;
                case "18":
                    this.country = "saudiarabia";
                    break;
                case "19":
                    this.country = "iran";
                    break;
                case "20":
                    this.country = "spain";
                    break;
                case "21":
                    this.country = "beliguim";
                    break;
                case "22":
                    this.country = "canada";
                    break;
                case "23":
                    this.country = "southafrica";
                    break;
                case "24":
                    this.country = "nigeria";
                    break;
                case "25":
                    this.country = "ireland";
                    break;
                case "26":
                    this.country = "sweden";
                    break;
                case "27":
                    this.country = "swiss";
                    break;
                case "28":
                    this.country = "romania";
                    break;
                case "29":
                    this.country = "norway";
                    break;
                case "30":
                    this.country = "mexico";
                    break;
                case "31":
                    this.country = "india";
                    break;
                case "32":
                    this.country = "kuwait";
                    break;
                case "33":
                    this.country = "japn";
                    break;
                case "34":
                    this.country = "vietnam";
                    break;
                case "35":
                    this.country = "czech";
                    break;
                case "36":
                    this.country = "hongkong";
                    break;
                default:
                    this.country = "all";
                    break;
            }
        } else {
            this.country = "all";
        }
        // getIdentifier returns 0 when no drawable has the given name, so every name produced by
        // the two switches needs a matching drawable in the app package.
        rowHolder.categoryIcon.setImageResource(context.getResources().getIdentifier(category, "drawable", context.getPackageName()));
        // Country names share the drawable namespace with categories; "musvid" appears in both
        // switches and resolves to the same drawable.
        rowHolder.countryIcon.setImageResource(context.getResources().getIdentifier(this.country, "drawable", context.getPackageName()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row itself while the inflater still
        // applies the parent's layout params.
        View view = this.inflater.inflate(R.layout.list_row, parent, false);
        return new SongRowHolder(this, view);
    }

    public final String getSongId(int index) {
        // Takes field 1 of the record at index, splitting it again on each call. "Song^42^4^13"
        // yields "42", and a record without '^' throws ArrayIndexOutOfBoundsException.
        return this.items.get(index).toString().split("\\^")[1];
    }
}
