/*
 * Carries one bookmaker's three odds values as strings exactly as received. Nothing here parses or
 * checks them, so any formatting or fallback for a missing value is left to the code that reads
 * them.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One odds reading of a bookmaker (company_id); value1..3 are shown as given, null as "0.00".
 */
public class KQMatchOddData implements Serializable {
    private String company_id;
    private String value1;
    private String value2;
    private String value3;

    public String getCompany_id() { return company_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public String getValue1() { return value1; }
    public void setValue1(String value1) { this.value1 = value1; }
    public String getValue2() { return value2; }
    public void setValue2(String value2) { this.value2 = value2; }
    public String getValue3() { return value3; }
    public void setValue3(String value3) { this.value3 = value3; }
}
