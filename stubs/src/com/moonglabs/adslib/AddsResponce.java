/*
 * Stand-in for the ad library's listener interface; the ad library is served by no registry.
 * GetAddsData answers a request through one of these two calls.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce
{
    /**
     * Element 0 is the ad image and element 1 its link.
     */
    public void adsReceived(Vector ad);

    public void adsReceivedError(int error);
}
