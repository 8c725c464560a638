/*
 * Names three analytics event kinds: scrolling, opening the app and inviting.
 */
package com.peldeza.kola.datalayer.analytic;

public enum AnalyticsType {
    SCROLL,
    OPEN_APP,
    INVITE
}
