/*
 * Adds the per-send upload state of a letter video to the shared VidInfo fields and routes upload
 * failures to a SendCallback listener. Parcelling is left entirely to VidInfo, so the fields
 * declared here come back with their initial values after a round trip.
 */
package com.app.shortvideo.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import app.letter.chat.SendCallback;

public class NormalVidInfo extends VidInfo implements Parcelable {

	// State of one letter-video send, set by the letter sender before the upload starts; not
	// parcelled.
	public int uploadState; // 1: uploaded, videoUrl holds the result
	public long vidSize; // KiB
	public long coverSize; // KiB
	public int[] uploadCodes = {-1, -1}; // {video, cover}
	public int[] uploadProgress = {-1, -1}; // {video, cover}
	public String[] uploadKeys = {"", ""}; // {video, cover}
	public String vidKey = "";
	public String coverKey = "";

	public NormalVidInfo() {
	}

    /**
     * Records the failure with the fixed code string "500" and sets both server times to -1. It
     * then reports a type 2 (failure) upload result with zero server duration. Finally it passes
     * the enum code to the listener, which must be a SendCallback, and nulls the listener so one
     * listener hears at most one error.
     */
    public void notifyError(VidInfo.ErrorCode errorCode, String errorMessage) 
    { 
        this.errorCode = "500"; 
        this.errorMessage = errorMessage; 
        serverStartTime = -1; 
        serverEndTime = -1; 
         
        reportUploadResult(source, 2, vid, fileSize, uploadLength, 0, errorMessage); 
         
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
