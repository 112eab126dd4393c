/*
 * Gson model for an ads-and-update configuration reply whose JSON holds one "package" object. Gson
 * fills the outer _package field, then the nested Package fields by their @SerializedName keys,
 * and callers read the values through the getters. Keys missing from the JSON leave the String
 * fields null and adsClick at 0. The @Expose marks only matter when the Gson instance is built to
 * exclude unannotated fields.
 */
package com.torvovio.forsnapchat.InstaLikeFollower.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ads_response {
    /**
     * Maps the JSON key "package"; the field needs the underscore because package is a Java
     * keyword.
     */
    @SerializedName("package")
    @Expose
    private Package _package;

    /**
     * Returns null when the reply had no "package" key, so callers must check it before reading
     * any nested value.
     */
    public Ads_response.Package getPackage() {
        return _package;
    }

    public void setPackage(Ads_response.Package _package) {
        this._package = _package;
    }

    /**
     * Holds the contents of the "package" object: ad unit IDs, a click setting and app update
     * details, all kept as JSON text except adsClick.
     */
    public class Package{
        @SerializedName("admob_native_id")
        @Expose
        private String admobNativeId;
        @SerializedName("facebook_native_id")
        @Expose
        private String facebookNativeId;
        @SerializedName("facebook_interstitial_id")
        @Expose
        private String facebookInterstitialId;
        @SerializedName("admob_interstitial_id")
        @Expose
        private String admobInterstitialId;
        /**
         * Read as a JSON number; a missing or null value leaves 0, and a quoted non-numeric string
         * makes Gson fail the whole parse.
         */
        @SerializedName("ads_click")
        @Expose
        private int adsClick;
        @SerializedName("admob_banner_id")
        @Expose
        private String admobBannerId;
        /**
         * Kept as a String, so comparing it with the installed app's numeric version code needs
         * the caller to parse it, and a non-numeric value fails there rather than in Gson.
         */
        @SerializedName("version_code")
        @Expose
        private String versionCode;
        @SerializedName("version_name")
        @Expose
        private String versionName;
        @SerializedName("update_url")
        @Expose
        private String updateUrl;
        @SerializedName("package_name")
        @Expose
        private String packageName;
        @SerializedName("facebook_native_banner_id")
        @Expose
        private String facebookNativeBannerId;
        /**
         * Gson accepts a JSON string, number or boolean here and stores it as text, so callers
         * must compare against the server's exact spelling rather than test a flag.
         */
        @SerializedName("is_update")
        @Expose
        private String isUpdate;

        public String getAdmobNativeId() {
            return admobNativeId;
        }

        public void setAdmobNativeId(String admobNativeId) {
            this.admobNativeId = admobNativeId;
        }

        public String getFacebookNativeId() {
            return facebookNativeId;
        }

        public void setFacebookNativeId(String facebookNativeId) {
            this.facebookNativeId = facebookNativeId;
        }

        public String getFacebookInterstitialId() {
            return facebookInterstitialId;
        }

        public void setFacebookInterstitialId(String facebookInterstitialId) {
            this.facebookInterstitialId = facebookInterstitialId;
        }

        public String getAdmobInterstitialId() {
            return admobInterstitialId;
        }

        public void setAdmobInterstitialId(String admobInterstitialId) {
            this.admobInterstitialId = admobInterstitialId;
        }

        public int getAdsClick() {
            return adsClick;
        }

        public void setAdsClick(int adsClick) {
            this.adsClick = adsClick;
        }

        public String getAdmobBannerId() {
            return admobBannerId;
        }

        public void setAdmobBannerId(String admobBannerId) {
            this.admobBannerId = admobBannerId;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getFacebookNativeBannerId() {
            return facebookNativeBannerId;
        }

        public void setFacebookNativeBannerId(String facebookNativeBannerId) {
            this.facebookNativeBannerId = facebookNativeBannerId;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }
    }
}
