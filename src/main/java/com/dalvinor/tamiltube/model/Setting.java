/*
 * Settings that the server sends for a user, bound by Gson from JSON keys that match the field
 * names exactly, which is why they keep underscores. Util.saveSetting stores them, and absent keys
 * stay null or 0, so Util falls back to its defaults.
 */
package com.dalvinor.tamiltube.model;

public class Setting {

    private String exit_image_link;
    private String exit_image_click_link;
    private String youtube_api_key;
    private String local_ad_click_link;
    private String local_ad_img_type;
    private String local_ad_img_link;
    private int local_ad_frequency;
    private int ads_visibility;

    public String getExit_image_link() {
        return exit_image_link;
    }

    public String getExit_image_click_link() {
        return exit_image_click_link;
    }

    public String getYoutube_api_key() {
        return youtube_api_key;
    }

    public String getLocal_ad_click_link() {
        return local_ad_click_link;
    }

    public String getLocal_ad_img_type() {
        return local_ad_img_type;
    }

    public String getLocal_ad_img_link() {
        return local_ad_img_link;
    }

    public int getLocal_ad_frequency() {
        return local_ad_frequency;
    }

    /**
     * Returns an int: ApiServiceTest sees 1 for a new user and 0 once that user is made ad-free.
     */
    public int isAds_visibility() {
        return ads_visibility;
    }
}
