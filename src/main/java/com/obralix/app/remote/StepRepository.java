/*
 * Builds a query map holding one fixed app_id entry, passes it to the ApiClient getMoreApps call
 * and returns that call's Observable unchanged.
 */
package com.obralix.app.remote;

import com.obralix.app.data.models.MoreApps;

import com.obralix.app.data.preferences.AppPreferences;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class StepRepository {
    private ApiClient api;

    public StepRepository(ApiClient restClient, final AppPreferences pref) {
        this.api = restClient;
    }

    public Observable<MoreApps> fetchMoreApps() {
        Map<String, String> data = new HashMap<>();
        data.put("app_id", "YOUR_APP_ID");
        return api.getMoreApps(data);
    }
}
