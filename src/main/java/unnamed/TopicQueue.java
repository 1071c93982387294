/*
 * Queue of topic operation strings backed by SharedPreferences. restore rebuilds the in-memory
 * deque from a comma-joined preference value. enqueue and remove change the deque and, when it
 * actually changes, submit an IndexedRunnable with this queue and code 3 to the executor. Every
 * access to the deque synchronizes on the deque itself, so these methods never see it
 * half-updated.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TopicQueue {
    public final SharedPreferences preferences;
    public final String queueKey;
    public final String separator;
    public final ScheduledThreadPoolExecutor executor;
    public final ArrayDeque<String> queue;

    public static TopicQueue restore(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        final String CORRUPTED_QUEUE_ALERT = "Corrupted queue. Please check the queue contents and item separator provided";
        final String TAG = "FirebaseMessaging";

        TopicQueue topicQueue = new TopicQueue(sharedPreferences, executor);
        synchronized (topicQueue.queue) {
            topicQueue.queue.clear();

            // A missing key reads as the empty string.
            String item = topicQueue.preferences.getString(topicQueue.queueKey, "");
            // A value with no comma at all loads nothing. For example, "a," loads a, while "a"
            // leaves the queue empty.
            if (TextUtils.isEmpty(item) || !item.contains(topicQueue.separator)) {
                return topicQueue;
            }

            // Limit -1 keeps trailing empty strings, which the loop below skips. For example,
            // "a,,b," splits into a, "", b, "" and loads a then b.
            String[] split = item.split(topicQueue.separator, -1);
            if (split.length == 0) {
                Log.e(TAG, CORRUPTED_QUEUE_ALERT);
            }

            for (String ingoingItem: split) {
                if (!TextUtils.isEmpty(ingoingItem)) {
                    topicQueue.queue.add(ingoingItem);
                }
            }
        }
        return topicQueue;
    }

    public TopicQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        this.queue = new ArrayDeque<>();
        this.preferences = sharedPreferences;
        // Fixed key and separator; items are later split on this single comma.
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    public final boolean enqueue(String topicOperation) {
        boolean isQueued = false;
        // Rejects empty operations and any containing a comma, since a comma inside an item would
        // split it into two items on restore.
        if (!TextUtils.isEmpty(topicOperation) && !topicOperation.contains(this.separator)) {
            synchronized (this.queue) {
                final boolean add = this.queue.add(topicOperation);
                if (add) {
                    // The runnable is submitted while the lock is still held and only after the
                    // item is in the deque.
                    executor.execute(new IndexedRunnable(this, 3));
                    return add;
                }
            }
        }
        return isQueued;
    }

    public final String peek() {
        String peek;
        synchronized (this.queue) {
            // Returns the head without removing it, or null when the queue is empty.
            peek = this.queue.peek();
        }
        return peek;
    }

    public final boolean remove(Object obj) {
        synchronized (this.queue) {
            // Removes the first element equal to obj. Only a real removal submits the runnable, so
            // removing an absent item does nothing more.
            final boolean removed = this.queue.remove(obj);
            if (removed) {
                executor.execute(new IndexedRunnable(this, 3));
            }
            return removed;
        }
    }
}
