/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class NewsComment implements Serializable {
}
