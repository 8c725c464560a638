// Stand-in for a missing part of the Giphy SDK core (not available here), whose other classes are
// in src/main/java/com/giphy. Those classes call it by the obfuscated name below, so it carries that
// name: a readable one is not possible here.
// The language of a search; its name is the "lang" value sent.
package com.giphy.sdk.core.a.a;

public enum a_2 {
    en
}
