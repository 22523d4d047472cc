/*
 * Field-less class whose only information is its type, so receivers react to the class itself.
 */
package com.welvarix.live.model.entity;

public class AddFriendSuccessEvent {
}
