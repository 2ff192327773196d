/*
 * Keeps per-slot free lists of ByteChunk for reuse. A thread picks its slot by masking its id,
 * claims the list head by swapping in EMPTY_CHUNK, and puts a head back when done. A thread that
 * finds EMPTY_CHUNK treats the slot as busy, then allocates or drops the chunk instead of waiting.
 * Each head's pooledBytes carries the running total of its list.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ByteChunkPool {
    /**
     * ByteArray构建器数据池的分段数
     */
    public static final int SLOT_COUNT;

    /**
     * ByteArray构建器数据池
     */
    public static final AtomicReference<ByteChunk>[] SLOTS;

    // 表示空白节点 用于置换队首 避免出现多线程同步问题
    public static final ByteChunk EMPTY_CHUNK = new ByteChunk(new byte[0], 0, 0, false);

    static {
        // 初始化ByteArray构建器数据池 分段数量为CPU数量向上取整到2的幂
        SLOT_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        //noinspection unchecked
        SLOTS = new AtomicReference[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            SLOTS[i] = new AtomicReference<>();
        }
    }

    /**
     * 获取待填充的空数据块
     *
     * @return 返回新对象
     */
    public static ByteChunk obtain() {
        // SLOT_COUNT is a power of two (6 processors give highestOneBit(11) = 8), so masking with
        // SLOT_COUNT - 1 yields an index from 0 to 7.
        int number = (int) (Thread.currentThread().getId() & (SLOT_COUNT - 1));
        AtomicReference<ByteChunk> head = SLOTS[number];  // 取队首而不是取出全部并置空，这是为了尽量减少多线程同步问题
        ByteChunk first = head.getAndSet(EMPTY_CHUNK);  // 获得队首
        if (first == EMPTY_CHUNK) {  // 其它线程正在使用该队首
            return new ByteChunk();
        }
        if (first == null) {  // 数据池为空
            // Puts back the null head that the swap replaced, or the slot would stay marked busy
            // for good.
            head.set(null);
            return new ByteChunk();
        }

        // 取出队首后，剩下的就是新的队首
        head.set(first.next);
        first.next = null;
        // pooledBytes only counts on a list head, so it is cleared before the chunk leaves the
        // pool.
        first.pooledBytes = 0;
        return first;
    }

    // 将数据块链回收至数据池，以便下次复用
    public static void recycle(ByteChunk chunk) {
        // Only a detached chunk with no successor and no owner may be recycled, and shared chunks
        // are left out of the pool.
        if (chunk.next != null || chunk.owner != null) {
            Checks.fail("Failed requirement.");
            return;
        }
        if (chunk.shared) {
            return;
        }

        int number = (int) (Thread.currentThread().getId() & (SLOT_COUNT - 1));
        AtomicReference<ByteChunk> head = SLOTS[number];  // 取队首而不是取出全部并置空，这是为了尽量减少多线程同步问题
        ByteChunk oldHead = head.getAndSet(EMPTY_CHUNK);  // 置换队首 此时其它线程取到的是空白节点
        if (oldHead == EMPTY_CHUNK) {  // 其它线程占用了队首，不再回收
            return;
        }

        // 最大回收64KiB字节，否则占用内存过大
        int oldHeadSize = oldHead == null ? 0 : oldHead.pooledBytes;
        if (oldHeadSize >= 64 * 1024) {
            head.set(oldHead);
            return;
        }

        // 重置数据块状态
        chunk.next = oldHead;
        chunk.offset = 0;

        // 把当前数据块作为新的队首，回收至数据池
        int newHeadSize = oldHeadSize + 8192;
        chunk.pooledBytes = newHeadSize;
        head.set(chunk);
    }
}
