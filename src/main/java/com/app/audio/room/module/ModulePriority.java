/*
 * Three priority levels, declared from Low to High, so ordinal and compareTo rank Low lowest.
 */
package com.app.audio.room.module;

public enum ModulePriority {
    Low,
    Middle,
    High;
}
