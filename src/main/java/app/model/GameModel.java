package app.model;

import android.content.ContentValues;

import app.host.HostActivity;
import app.scoring.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the game server (the tbl_settings row server_address): uploads and downloads grid
 * puzzles, words, numbers and matches. The server keeps records per collection ("games",
 * "words1", "words2", "matches"), each a line of "^"-joined fields (URL-encoded) under an id it
 * gives. Every method returns the server's answer, or a text starting with "error".
 */
public class GameModel {
    public final int timeoutSeconds;

    public GameModel(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /** Uploads the current grid puzzle: rows "snumbers^rownumber^slnnumbers^gametype^compnumids^isolution", then "size^category". Returns its new game number. */
    public String uploadPuzzle(HostActivity activity, ArrayList rows) {
        String[] last = rows.get(rows.size() - 1).toString().split("\\^");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < rows.size() - 1; i++) {
            String[] row = rows.get(i).toString().split("\\^", -1);
            body.append(line(row[3], last[1], last[0], row[0], row[1], row[4], row[2])).append('\n');
        }
        return send(activity, "POST", "games", "", body.toString());
    }

    /** Uploads a word (entry 2 "1") or a number (entry 2 "2"), entry 0 of the list. Returns its new number. */
    public String uploadWord(HostActivity activity, ArrayList list) {
        return send(activity, "POST", "words" + list.get(2), "", line(list.get(0).toString()) + "\n");
    }

    /** Stores the puzzles uploaded after game number key in tbl_suokudo, as 'usercreated'. */
    public String downloadPuzzles(HostActivity activity, String key) {
        String answer = send(activity, "GET", "games", "after=" + encode(key), null);
        DatabaseHelper database = new DatabaseHelper(activity);
        for (List<String> f : records(answer)) {
            ContentValues values = new ContentValues();
            values.put("isolution", Integer.valueOf(f.get(0)));
            values.put("gamelevel", f.get(1));
            values.put("game_type", f.get(2));
            values.put("game_size", f.get(3));
            values.put("snumbers", f.get(4));
            values.put("rownumber", f.get(5));
            values.put("compnumids", f.get(6));
            values.put("slnnumbers", f.get(7));
            values.put("gamecreate", "usercreated");
            database.insert("tbl_suokudo", values);
        }
        return answer;
    }

    /**
     * Stores the uploaded words (system 1) or numbers (system 2) in tbl_wordguess, those already
     * there replaced. Numbers get word length 0, so the word game (which picks by length) skips them.
     */
    public String downloadWords(HostActivity activity, String dbVersion, int system) {
        String answer = send(activity, "GET", "words" + system, "version=" + encode(dbVersion), null);
        DatabaseHelper database = new DatabaseHelper(activity);
        for (List<String> f : records(answer)) {
            database.delete("tbl_wordguess", "ssytem = ? and svalue = ?", new String[]{String.valueOf(system), f.get(0)});
            ContentValues values = new ContentValues();
            values.put("ssytem", system);
            values.put("svalue", f.get(0));
            values.put("gword", f.get(1));
            values.put("wlegth", system == 1 ? f.get(1).length() : 0);
            database.insert("tbl_wordguess", values);
        }
        return answer;
    }

    /**
     * "matchupload" sends a match: id code, random number, date, sport, players, stats, comments,
     * progress flag, active flag. "matchdownload" sends the two flags (entries 7 and 8) for the
     * matches of the id code. Both kinds then store the matches of that id code in
     * tbl_upd_matches, replacing those stored before.
     */
    public String transfer(String kind, HostActivity activity, ArrayList params) {
        String code = params.get(0).toString();
        String answer = "";
        if (kind.equals("matchupload")) {
            String[] fields = new String[params.size()];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = params.get(i).toString();
            }
            answer = send(activity, "POST", "matches", "", line(fields) + "\n");
            if (answer.startsWith("error")) {
                return answer;
            }
        } else {
            String updated = send(activity, "PUT", "matches", "key=" + encode(code), line(params.get(7).toString(), params.get(8).toString()) + "\n");
            if (updated.startsWith("error")) {
                return updated;
            }
        }
        String matches = send(activity, "GET", "matches", "key=" + encode(code), null);
        if (matches.startsWith("error")) {
            return matches;
        }
        DatabaseHelper database = new DatabaseHelper(activity);
        database.delete("tbl_upd_matches", "m_id_code = ?", new String[]{code});
        for (List<String> f : records(matches)) {
            ContentValues values = new ContentValues();
            values.put("sys_id", f.get(0));
            values.put("m_id_code", f.get(1));
            values.put("m_date", f.get(3));
            values.put("m_players", f.get(5));
            values.put("m_score", f.get(6));
            values.put("m_description", f.get(7));
            values.put("m_completed", f.get(8).equals("1") ? "0" : "1");
            values.put("m_contact", f.get(5) + " " + f.get(3));
            database.insert("tbl_upd_matches", values);
        }
        return answer.isEmpty() ? matches : answer;
    }

    private static String line(String... fields) {
        StringBuilder line = new StringBuilder();
        for (String field : fields) {
            line.append(line.length() > 0 ? "^" : "").append(encode(field));
        }
        return line.toString();
    }

    /** The lines of an answer as lists of fields, the id first; none for an error. */
    private static List<List<String>> records(String answer) {
        List<List<String>> records = new ArrayList<>();
        if (!answer.startsWith("error")) {
            for (String line : answer.split("\n")) {
                if (!line.isEmpty()) {
                    List<String> fields = new ArrayList<>();
                    for (String field : line.split("\\^", -1)) {
                        fields.add(URLDecoder.decode(field));
                    }
                    records.add(fields);
                }
            }
        }
        return records;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text);
    }

    private String send(HostActivity activity, String method, String collection, String query, String body) {
        try {
            ArrayList address = new DatabaseHelper(activity).getSettingValues("server_address");
            String server = address.isEmpty() ? "http://localhost:8642" : address.get(0).toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + collection + "?" + query).openConnection();
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "error " + connection.getResponseCode() + " from the game server";
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            return text.toString("UTF-8").trim();
        } catch (Exception e) {
            return "error: no game server (" + e.getMessage() + ")";
        }
    }
}
