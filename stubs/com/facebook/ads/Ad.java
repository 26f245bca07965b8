// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): ads here never fill.
package com.facebook.ads;

/**
 * An ad unit, as handed to the listener callbacks.
 */
public interface Ad {
}
