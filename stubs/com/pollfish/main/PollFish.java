// Stand-in for the Pollfish surveys SDK (a survey service, not served here). A user has one
// survey: show() completes it for the user and, after that, reports the user not eligible.
package com.pollfish.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

/**
 * Imitates the Pollfish SDK without network or panel: the first show() on a device counts as a
 * completed survey at once, where the real SDK reports completion only after the user answers one.
 */
public final class PollFish {
    private static final int SURVEYS_PER_USER = 1;

    private static Context context;
    private static Params params;
    private static boolean visible;

    private PollFish() {
    }

    public static void initWith(Activity activity, Params params) {
        PollFish.context = activity.getApplicationContext();
        PollFish.params = params;
    }

    public static void show() {
        if (params == null) {
            return;
        }
        SharedPreferences surveys = context.getSharedPreferences("pollfish", Context.MODE_PRIVATE);
        int completed = surveys.getInt("completed", 0);
        if (completed < SURVEYS_PER_USER) {
            // the survey panel closes when the survey is done
            surveys.edit().putInt("completed", completed + 1).apply();
            if (params.completedListener != null) {
                params.completedListener.onPollfishSurveyCompleted(new SurveyInfo());
            }
        } else {
            // the panel stays with its notice until hide()
            visible = true;
            if (params.notEligibleListener != null) {
                params.notEligibleListener.onUserNotEligible();
            }
        }
    }

    /**
     * Only clears a flag, as this stub shows no panel to hide.
     */
    public static void hide() {
        visible = false;
    }

    public static final class Params {
        final String apiKey;
        final boolean releaseMode;
        final boolean rewardMode;
        final PollfishCompletedSurveyListener completedListener;
        final PollfishUserNotEligibleListener notEligibleListener;

        /**
         * The key and both modes are kept but never read here, unlike the real SDK, which uses
         * them to fetch surveys.
         */
        Params(ParamsBuilder builder) {
            apiKey = builder.apiKey;
            releaseMode = builder.releaseMode;
            rewardMode = builder.rewardMode;
            completedListener = builder.completedListener;
            notEligibleListener = builder.notEligibleListener;
        }
    }

    public static final class ParamsBuilder {
        private final String apiKey;
        private boolean releaseMode;
        private boolean rewardMode;
        private PollfishCompletedSurveyListener completedListener;
        private PollfishUserNotEligibleListener notEligibleListener;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder releaseMode(boolean value) {
            releaseMode = value;
            return this;
        }

        public ParamsBuilder rewardMode(boolean value) {
            rewardMode = value;
            return this;
        }

        public ParamsBuilder pollfishCompletedSurveyListener(PollfishCompletedSurveyListener listener) {
            completedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            notEligibleListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
