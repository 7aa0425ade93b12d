package com.app.shortvideo.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import app.letter.chat.SendCallback;

public class NormalVidInfo extends VidInfo implements Parcelable {

	public NormalVidInfo() {
	}

    /**
     * Reports a failed upload (type 2), marks the server times as unset (-1) and notifies the
     * listener.
     */
    public void setError(VidInfo.ErrorCode errorCode, String errorMessage) 
    { 
        this.errorCode = "500"; 
        this.errorMessage = errorMessage; 
        serverStartTime = -1; 
        serverEndTime = -1; 
         
        reportUploadResult(source, 2, vid, fileSize, uploadLength, 0, errorMessage); 
         
        // The listener must also implement SendCallback. It is cleared after one call, so it fires
        // at most once until set again.
        if (null != errorListener) 
        { 
            ((SendCallback) errorListener).onError(errorCode); 
            errorListener = null; 
        } 
    } 
	
	@Override
	public int describeContents() {
		return 0;

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public NormalVidInfo(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<NormalVidInfo> CREATOR = new Parcelable.Creator<NormalVidInfo>() {
		@Override
		public NormalVidInfo createFromParcel(Parcel source) {
			return new NormalVidInfo(source);
		}

		@Override
		public NormalVidInfo[] newArray(int size) {
			return new NormalVidInfo[size];
		}
	};
}
