/*
 * Holds one exchange order: the good, total_price and exc_number as strings, plus the time and
 * status. status is an int, so an absent value reads as 0 and cannot be told apart from the
 * reviewing state.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A mall exchange of the user; status 0 reviewing, 1 dispatching, 2 dispatched, 3 cancelled.
 */
public class KQOrder implements Serializable {
    private KQGood good;
    private String total_price;
    private String exc_number;
    private String create_time;
    private int status;

    public KQGood getGood() { return good; }
    public String getTotal_price() { return total_price; }
    public String getExc_number() { return exc_number; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
