package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu map SDK's SuggestionSearchOption (a map search stand-in): the keyword typed;
 * the stand-in search suggests it whatever city is asked.
 */
public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Ignored here, unlike the SDK, which suggests places in this city.
     */
    public SuggestionSearchOption city(String city) {
        return this;
    }
}
