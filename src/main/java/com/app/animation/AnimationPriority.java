/*
 * Two playback priority levels, with High declared before Low.
 */
package com.app.animation;

/**
 * 动画播放优先级
 */
public enum AnimationPriority {

    High,

    Low
}
