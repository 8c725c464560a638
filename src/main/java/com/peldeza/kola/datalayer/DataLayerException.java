package com.peldeza.kola.datalayer;

/**
 * Error reported by the server (its code and message) or by the data layer itself.
 */
public class DataLayerException extends Exception {

    private final int errorCode;

    public DataLayerException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
