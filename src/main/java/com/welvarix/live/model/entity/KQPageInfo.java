/*
 * Generic one-page holder. The list is stored and returned by reference and is null until set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list response.
 */
public class KQPageInfo<T> implements Serializable {
    private List<T> list;

    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
}
