// Stand-in for the ad service (Google mobile ads): the listener that AdView reports its loads to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
