// Stand-in for Google Play services' Scope (Google services are not available here).
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String uri) {
    }
}
