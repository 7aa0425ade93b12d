/*
 * Base record of one video upload: the source file and cover, the server results, and the
 * timestamps and retry count used for result reporting. Subclasses parcel their own fields after
 * the ones written here and read them back in the same order. The backend in use is a static
 * shared by every instance, and it is replaced whenever a parcel is read. Results go out through
 * reportUploadResult, which builds the report on a background executor.
 */
package com.app.shortvideo.presenter;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import app.common.helper.CommonHelper;
import app.toast.BackgroundExecutor;

public abstract class VidInfo implements Parcelable {
	public static final String CLASS_NAME = VidInfo.class.getCanonicalName();
	public String filePath = "";// 视频源文件请求上传的路径
	public String vid = "";// 视频id
	public String token = "";// 上传的token值
	public String fileName = "";// 视频文件名(包括后缀名)
	public String coverPath = "";// 视频封面路径
	public String videoUrl = "";
	public String coverUrl = "";
	public String videoExtension = "mp4";
	public String coverExtension = "jpg";
	public String errorCode = "";// 上传错误码
	public String errorMessage = "";// 上传错误原因
	public long fileSize;// 视频文件大小
	public long videoDuration;// 视频时长
	public int width;// 视频宽
	public int height;// 视频高
	public int rotation;// 视频旋转角度
	/**
	 * volatile covers only the array references, not writes to their elements. Each array holds
	 * two entries, and parcel reading relies on that length.
	 */
	public volatile int[] videoResolution = {-1, -1};// 视频分辨率{解析度宽, 解析度高}
	public volatile int[] coverResolution = {-1, -1};// 视频封面分辨率{解析度宽,
														// 解析度高}
	public volatile String[] uploadUrls = {"", ""};// 视频上传后返回的url{视频url,
													// 封面url};
	public long createTime;// 创建时间
	public int source; // 上传视频来源途径
	/** 以下各字段在视频上传时记录用于上传结果上报 **/
	public long startTime; // 上传开始时间
	public long uploadLength; // 上传视频时长
	public long uploadStartTime; // 上传开始时间
	public long uploadEndTime; // 上传完成时间
	public long callStartTime; // 发布开始时间
	public long callEndTime; // 发布时间
	public long serverStartTime; // 服务端开始处理时间
	public long serverEndTime; // 服务端处理完成时间
	public int retryCount; // 上传重试次数
	/**
	 * Static, so one value applies to every instance; VidInfo(Parcel) overwrites it with the
	 * backend stored in the parcel.
	 */
	public static UploadService currentService = UploadService.SERVICE_TENCENT;
	public ErrorListener errorListener = null;

	public VidInfo() {
	}

	/**
	 * Builds a report in a background task; type 2 marks a failure and also refreshes the network
	 * state. The record holds vid, size, durations, source, a reason string and the backend code,
	 * and is logged under the UploadFile tag. retryCount and fileName are read when the task runs,
	 * not when it is queued.
	 */
	public void reportUploadResult(final int source, final int type, final String vid, final long vsize, final long uploadDuration,
								   final long serverDuration, final String reason) {
		((BackgroundExecutor) null).execute(new Runnable() {
			@Override
			public void run() {
				if (type == 2) { // 视频上传失败，直接刷新网络，获取网络情况
					NetworkMonitor.updateNetwork();
				}
				String uuid = "";
				if (fileName != null) {
					// A name longer than 30 characters keeps the 19 characters that end 4 before
					// its end; a 40-character name yields indexes 17 to 35. Shorter names are used
					// whole.
					uuid = fileName.length() > 30 ? fileName.substring(fileName.length() - 23, fileName.length() - 4) : fileName;
				}
				String reasons = "";
				// The prefix, T for Tencent and W for China Net, shows which backend the reason
				// belongs to.
				if (currentService == UploadService.SERVICE_TENCENT) {
					reasons = CommonHelper.builderOfString("T : retry = ").append(retryCount).append(", time = ").append(uuid)
							.append(" ").append(reason).toString();
				} else if (currentService == UploadService.SERVICE_CHINA_NET) {
					reasons = CommonHelper.builderOfString("W : retry = ").append(retryCount).append(", time = ").append(uuid)
							.append(" ").append(reason).toString();
				}
				// A reason of 257 characters or more is cut to its first 250; one of exactly 256
				// is kept whole.
				if (reasons != null && reasons.length() > 256) {
					reasons = reasons.substring(0, 250);
				}
				ContentValues values = new ContentValues();
				values.put("types", type);
				String newVid = (vid == null) ? "" : vid;
				// Ampersands become underscores in vid and reason, and a null vid is sent as an
				// empty string.
				values.put("vid", !TextUtils.isEmpty(newVid) ? newVid.replace("&", "_") : newVid);
				values.put("vsize", vsize);
				values.put("uploadlength", uploadDuration);
				values.put("calllength", serverDuration);
				values.put("source", source);
				reasons = reasons == null ? "" : reasons;
				values.put("reason", !TextUtils.isEmpty(reasons) ? reasons.replace("&", "_") : reasons);
				values.put("service", currentService.num);
				LogHelper.d("UploadFile", " type = " + type + " vid = " + vid + " vsize = " + vsize + "  uploadDuration = " + uploadDuration
						+ " serverDuration = " + serverDuration + " reason = " + reasons + " service = " + currentService + "retryCount = "
						+ retryCount);
			}
		});
	}

