/*
 * Empty response type for complete/offer, so whatever the body contains is not kept.
 */
package com.peldeza.kola.datalayer.offerwall.model;

public class CompleteOfferResponse {
}
