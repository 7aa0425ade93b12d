/*
 * Collects batchable session HTTP messages and hands them out either alone or combined into a
 * BatchHttpMessage. offer admits a message only when batching is on in HttpBatchConfig and the
 * message is a SessionHttpMsg marked canBatch; it stores the message by its index and stamps its
 * arrival time with System.nanoTime. poll waits up to the timeout (10 ms by default) for eight
 * messages of one batch type. If none forms, it falls back to grouping messages of the oldest
 * message's type in arrival order. msgsByIndex, queue and enqueueTimes all describe the same
 * pending set and are changed together under the one lock.
 */
package app.http.batch;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.app.common.http.HttpMsg;

import app.http.HttpBatchConfig;
import app.net.request.SessionManager;
import app.net.request.SessionManager.SessionHttpMsg;
import app.util2.HttpMsgQueue;
import app.util2.MsgIdGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 批量消息队列
 * 每个http msg按进入时间（FIFO）和类型进行分组
 * 打包条件：1.同类型的消息达到8条，或者
 * 2.等待超过超时时间（默认10ms）
 */

public class HttpBatchBlockingQueue implements HttpMsgQueue {
    public static final int DEFAULT_PRIORITY = 0;

    /**
     * Maps the index given to offer to its message, so a second offer with the same index is not
     * stored; its size after removal becomes a batch's queueSize.
     */
    public final SparseArray<SessionManager.SessionHttpMsg> msgsByIndex = new SparseArray<>();
    /**
     * Pending messages ordered by PriorityComparator; 11 is the usual PriorityQueue starting
     * capacity.
     */
    public final Queue<SessionManager.SessionHttpMsg> queue = new PriorityQueue<>(11
            , PriorityComparator.INSTANCE);
    /**
     * Insertion-ordered, so iteration yields messages oldest first; pollTimeout reads the first
     * entry's age and pollBatchByTime groups in this order.
     */
    public final Map<SessionManager.SessionHttpMsg, Long> enqueueTimes = new LinkedHashMap<>();
    /**
     * Scratch buckets for pollBatchByType, cleared at the start of each call and only meaningful
     * while the lock is held.
     */
    public final SparseArray<List<SessionHttpMsg>> batchesByType = new SparseArray<>();

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * offer signals this so a thread waiting in pollTimeout re-checks for a full batch before its
     * time runs out.
     */
    public final Condition notEmpty = lock.newCondition();

