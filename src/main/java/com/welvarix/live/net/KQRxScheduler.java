/*
 * Supplies a reusable transformer for Flowable request chains.
 */
package com.welvarix.live.net;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its result to the main thread.
 */
public class KQRxScheduler {
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        // subscribeOn runs the upstream work on io, and observeOn delivers each item and error on
        // the Android main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
