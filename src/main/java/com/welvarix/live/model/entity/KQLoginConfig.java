/*
 * Holds one snapshot of backend settings as flat text fields, plus one list and two ints, each
 * with a plain getter and setter. The fields fall into families: domains and share or download
 * links, michat texts, switch_ flags, the ad_noqr banner, scroll bars for raceroom and
 * recordvideo, room texts and buttons, and cloud and IM settings. Nothing here validates or
 * converts a value, so every flag or number held as a String must be compared or parsed by the
 * reader. Any field is null when the backend omits it. The whole snapshot is Serializable and can
 * be written out and read back as one object.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * App configuration from the backend: feature switches ("1" on), links, texts and SDK settings.
 */
public class KQLoginConfig implements Serializable {
    /**
     * search_default is null, not empty, when absent, and callers must check for null before
     * iterating.
     */
    private List<String> search_default;
    /**
     * site_domain and site_h5_prep_domain are kept separately and nothing ties them together, so a
     * caller building a link chooses which one to prefix.
     */
    private String site_domain;
    private String site_h5_prep_domain;
    /**
     * version_android is text; comparing it with an installed version as a string orders "1.10"
     * before "1.9", so a numeric comparison has to split it into parts first.
     */
    private String version_android;
    private String service_email;
    private String customer_app_url;
    /**
     * The four share_ URLs are independent strings, and none falls back to another when it is
     * null.
     */
    private String share_live_url;
    private String share_info_url;
    private String share_moment_url;
    private String share_recordvideo_url;
    /**
     * dl_web_url, dl_web_page_url and dl_michat_url are separate links; nothing here derives one
     * from another.
     */
    private String dl_web_url;
    private String dl_web_page_url;
    private String dl_michat_url;
    /**
     * michat_logo and michat_text are plain display values stored beside the dl_michat_url link
     * and the switch_michat_check flag, and none of them depends on the others here.
     */
    private String michat_logo;
    private String michat_text;
    /**
     * Every switch_ field is a String, so a test written as "1".equals(value) is false for null,
     * "0" and any other text and avoids a NullPointerException when the key is absent, whereas
     * value.equals("1") throws on null.
     */
    private String switch_michat_check;
    private String switch_anchorroom;
    private String switch_playback_check;
    private String switch_race_analysis;
    private String switch_race_index;
    private String switch_race_lineup;
    private String switch_race_list_index;
    private String switch_race_quiz_check;
    private String switch_race_status;
    private String switch_redform_check;
    private String switch_room_rank;
    private String switch_room_operate;
    private String switch_shortvideo_check;
    private String switch_worldcup;
    /**
     * switch_android_hidden_info and its _community variant are two independent flags, so turning
     * one on has no effect on the other.
     */
    private String switch_android_hidden_info;
    private String switch_android_hidden_info_community;
    /**
     * ad_noqr_enable is text like the switches; the other five ad_noqr fields are the banner's
     * content and are not cleared here when it is off.
     */
    private String ad_noqr_enable;
    private String ad_noqr_avatar;
    private String ad_noqr_nick_name;
    private String ad_noqr_text;
    private String ad_noqr_button_text;
    private String ad_noqr_button_link;
    /**
     * Each raceroom scroll part has its own _enable string, namely the text, the left picture with
     * its link and the right picture with its link, so one part can be shown while another is off.
     */
    private String raceroom_scroll_text;
    private String raceroom_scroll_text_enable;
    private String raceroom_scroll_left_pic;
    private String raceroom_scroll_left_pic_enable;
    private String raceroom_scroll_left_pic_link;
    private String raceroom_scroll_right_pic;
    private String raceroom_scroll_right_pic_enable;
    private String raceroom_scroll_right_pic_link;
    /**
     * The recordvideo scroll fields repeat the raceroom layout field for field, so code reading
     * one set must be kept in step with the other when a field is added.
     */
    private String recordvideo_scroll_text;
    private String recordvideo_scroll_text_enable;
    private String recordvideo_scroll_left_pic;
    private String recordvideo_scroll_left_pic_enable;
    private String recordvideo_scroll_left_pic_link;
    private String recordvideo_scroll_right_pic;
    private String recordvideo_scroll_right_pic_enable;
    private String recordvideo_scroll_right_pic_link;
    /**
     * room_notice and room_input_placeholder have no default here, so a null must be replaced by
     * the caller before it is displayed.
     */
    private String room_notice;
    private String room_input_placeholder;
    /**
     * room_allow_guest_voice is a text flag and needs the same null-tolerant comparison as the
     * switch_ fields.
     */
    private String room_allow_guest_voice;
    private String room_score_announcement;
    private String room_player_contact_text;
    /**
     * The left and right room buttons each have enable, icon, link and text strings; the two sets
     * are independent, so either button can be configured alone.
     */
    private String room_left_button_enable;
    private String room_left_button_icon;
    private String room_left_button_link;
    private String room_left_button_text;
    private String room_right_button_enable;
    private String room_right_button_icon;
    private String room_right_button_link;
    private String room_right_button_text;
    /**
     * txim_admin and txim_broadcast are kept as text with no format check.
     */
    private String txim_admin;
    private String txim_broadcast;
    /**
     * qcloud_appid, cos_region, cos_bucket and cos_folder_image are handed on as text; a null in
     * any of them leaves the caller without that value to configure with.
     */
    private String qcloud_appid;
    private String cos_region;
    private String cos_bucket;
    private String cos_folder_image;
    /**
     * vod_licence_url and vod_licence_key are used as a pair, and nothing here checks that both
     * are set.
     */
    private String vod_licence_url;
    private String vod_licence_key;
    /**
     * im_sdkappid and room_people_magnification are the only ints, so an absent key leaves 0
     * rather than null; reading them never throws, but a missing value cannot be told apart from a
     * real 0.
     */
    private int im_sdkappid;
    private int room_people_magnification;

