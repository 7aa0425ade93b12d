/*
 * On the data-change action, reads a BaseParamsConfig from the bundle extra "data_change_params";
 * the Parcelable inside uses the same key. It flags dataChangedState as 1 and passes the config to
 * CmsPullManager.loadFromFile. Any exception raised inside the try is printed and swallowed.
 */
package com.app.cms_cloud_config.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.cms_cloud_config.base.BaseParamsConfig;

import app.pelreto.pull.CmsPullManager;

public class DataChangeReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null){
            return;
        }
        if(intent.getAction().equals("com.cms.loudconfig.DataChangeReceiver.datachange")){
            try{
                Bundle bundle = intent.getBundleExtra("data_change_params");
                if(bundle!= null){
                    BaseParamsConfig paramsConfig = bundle.getParcelable("data_change_params");
                    if(paramsConfig != null){
                        paramsConfig.dataChangedState = 1;
                        CmsPullManager.getInstance().loadFromFile(paramsConfig);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
