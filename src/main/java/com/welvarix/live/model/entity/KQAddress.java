/*
 * A flat address record in which every field is a string. Province, city, district and the street
 * address are kept as separate fields, so any display has to join them itself.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A delivery address of the user; isdefault "1" marks the default one.
 */
public class KQAddress implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * A string, not a boolean: the default address is the one whose value equals "1". Null or any
     * other value means it is not the default.
     */
    private String isdefault;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIsdefault() { return isdefault; }
    public void setIsdefault(String isdefault) { this.isdefault = isdefault; }
}
