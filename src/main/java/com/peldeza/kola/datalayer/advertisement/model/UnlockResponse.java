/*
 * Reply type with no fields, so any body parsed into it keeps nothing.
 */
package com.peldeza.kola.datalayer.advertisement.model;

public class UnlockResponse {
}
