/*
 * Parses the card list reply. Each entry under "result" gives an id, an image URL, a name, a value
 * and a type. All numbers are parsed as long, unlike the int fields of Card, so turning an entry
 * into a Card needs narrowing casts.
 */
package com.peldeza.kola.datalayer.cashout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListCardsResponse {
    @Expose
    @SerializedName(value = "result")
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * UserRequestHistoryResponse.CashOutItem extends this class, so renaming a key here also
     * changes how that reply is read.
     */
    public static class Result {
        @Expose
        @SerializedName(value = "id")
        private long id;
        @Expose
        @SerializedName(value = "imgUrl")
        private String imgUrl;
        @Expose
        @SerializedName(value = "name")
        private String name;
        @Expose
        @SerializedName(value = "value")
        private long value;
        @Expose
        @SerializedName(value = "type")
        private long type;

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public long getValue() {
            return value;
        }

        public long getType() {
            return type;
        }
    }
}
