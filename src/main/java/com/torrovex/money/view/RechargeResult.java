/*
 * The two outcomes of a recharge.
 */
package com.torrovex.money.view;

public enum RechargeResult {
    FAILED,
    SUCCESS
}
