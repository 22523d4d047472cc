// Stand-in for the JPush SDK (not served): only the members this app calls; no push service runs, so nothing is ever received.
package cn.jpush.android.api;

public class CmdMessage {
}
