/*
 * Turns a feedback request into one blocking call on the feedback API. doExecute casts the generic
 * request to SendFeedbackRequest, and sendFeedback copies its type, text and contact into a
 * SendFeedbackRq before executing the call. The nested request class is an immutable holder of
 * those three values, and the response class carries no data.
 */
package com.peldeza.kola.home.feedback;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.feedback.FeedbackApiService;
import com.peldeza.kola.datalayer.feedback.model.SendFeedbackRq;

import java.io.IOException;

import retrofit2.Call;

public class SendFeedbackUseCase extends BasePresenter {

    private FeedbackApiService api;


    public SendFeedbackUseCase(FeedbackApiService api) {
        this.api = api;
    }


    @Override
    protected void doExecute(PresenterRequest presenterRequest) {
        // Any other PresenterRequest type fails here with a ClassCastException.
        sendFeedback((SendFeedbackRequest) presenterRequest);
    }

    protected void sendFeedback(SendFeedbackRequest request) {
        Call<Object> feedbackCall = api.sendFeedback(new SendFeedbackRq(request.getType(),
                request.getText(), request.getContact()));
        try {
            // Blocking call whose response is ignored. An IOException is rethrown unchecked and
            // leaves doExecute.
            feedbackCall.execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * type is the int the screen derives from the selected radio button; text and contact are
     * stored as given, with no null or empty check here.
     */
    public static final class SendFeedbackRequest implements PresenterRequest {
        private final int type;
        private final String text;
        private final String contact;
        public SendFeedbackRequest(int type, String text, String contact) {

            this.type = type;
            this.text = text;
            this.contact = contact;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getContact() {
            return contact;
        }
    }

    /**
     * Empty marker type; neither method in this class constructs one.
     */
    public static final class SendFeedbackResponse implements PresenterResponse {
        public SendFeedbackResponse() {
        }
    }
}
