/*
 * Shows a full-screen, undimmed gift box dialog for one user event: a looping video plays, the
 * open button asks the server to receive the event, and the get button leads to the voucher
 * detail. receiveEvent shows the second step frame while the request runs. On success it stores
 * the returned voucher data on the shared UserEvent and, 4000 ms later, swaps to the third step
 * with the server's message. The get button builds its voucher from that stored data, so for
 * reward type 2 it relies on receiveEvent having succeeded first.
 */
package com.peldeza.kola.lockscreen.giftbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.giftbox.UserEvent;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.GiftCodeFragment;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.lockscreen.usecase.EventReceiveUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Logger;

import java.util.ArrayList;

public class GiftBoxDialog extends Dialog {

    @BindView(R.id.video)
    FullScreenVideoView video;

    @BindView(R.id.btnGet)
    ImageView btnGet;

    @BindView(R.id.btnOpenNow)
    ImageView btnOpenNow;

    @BindView(R.id.fmStep1)
    FrameLayout fmStep1;

    @BindView(R.id.fmStep2)
    FrameLayout fmStep2;

    @BindView(R.id.fmStep3)
    FrameLayout fmStep3;

    @BindView(R.id.tv_message)
    TextView tv_message;

    UserEvent userEvent;
    Activity activity;

    public GiftBoxDialog(Activity activity, UserEvent userEvent, final int style) {
        super(activity, style);
        this.activity = activity;
        this.userEvent = userEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        ViewGroup customView = (ViewGroup) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.giftbox_dialog, null);

        window.setContentView(customView);
        // A zero dim amount leaves whatever is behind the dialog undarkened.
        getWindow().getAttributes().dimAmount = 0;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must follow inflation and precede any use of the view fields below, which stay
        // null until then.
        ButterKnife.bind(this, customView);

        // Points the player at the raw video resource bundled in the app's own package.
        final String url = "android.resource://" + activity.getPackageName() + "/" + R.raw.floating_gift;
        Uri uri = Uri.parse(url);
        video.setVideoURI(uri);

        // Restarting on completion makes the video loop for as long as it plays.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                video.start();
            }
        });
        // Draws the video surface above its window, so it covers the dialog's other views where
        // they overlap.
        video.setZOrderOnTop(true);

        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reward type 2 opens the voucher detail built from the stored voucher data,
                // together with an empty voucher list; any other type only closes the dialog.
                if (userEvent.getEventRewardType() == 2) {
                    Voucher detail = new Voucher(userEvent.getVoucherData());
                    Intent intent = new Intent(activity, GiftCodeDetailActivity.class);
                    ArrayList<Voucher> mVoucherList = new ArrayList<Voucher>();
                    mVoucherList.addAll(new ArrayList<Voucher>());
                    intent.putExtra(GiftCodeFragment.DETAIL_KEY, detail);
                    intent.putExtra(GiftCodeFragment.LIST_KEY, mVoucherList);
                    activity.startActivity(intent);
                }
                dismiss();

            }
        });

        btnOpenNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveEvent(userEvent.getId().intValue());
            }
        });

    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The video starts and step two shows before the request is sent, so both are already visible
     * while it is pending.
     */
    void receiveEvent(long id) {
        video.start();
        fmStep2.setVisibility(View.VISIBLE);
        Dispatcher.getCachedInstance().execute(
                new EventReceiveUseCase(new AdvertisementRepository()),
                new EventReceiveUseCase.Request(id),
                new BasePresenter.PresenterCallback<EventReceiveUseCase.Response>() {
                    @Override
                    public void onSuccess(final EventReceiveUseCase.Response response) {
                        Logger.logDebug("tester", "EventReceiveUseCase = onSuccess");
                        userEvent.setVoucherData(response.getEventReceiveResponse().getUserEvent().getVoucherData());
                        // Step three appears 4000 ms after the response arrives, not at once.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                video.setVisibility(View.INVISIBLE);
                                fmStep2.setVisibility(View.GONE);
                                fmStep3.setVisibility(View.VISIBLE);
                                tv_message.setText(response.getEventReceiveResponse().getUserEvent().getMessage());
                            }
                        }, 4000);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("tester", "EventReceiveUseCase = onError" + e);
                        // Any failure shows a short toast and closes the dialog, so step three is
                        // never reached.
                        Toast.makeText(activity, "Vui lòng kiểm tra kết nối", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
    }


}
