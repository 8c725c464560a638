/*
 * Empty reply type for the inbox count call, keeping nothing of the body.
 */
package com.peldeza.kola.datalayer.notification.model;

public class InboxCountResponse {
}
