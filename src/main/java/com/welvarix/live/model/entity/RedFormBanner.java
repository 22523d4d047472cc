package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A banner of the tipster home page; no field is read by the app code.
 */
public class RedFormBanner implements Serializable {
}
