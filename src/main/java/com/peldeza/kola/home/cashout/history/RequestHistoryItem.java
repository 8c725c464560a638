/*
 * Holds one row of the request history: a display title, a numeric status, request and response
 * date strings, an untyped data payload and a mutable selected flag. Everything except the flag is
 * fixed at construction. The adapter reads status 2 as accepted and 3 as rejected, checks whether
 * data is a Voucher, and sets selected to highlight the row.
 */
package com.peldeza.kola.home.cashout.history;

public class RequestHistoryItem {
    private String title;
    private int status;
    private String requestDate;
    private String responseDate;
    private Object data;
    /**
     * Starts false and survives rebinding, which keeps a highlighted row highlighted.
     */
    private boolean selected;

    public RequestHistoryItem(String title,
                              int status,
                              String requestDate,
                              String responseDate,
                              Object data) {
        this.title = title;
        this.status = status;
        this.requestDate = requestDate;
        this.responseDate = responseDate;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
