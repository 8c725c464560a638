/*
 * Parses the voucher categories, each an id and a name, from the "result" key of the reply.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherCategoryResponse {
    @Expose
    @SerializedName(value = "result")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Inner, not static: screens create their placeholder entry through an outer instance.
     */
    public class Category {
        @Expose
        @SerializedName(value = "id")
        private int id;
        @Expose
        @SerializedName(value = "name")
        private String name;

        public int getId() {
            return id;
        }

        /**
         * The only setter, used when code builds or changes an entry, such as the placeholder
         * named in the class comment.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
    }
}
