/*
 * Empty class whose instances carry no data; only the type itself distinguishes them.
 */
package com.welvarix.live.model.entity;

public class KQAddFriendSuccessEvent {


}
