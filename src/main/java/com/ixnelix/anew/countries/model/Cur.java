/*
 * A Gson model of one entry in a country's "currencies" array, holding its name and symbol. It is
 * Serializable, so it can be serialized with the ResponseModel that lists it.
 */
package com.ixnelix.anew.countries.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cur implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("symbol")
    private String symbol;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }
}
