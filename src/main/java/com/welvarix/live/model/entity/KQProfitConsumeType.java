/*
 * Keeps the kind's id apart from its display name; both are settable strings with no checks.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A kind of coin flow (a tab of the bill page).
 */
public class KQProfitConsumeType implements Serializable {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
