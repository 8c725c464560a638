package com.peldeza.kola.newspanel.newssearch;

import com.orm.SugarRecord;

import java.util.Iterator;
import java.util.List;

/**
 * A persisted search query with the time it was last searched. push keeps the table at no more
 * than MAX_COUNT rows.
 */
public class SearchHistory extends SugarRecord {

    private String query;
    private long timeStamp;

    private static final int MAX_COUNT = 25;

    public SearchHistory() {}

    public String getQuery() {
        return query;
    }

    public SearchHistory(String query, long timeStamp) {
        this.query = query;
        this.timeStamp = timeStamp;
    }

    public static List<SearchHistory> list(String key) {
        // The key is used as a prefix, so % or _ typed by the user act as wildcards. time_stamp is
        // cast so it sorts numerically, newest first.
        return findWithQuery(SearchHistory.class, "SELECT * FROM SEARCH_HISTORY WHERE query LIKE ? ORDER BY CAST(time_stamp AS INTEGER) DESC LIMIT 5", key+"%");
    }

    public static void push(String query) {

        // Drop earlier entries of the same query so it is stored only once
        Iterator<SearchHistory> iterator = find(SearchHistory.class, "query = ?", query).iterator();

        while (iterator.hasNext()) {
            SearchHistory record = iterator.next();
            record.delete();
        }

        new SearchHistory(query, System.currentTimeMillis()).save();

        // Duplicates were removed above, so each push adds at most one row. Deleting the oldest
        // row (the lowest id) brings the count back to MAX_COUNT.
        if (count(SearchHistory.class) > MAX_COUNT) {
            first(SearchHistory.class).delete();
        }
    }
}
