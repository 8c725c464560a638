/*
 * Reports a completed quest, identified by its quest type and quest id, to the advertisement data
 * source. The outcome goes back as an error code: 0 on success, or the DataLayerException's code
 * through onSuccess. Other exceptions go to onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;

public class QuestCompleteUseCase extends BasePresenter<QuestCompleteUseCase.Request, QuestCompleteUseCase.Response> {
    private AdvertisementDataSource dataSource;

    public QuestCompleteUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The type is passed first and the id second, the same order as the Request
            // constructor.
            dataSource.questComplete(requestValues.getQuestType(), requestValues.getQuestId());
            getView().onSuccess(new Response(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private int questType;
        private long questId;

        public Request(int questType, long questId) {
            this.questType = questType;
            this.questId = questId;
        }

        public long getQuestId() {
            return questId;
        }

        public int getQuestType() {
            return questType;
        }
    }

    /**
     * This is a non-static inner class, so it is created from within the use case instance, as
     * doExecute does.
     */
    public final class Response implements PresenterResponse {
        private int errorCode;

        public Response(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
