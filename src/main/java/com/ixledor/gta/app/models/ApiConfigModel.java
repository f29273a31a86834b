/*
 * Tracker ids are read from a property table whose keys are built from an optional flavor prefix
 * and a fixed suffix. A found value is turned into text with toString and wrapped in a small
 * holder whose constructor only this package can call.
 */
package com.ixledor.gta.app.models;

import java.util.Hashtable;
import java.util.Locale;

import unnamed.BuildFlavor;

/**
 * The vendor tracker settings from the configuration. Facebook and analytics ids are per flavor
 * ("<flavor>_facebook_app_id", "<flavor>_ga_tracking_id"); a config is null when its key is absent.
 */
public class ApiConfigModel {
    private final Hashtable<String, Object> properties;

    public ApiConfigModel(Hashtable<String, Object> properties) {
        this.properties = properties;
    }

    public FacebookConfig getFacebookConfig(BuildFlavor flavor) {
        String appId = value(flavor, "facebook_app_id");
        return appId != null ? new FacebookConfig(appId) : null;
    }

    public AdjustConfig getAdjustConfig() {
        String appToken = value(null, "adjust_app_token");
        return appToken != null ? new AdjustConfig(appToken) : null;
    }

    public GoogleAnalyticsConfig getGoogleAnalyticsConfig(BuildFlavor flavor) {
        String id = value(flavor, "ga_tracking_id");
        return id != null ? new GoogleAnalyticsConfig(id) : null;
    }

    private String value(BuildFlavor flavor, String key) {
        // With a flavor named NAME, facebook_app_id is looked up as name_facebook_app_id; a null
        // flavor, as Adjust passes, uses the key unchanged. Locale.ROOT keeps the lower-casing the
        // same on every device language.
        Object value = properties.get(flavor != null ? flavor.name().toLowerCase(Locale.ROOT) + "_" + key : key);
        return value != null ? value.toString() : null;
    }

    public static class FacebookConfig {
        public final String appId;

        FacebookConfig(String appId) {
            this.appId = appId;
        }
    }

    public static class AdjustConfig {
        public final String appToken;

        AdjustConfig(String appToken) {
            this.appToken = appToken;
        }
    }

    public static class GoogleAnalyticsConfig {
        public final String id;

        GoogleAnalyticsConfig(String id) {
            this.id = id;
        }
    }
}
