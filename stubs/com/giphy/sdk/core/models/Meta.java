// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): the meta part of a response, its status and message.
package com.giphy.sdk.core.models;

public class Meta {
    private final int status;
    private final String msg;

    public Meta(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
