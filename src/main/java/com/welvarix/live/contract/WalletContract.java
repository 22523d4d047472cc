/*
 * Declares an empty wallet model interface with no methods to implement.
 */
package com.welvarix.live.contract;

/**
 * Wallet: its model has no requests yet.
 */
public interface WalletContract {

    interface Model {
    }
}
