/*
 * Builds a query map holding one fixed app_id entry, passes it to the ApiClient getMoreApps call
 * and returns that call's h_2 result unchanged.
 */
package com.obralix.app.remote;

import com.obralix.app.data.models.MoreApps;

import com.obralix.app.data.preferences.AppPreferences;

import d.b.h_2;

import java.util.HashMap;
import java.util.Map;

public class StepRepository {
    private ApiClient api;

    public StepRepository(ApiClient restClient, final AppPreferences pref) {
        this.api = restClient;
    }

    public h_2<MoreApps> fetchMoreApps() {
        Map<String, String> data = new HashMap<>();
        data.put("app_id", "YOUR_APP_ID");
        return api.getMoreApps(data);
    }
}
