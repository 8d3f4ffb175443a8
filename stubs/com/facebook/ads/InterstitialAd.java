// Stand-in for the Audience Network ad SDK, which is not rebuilt here. Remote only declares one.
package com.facebook.ads;

public class InterstitialAd {
}