    public long timeout = 10;
    public TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    /**
     * Marks every queued message canceled but removes none of them from the three collections.
     */
    @Override
    public void cancelAll() {
        lock.lock();
        try {
            for (HttpMsg obj : queue) {
                obj.setCanceled(true);
            }
            int size = queue.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(int index, @NonNull HttpMsg msg) {
        // false tells the caller this queue did not take the message, so it must be handled
        // elsewhere.
        if (!HttpBatchConfig.shouldBatchMessages()) {
            return false;
        }

        if (msg instanceof SessionManager.SessionHttpMsg && ((SessionManager.SessionHttpMsg) msg).isCanBatch()) {
            lock.lock();
            boolean isExist = false;
            try {
                HttpMsg obsolete = msgsByIndex.get(index);
                isExist = obsolete != null;
            } finally {
                lock.unlock();
            }
            if (isExist) {
                return true;
            }

            // The index is checked again after re-locking, because another thread may have added
            // it between the two locked sections; a duplicate is not stored, yet the call still
            // returns true.
            lock.lock();
            try {
                if (msgsByIndex.get(index) != null) {
                    return true;
                }
                msgsByIndex.put(index, (SessionManager.SessionHttpMsg) msg);
                queue.add((SessionManager.SessionHttpMsg) msg);
                //  缓存每个元素的进入时间
                enqueueTimes.put((SessionManager.SessionHttpMsg) msg, System.nanoTime());
                notEmpty.signal();
                msg.getId();
            } finally {
                lock.unlock();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void removeByTag(@NonNull String tag) {
        lock.lock();
        try {
            List<SessionHttpMsg> havingTag = new ArrayList<>();
            for (SessionHttpMsg obj : queue) {
                if ((obj != null) && (obj.matchTag(tag))) {
                    havingTag.add(obj);
                }
            }

            for (SessionHttpMsg obj : havingTag) {
                msgsByIndex.remove(obj.getId());
                queue.remove(obj);
                enqueueTimes.remove(obj);
                HttpMsg.Listener listener = obj.getListener();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public HttpMsg poll() {
        try {
            return pollTimeout(timeout, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean canWait() {
        throw new RuntimeException("Don't call canWait for HttpBatchBlockingQueue.");
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public boolean isEmpty() {
        lock.lock();
        try {
            return queue.isEmpty();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Expects the caller to hold lock, as pollTimeout does. It first removes every chosen message
     * from the three collections. A lone message then comes back as itself with canBatch cleared,
     * so it goes out as a normal request. Two or more are wrapped in a new BatchHttpMessage with a
     * fresh id. A null list gives null.
     */
    public final HttpMsg buildBatch(List<SessionHttpMsg> list) {
        if (list == null) {
            return null;
        }
        for (HttpMsg msg : list) {
            msgsByIndex.remove(msg.getId());
            queue.remove(msg);
            enqueueTimes.remove(msg);
        }

        if (list.size() == 1) {//只有1个元素，不用打包，本身就正常的消息
            SessionHttpMsg msg = list.get(0);
            msg.setCanBatch(false);
            return msg;
        } else {//2个元素及以上打包
            BatchHttpMessage msg = new BatchHttpMessage(true, list);
            // Counts the messages still pending after this batch was taken out.
            msg.queueSize = msgsByIndex.size();
            msg.setId(MsgIdGenerator.nextId());
            list.size();
            return msg;
        }
    }

    /**
     * 同类型消息数达到8条时打包，否则返回null。
     */
    public final HttpMsg pollBatchByType() {
        batchesByType.clear();
        List<SessionHttpMsg> targetList = null;
        int targetSize = 0;
        for (Iterator<SessionHttpMsg> iterator = queue.iterator(); iterator.hasNext(); ) {
            SessionHttpMsg sessionHttpMsg = iterator.next();
            int batchType = sessionHttpMsg.getBatchType();
            List<SessionHttpMsg> list = batchesByType.get(batchType);
            if (list == null) {
                list = new LinkedList<>();
                batchesByType.put(batchType, list);
            }

            list.add(sessionHttpMsg);

            targetSize = Math.max(targetSize, list.size());

            if (targetSize >= 8) {
                targetList = list;
                break;
            }
        }

        return buildBatch(targetList);
    }

    /**
     * 按时间顺序批量
     */
    public final HttpMsg pollBatchByTime() {
        int targetTypeId = 0;
        boolean firstType = true;
        List<SessionHttpMsg> list = null;
        for (Map.Entry<SessionHttpMsg, Long> item : enqueueTimes.entrySet()) {
            if (firstType) {
                list = new LinkedList<>();
                targetTypeId = item.getKey().getBatchType();
                firstType = false;
            }

            if (item.getKey().getBatchType() == targetTypeId) {
                list.add(item.getKey());
            } else {
                continue;
            }

            if (list.size() >= 8) {
                break;
            }
        }
        return buildBatch(list);
    }

    /**
     * The wait is the timeout minus the age of the oldest message, so messages that have already
     * waited are not held much longer. Example: with a 10 ms timeout and the oldest message queued
     * 4 ms ago, it waits up to 6 ms for a full batch; at 12 ms old, future is negative and it does
     * not wait. With an empty queue, future stays 0 and the full timeout applies.
     */
    public final HttpMsg pollTimeout(long timeout, TimeUnit unit)
            throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            long future = 0;
            for (Map.Entry<SessionHttpMsg, Long> entry : enqueueTimes.entrySet()) {
                future = System.nanoTime() - entry.getValue();
                long won = TimeUnit.NANOSECONDS.toMillis(future);
                break;
            }

            future = nanos - future;
            HttpMsg msg = pollBatchByType();
            while (true) {
                if ((msg != null) || (future <= 0)) {
                    break;
                }

                // awaitNanos returns the time left, so a wakeup that still finds no full batch
                // keeps waiting only for the remainder.
                future = notEmpty.awaitNanos(future);

                msg = pollBatchByType();
            }

            // With no full batch, the time-ordered fallback returns the oldest type's messages, a
            // single message, or null when nothing is queued.
            return msg != null ? msg : pollBatchByTime();
        } finally {
            lock.unlock();
        }
    }
}
