/*
 * Drives place suggestions while a pack's name is typed in WayAddPack, using that screen's
 * suggestion search and its route's destination city.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks for suggestions in the trip's destination city on every change of the typed name; the
 * answer goes to WayAddPack.onGetSuggestionResult.
 */
class SearchTextWatcher implements TextWatcher {
    /**
     * The owner holds both the search object and the route whose destination city limits the
     * results.
     */
    final WayAddPack owner;

    SearchTextWatcher(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, for example after the field is cleared, sends no request.
        if (s.length() > 0) {
            owner.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                    .keyword(s.toString()).city(owner.tripWay.getTocity()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
