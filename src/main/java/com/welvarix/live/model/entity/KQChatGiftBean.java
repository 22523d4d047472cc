/*
 * Carries one gift's server data together with panel state kept beside it, so the same object both
 * describes the gift and records its page, selection and icon view.
 */
package com.welvarix.live.model.entity;

import android.widget.ImageView;
import java.io.Serializable;

/**
 * A gift of the live-room gift panel. page, bag ("0" shop, "1" bag), localGiftType (0 shop, 1 bag),
 * isChecked and view are set by the panel; view is the icon being animated and is not serialized.
 */
public class KQChatGiftBean implements Serializable {
    private String id;
    private String title;
    private String icon;
    /**
     * price is kept as text, so any comparison with a coin balance has to parse it first, and a
     * null or non-numeric price fails that parse.
     */
    private String price;
    /**
     * bag is a String while localGiftType holds the same split as an int; nothing here keeps the
     * two in step, so a caller that sets one must set the other too.
     */
    private String bag;
    private int page;
    private int localGiftType;
    private boolean isChecked;
    /**
     * transient is required because ImageView is not Serializable; without it, writing this bean
     * out throws NotSerializableException, and after reading it back view is always null.
     */
    private transient ImageView view;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getBag() { return bag; }
    public void setBag(String bag) { this.bag = bag; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getLocalGiftType() { return localGiftType; }
    public void setLocalGiftType(int localGiftType) { this.localGiftType = localGiftType; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean isChecked) { this.isChecked = isChecked; }
    public ImageView getView() { return view; }
    public void setView(ImageView view) { this.view = view; }
}
