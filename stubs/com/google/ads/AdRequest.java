// Stand-in for the ad service's AdRequest, which is not rebuilt here.
package com.google.ads;

/**
 * Empty here, unlike the SDK's AdRequest, which carries targeting options.
 */
public class AdRequest {
}
