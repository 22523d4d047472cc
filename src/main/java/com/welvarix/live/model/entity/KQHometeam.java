/*
 * Holds the display names and images of the home side; it has the same fields as KQAwayteam but is
 * a separate type, so a change to one is not seen in the other.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * Home team of a match; country_logo is the flag used for World Cup matches.
 */
public class KQHometeam implements Serializable {
    private String name_zh;
    private String short_name_zh;
    private String logo;
    /**
     * country_logo is stored apart from logo, so a caller picks one of the two images; either may
     * be null when its key is absent.
     */
    private String country_logo;

    public String getName_zh() { return name_zh; }
    public void setName_zh(String name_zh) { this.name_zh = name_zh; }
    public String getShort_name_zh() { return short_name_zh; }
    public void setShort_name_zh(String short_name_zh) { this.short_name_zh = short_name_zh; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getCountry_logo() { return country_logo; }
    public void setCountry_logo(String country_logo) { this.country_logo = country_logo; }
}
