// Stand-in for a missing part of the Giphy SDK core (not available here), whose other classes are
// in src/main/java/com/giphy. Those classes call it by the obfuscated name below, so it carries that
// name: a readable one is not possible here.
// The meta part of a response: its status and message.
package com.giphy.sdk.core.a;

public class d {
    private final int status;
    private final String msg;

    public d(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
