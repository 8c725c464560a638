/*
 * Empty response type for confirm/offer, so whatever the body contains is not kept.
 */
package com.peldeza.kola.datalayer.offerwall.model;

public class ConfirmOfferResponse {
}
