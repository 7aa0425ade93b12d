/*
 * Declares a ViewModel subclass with no fields or methods, so it holds no state.
 */
package com.app.audio.room.max.presenter.luckynumber;

import androidx.lifecycle.ViewModel;

public class LuckyNumberViewModel extends ViewModel {

}
