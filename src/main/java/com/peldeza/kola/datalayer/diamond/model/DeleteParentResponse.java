/*
 * Empty reply type for the delete-parent call, keeping nothing of the body.
 */
package com.peldeza.kola.datalayer.diamond.model;

public class DeleteParentResponse {
}
