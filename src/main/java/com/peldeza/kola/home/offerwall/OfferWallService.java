package com.peldeza.kola.home.offerwall;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import com.peldeza.kola.datalayer.offerwall.model.Offer;

import java.util.HashSet;
import java.util.Set;

/**
 * Accessibility service that runs while install offers are pending. The offers opened from the
 * app wait in offers until OfferInstallReceiver, which the service registers for as long as it
 * runs (Android hands package installs to no manifest receiver), sees their package installed and
 * completes them.
 */
public class OfferWallService extends AccessibilityService {

    public static final Set<Offer> offers = new HashSet<>();

    private final OfferInstallReceiver installReceiver = new OfferInstallReceiver();

    /**
     * A newer offer for the same package replaces the older one.
     */
    public static void addOffer(Offer offer) {
        Offer.removeOffer(offer.getPackageName(), offers);
        offers.add(offer);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
