/*
 * Empty reply type for the interest submission, keeping nothing of the body.
 */
package com.peldeza.kola.datalayer.interest.model;

public class SubmitInterestResponse {
}
