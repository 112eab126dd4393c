/*
 * Stand-in for the survey library com.pollfish, which cannot be had here.
 * Written from its only caller, Screen/QueAnsEarnDiamonds_Activity.java, with just the members it uses.
 */
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
