/*
 * Implements the wallet contract's model with an empty body and declares no calls.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.WalletContract;

public class WalletModel  implements WalletContract.Model {
}
