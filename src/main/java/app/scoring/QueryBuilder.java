package app.scoring;

import java.util.ArrayList;

/** Static string builders for the stats texts of the scoring and games screens. */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /** Appends the four parts in order. */
    public static void appendParts(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first).append(second).append(third).append(fourth);
    }

    public static void appendPairs(StringBuilder sb, String first, String second, String third, String fourth) {
        appendParts(sb, first, second, third, fourth);
    }

    /** Appends the label padded to width characters (DatabaseHelper.padLabel). */
    public static void appendLabel(DatabaseHelper database, String label, int width, StringBuilder sb) {
        sb.append(DatabaseHelper.padLabel(width, label));
    }

    /**
     * Appends value and open, and returns the entry at index of stats (the current set's count,
     * which the caller appends before the closing bracket); "" when stats has no such entry.
     */
    public static Object appendWithStat(StringBuilder sb, String value, String open, ArrayList stats, int index) {
        sb.append(value).append(open);
        return index < stats.size() ? stats.get(index) : "";
    }
}
