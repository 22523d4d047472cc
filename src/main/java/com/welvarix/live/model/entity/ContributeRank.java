package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A line of an anchor's contribution ranking; no field is read by the app code.
 */
public class ContributeRank implements Serializable {
}
