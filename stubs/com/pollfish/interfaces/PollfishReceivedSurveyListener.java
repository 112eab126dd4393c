/*
 * Stand-in for the survey library com.pollfish, which cannot be had here.
 * Written from its only caller, Screen/QueAnsEarnDiamonds_Activity.java, with just the members it uses.
 */
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishReceivedSurveyListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
