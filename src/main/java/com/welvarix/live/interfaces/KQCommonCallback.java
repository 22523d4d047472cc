/*
 * Generic one-method callback; subclasses implement callback to receive a value of type T.
 */
package com.welvarix.live.interfaces;

public abstract class KQCommonCallback<T> {

    public KQCommonCallback(){

    }

    public abstract void callback(T t);
}
