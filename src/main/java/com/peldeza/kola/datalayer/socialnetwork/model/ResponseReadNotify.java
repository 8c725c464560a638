/*
 * Response type with no fields, so a parsed body yields an empty instance carrying no data.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

public class ResponseReadNotify {
}
