/* Stand-in for the Audience Network SDK, which no registry here serves: it serves no ad. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
