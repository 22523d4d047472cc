/*
 * Callback that hands the implementer a single visibility flag to apply.
 */
package com.welvarix.live.interfaces;

public interface KQHomeScoreFlexButtomCallback {
    void setVisibility(boolean isVisibility);
}
