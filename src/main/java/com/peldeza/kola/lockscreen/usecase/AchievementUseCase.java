/*
 * Claims at most one achievement per run by walking the request's list in order. The first
 * unclaimed entry whose action type matches the request, and whose required action count the
 * progress count reaches, is sent to the view, marked claimed, and the whole list is saved as JSON
 * under "PREF_ACHIEVEMENT". When every entry is already claimed, that preference is removed
 * instead. The list held by the Request is changed in place.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.List;

public class AchievementUseCase extends BasePresenter<AchievementUseCase.Request, AchievementUseCase.Response> {

    public static int defaultActionType = 1;
    public static int maxActionType = 14;

    @Override
    protected void doExecute(Request requestValues) {
        long countProgress = requestValues.getProgressCount();
        int actionType = requestValues.getActionType();
        int countClaimed = 0;
        List<Achievement> userAchievements = requestValues.getAchievements();
        for (Achievement each : userAchievements) {
            Logger.logVerbose("Achievement", "isClaimed:" + each.isClaimed() + "require count:" + each.getActionCount() + "curent count:" + countProgress);

            if (each.isClaimed()) {
                countClaimed++;
            } else if (each.getActionType() == actionType && countProgress >= each.getActionCount()) {
                // The view is called before setClaimed, so within the callback this entry still
                // reads as unclaimed. The break leaves any later match for a later call.
                getView().onSuccess(new Response(each));
                Gson gson = new Gson();
                each.setClaimed(true);
                PrefsHelper.putString("PREF_ACHIEVEMENT", gson.toJson(userAchievements));
                break;
            }
            // Every achievement is already claimed: drop the stored list
            if (countClaimed == userAchievements.size()) {
                // The count can equal the size only on the last pass, and only if every entry was
                // claimed: three claimed entries count 1, 2, 3 and match on the third. An empty
                // list never enters the loop, so nothing is removed.
                PrefsHelper.remove("PREF_ACHIEVEMENT");
            }
        }
    }

    public final class Response implements PresenterResponse {
        Achievement achievement;

        public Response(Achievement achievement) {
            this.achievement = achievement;
        }

        public Achievement getAchievement() {
            return achievement;
        }
    }

    public static final class Request implements PresenterRequest {
        private long progressCount;
        private List<Achievement> achievements;
        private int actionType;

        public Request(int actionType, long progressCount, List<Achievement> achievements) {
            this.actionType = actionType;
            this.progressCount = progressCount;
            this.achievements = achievements;
        }

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public long getProgressCount() {
            return progressCount;
        }

        public int getActionType() {
            return actionType;
        }
    }
}
