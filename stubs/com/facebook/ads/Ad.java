// Stand-in for the Audience Network ad SDK, which is not rebuilt here: an ad, as its listener sees it.
package com.facebook.ads;

public interface Ad {
}
