/*
 * Fetches the invite link on doExecute and reports the outcome to the view as an InviteUrlResult,
 * whose error code tells a success from a data-layer failure.
 */
package com.peldeza.kola.home.invitefriends.invitelink;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.invitefriends.InviteFriendsDataSource;

/**
 * Use case that loads the invite link from the data source. A DataLayerException arrives through
 * onSuccess with its code and no link; other exceptions reach onError.
 */
public class InviteUrlPresenter extends BasePresenter<InviteUrlPresenter.InviteRequest, InviteUrlPresenter.InviteUrlResult> {

    private final InviteFriendsDataSource dataSource;

    public InviteUrlPresenter(InviteFriendsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(InviteRequest request) {
        try {
            // Code 0 marks success; the link is whatever the data source returned.
            getView().onSuccess(new InviteUrlResult(0, dataSource.getInviteUrl()));
        } catch (DataLayerException e) {
            getView().onSuccess(new InviteUrlResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Carries no parameters; doExecute ignores the request it gets.
     */
    public static final class InviteRequest implements PresenterRequest {
    }

    public static final class InviteUrlResult implements PresenterResponse {
        private final int errorCode;
        private final String inviteUrl;

        public InviteUrlResult(int errorCode, String inviteUrl) {
            this.errorCode = errorCode;
            this.inviteUrl = inviteUrl;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }
    }
}
