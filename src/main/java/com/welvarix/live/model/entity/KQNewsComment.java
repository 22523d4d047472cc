/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQNewsComment implements Serializable {

}
