/*
 * Declares an empty request type that holds no fields or state.
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

public class StatusLotteRequest {
}
