/* Stand-in for the AMap SDK (search services): no server of that SDK is reached here. */
package com.amap.api.services.geocoder;

/**
 * The address found for a point: in the stand-in, just its city.
 */
public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /**
     * "&lt;city&gt;市" of {@link CityCentres}.
     */
    public String getFormatAddress() {
        return formatAddress;
    }
}
