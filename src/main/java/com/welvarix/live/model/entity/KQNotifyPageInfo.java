/*
 * Generic page wrapper whose notices list has no setter and is filled only by reflection. The list
 * stays null when not supplied.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of interaction notices.
 */
public class KQNotifyPageInfo<T> implements Serializable {
    private List<T> notifies;

    public List<T> getNotifies() { return notifies; }
}
