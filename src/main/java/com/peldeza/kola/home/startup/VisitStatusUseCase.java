/*
 * Tracks a visit count and two one-time tutorial flags in preferences and reports them through the
 * callback from getView(). The params type selects a side effect: 0 counts a visit, 1 marks the
 * lockscreen tutorial as shown and 2 marks the offerwall tutorial. The result flags are computed
 * only when "PREF_IS_NEW_USER" is set; for other users every field of the result is false.
 */
package com.peldeza.kola.home.startup;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.util.PrefsHelper;

public class VisitStatusUseCase extends BasePresenter<VisitStatusUseCase.VisitStatusParams, VisitStatusUseCase.VisitStatusResult> {

    protected void checkVisitStatus(VisitStatusParams params) {
        int currentNumberOfVisit = PrefsHelper.getInt("PREF_NUMBER_OF_VISIT", 0);
        if (params.getType() == 0) {
            // The count was read before this increment, so the result still sees the old value. On
            // the first type 0 call, 0 is read, 1 is stored and firstVisit comes out true.
            PrefsHelper.putInt("PREF_NUMBER_OF_VISIT", currentNumberOfVisit + 1);
        }
        boolean firstVisit = false;
        boolean tutorialLockscreen = false;
        boolean tutorialOfferwall = false;
        final boolean isNewerVersionUser = PrefsHelper.getBoolean("PREF_IS_NEW_USER", false);
        if (isNewerVersionUser) {
            // Calls of type 1 or 2 read the count without changing it, so firstVisit stays true
            // for them until a type 0 call has run.
            firstVisit = currentNumberOfVisit == 0;
            // Both tutorial flags default to true until they are cleared below.
            tutorialLockscreen = PrefsHelper.getBoolean("PREF_TUTORIAL_LOCKSCREEN", true);
            tutorialOfferwall = PrefsHelper.getBoolean("PREF_TUTORIAL_OFFERWALL", true);
            // Save status
            if (params.getType() == 1) {
                // Each flag is read before it is cleared, so the call that clears it still reports
                // true and only the next call reports false.
                PrefsHelper.putBoolean("PREF_TUTORIAL_LOCKSCREEN", false);
            } else if (params.getType() == 2) {
                PrefsHelper.putBoolean("PREF_TUTORIAL_OFFERWALL", false);
            }
        }
        getView().onSuccess(new VisitStatusResult(firstVisit, tutorialLockscreen, tutorialOfferwall));
    }

    @Override
    protected void doExecute(VisitStatusParams visitStatusParams) {
        checkVisitStatus(visitStatusParams);
    }

    static public final class VisitStatusResult implements PresenterResponse {

        private final boolean firstVisit;
        private final boolean tutorialLockscreen;
        private final boolean tutorialOfferwall;

        public VisitStatusResult(boolean firstVisit, boolean tutorialLockscreen, boolean tutorialOfferwall) {
            this.firstVisit = firstVisit;
            this.tutorialLockscreen = tutorialLockscreen;
            this.tutorialOfferwall = tutorialOfferwall;
        }

        public boolean getTutorialOfferwall() {
            return tutorialOfferwall;
        }

    }

    public final static class VisitStatusParams implements PresenterRequest {
        private final int type;

        public VisitStatusParams(int type) {
            this.type = type;
        }


        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return ("Type = " + type);
        }
    }
}
