/*
 * Collects timing for HTTP and HTTPS image loads from Fresco request callbacks and turns it, from
 * time to time, into per-host statistics and diagnostic reports. Each callback reads the clock on
 * the calling thread and posts its bookkeeping to BackgroundExecutor. A request enters
 * pendingRequests at onRequestStart and is copied into hostStats under its host when the network
 * fetch producer starts. The producer finish callbacks give it a network end time, and the
 * success, failure or cancellation callback closes it. Each closing callback then calls
 * reportExpiredStats, which throttles and batches reports through reportHostStats; failReasons is
 * shared across all hosts.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.live.utils.ImageUtils;
import com.app.util.BugReportUtil;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.producers.NetworkFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.NetTestManager;
import com.ralviria.recordlib.service.report.PingConfig;

import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.feedback.ping.NetDiagUtils;
import app.report.FrescoImageConnectReporter;
import app.report.GooglePingCallback;
import app.toast.BackgroundExecutor;
import app.common.helper.CommonHelper;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The three maps form a pipeline: a request lives in pendingRequests from its start, and also in
 * hostStats once its network fetch begins. Both entries are the same RequestStats object, so a
 * field updated through one map is seen through the other.
 */
public class ImageLoadStatsListener implements RequestListener {
    /**
     * Holds the simple class name of Fresco's network fetch producer. Producer callbacks compare
     * producerName against it, ignoring case, to tell the network stage apart from memory and disk
     * stages.
     */
    public static final String TAG = NetworkFetchProducer.class.getSimpleName();

    /**
     * Time of the last batch report in epoch milliseconds. It starts at zero, so the first
     * five-second gap check passes at once.
     */
    public long                lastReportTime;
    /**
     * Outer key is the URI host and inner key is the Fresco requestId. Entries are added only in
     * onProducerStart, and removed by reportHostStats once they are finished or stale.
     */
    public Map<String, Map<String, RequestStats>> hostStats        = new HashMap<>();  //key为host
    /**
     * Filled by onRequestStart for HTTP/HTTPS requests with a non-empty host. Success and failure
     * remove the entry, and so does cancellation. reportHostStats also removes it when it drops
     * the matching host entry.
     */
    public Map<String, RequestStats>              pendingRequests  = new HashMap<>();  //key为requestId
    /**
     * Keeps only the first detail seen for each exception class name until reportHostStats drains
     * and clears it. Repeated failures of the same type between reports therefore add nothing.
     */
    public Map<String, String>                                failReasons = new HashMap<>();  //key为exception， value为发生该exception时的uri及exception

    public ImageLoadStatsListener() {
    }

    /**
     * Returning false tells the pipeline this listener needs no extra producer map. The map
     * arguments of the producer callbacks are never read here.
     */
    @Override
    public boolean requiresExtraMap(String requestId) {
        return false;
    }


    /**
     * Mutable record for one request, written from several callbacks. Times are epoch milliseconds
     * from System.currentTimeMillis; a zero value means that stage was never recorded.
     */
    public static class RequestStats {
        /**
         * NOT_RETURN marks a request that is still open. reportHostStats keeps such entries until
         * they are three minutes old.
         */
        public enum FetchResult {
            NOT_RETURN,
            SUCCESS,
            FAILURE,
            CANCEL,
        }

        public enum LoadFrom {
            MEMORY,
            DISK,
            NETWORK,
        }

        public ImageRequest request;
        public Uri        uri;
        public long       beginTime;
        public long       endTime;
        public long       beginNetworkTime;
        public long       endNetworkTime;
        /**
         * Stays NOT_RETURN until one of the three closing callbacks sets it.
         */
        public FetchResult result   = FetchResult.NOT_RETURN;
        /**
         * Defaults to MEMORY and is switched to NETWORK by the producer callbacks when the network
         * fetch producer runs.
         */
        public LoadFrom    loadFrom = LoadFrom.MEMORY;

