/*
 * Sends a list of phone numbers to the social data source and reports the outcome to the callback
 * returned by getView(). The result carries only an error code: 0 on success, or the data layer's
 * code when it throws DataLayerException. Any other exception goes to onError instead.
 */
package com.peldeza.kola.social.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;

import java.util.List;

public class PushPhoneNumbersUseCase extends BasePresenter {
    public static final class PushPhoneNumbersParams  implements PresenterRequest {
        /**
         * Passed to the data source as given, with no copy or validation here.
         */
        private List<String> phoneNumbers;

        public PushPhoneNumbersParams(List<String> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
        }

        public List<String> getPhoneNumbers() {
            return phoneNumbers;
        }

    }

    public static final class PushPhoneNumbersResult implements PresenterResponse {
        private final int errorCode;

        public PushPhoneNumbersResult(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    private final SocialDataSource dataSource;

    public PushPhoneNumbersUseCase(SocialDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest params) {
        // Any other request type fails this cast before the try block, so it never reaches the
        // callback.
        pushPhoneNumbers((PushPhoneNumbersParams) params);
    }

    protected void pushPhoneNumbers(PushPhoneNumbersParams request) {
        try {
            dataSource.pushPhoneNumbers(request.getPhoneNumbers());
            getView().onSuccess(new PushPhoneNumbersResult(0));
        } catch (DataLayerException ex) {
            // Data-layer failures still arrive through onSuccess, so callers must check the error
            // code rather than rely on onError.
            getView().onSuccess(new PushPhoneNumbersResult(ex.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
