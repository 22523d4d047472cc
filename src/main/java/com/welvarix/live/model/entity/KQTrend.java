/*
 * Represents one moment both as data and as a list item: through MultiItemEntity, an adapter asks
 * getItemType for the layout and gets type directly. Counts, flags and prices are kept as text, so
 * callers parse them before doing arithmetic or checks. Media comes either as URLs packed into one
 * string or as a parsed photo list, and the two are separate fields.
 */
package com.welvarix.live.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A moment (post) of a user. type is the item type: 1 text, 2 pictures, 3 video. Pictures and the
 * blurred previews are comma-separated URLs; locked content is shown after paying unlock_price.
 */
public class KQTrend implements Serializable, MultiItemEntity {
    private String id;
    private String uid;
    private String title;
    private String content;
    private String create_time;
    /**
     * Counts are Strings; to add one after a like, parse the text, increment it and write the new
     * text back through setLike_count.
     */
    private String like_count;
    private String comment_count;
    /**
     * liked, collected and unlocked are text flags, so tests on them compare strings, not
     * booleans.
     */
    private String liked;
    private String collected;
    private String unlocked;
    private String unlock_price;
    /**
     * Comma-separated; a value "a,b" splits into two URLs, and a single URL with no comma yields
     * one entry.
     */
    private String image_url;
    private String blur_image_url;
    private String video_url;
    private int type;
    /**
     * Independent of image_url: setting one does not fill the other, so code that needs a list
     * from image_url has to split it itself.
     */
    private ArrayList<String> photos;
    private KQUser user;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public String getLike_count() { return like_count; }
    public void setLike_count(String like_count) { this.like_count = like_count; }
    public String getComment_count() { return comment_count; }
    public String getLiked() { return liked; }
    public void setLiked(String liked) { this.liked = liked; }
    public String getCollected() { return collected; }
    public void setCollected(String collected) { this.collected = collected; }
    public String getUnlocked() { return unlocked; }
    public void setUnlocked(String unlocked) { this.unlocked = unlocked; }
    public String getUnlock_price() { return unlock_price; }
    public void setUnlock_price(String unlock_price) { this.unlock_price = unlock_price; }
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public String getBlur_image_url() { return blur_image_url; }
    public String getVideo_url() { return video_url; }
    public void setVideo_url(String video_url) { this.video_url = video_url; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ArrayList<String> getPhotos() { return photos; }
    public void setPhotos(ArrayList<String> photos) { this.photos = photos; }
    public KQUser getUser() { return user; }
    public void setUser(KQUser user) { this.user = user; }
    /**
     * Returns type unchanged, so a moment with type 2 is drawn with whatever layout the adapter
     * registered for 2; each of 1, 2 and 3 needs its own registration.
     */
    @Override
    public int getItemType() { return type; }
}
