// Stand-in for a missing part of the Giphy SDK core (not available here), whose other classes are
// in src/main/java/com/giphy. Those classes call it by the obfuscated name below, so it carries that
// name: a readable one is not possible here.
// One media item of a list response; nothing reads its fields.
package com.giphy.sdk.core.a;

public class c_2 {
}
