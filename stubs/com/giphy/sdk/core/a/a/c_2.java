// Stand-in for a missing part of the Giphy SDK core (not available here), whose other classes are
// in src/main/java/com/giphy. Those classes call it by the obfuscated name below, so it carries that
// name: a readable one is not possible here.
// The maturity rating of a search; its name is the "rating" value sent.
package com.giphy.sdk.core.a.a;

public enum c_2 {
    g, pg, pg13, r
}
