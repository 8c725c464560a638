/*
 * Builds one page of friend-search results for the view, optionally merged with the user's
 * followed users. searchFriends fetches a search page and, when the request asks for it, a follow
 * list filtered by the same keyword. It copies the follows into SocialSearchModel items under a
 * header and removes them from the search page. On the first page it adds a second header before
 * the remaining search hits. Data-layer errors return their code through onSuccess with null
 * lists, and other exceptions go to onError.
 */
package com.peldeza.kola.social.search.friend;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse.UserInfo;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes.SocialSearchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFriendsTask extends BasePresenter {
    private final SocialDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        searchFriends((SearchFriendsRequest) request);
    }

    public SearchFriendsTask(SocialDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void searchFriends(SearchFriendsRequest request) {
        try {
            int offset = request.getOffset();
            List<SocialSearchModel> friendList = dataSource.socialSearch(request.getOffset(), request.getLimit(), request.getKeyword());
            // When includeFollows is false, the empty list makes the whole merge block below a
            // no-op and suppresses both headers.
            List<UserInfo> follows = request.isIncludeFollows() ?
                    dataSource.getFollowList(1, 0, 3, 2, request.getKeyword(), 0, false)
                    : Collections.<UserInfo>emptyList();

            List<SocialSearchModel> result = new ArrayList<>();
            if (!follows.isEmpty()) {
                // Section header item for followed users, built from a label only.
                result.add(new SocialSearchModel("Bạn bè"));
                // Each followed user is copied field by field into a SocialSearchModel, so follows
                // and search hits can share one list type.
                for (UserInfo user: follows) {
                    SocialSearchModel model = new SocialSearchModel();
                    model.setId(user.getId());
                    model.setUserName(user.getUserName());
                    model.setAvatar(user.getAvatar());
                    model.setFollowerCount(user.getFollowerCount());
                    model.setFollowerStatus(user.getFollowerStatus());
                    model.setFollowingStatus(user.getFollowingStatus());
                    result.add(model);
                }
                // Removes from the search page every entry equal, by equals, to one of the built
                // items, so a followed user is not listed twice. This runs on every page, which is
                // why follows are fetched even when offset is not 0. The list returned by
                // socialSearch must support removal.
                friendList.removeAll(result);
                // Followed users and their header are shown only on the first page.
                if (offset != 0) {
                    result.clear();
                }
            }

            // Example with follows included: at offset 0, with 2 follows and 5 hits of which 1 is
            // followed, the result is header, 2 follows, header, 4 hits, for 8 items. At offset 20
            // the result is just the hits left after removal, with no headers.
            if (offset == 0 && request.isIncludeFollows() && !friendList.isEmpty()) {
                result.add(new SocialSearchModel("Mọi người"));
            }
            result.addAll(friendList);
            // The follow list is returned separately, even on pages where it was cleared from
            // users.
            getView().onSuccess(new SearchFriendsResult(0, result, follows));
        } catch (DataLayerException e) {
            // Error code with null users and follow list; code 0 is reserved for success.
            getView().onSuccess(new SearchFriendsResult(e.getErrorCode(), null, null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * offset and limit go straight to socialSearch; keyword filters both the search and the follow
     * list.
     */
    public static final class SearchFriendsRequest implements PresenterRequest {
        private int offset;
        private int limit;
        private String keyword;
        private boolean includeFollows;

        public SearchFriendsRequest(int offset, int limit, String keyword, boolean includeFollows) {
            this.offset = offset;
            this.limit = limit;
            this.keyword = keyword;
            this.includeFollows = includeFollows;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }

        public String getKeyword() {
            return keyword;
        }

        public boolean isIncludeFollows() {
            return includeFollows;
        }
    }

    public static final class SearchFriendsResult implements PresenterResponse {
        private final List<SocialSearchModel> users;
        private final int code;
        private final List<UserInfo> followList;

        public SearchFriendsResult(int code, List<SocialSearchModel> users, List<UserInfo> follows) {
            this.code = code;
            this.users = users;
            this.followList = follows;
        }

        public int getCode() {
            return code;
        }

        public List<SocialSearchModel> getUsers() {
            return users;
        }
    }
}
