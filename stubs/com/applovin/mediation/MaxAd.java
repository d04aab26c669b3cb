// Stand-in: AppLovin MAX's MaxAd.
package com.applovin.mediation;

public interface MaxAd {
}