        /**
         * Used by logRequestResult to build the log line for failed and cancelled requests.
         */
        @Override
        public String toString() {
            StringBuilder builder = CommonHelper.builderOfString("Stats{");
            builder.append("uri=").append(uri);
            builder.append(", beginTime=").append(beginTime);
            builder.append(", endTime=").append(endTime);
            builder.append(", beginNetworkTime=").append(beginNetworkTime);
            builder.append(", endNetworkTime=").append(endNetworkTime);
            builder.append(", result=").append(result);
            builder.append(", loadFrom=").append(loadFrom);
            builder.append('}');
            return builder.toString();
        }
    }


    /**
     * Opens tracking for a request. The start time is taken before posting, so queue delay in the
     * executor does not inflate the measured duration.
     */
    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        final long time = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ImageRequest tempRequest = null;
                if (null != request) {
                    tempRequest = request;
                }
                Uri uri = null;
                if (null != tempRequest) {
                    uri = tempRequest.getSourceUri();
                }
                // Requests without a source URI are never tracked. Their later callbacks then find
                // no pending entry and return early.
                if (null == uri) {
                    return;
                }

                String scheme = uri.getScheme();
                boolean isHttp = ImageUtils.FrescoScheme.HTTP.getScheme().equalsIgnoreCase(scheme);
                boolean isHttps = ImageUtils.FrescoScheme.HTTPS.getScheme().equalsIgnoreCase(scheme);
                // Only http and https schemes are tracked, compared without case. Local files,
                // resources and other schemes are ignored.
                if (!isHttp && !isHttps) {
                    return;
                }

                // getHost returns an empty string for a missing host, and TextUtils.isEmpty also
                // covers a null host from Uri.getHost.
                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                RequestStats stats = new RequestStats();
                stats.request = request;
                stats.beginTime = time;

