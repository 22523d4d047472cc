package com.common.ekq.base;

import com.example.sharelib.MultipleCopy;

/**
 * One quality entry of a live stream (title "SD", "HD", "QHD", "CNHD" or "ENHD", url, and de,
 * where "1" marks the default). It is a MultipleCopy, so it can be passed on to the player
 * callbacks that take MultipleCopy.
 */
public class KQMultipleCopy extends MultipleCopy {
}
