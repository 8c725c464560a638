/*
 * Empty parameter class; ProfileApiService.getProfile takes no request body.
 */
package com.peldeza.kola.datalayer.profile.model;

public class GetProfileRequestParams {
}
