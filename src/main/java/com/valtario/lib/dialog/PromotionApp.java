/*
 * Copies three string fields out of one JSON object when constructed and exposes them read-only.
 * getString throws JSONException when a key is absent, so the constructor either fills all three
 * fields or fails.
 */
package com.valtario.lib.dialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One promoted app, as listed in assets/promotion_apps.json.
 */
public class PromotionApp {

    private final String alertGameName;
    private final String alertIconUrl;
    private final String alertPlayUrl;

    public PromotionApp(JSONObject json) throws JSONException {
        alertGameName = json.getString("alertGameName");
        alertIconUrl = json.getString("alertIconUrl");
        alertPlayUrl = json.getString("alertPlayUrl");
    }

    public String getAlertGameName() {
        return alertGameName;
    }

    public String getAlertIconUrl() {
        return alertIconUrl;
    }

    public String getAlertPlayUrl() {
        return alertPlayUrl;
    }
}
