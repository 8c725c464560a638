// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): the language of a search, sent as its name.
package com.giphy.sdk.core.models.enums;

public enum LangType {
    en
}
