/*
 * Contract for the social features: search, follow suggestions, sending and accepting follows,
 * follow lists, marking notifications read, blocking, avatar lookup, uploading phone contacts and
 * hiding suggestions. Each method declares DataLayerException for failures the backend reports.
 */
package com.peldeza.kola.datalayer.socialnetwork;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;
import com.peldeza.kola.datalayer.socialnetwork.model.GetAvatarRes;
import com.peldeza.kola.datalayer.socialnetwork.model.ResponseReadNotify;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;

import java.util.List;

public interface SocialDataSource {
    public List<SearchRes.SocialSearchModel> socialSearch(int start, int limit, String keyword) throws DataLayerException;

    public List<SearchRes.SocialSearchModel> getFollowSuggestion(int limit) throws DataLayerException;

    /**
     * Returns nothing, so callers learn of success only because no exception is thrown.
     */
    public void follow(long uid) throws DataLayerException;

    public CommonRes acceptFollow(long uid) throws DataLayerException;

    /**
     * Same query as the overload below, with key left as null.
     */
    public List<GetProfileResponse.UserInfo> getFollowList(int type, int page, int limit, int start, long startFollow, boolean isAsc) throws DataLayerException;

    public List<GetProfileResponse.UserInfo> getFollowList(int type, int page, int limit, int start, String key, long startFollow, boolean isAsc) throws DataLayerException;

    public ResponseReadNotify readListNotify(boolean readAll, List<Long> idNotify) throws DataLayerException;

    /**
     * When isUnBlock is true, the call lifts a block instead of applying one.
     */
    CommonRes blockPeople(long id, boolean isUnBlock) throws DataLayerException;

    CommonRes cancelFollow(long id) throws DataLayerException;

    /**
     * All ids are looked up in one request.
     */
    GetAvatarRes getAvatar(List<Long> ids) throws DataLayerException;

    CommonRes pushPhoneNumbers(List<String> phones) throws DataLayerException;

    CommonRes hideFollowSuggestion(long uid) throws DataLayerException;
}
