/* Stand-in for the Audience Network SDK, which no registry here serves: it serves no ad. */
package com.facebook.ads;

public interface Ad {
}
