package com.peldeza.kola.datalayer.socialnetwork;

import b.b.a_2;
import b.b.f;
import b.b.o;
import b.b.t;
import b.b_2;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupReq;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;
import com.peldeza.kola.datalayer.socialnetwork.model.GetAvatarReq;
import com.peldeza.kola.datalayer.socialnetwork.model.GetAvatarRes;
import com.peldeza.kola.datalayer.socialnetwork.model.GetListFollowReq;
import com.peldeza.kola.datalayer.socialnetwork.model.GetListFollowRes;
import com.peldeza.kola.datalayer.socialnetwork.model.HideFollowSuggestionReq;
import com.peldeza.kola.datalayer.socialnetwork.model.PushPhoneNumberReq;
import com.peldeza.kola.datalayer.socialnetwork.model.RequestFollowReq;
import com.peldeza.kola.datalayer.socialnetwork.model.RequestReadNotify;
import com.peldeza.kola.datalayer.socialnetwork.model.ResponseReadNotify;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchReq;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;

/**
 * An interface representing the service, to be used with Retrofit.
 */
public interface SocialNetworkApiService {
    /**
     * Holder for the creation method. It has no state.
     */
    final class Factory {
        /**
         * Private so the holder is never instantiated.
         */
        private Factory() {
        }

        /**
         * Each call builds a new service from the instance ApiServiceFactory.getRetrofit()
         * returns.
         */
        public static SocialNetworkApiService createApiService() {
            return ApiServiceFactory.getRetrofit().a(SocialNetworkApiService.class);
        }
    }

    @o(a = "/social/search")
    b_2<SearchRes> socialSearch(@a_2 SearchReq body);

    /**
     * limit is the only argument here passed by name rather than as a request object.
     */
    @f(a = "/social/suggest")
    b_2<SearchRes> getFollowSuggestion(@t(a = "limit") int limit);

    /**
     * The response is typed Object because the repository only checks for success and ignores the
     * body.
     */
    @o(a = "/social/follow/request")
    b_2<Object> requestFollow(@a_2 RequestFollowReq body);

    @o(a = "/social/follow/accept")
    b_2<CommonRes> acceptFollow(@a_2 RequestFollowReq body);

    @o(a = "/social/follow/list")
    b_2<GetListFollowRes> listFollow(@a_2 GetListFollowReq body);

    @o(a = "/social/read/notify")
    b_2<ResponseReadNotify> readListNotify(@a_2 RequestReadNotify notify);

    /**
     * Block and unblock share the RequestFollowReq body. SocialNetworkRepository.blockPeople picks
     * between them.
     */
    @o(a = "/social/follow/unblock")
    b_2<CommonRes> cancelBlockPeople(@a_2 RequestFollowReq body);

    @o(a = "/social/follow/block")
    b_2<CommonRes> blockPeople(@a_2 RequestFollowReq body);

    @o(a = "/social/follow/cancel")
    b_2<CommonRes> cancelFollow(@a_2 RequestFollowReq body);

    /**
     * This path lies outside the /social prefix used by the other social endpoints.
     */
    @o(a = "/get/avatars")
    b_2<GetAvatarRes> getAvatar(@a_2 GetAvatarReq req);

    @o(a = "/social/add/phone/contact")
    b_2<CommonRes> pushPhoneNumbers(@a_2 PushPhoneNumberReq req);

    @o(a = "/social/hide/suggest")
    b_2<CommonRes> hideFollowSuggestion(@a_2 HideFollowSuggestionReq body);

    @o(a = "/diamond/list/availables")
    b_2<GetDiamondGroupRes> searchPeole(@a_2 GetDiamondGroupReq body);
}
