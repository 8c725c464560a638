/*
 * Empty success body type; its package-private constructor stops code outside the package from
 * creating one.
 */
package com.peldeza.kola.datalayer.profile.model;

public class UpdateProfileResponse {
    UpdateProfileResponse(){};
}
