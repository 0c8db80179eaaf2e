/* Stand-in for the AMap SDK (search services): no server of that SDK is reached here. */
package com.amap.api.services.geocoder;

/**
 * Result of an address-to-point search, which the stand-in never runs; it exists for the
 * listener's signature.
 */
public class GeocodeResult {

    GeocodeResult() {
    }
}
