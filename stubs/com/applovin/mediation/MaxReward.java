/*
 * Stand-in for a reward of the AppLovin MAX SDK; no member of it is read.
 */
package com.applovin.mediation;

public class MaxReward {
}