    public List<String> getSearch_default() { return search_default; }
    /**
     * The setter stores the given list itself, so later changes the caller makes to that list show
     * through getSearch_default.
     */
    public void setSearch_default(List<String> search_default) { this.search_default = search_default; }
    public String getSite_domain() { return site_domain; }
    public void setSite_domain(String site_domain) { this.site_domain = site_domain; }
    public String getSite_h5_prep_domain() { return site_h5_prep_domain; }
    public void setSite_h5_prep_domain(String site_h5_prep_domain) { this.site_h5_prep_domain = site_h5_prep_domain; }
    public String getVersion_android() { return version_android; }
    public void setVersion_android(String version_android) { this.version_android = version_android; }
    public String getService_email() { return service_email; }
    public void setService_email(String service_email) { this.service_email = service_email; }
    public String getCustomer_app_url() { return customer_app_url; }
    public void setCustomer_app_url(String customer_app_url) { this.customer_app_url = customer_app_url; }
    public String getShare_live_url() { return share_live_url; }
    public void setShare_live_url(String share_live_url) { this.share_live_url = share_live_url; }
    public String getShare_info_url() { return share_info_url; }
    public void setShare_info_url(String share_info_url) { this.share_info_url = share_info_url; }
    public String getShare_moment_url() { return share_moment_url; }
    public void setShare_moment_url(String share_moment_url) { this.share_moment_url = share_moment_url; }
    public String getShare_recordvideo_url() { return share_recordvideo_url; }
    public void setShare_recordvideo_url(String share_recordvideo_url) { this.share_recordvideo_url = share_recordvideo_url; }
    public String getDl_web_url() { return dl_web_url; }
    public void setDl_web_url(String dl_web_url) { this.dl_web_url = dl_web_url; }
    public String getDl_web_page_url() { return dl_web_page_url; }
    public void setDl_web_page_url(String dl_web_page_url) { this.dl_web_page_url = dl_web_page_url; }
    public String getDl_michat_url() { return dl_michat_url; }
    public void setDl_michat_url(String dl_michat_url) { this.dl_michat_url = dl_michat_url; }
    public String getMichat_logo() { return michat_logo; }
    public void setMichat_logo(String michat_logo) { this.michat_logo = michat_logo; }
    public String getMichat_text() { return michat_text; }
    public void setMichat_text(String michat_text) { this.michat_text = michat_text; }
    public String getSwitch_michat_check() { return switch_michat_check; }
    public void setSwitch_michat_check(String switch_michat_check) { this.switch_michat_check = switch_michat_check; }
    public String getSwitch_anchorroom() { return switch_anchorroom; }
    public void setSwitch_anchorroom(String switch_anchorroom) { this.switch_anchorroom = switch_anchorroom; }
    public String getSwitch_playback_check() { return switch_playback_check; }
    public void setSwitch_playback_check(String switch_playback_check) { this.switch_playback_check = switch_playback_check; }
    public String getSwitch_race_analysis() { return switch_race_analysis; }
    public void setSwitch_race_analysis(String switch_race_analysis) { this.switch_race_analysis = switch_race_analysis; }
    public String getSwitch_race_index() { return switch_race_index; }
    public void setSwitch_race_index(String switch_race_index) { this.switch_race_index = switch_race_index; }
    public String getSwitch_race_lineup() { return switch_race_lineup; }
    public void setSwitch_race_lineup(String switch_race_lineup) { this.switch_race_lineup = switch_race_lineup; }
    public String getSwitch_race_list_index() { return switch_race_list_index; }
    public void setSwitch_race_list_index(String switch_race_list_index) { this.switch_race_list_index = switch_race_list_index; }
    public String getSwitch_race_quiz_check() { return switch_race_quiz_check; }
    public void setSwitch_race_quiz_check(String switch_race_quiz_check) { this.switch_race_quiz_check = switch_race_quiz_check; }
    public String getSwitch_race_status() { return switch_race_status; }
    public void setSwitch_race_status(String switch_race_status) { this.switch_race_status = switch_race_status; }
    public String getSwitch_redform_check() { return switch_redform_check; }
    public void setSwitch_redform_check(String switch_redform_check) { this.switch_redform_check = switch_redform_check; }
    public String getSwitch_room_rank() { return switch_room_rank; }
    public void setSwitch_room_rank(String switch_room_rank) { this.switch_room_rank = switch_room_rank; }
    public String getSwitch_room_operate() { return switch_room_operate; }
    public void setSwitch_room_operate(String switch_room_operate) { this.switch_room_operate = switch_room_operate; }
    public String getSwitch_shortvideo_check() { return switch_shortvideo_check; }
    public void setSwitch_shortvideo_check(String switch_shortvideo_check) { this.switch_shortvideo_check = switch_shortvideo_check; }
    public String getSwitch_worldcup() { return switch_worldcup; }
    public void setSwitch_worldcup(String switch_worldcup) { this.switch_worldcup = switch_worldcup; }
    public String getSwitch_android_hidden_info() { return switch_android_hidden_info; }
    public void setSwitch_android_hidden_info(String switch_android_hidden_info) { this.switch_android_hidden_info = switch_android_hidden_info; }
    public String getSwitch_android_hidden_info_community() { return switch_android_hidden_info_community; }
    public void setSwitch_android_hidden_info_community(String switch_android_hidden_info_community) { this.switch_android_hidden_info_community = switch_android_hidden_info_community; }
    public String getAd_noqr_enable() { return ad_noqr_enable; }
    public void setAd_noqr_enable(String ad_noqr_enable) { this.ad_noqr_enable = ad_noqr_enable; }
    public String getAd_noqr_avatar() { return ad_noqr_avatar; }
    public void setAd_noqr_avatar(String ad_noqr_avatar) { this.ad_noqr_avatar = ad_noqr_avatar; }
    public String getAd_noqr_nick_name() { return ad_noqr_nick_name; }
    public void setAd_noqr_nick_name(String ad_noqr_nick_name) { this.ad_noqr_nick_name = ad_noqr_nick_name; }
    public String getAd_noqr_text() { return ad_noqr_text; }
    public void setAd_noqr_text(String ad_noqr_text) { this.ad_noqr_text = ad_noqr_text; }
    public String getAd_noqr_button_text() { return ad_noqr_button_text; }
    public void setAd_noqr_button_text(String ad_noqr_button_text) { this.ad_noqr_button_text = ad_noqr_button_text; }
    public String getAd_noqr_button_link() { return ad_noqr_button_link; }
    public void setAd_noqr_button_link(String ad_noqr_button_link) { this.ad_noqr_button_link = ad_noqr_button_link; }
    public String getRaceroom_scroll_text() { return raceroom_scroll_text; }
    public void setRaceroom_scroll_text(String raceroom_scroll_text) { this.raceroom_scroll_text = raceroom_scroll_text; }
    public String getRaceroom_scroll_text_enable() { return raceroom_scroll_text_enable; }
    public void setRaceroom_scroll_text_enable(String raceroom_scroll_text_enable) { this.raceroom_scroll_text_enable = raceroom_scroll_text_enable; }
    public String getRaceroom_scroll_left_pic() { return raceroom_scroll_left_pic; }
    public void setRaceroom_scroll_left_pic(String raceroom_scroll_left_pic) { this.raceroom_scroll_left_pic = raceroom_scroll_left_pic; }
    public String getRaceroom_scroll_left_pic_enable() { return raceroom_scroll_left_pic_enable; }
    public void setRaceroom_scroll_left_pic_enable(String raceroom_scroll_left_pic_enable) { this.raceroom_scroll_left_pic_enable = raceroom_scroll_left_pic_enable; }
    public String getRaceroom_scroll_left_pic_link() { return raceroom_scroll_left_pic_link; }
    public void setRaceroom_scroll_left_pic_link(String raceroom_scroll_left_pic_link) { this.raceroom_scroll_left_pic_link = raceroom_scroll_left_pic_link; }
    public String getRaceroom_scroll_right_pic() { return raceroom_scroll_right_pic; }
    public void setRaceroom_scroll_right_pic(String raceroom_scroll_right_pic) { this.raceroom_scroll_right_pic = raceroom_scroll_right_pic; }
    public String getRaceroom_scroll_right_pic_enable() { return raceroom_scroll_right_pic_enable; }
    public void setRaceroom_scroll_right_pic_enable(String raceroom_scroll_right_pic_enable) { this.raceroom_scroll_right_pic_enable = raceroom_scroll_right_pic_enable; }
    public String getRaceroom_scroll_right_pic_link() { return raceroom_scroll_right_pic_link; }
    public void setRaceroom_scroll_right_pic_link(String raceroom_scroll_right_pic_link) { this.raceroom_scroll_right_pic_link = raceroom_scroll_right_pic_link; }
    public String getRecordvideo_scroll_text() { return recordvideo_scroll_text; }
    public void setRecordvideo_scroll_text(String recordvideo_scroll_text) { this.recordvideo_scroll_text = recordvideo_scroll_text; }
    public String getRecordvideo_scroll_text_enable() { return recordvideo_scroll_text_enable; }
    public void setRecordvideo_scroll_text_enable(String recordvideo_scroll_text_enable) { this.recordvideo_scroll_text_enable = recordvideo_scroll_text_enable; }
    public String getRecordvideo_scroll_left_pic() { return recordvideo_scroll_left_pic; }
    public void setRecordvideo_scroll_left_pic(String recordvideo_scroll_left_pic) { this.recordvideo_scroll_left_pic = recordvideo_scroll_left_pic; }
    public String getRecordvideo_scroll_left_pic_enable() { return recordvideo_scroll_left_pic_enable; }
    public void setRecordvideo_scroll_left_pic_enable(String recordvideo_scroll_left_pic_enable) { this.recordvideo_scroll_left_pic_enable = recordvideo_scroll_left_pic_enable; }
    public String getRecordvideo_scroll_left_pic_link() { return recordvideo_scroll_left_pic_link; }
    public void setRecordvideo_scroll_left_pic_link(String recordvideo_scroll_left_pic_link) { this.recordvideo_scroll_left_pic_link = recordvideo_scroll_left_pic_link; }
    public String getRecordvideo_scroll_right_pic() { return recordvideo_scroll_right_pic; }
    public void setRecordvideo_scroll_right_pic(String recordvideo_scroll_right_pic) { this.recordvideo_scroll_right_pic = recordvideo_scroll_right_pic; }
    public String getRecordvideo_scroll_right_pic_enable() { return recordvideo_scroll_right_pic_enable; }
    public void setRecordvideo_scroll_right_pic_enable(String recordvideo_scroll_right_pic_enable) { this.recordvideo_scroll_right_pic_enable = recordvideo_scroll_right_pic_enable; }
    public String getRecordvideo_scroll_right_pic_link() { return recordvideo_scroll_right_pic_link; }
    public void setRecordvideo_scroll_right_pic_link(String recordvideo_scroll_right_pic_link) { this.recordvideo_scroll_right_pic_link = recordvideo_scroll_right_pic_link; }
    public String getRoom_notice() { return room_notice; }
    public void setRoom_notice(String room_notice) { this.room_notice = room_notice; }
    public String getRoom_input_placeholder() { return room_input_placeholder; }
    public void setRoom_input_placeholder(String room_input_placeholder) { this.room_input_placeholder = room_input_placeholder; }
    public String getRoom_allow_guest_voice() { return room_allow_guest_voice; }
    public void setRoom_allow_guest_voice(String room_allow_guest_voice) { this.room_allow_guest_voice = room_allow_guest_voice; }
    public String getRoom_score_announcement() { return room_score_announcement; }
    public void setRoom_score_announcement(String room_score_announcement) { this.room_score_announcement = room_score_announcement; }
    public String getRoom_player_contact_text() { return room_player_contact_text; }
    public void setRoom_player_contact_text(String room_player_contact_text) { this.room_player_contact_text = room_player_contact_text; }
    public String getRoom_left_button_enable() { return room_left_button_enable; }
    public void setRoom_left_button_enable(String room_left_button_enable) { this.room_left_button_enable = room_left_button_enable; }
    public String getRoom_left_button_icon() { return room_left_button_icon; }
    public void setRoom_left_button_icon(String room_left_button_icon) { this.room_left_button_icon = room_left_button_icon; }
    public String getRoom_left_button_link() { return room_left_button_link; }
    public void setRoom_left_button_link(String room_left_button_link) { this.room_left_button_link = room_left_button_link; }
    public String getRoom_left_button_text() { return room_left_button_text; }
    public void setRoom_left_button_text(String room_left_button_text) { this.room_left_button_text = room_left_button_text; }
    public String getRoom_right_button_enable() { return room_right_button_enable; }
    public void setRoom_right_button_enable(String room_right_button_enable) { this.room_right_button_enable = room_right_button_enable; }
    public String getRoom_right_button_icon() { return room_right_button_icon; }
    public void setRoom_right_button_icon(String room_right_button_icon) { this.room_right_button_icon = room_right_button_icon; }
    public String getRoom_right_button_link() { return room_right_button_link; }
    public void setRoom_right_button_link(String room_right_button_link) { this.room_right_button_link = room_right_button_link; }
    public String getRoom_right_button_text() { return room_right_button_text; }
    public void setRoom_right_button_text(String room_right_button_text) { this.room_right_button_text = room_right_button_text; }
    public String getTxim_admin() { return txim_admin; }
    public void setTxim_admin(String txim_admin) { this.txim_admin = txim_admin; }
    public String getTxim_broadcast() { return txim_broadcast; }
    public void setTxim_broadcast(String txim_broadcast) { this.txim_broadcast = txim_broadcast; }
    public String getQcloud_appid() { return qcloud_appid; }
    public void setQcloud_appid(String qcloud_appid) { this.qcloud_appid = qcloud_appid; }
    public String getCos_region() { return cos_region; }
    public void setCos_region(String cos_region) { this.cos_region = cos_region; }
    public String getCos_bucket() { return cos_bucket; }
    public void setCos_bucket(String cos_bucket) { this.cos_bucket = cos_bucket; }
    public String getCos_folder_image() { return cos_folder_image; }
    public void setCos_folder_image(String cos_folder_image) { this.cos_folder_image = cos_folder_image; }
    public String getVod_licence_url() { return vod_licence_url; }
    public void setVod_licence_url(String vod_licence_url) { this.vod_licence_url = vod_licence_url; }
    public String getVod_licence_key() { return vod_licence_key; }
    public void setVod_licence_key(String vod_licence_key) { this.vod_licence_key = vod_licence_key; }
    public int getIm_sdkappid() { return im_sdkappid; }
    public void setIm_sdkappid(int im_sdkappid) { this.im_sdkappid = im_sdkappid; }
    public int getRoom_people_magnification() { return room_people_magnification; }
    public void setRoom_people_magnification(int room_people_magnification) { this.room_people_magnification = room_people_magnification; }
}
