package com.libraries.dataparser;

import com.google.gson.Gson;
import com.zalrito.models.Data;

public class DataParser {

    /**
     * Reads the JSON text of the data file.
     */
    public static Data getDataStr(String json) {
        return new Gson().fromJson(json, Data.class);
    }
}
