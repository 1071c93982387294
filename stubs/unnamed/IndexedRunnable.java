// Stand-in: R8's merged Runnable of firebase-messaging as unnamed/TopicQueue.java starts it; kind 3 is
// SharedPreferencesQueue.syncState: writes the queue back, each item followed by the separator.
package unnamed;

final class IndexedRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        TopicQueue topicQueue = (TopicQueue) owner;
        synchronized (topicQueue.queue) {
            StringBuilder items = new StringBuilder();
            for (String item : topicQueue.queue) {
                items.append(item).append(topicQueue.separator);
            }
            topicQueue.preferences.edit().putString(topicQueue.queueKey, items.toString()).commit();
        }
    }
}
