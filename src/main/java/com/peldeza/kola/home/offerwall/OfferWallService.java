package com.peldeza.kola.home.offerwall;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.peldeza.kola.datalayer.offerwall.model.Offer;

import java.util.HashSet;
import java.util.Set;

/**
 * Accessibility service that runs while install offers are pending. The offers opened from the
 * app wait in offers until OfferInstallReceiver sees their package installed and completes them.
 */
public class OfferWallService extends AccessibilityService {

    public static final Set<Offer> offers = new HashSet<>();

    /**
     * A newer offer for the same package replaces the older one.
     */
    public static void addOffer(Offer offer) {
        Offer.removeOffer(offer.getPackageName(), offers);
        offers.add(offer);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
