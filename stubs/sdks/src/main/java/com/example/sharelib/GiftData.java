// Stand-in for the app's sharelib module (not in this repo): only the members this app calls.
package com.example.sharelib;

import java.io.Serializable;

public class GiftData implements Serializable {
}
