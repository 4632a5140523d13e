/*
 * Read-only holder that Gson fills by mapping the JSON keys name and nativeName onto its private
 * fields, since it has no setters.
 */
package com.ixnelix.anew.countries.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Language implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("nativeName")
    private String nativeName;

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }
}
