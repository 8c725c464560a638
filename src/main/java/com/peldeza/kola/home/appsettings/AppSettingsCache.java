/*
 * Keeps the app's ad settings in a static field, backed by a JSON copy in preferences under
 * "PREF_APP_SETTINGS". getCachedSettings loads the stored JSON lazily whenever the field is still
 * empty. saveSettings replaces both the field and the stored copy. Instances of the outer class
 * act as a Gson wrapper whose "result" key holds an AppSettings object.
 */
package com.peldeza.kola.home.appsettings;

import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettingsCache {


    /**
     * A process-wide copy that is null until it is loaded or saved. It stays null when no valid
     * JSON is stored, so each later call reads preferences again.
     */
    private static AppSettings cachedSettings;

    @Expose
    @SerializedName(value = "result")
    private AppSettings settings;

    public static AppSettings getCachedSettings() {
        if (cachedSettings == null) {
            String settingsJson = PrefsHelper.getString("PREF_APP_SETTINGS", null);
            if (settingsJson != null) {
                try {
                    cachedSettings = new Gson().fromJson(settingsJson, AppSettings.class);
                } catch (Exception e) {
                    // Unparseable JSON is deleted, so this call returns null and later calls find
                    // nothing left to parse.
                    PrefsHelper.remove("PREF_APP_SETTINGS");
                }
            }
        }
        // Returns null when nothing was ever saved.
        return cachedSettings;
    }

    public static void saveSettings(AppSettings settings) {
        cachedSettings = settings;
        // The field and the stored JSON are replaced together, so a later process start reloads
        // the same values from preferences.
        PrefsHelper.putString("PREF_APP_SETTINGS", (new Gson().toJson(settings)));
    }

    public AppSettings getSettings() {
        return settings;
    }

    /**
     * Gson builds this class through its implicit no-argument constructor, so field initializers
     * run. Any key missing from the JSON keeps its default: 10 for the three percentages and 5 for
     * the rest.
     */
    public static class AppSettings {

        @Expose
        @SerializedName("admob_percentage_quicknews")
        private int admobPercentageQuicknews = 10;

        @Expose
        @SerializedName("admob_percentage_video")
        private int admobPercentageVideo = 10;

        @Expose
        @SerializedName("admob_percentage_lockscreen")
        private int admobPercentageLockscreen = 10;

        @Expose
        @SerializedName("admob_video_start_position")
        private int admobVideoStartPosition = 5;

        @Expose
        @SerializedName("admob_lockscreen_start_position")
        private int admobLockscreenStartPosition = 5;

        @Expose
        @SerializedName("admob_quicknews_start_position")
        private int admobQuicknewsStartPosition = 5;

        @Expose
        @SerializedName("admob_video_reward_amount")
        private int admobVideoRewardAmount = 5;

        @Expose
        @SerializedName("admob_video_limit_reward")
        private int admobVideoLimitReward = 5;

        public int getAdmobVideoRewardAmount() {
            return admobVideoRewardAmount;
        }

        public int getAdmobPercentageQuicknews() {
            return admobPercentageQuicknews;
        }

        public int getAdmobQuicknewsStartPosition() {
            return admobQuicknewsStartPosition;
        }

        public int getAdmobVideoLimitReward() {
            return admobVideoLimitReward;
        }

        public int getAdmobPercentageVideo() {
            return admobPercentageVideo;
        }

        public int getAdmobVideoStartPosition() {
            return admobVideoStartPosition;
        }
    }
}
