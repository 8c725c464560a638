/*
 * Reacts to a broadcast naming a package. If that package matches an offer in
 * OfferWallService.offers, it reports the offer as completed to the remote repository and stops
 * OfferWallService. Install offers complete at once, while install-and-run offers first launch the
 * app and complete ten seconds later. On a zero error code the offer is removed from the shared
 * list, and a reward toast appears when the reward is positive.
 */
package com.peldeza.kola.home.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.offerwall.RemoteOfferWallRepository;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Logger;

public class OfferInstallReceiver extends BroadcastReceiver {

    /**
     * Both fields are static and shared by every receiver instance, so the dispatcher and the use
     * case with its repository are built once per class load.
     */
    private static final Dispatcher executor = Dispatcher.getCachedInstance();
    private static final OfferwallListener completeOfferUseCase
            = new OfferwallListener(new RemoteOfferWallRepository());

    @Override
    public void onReceive(Context context, Intent intent) {
        // The package name is the scheme-specific part of the intent's data URI; for example,
        // package:com.example yields com.example.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName == null) return;
        Logger.logVerbose("__offer", packageName);
        handleInstalledPackage(context, packageName);
    }

    private void handleInstalledPackage(final Context context, String installedPackage) {
        //check installed package is in offer wall or not
        final Offer offer = Offer.findOffer(installedPackage, OfferWallService.offers);
        // Packages with no matching offer are ignored, as are offers whose action type is neither
        // install nor install-and-run.
        if (offer == null) return;

        if (offer.getActionType() == Offer.TYPE_INSTALL) {
            completeOffer(context, offer);

            Intent intent = new Intent(context, OfferWallService.class);
            context.stopService(intent);

        } else if (offer.getActionType() == Offer.TYPE_INSTALL_AND_RUN) {
            launchApp(context, installedPackage);
            Toast.makeText(context, "Mở úng dụng để nhận thưởng.", Toast.LENGTH_LONG)
                    .show();

            // The Handler binds to the looper of the thread running onReceive, and the 10000 ms
            // delay gives the launched app ten seconds before completion is reported.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    completeOffer(context, offer);

                    Intent intent = new Intent(context, OfferWallService.class);
                    context.stopService(intent);
                }
            }, 10000l);
        }
    }

    private void launchApp(Context context, String installedPackage) {
        Intent appIntent = context.getPackageManager()
                .getLaunchIntentForPackage(installedPackage);

        // Apps without a launch intent are skipped silently, but the caller still shows the toast
        // and schedules completion.
        if (appIntent != null) context.startActivity(appIntent);
    }

    private void completeOffer(final Context context, final Offer offer) {
        executor.execute(completeOfferUseCase, new OfferwallListener.Request(offer),
                new BasePresenter.PresenterCallback<OfferwallListener.Response>() {
                    @Override
                    public void onSuccess(OfferwallListener.Response response) {
                        // Only a zero code removes the offer, so after a failed report the offer
                        // stays in the list and a later broadcast for the same package finds it
                        // again.
                        if (response.getErrorCode() == 0) {
                            Offer.removeOffer(offer.getPackageName(), OfferWallService.offers);
                            //earn point
                            if (offer.getReward() > 0) {
                                Toast.makeText(context,
                                        String.format(context.getString(R.string.toast_earn_point), offer.getReward()),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.logDebug("__offer", "completeOffer = " + throwable.toString());
                    }
                });
    }
}
