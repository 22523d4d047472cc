package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * Answer to a verification-code request; only the response status and msg are read.
 */
public class KQCodeMsg implements Serializable {
}
