/*
 * Stand-in for the survey library com.pollfish, which cannot be had here.
 * Written from its only caller, Screen/QueAnsEarnDiamonds_Activity.java, with just the members it uses.
 */
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;

/**
 * initWith reports a survey received to the activity; show() reports opened, completed and
 * closed, in that order, to the last initialised activity. Reports are posted to the main looper,
 * so they arrive after the calling code has finished, as the library's do. Completed and closed
 * follow opened after SURVEY_MILLIS of real time (the survey being taken), so what the activity
 * sends on opened has time to reach the server before what it sends on closed.
 */
public class PollFish {

    private static final long SURVEY_MILLIS = 500;
    private static Activity activity;

    public static void initWith(final Activity initActivity, ParamsBuilder paramsBuilder) {
        activity = initActivity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initActivity instanceof PollfishReceivedSurveyListener) {
                    ((PollfishReceivedSurveyListener) initActivity).onPollfishSurveyReceived(new SurveyInfo());
                }
            }
        });
    }

    public static void show() {
        final Activity showActivity = activity;
        if (showActivity == null) {
            return;
        }
        final Runnable completedAndClosed = new Runnable() {
            @Override
            public void run() {
                if (showActivity instanceof PollfishCompletedSurveyListener) {
                    ((PollfishCompletedSurveyListener) showActivity).onPollfishSurveyCompleted(new SurveyInfo());
                }
                if (showActivity instanceof PollfishClosedListener) {
                    ((PollfishClosedListener) showActivity).onPollfishClosed();
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showActivity instanceof PollfishOpenedListener) {
                    ((PollfishOpenedListener) showActivity).onPollfishOpened();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(SURVEY_MILLIS);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        new Handler(Looper.getMainLooper()).post(completedAndClosed);
                    }
                }).start();
            }
        });
    }

    public static class ParamsBuilder {

        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
