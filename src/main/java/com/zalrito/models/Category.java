/*
 * Holds one category row; its field names match the column names and the data file keys, which
 * Gson fills by name.
 */
package com.zalrito.models;

import java.io.Serializable;

public class Category implements Serializable {
    int cat_id;
    String category;

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
