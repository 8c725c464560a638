/*
 * Empty response type with no fields for a reply to fill.
 */
package com.peldeza.kola.datalayer.notification.model;

public class UpdateTokenResponse{
}
