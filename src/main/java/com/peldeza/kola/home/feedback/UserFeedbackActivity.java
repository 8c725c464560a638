/*
 * Feedback form screen. onCreate binds the views with ButterKnife, wires the back and send buttons
 * to onClick and sets the header text. Pressing send reads the description, the contact and the
 * selected radio option, and builds a SendFeedbackUseCase over a fresh API service. It hands that
 * use case to the single-thread dispatcher, then shows a confirmation toast and closes the screen.
 */
package com.peldeza.kola.home.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.feedback.FeedbackApiService;
import com.peldeza.kola.news.R;

public class UserFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView headerTitle;

    @BindView(R.id.imv_back)
    View imvBack;

    @BindView(R.id.btn_send)
    View btnSend;

    @BindView(R.id.rad_group_fb_type)
    RadioGroup radGroup;

    @BindView(R.id.edt_text)
    EditText edtText;

    @BindView(R.id.edt_contact)
    EditText edtContact;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserFeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        // Must come after setContentView, because binding looks the IDs up in the inflated layout;
        // the listener calls below dereference these fields.
        ButterKnife.bind(this);
        imvBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        headerTitle.setText("Phản hồi về ứng dụng");
    }

    private void sendFeedback() {
        String text = edtText.getText().toString();
        // Only the description is required; an empty contact field is sent as an empty string.
        if (text.isEmpty()) {
            Toast.makeText(this, "Bạn cần nhập mô tả trước khi gửi", Toast.LENGTH_LONG).show();
            return;
        }

        String contact = edtContact.getText().toString();
        // 1 when the "issue" option is checked, otherwise 2
        int type = (radGroup.getCheckedRadioButtonId() == R.id.rad_issue) ? 1 : 2;

        SendFeedbackUseCase sendFeedbackUseCase = new SendFeedbackUseCase(FeedbackApiService.Factory.createApiService());
        // Both callbacks are empty, so the toast and finish below do not depend on the request's
        // result.
        Dispatcher.getSingleThreadInstance().execute(sendFeedbackUseCase,
                new SendFeedbackUseCase.SendFeedbackRequest(type, text, contact),
                new SendFeedbackUseCase.PresenterCallback<SendFeedbackUseCase.SendFeedbackResponse>() {
                    @Override
                    public void onSuccess(SendFeedbackUseCase.SendFeedbackResponse response) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
        Toast.makeText(this, "Phản hồi của bạn đã được gửi", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate reach here, and any other ID falls through the
        // switch without effect.
        switch (v.getId()) {
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.btn_send:
                sendFeedback();
                break;
        }
    }
}