	public interface ErrorListener {

		void onError(ErrorCode errorCode);

		void onErrorMessage(String message);
	}

	public enum ErrorCode {
		FILE_NOT_EXIST("FILE DOES NOT EXIST"), TOKEN_ERROR("GET TOKEN FAILURE"),
		UPLOAD_ERROR("UPLOAD TO CHINA NET CENTER FAILURE"), PUBLISH_ERROR("VIDEO PUBLISH FAILURE"), FEED_ERROR("GENERATE FEED FAILURE"),
		GENERATE_COVER_ERROR("GENERATE_COVER_ERROR");

		public String msg;

		ErrorCode(String m) {
			msg = m;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(source);
		// The ordinal, not num, is written, and VidInfo(Parcel) indexes values() with it, so
		// reordering the enum constants changes how stored parcels decode.
		dest.writeInt(currentService.ordinal());
		dest.writeString(filePath);
		dest.writeString(vid);
		dest.writeString(token);
		dest.writeString(fileName);
		dest.writeString(coverPath);
		dest.writeString(videoUrl);
		dest.writeString(coverUrl);
		dest.writeString(videoExtension);
		dest.writeString(coverExtension);
		dest.writeString(errorCode);
		dest.writeString(errorMessage);
		dest.writeLong(fileSize);
		dest.writeLong(videoDuration);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(rotation);
		// readIntArray and readStringArray fill the existing arrays and need the written lengths
		// to match, so these arrays must stay at two entries.
		dest.writeIntArray(videoResolution);
		dest.writeIntArray(coverResolution);
		dest.writeStringArray(uploadUrls);
		dest.writeLong(createTime);
		dest.writeLong(startTime);
		dest.writeLong(uploadLength);
		dest.writeLong(uploadStartTime);
		dest.writeLong(uploadEndTime);
		dest.writeLong(callStartTime);
		dest.writeLong(callEndTime);
		dest.writeLong(serverStartTime);
		dest.writeLong(serverEndTime);
		dest.writeInt(retryCount);

	}

	/**
	 * Reads every field in the order writeToParcel wrote it. Any change there must be mirrored
	 * here and in subclass readers, which start after this block.
	 */
	public VidInfo(Parcel in) {
		source = in.readInt();
		currentService = UploadService.values()[in.readInt()];
		filePath = in.readString();
		vid = in.readString();
		token = in.readString();
		fileName = in.readString();
		coverPath = in.readString();
		videoUrl = in.readString();
		coverUrl = in.readString();
		videoExtension = in.readString();
		coverExtension = in.readString();
		errorCode = in.readString();
		errorMessage = in.readString();
		fileSize = in.readLong();
		videoDuration = in.readLong();
		width = in.readInt();
		height = in.readInt();
		rotation = in.readInt();
		in.readIntArray(videoResolution);
		in.readIntArray(coverResolution);
		in.readStringArray(uploadUrls);
		createTime = in.readLong();
		startTime = in.readLong();
		uploadLength = in.readLong();
		uploadStartTime = in.readLong();
		uploadEndTime = in.readLong();
		callStartTime = in.readLong();
		callEndTime = in.readLong();
		serverStartTime = in.readLong();
		serverEndTime = in.readLong();
		retryCount = in.readInt();
	}
}
