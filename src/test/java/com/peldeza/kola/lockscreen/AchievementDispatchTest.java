/*
 * Runs AchievementUseCase through the Dispatcher's cached instance and records what reaches the
 * callback and on which thread. In the first test the request has type 1 and count 12, and the
 * achievement returned is id 3, which needs 10. Id 1 is already claimed, id 2 is another type, and
 * id 4 needs 15. The result must arrive only on the main thread, and the stored list must mark id
 * 3 as claimed. In the second test nothing is left to claim, so the stored list is removed and
 * nothing is delivered.
 */
package com.peldeza.kola.lockscreen;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.peldeza.kola.lockscreen.usecase.AchievementUseCase;
import com.peldeza.kola.util.PrefsHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The achievement rule, run through the Dispatcher as the feed runs it. */
public class AchievementDispatchTest extends AppTest {
    /**
     * Holds every response and every error in arrival order; threads records the thread each
     * success ran on.
     */
    private final List<Object> delivered = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    private List<Achievement> achievements(String json) {
        // Gson's fromJson accepts the unquoted keys used in the JSON strings below.
        return new Gson().fromJson(json, new TypeToken<List<Achievement>>() { }.getType());
    }

    private void run(AchievementUseCase.Request request) {
        Dispatcher.getCachedInstance().execute(new AchievementUseCase(), request,
                new BasePresenter.PresenterCallback<AchievementUseCase.Response>() {
                    @Override
                    public void onSuccess(AchievementUseCase.Response response) {
                        threads.add(Thread.currentThread());
                        // onSuccess records the achievement the response carries, onError the
                        // throwable itself.
                        delivered.add(response.getAchievement());
                    }

                    @Override
                    public void onError(Throwable error) {
                        delivered.add(error);
                    }
                });
    }

    @Test
    public void theFirstReachedAchievementOfTheTypeIsClaimedOnTheMainThread() throws Exception {
        List<Achievement> list = achievements("[{id:1,actionType:1,actionCount:5,claimed:true},"
                + "{id:2,actionType:2,actionCount:1},{id:3,actionType:1,actionCount:10},{id:4,actionType:1,actionCount:15}]");
        run(new AchievementUseCase.Request(1, 12, list));
        // Sleeping without running the main looper gives the background work time to finish, so an
        // empty list here shows that delivery waits on the main looper.
        Thread.sleep(300);
        assertTrue("delivered only through the main looper", delivered.isEmpty());

        Screens.runUntil(() -> !delivered.isEmpty());
        // Id 3 is the first type-1 entry that is not yet claimed and whose count of 10 is reached
        // by 12.
        assertEquals(3, ((Achievement) delivered.get(0)).getId());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        List<Achievement> stored = achievements(PrefsHelper.getString("PREF_ACHIEVEMENT", null));
        // Index 2 of the stored list is id 3, now claimed; index 3, id 4, stays unclaimed.
        assertTrue(stored.get(2).isClaimed());
        assertFalse(stored.get(3).isClaimed());
    }

    @Test
    public void whenEveryAchievementIsClaimedTheStoredListIsDropped() throws Exception {
        // Starting from a stored value makes the later drop to null visible.
        PrefsHelper.putString("PREF_ACHIEVEMENT", "[]");
        run(new AchievementUseCase.Request(1, 99, achievements("[{id:1,actionType:1,actionCount:5,claimed:true}]")));
        Thread.sleep(300);
        Screens.runUntil(() -> PrefsHelper.getString("PREF_ACHIEVEMENT", null) == null);
        // With nothing to claim, neither onSuccess nor onError is called.
        assertTrue(delivered.isEmpty());
        assertNull(PrefsHelper.getString("PREF_ACHIEVEMENT", null));
    }
}
