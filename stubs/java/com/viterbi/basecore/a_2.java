package com.viterbi.basecore;

/** Stand-in (ad SDK): the ad place that CoreManager.q is called with. */
public enum a_2 {
    a
}
