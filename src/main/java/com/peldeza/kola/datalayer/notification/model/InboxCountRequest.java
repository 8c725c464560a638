/*
 * Empty request type; Gson serializes it as a JSON object with no fields.
 */
package com.peldeza.kola.datalayer.notification.model;

public class InboxCountRequest {
}
