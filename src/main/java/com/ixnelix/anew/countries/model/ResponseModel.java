/*
 * Gson fills each private field from the JSON key named in its @SerializedName, and each getter
 * returns the field itself rather than a copy. A key missing from the JSON leaves its field null,
 * so lists such as borders or currencies must be checked before use. Every class involved is
 * Serializable, so a whole country can be serialized in one piece.
 */
package com.ixnelix.anew.countries.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One country of the countries API (GET v2/all). Numbers such as area and population are kept as
 * the strings the JSON gives.
 */
public class ResponseModel implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Plain string lists. For Brazil the tests expect ".br" here and "55" in callingCodes.
     */
    @SerializedName("topLevelDomain")
    private ArrayList<String> topLevelDomain;

    @SerializedName("callingCodes")
    private ArrayList<String> callingCodes;

    @SerializedName("capital")
    private String capital;

    @SerializedName("region")
    private String region;

    @SerializedName("subregion")
    private String subregion;

    /**
     * A JSON number is read into this String as its text, so no rounding or formatting happens
     * here.
     */
    @SerializedName("population")
    private String population;

    @SerializedName("demonym")
    private String demonym;

    @SerializedName("area")
    private String area;

    @SerializedName("timezones")
    private ArrayList<String> timezones;

    @SerializedName("borders")
    private ArrayList<String> borders;

    /**
     * Each element is a Cur parsed from an object with a name and a symbol.
     */
    @SerializedName("currencies")
    private ArrayList<Cur> currencies;

    @SerializedName("languages")
    private ArrayList<Language> languages;

    /**
     * Address of the flag image, which is loaded apart from the country data.
     */
    @SerializedName("flag")
    private String flag;

    public String getName() {
        return name;
    }

    public ArrayList<String> getTopLevelDomain() {
        return topLevelDomain;
    }

    public ArrayList<String> getCallingCodes() {
        return callingCodes;
    }

    public String getCapital() {
        return capital;
    }

    public String getRegion() {
        return region;
    }

    public String getSubregion() {
        return subregion;
    }

    public String getPopulation() {
        return population;
    }

    public String getDemonym() {
        return demonym;
    }

    public String getArea() {
        return area;
    }

    public ArrayList<String> getTimezones() {
        return timezones;
    }

    public ArrayList<String> getBorders() {
        return borders;
    }

    public ArrayList<Cur> getCurrencies() {
        return currencies;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public String getFlag() {
        return flag;
    }
}