                // A repeated requestId replaces the earlier pending entry.
                pendingRequests.put(requestId, stats);
            }
        });
    }

    /**
     * Closes a successful request. Only requests that reached the network stage are in hostStats,
     * so memory or disk hits without a network fetch are not recorded.
     */
    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        final long timestamp = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The pending entry is removed first, so a later cancellation callback for the
                // same id finds nothing and does nothing.
                pendingRequests.remove(requestId);

                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                // The host is looked up again from the request passed in, which must resolve to
                // the same host used in onProducerStart for the entry to be found.
                Map<String, RequestStats> statsMap = hostStats.get(host);
                if (null == statsMap) {
                    return;
                }
                RequestStats stats = statsMap.get(requestId);
                if (null == stats) {
                    return;
                }
                // endTime minus beginTime gives the total duration that reportHostStats later
                // sums.
                stats.endTime = timestamp;
                stats.result = RequestStats.FetchResult.SUCCESS;
                // logRequestResult writes nothing for SUCCESS; its switch handles only FAILURE and
                // CANCEL.
                logRequestResult(request, stats, null);
                reportExpiredStats();
            }
        });
    }

    /**
     * Records the failure reason, closes the request as FAILURE and, for network failures, starts
     * a connectivity ping.
     */
    @Override
    public void onRequestFailure(final ImageRequest request, final String requestId, final Throwable throwable, boolean isPrefetch) {
        final long failureTimestamp = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //记录异常类型log
                if (null != throwable) {
                    // The fully qualified exception class name is the failReasons key, so two
                    // failures of the same class with different messages share one slot.
                    String exceptionName = throwable.getClass().getName();
                    if (!TextUtils.isEmpty(exceptionName)) {
                        // Only the first URI and message per exception class are kept between
                        // reports.
                        if (!failReasons.containsKey(exceptionName)) {
                            String detail =
                                    CommonHelper.builderOfString("uri : ").append(null != request ? request.getSourceUri().toString() : "")
                                                 .append(", throwable : ").append(throwable.toString()).toString();
                            failReasons.put(exceptionName, detail);
                        }
                    }
                }

                //清除pending
                pendingRequests.remove(requestId);

                // Failures never pass through onRequestStart's scheme check here. The host lookup
                // alone decides whether a hostStats entry exists to be closed.
                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                Map<String, RequestStats> stats = hostStats.get(host);
                if (null == stats) {
                    return;
                }
                RequestStats requestStats = stats.get(requestId);
                if (null == requestStats) {
                    return;
                }
                Uri uri = requestStats.uri;
                String uriString = (null != uri ? uri.toString() : "");
                // When NetDiagUtils.isNetworkUnchangedDuring returns false for this URI and network
                // window, the entry is dropped from the host map. The failure is then neither
                // logged nor counted in the next report.
                if (!NetDiagUtils.isNetworkUnchangedDuring(uriString, requestStats.beginNetworkTime, requestStats.endNetworkTime)) {
                    stats.remove(requestId);
                    return;
                }
                // A ping runs only when the failure happened on a network load and both the
                // throwable and the recorded URI exist. Failures that never reached the network
                // fetch producer return earlier because they have no hostStats entry.
                if (null != throwable && null != request && null != uri && requestStats.loadFrom == RequestStats.LoadFrom.NETWORK) {
                    // allowSniff is true when countActivitiesInState(2) returns a positive count.
                    boolean allowSniff = BloodEyeApplication.instance.countActivitiesInState(2) > 0;
                    PingConfig config = new GoolgePingConfig(new Exception(throwable), "www.google.com", 80, 10000, allowSniff);
                    String dnsServerStr = AppUtils.getDnsServers();
                    long startPingTimeNanos = System.nanoTime();
                    // PingResultReporter receives the URI and failure time, the stats record and
                    // the throwable. It also gets the DNS servers read just before and a nanoTime
                    // start, which lets the callback measure ping duration.
                    config.setTestCb(new PingResultReporter(uri, failureTimestamp, requestStats, throwable, dnsServerStr, startPingTimeNanos));
                    NetTestManager.getInstance().addNetTask(config);
                }

                // These fields are set after the ping is queued. The stats object is shared with
                // the ping callback, which may see it before or after this update.
                requestStats.endTime = failureTimestamp;
                requestStats.result = RequestStats.FetchResult.FAILURE;
                logRequestResult(request, requestStats, throwable);
                reportExpiredStats();
            }
        });
    }

    /**
     * Cancellation receives only the requestId, so the request and its host come from the pending
     * entry. Once success or failure has run, that entry is gone and nothing happens.
     */
    @Override
    public void onRequestCancellation(String requestId) {
        final long timestamp = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // remove both reads and discards the pending entry in one step, closing it even if
                // the hostStats lookup below fails.
                RequestStats requestStats = pendingRequests.remove(requestId);
                if (null == requestStats) {
                    return;
                }
                ImageRequest request = requestStats.request;

                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }

                Map<String, RequestStats> stats = hostStats.get(host);
                if (null == stats) {
                    return;
                }

                // Cancellations that happened before the network producer started have no
                // hostStats entry and are not counted.
                RequestStats stat = stats.get(requestId);
                if (null == stat) {
                    return;
                }
                stat.endTime = timestamp;
                stat.result = RequestStats.FetchResult.CANCEL;
                // No request is passed, so the CANCEL log line shows an empty request field.
                logRequestResult(null, stat, null);
                reportExpiredStats();
            }
        });
    }

    /**
     * Only the network fetch producer is handled; the name check runs before posting, so other
     * producers cost no background task.
     */
    @Override
    public void onProducerStart(String requestId, final String producerName) {
        // For example, a producerName of "networkfetchproducer" matches because the comparison
        // ignores case.
        if (TAG.equalsIgnoreCase(producerName)) {
            final long timestamp = System.currentTimeMillis();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The stats must already be pending, so this depends on onRequestStart's task
                    // running before this one on the executor.
                    RequestStats stats = pendingRequests.get(requestId);
                    if (null == stats) {
                        return;
                    }
                    ImageRequest request = stats.request;
                    if (null == request) {
                        return;
                    }

                    String host = getHost(request);
                    if (TextUtils.isEmpty(host)) {
                        return;
                    }

                    Uri uri = request.getSourceUri();
                    if (null == uri) {
                        return;
                    }

                    String scheme = uri.getScheme();
                    boolean isHttp = ImageUtils.FrescoScheme.HTTP.getScheme().equalsIgnoreCase(scheme);
                    boolean isHttps = ImageUtils.FrescoScheme.HTTPS.getScheme().equalsIgnoreCase(scheme);
                    if (isHttp || isHttps) {
                        // Creates the per-host map lazily the first time a network fetch starts
                        // for that host.
                        if (!hostStats.containsKey(host)) {
                            hostStats.put(host, new HashMap<String, RequestStats>());
                        }
                        Map<String, RequestStats> statsMap = hostStats.get(host);
                        if (null != statsMap) {
                            // The same object stays in pendingRequests, so the closing callbacks
                            // can find it in either map.
                            stats.loadFrom = RequestStats.LoadFrom.NETWORK;
                            stats.uri = uri;
                            stats.beginNetworkTime = timestamp;
                            statsMap.put(requestId, stats);
                        }
                    }
                }
            });
        }
    }

    /**
     * Records when the network producer finished successfully. Other producers are ignored, and
     * the final result still comes from onRequestSuccess.
     */
    @Override
    public void onProducerFinishWithSuccess(String requestId, final String producerName, Map<String, String> map) {
        final long timestamp = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RequestStats stats = pendingRequests.get(requestId);
                if (null == stats) {
                    return;
                }
                ImageRequest request = stats.request;
                if (null == request) {
                    return;
                }

                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                Map<String, RequestStats> statsMap = hostStats.get(host);
                if (null == statsMap) {
                    return;
                }

                RequestStats stat = statsMap.get(requestId);
                if (null == stat) {
                    return;
                }
                // Unlike onProducerStart, the name check happens inside the task, so every
                // producer finish posts work but only the network producer updates the record.
                if (TAG.equalsIgnoreCase(producerName)) {
                    stat.loadFrom = RequestStats.LoadFrom.NETWORK;
                    stat.endNetworkTime = timestamp;
                }

            }
        });
    }

    /**
     * Same bookkeeping as the success case. A network producer failure only sets endNetworkTime;
     * the FAILURE result is set later by onRequestFailure.
     */
    @Override
    public void onProducerFinishWithFailure(String requestId, final String producerName, Throwable throwable, Map<String, String> map) {
        final long timestamp = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RequestStats stats = pendingRequests.get(requestId);
                if (null == stats) {
                    return;
                }
                ImageRequest request = stats.request;
                if (null == request) {
                    return;
                }

                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                Map<String, RequestStats> statsMap = hostStats.get(host);
                if (null == statsMap) {
                    return;
                }

                RequestStats stat = statsMap.get(requestId);
                if (null == stat) {
                    return;
                }
                if (TAG.equalsIgnoreCase(producerName)) {
                    stat.loadFrom = RequestStats.LoadFrom.NETWORK;
                    stat.endNetworkTime = timestamp;
                }
            }
        });
    }

    /**
     * Same bookkeeping as the other finish callbacks, so a cancelled network fetch still gets an
     * end time for duration checks.
     */
    @Override
    public void onProducerFinishWithCancellation(final String requestId, final String producerName, Map<String, String> map) {
        final long timestamp = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RequestStats stats = pendingRequests.get(requestId);
                if (null == stats) {
                    return;
                }
                ImageRequest request = stats.request;
                if (null == request) {
                    return;
                }

                String host = getHost(request);
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                Map<String, RequestStats> statsMap = hostStats.get(host);
                if (null == statsMap) {
                    return;
                }

                RequestStats stat = statsMap.get(requestId);
                if (null == stat) {
                    return;
                }
                if (TAG.equalsIgnoreCase(producerName)) {
                    stat.loadFrom = RequestStats.LoadFrom.NETWORK;
                    stat.endNetworkTime = timestamp;
                }
            }
        });
    }

    /**
     * No per-event data is collected.
     */
    @Override
    public void onProducerEvent(String requestId, final String producerName, String eventName) {
    }

    /**
     * Which producer ultimately served the request is not recorded.
     */
    @Override
    public void onUltimateProducerReached(String requestId, String producerName, boolean success) {
    }





    /**
     * Returns "" when the request or its URI is null. It can return null when the URI has no host,
     * and callers guard both cases with TextUtils.isEmpty.
     */
    private static String getHost(ImageRequest request) {
        String host = "";
        if (null != request) {
            Uri uri = request.getSourceUri();
            if (null != uri) {
                host = uri.getHost();
            }
        }
        return host;
    }

    /**
     * Summarises one host's map and removes the entries it consumes, so each closed request is
     * counted at most once. It also drains the shared failReasons, so the first host reported in a
     * pass carries all pending reasons.
     */
    public final void reportHostStats(String host, Map<String, RequestStats> stats) {
        int totalCount = 0;
        int successCount = 0;
        int failureCount = 0;
        int cancelCount = 0;
        int memoryCount = 0;
        int diskCount = 0;
        int networkCount = 0;
        int networkSuccessCount = 0;
        // These sums are int while durations are long. The compound += narrows each duration to
        // int, so very large values wrap.
        int memoryTimeSum = 0;
        int diskTimeSum = 0;
        int networkTimeSum = 0;
        int slowUrlCount = 0;   //网络耗时超过2秒的请求数

        // Keyed by URI string, so repeated slow loads of the same URI keep only the last duration.
        // Its size can therefore be below slowUrlCount.
        HashMap<String, Long> slowRequests = new HashMap<>();
        Iterator<Map.Entry<String, RequestStats>> iterator = stats.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RequestStats> entry = iterator.next();
            if (null == entry) {
                continue;
            }
            String requestId = entry.getKey();
            RequestStats value = entry.getValue();
            if (null == value) {
                continue;
            }

            RequestStats stat = value;
            // Finished entries are removed and counted; open ones are either kept or expired and
            // are never counted.
            boolean shouldRemove = true;
            switch (stat.result) {
                case SUCCESS:
                    successCount++;
                    break;
                case FAILURE:
                    failureCount++;
                    break;
                case CANCEL:
                    cancelCount++;
                    break;
                case NOT_RETURN:
                    shouldRemove = false;
                    break;
            }

            // Removing through the iterator avoids a ConcurrentModificationException on the map
            // being walked.
            if (shouldRemove) {
                pendingRequests.remove(requestId);
                iterator.remove();
            } else {
                //超过3分钟还没返回的请求将会被移出
                if ((System.currentTimeMillis() - stat.beginTime) > 60 * 3 * 1000) {
                    // The timeout is 60 * 3 * 1000 = 180000 ms, so a request begun at 10 000 ms is
                    // dropped once the clock passes 190 000 ms.
                    pendingRequests.remove(requestId);
                    iterator.remove();
                }
                continue;
            }

            // A negative total or network time means a timestamp was never set. For example, a
            // missing endNetworkTime of 0 minus a begin time gives a negative value, and such
            // entries count only in the result counters above.
            long totalTime = stat.endTime - stat.beginTime;
            long networkTime = stat.endNetworkTime - stat.beginNetworkTime;
            if (totalTime < 0 || networkTime < 0) {
                stat.toString();
                continue;
            }
            // totalCount counts only finished entries with valid durations, so it can be smaller
            // than success plus failure plus cancel.
            totalCount++;

            switch (stat.loadFrom) {
                case MEMORY:
                    memoryCount++;
                    memoryTimeSum += totalTime;
                    break;
                case DISK:
                    diskCount++;
                    diskTimeSum += totalTime;
                    break;
                case NETWORK:
                    // networkCount counts success and failure but not cancel, so fail_num below
                    // equals network failures.
                    if (RequestStats.FetchResult.SUCCESS == stat.result || RequestStats.FetchResult.FAILURE == stat.result) {//中途取消的不计数
                        networkCount++;
                    }
                    if (RequestStats.FetchResult.SUCCESS == stat.result) {
                        networkSuccessCount++;
                        networkTimeSum += networkTime;
                    }

                    // A slow request has networkTime over 2000 ms, whatever its result, including
                    // a cancelled one.
                    if (networkTime > 2000L) {
                        slowUrlCount++;
                        if (null != stat.uri) {
                            slowRequests.put(stat.uri.toString(), networkTime);
                        }
                    }
                    break;
            }
        }

        // Integer division truncates: 7 memory loads totalling 100 ms give an average of 14.
        int memoryAverage = memoryCount != 0 ? memoryTimeSum / memoryCount : 0;
        int diskAverage = diskCount != 0 ? diskTimeSum / diskCount : 0;
        int networkAverage = 0;
        float timeoutRate = 0f;
        // For example, 10 network requests with 8 successes summing to 4000 ms and 2 slow ones
        // give networkAverage 500 and timeoutRate 0.2. With no successes, both stay 0.
        if (networkCount != 0 && networkSuccessCount != 0) {
            networkAverage = networkTimeSum / networkSuccessCount;
            timeoutRate = (float) slowUrlCount / networkCount;
        }

        // The connect report is built only for hosts with at least one finished network success or
        // failure.
        if (networkCount != 0) {
            final FrescoImageConnectReporter statisticsReporter = new FrescoImageConnectReporter();
            statisticsReporter.putString("host", host);
            statisticsReporter.values.put("request_num", networkCount);
            statisticsReporter.values.put("success_num", networkSuccessCount);
            // For example, 10 network requests with 8 successes give fail_num 2, which triggers
            // the Google ping below.
            int failNum = networkCount - networkSuccessCount;
            statisticsReporter.values.put("fail_num", failNum);
            statisticsReporter.values.put("length", networkAverage);
            statisticsReporter.putString("countrycode", CountryHelper.getCountryCode());
            statisticsReporter.values.put("source", (byte) 0);

            // Same allowSniff rule as in onRequestFailure.
            boolean allowSniff = BloodEyeApplication.instance.countActivitiesInState(2) > 0;

            //有失败请求时ping google
            if(failNum>0){
                // GooglePingCallback receives the reporter and the nanoTime start, so it can
                // record the ping outcome alongside the counts gathered here.
                int maxNetworkTime = 10000;
                GoolgePingConfig goolgePingConfig = new GoolgePingConfig(null, "www.google.com", 80, maxNetworkTime,allowSniff);
                long startPingTimeNanos = System.nanoTime();
                goolgePingConfig.setTestCb(new GooglePingCallback(goolgePingConfig,statisticsReporter,startPingTimeNanos));
                NetTestManager.getInstance().addNetTask(goolgePingConfig);
            }else{
                statisticsReporter.values.put("pinggoogle", 0);
                statisticsReporter.values.put("pingtime", 0);
            }
        }

        //异常
        String failureReason = "";
        // failReasons is shared by all hosts; it is drained into this report and cleared even if
        // this host had no failures.
        if (failReasons.size() > 0) {
            StringBuilder failureBuilder = new StringBuilder();
            Set<Map.Entry<String, String>> entries = failReasons.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (null == entry) {
                    continue;
                }
                String key = entry.getKey();
                String value = entry.getValue();
                failureBuilder.append(key).append(", ").append(value).append("\n");
            }
            failReasons.clear();

            String pre = "FailReason : ";
            failureReason = pre + failureBuilder.toString();
        }

        //超时请求
        if (timeoutRate > 0.1f && slowRequests.size() >= 3) {
            // The timeout list is added only if more than 10% of network requests were slow and at
            // least three distinct URIs were slow. For example, 3 slow out of 20 gives 0.15 and
            // qualifies, but 3 out of 40 gives 0.075 and does not.
            StringBuilder timeoutBuilder = new StringBuilder();
            Set<Map.Entry<String, Long>> entries = slowRequests.entrySet();
            for (Map.Entry<String, Long> entry : entries) {
                if (null == entry) {
                    continue;
                }
                String key = entry.getKey();
                Long value = entry.getValue();
                timeoutBuilder.append(key).append(", ").append(value.longValue()).append("\n");
            }

            String pre = "TimeOut urls : ";
            failureReason = CommonHelper.concat2(failureReason, pre).append(timeoutBuilder.toString()).toString();

        }

        // Per-host totals go into an "Im_image" event built by EventTracker; the memory and disk
        // fields use the averages computed above.
        ContentBuilder builder = EventTracker.createDefault("Im_image");
        builder.putString("host", null == host ? "" : host);
        builder.values.put("total_count", totalCount);
        builder.values.put("success_count", successCount);
        builder.values.put("failure_count", failureCount);
        builder.values.put("cancel_count", cancelCount);

        builder.values.put("memory_count", memoryCount);
        builder.values.put("average_memory_time", memoryAverage);
        builder.values.put("disk_count", diskCount);
        builder.values.put("average_disk_time", diskAverage);
        builder.values.put("network_count", networkCount);
        builder.values.put("network_success_count", networkSuccessCount);
        builder.values.put("average_network_time", networkAverage);

        //上报异常和超时
        if (!TextUtils.isEmpty(failureReason)) {
            // A bug report is filed only when there were failure reasons or slow URIs to list.
            BugReportUtil.reportBug(2003, 0, failureReason);
        }
    }

    //至少间隔5秒，且累计数量足够时才上报
    private void reportExpiredStats() {
        // Any exception during a reporting pass is caught and printed, so a bad entry cannot break
        // the executor task of the closing callback.
        try {
            long timestamp = System.currentTimeMillis();
            // Reports at most once per 5000 ms. A later call inside the window returns without
            // scanning.
            if (timestamp - lastReportTime >= 1000 * 5) {
                int totalSize = 0;
                Iterator<Map.Entry<String, Map<String, RequestStats>>> iterator = hostStats.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, RequestStats>> entry = iterator.next();
                    if (null != entry) {
                        Map<String, RequestStats> statsMap = entry.getValue();
                        if (null != statsMap) {
                            int size = statsMap.size();
                            totalSize += size;
                        }
                    }
                }
                //总数不超过一定值时不上报
                int borderSize = 15;
                // With fewer than 15 tracked entries across all hosts, it returns without updating
                // lastReportTime, so the next closing callback checks again at once.
                if (totalSize < borderSize) {
                    return;
                }
                // The time is recorded before reporting, so a pass that throws still starts a new
                // five-second window.
                lastReportTime = timestamp;

                iterator = hostStats.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, RequestStats>> entry = iterator.next();
                    String key = entry.getKey();
                    Map<String, RequestStats> stats = entry.getValue();
                    // Hosts with an empty key or an empty map are dropped instead of reported.
                    if (TextUtils.isEmpty(key) || null == stats || stats.size() <= 0) {
                        iterator.remove();
                        continue;
                    }
                    // reportHostStats removes finished and expired entries from this same map,
                    // which is why its size is checked again afterwards.
                    reportHostStats(key, stats);

                    // A host map with only open, non-expired requests left is kept for the next
                    // pass.
                    if (stats.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            // The stack trace is only printed; the pass simply ends.
            e.printStackTrace();
        }
    }

    /**
     * Builds one line from the stats, the optional request and the optional throwable, printing an
     * empty string for each missing one.
     */
    private void logRequestResult(ImageRequest request, RequestStats stats, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append("stats : ").append(stats.toString());
        builder.append(", request : ").append(null != request ? request.toString() : "");
        builder.append(", throwable : ").append(null != throwable ? throwable.toString() : "");
        String answer = builder.toString();
        // Only FAILURE and CANCEL are logged, under "FAILURE_" and "CANCEL_" prefixes with the
        // "FRESCO" tag; SUCCESS and NOT_RETURN produce no output.
        switch (stats.result) {
            case FAILURE:
                CommonHelper.logConcat("FAILURE_", answer, "FRESCO");
                break;
            case CANCEL:
                CommonHelper.logConcat("CANCEL_", answer, "FRESCO");
                break;
        }
    }

}
