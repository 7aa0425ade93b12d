/*
 * Defines three gender values as an enum: ALL, MALE and FEMALE.
 */
package com.app.user;

public enum GenderOption {
    ALL,
    MALE,
    FEMALE
}
