/*
 * Contract for fetching and submitting user hobbies, implemented over the network by
 * InterestRepository.
 */
package com.peldeza.kola.datalayer.interest;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.datalayer.interest.model.UserHobby;

import java.util.List;

public interface InterestDataSource {
    /**
     * In InterestRepository, type 1 sets the forNews query flag, type 2 sets forVideo, and any
     * other value sets neither.
     */
    List<UserHobby> getInterest(int type) throws DataLayerException;

    void submit(SubmitInterestRequest request) throws DataLayerException;

}
