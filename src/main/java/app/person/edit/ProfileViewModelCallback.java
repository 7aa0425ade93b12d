/*
 * Passes an image privilege result to EditPersonalViewModel through its handler. Only a result
 * code of 1 with a PrivilegeResult is published to resultLiveData and marks the model as loaded;
 * any other reply leaves both untouched.
 */
package app.person.edit;

import com.app.audio.person.EditPersonalViewModel;

import feed.ResultCallback;
import d.a.s.mall.ImagePrivilegeRequest;

public class ProfileViewModelCallback implements ResultCallback {

    public final EditPersonalViewModel model;

    public ProfileViewModelCallback(EditPersonalViewModel model) {
        this.model = model;
    }

    @Override
    public void onResult(int code, final Object data) {
        model.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && data instanceof ImagePrivilegeRequest.PrivilegeResult) {
                    model.resultLiveData.setValue((ImagePrivilegeRequest.PrivilegeResult) data);
                    model.loaded = true;
                }
            }
        });
    }
}
