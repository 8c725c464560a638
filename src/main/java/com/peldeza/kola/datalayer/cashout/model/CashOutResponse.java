/*
 * Declares an empty response type that holds no fields or state.
 */
package com.peldeza.kola.datalayer.cashout.model;

public class CashOutResponse {
}
