/*
 * Holds one lazily created shared instance that looks up a task in cache g by group and worker,
 * writes the call's data and settings onto it, and hands it to the inherited a(task, synchronous).
 * Every private overload and both public a methods funnel into the twelve-argument a, and the
 * public ones pass work mode 3 and synchronous true. The counters, the byte arrays and g belong to
 * the instance, so i() discards them along with it.
 */
package com.igexin.c.a.b;

import java.util.concurrent.TimeUnit;

public class e_2 extends com.igexin.c.a.d.g_2 {
    /**
     * Volatile so the double-checked locking in a() never exposes a partly constructed instance to
     * another thread.
     */
    private static volatile e_2 J;
    public volatile long a;
    public volatile long b;
    public volatile long c;
    public volatile long d;
    public byte[] e;
    public byte[] f;
    public com.igexin.c.a.d.a.b_2<String, Integer, d_2, f_2> g;

    /**
     * The first null check skips the lock once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static e_2 a() {
        if (J == null) {
            synchronized (e_2.class) {
                if (J == null) {
                    J = new e_2();
                }
            }
        }
        return J;
    }

    private f_2 a(String group, int workMode, d_2 worker) {
        return a(group, workMode, worker, null, false, -1, -1L, (byte) 0, null, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data) {
        return a(group, workMode, worker, data, false, -1, -1L, (byte) 0, null, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, byte priority) {
        return a(group, workMode, worker, data, false, -1, -1L, priority, null, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, int id) {
        return a(group, workMode, worker, data, false, id, -1L, (byte) 0, null, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, long interval) {
        return a(group, workMode, worker, data, false, -1, interval, (byte) 0, null, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, com.igexin.c.a.d.a.d_2 callback) {
        return a(group, workMode, worker, data, false, -1, -1L, (byte) 0, null, callback);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, Object extra) {
        return a(group, workMode, worker, data, false, -1, -1L, (byte) 0, extra, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, boolean synchronous, int id, long interval,
            byte priority, Object extra, com.igexin.c.a.d.a.d_2 callback) {
        return a(group, workMode, worker, data, synchronous, id, interval, priority, extra, callback, 0, null);
    }

    private f_2 a(String group, int workMode, d_2 worker, Object data, boolean synchronous, int id, long interval,
            byte priority, Object extra, com.igexin.c.a.d.a.d_2 callback, int timeoutFlag,
            com.igexin.c.a.d.a.g_2 timeoutListener) {
        // Read once into a local so the null check and the lookup use the same cache; with no
        // cache installed nothing is submitted and null is returned.
        com.igexin.c.a.d.a.b_2<String, Integer, d_2, f_2> cache = this.g;
        if (cache == null) {
            return null;
        }
        f_2 task = cache.a(group, worker);
        // A missing task, or one whose m() is true, is not submitted and null comes back, so
        // callers must treat null as not scheduled.
        if (task != null && !task.m()) {
            if (timeoutListener != null) {
                task.a(timeoutFlag, timeoutListener);
            }
            a(task, data, synchronous, id, interval, priority, extra, callback);
            return task;
        }
        return null;
    }

    public final f_2 a(String group, d_2 worker, Object data) {
        return a(group, 3, worker, data, true, -1, -1L, (byte) 0, null, null);
    }

    public final f_2 a(String group, d_2 worker, Object data, int timeoutFlag,
            com.igexin.c.a.d.a.g_2 timeoutListener) {
        return a(group, 3, worker, data, true, -1, -1L, (byte) 0, null, null, timeoutFlag, timeoutListener);
    }

    private void a(com.igexin.c.a.d.a.b_2<String, Integer, d_2, f_2> cache) {
        this.g = cache;
    }

    private void a(byte[] bytes) {
        e = bytes;
        byte[] processed = com.igexin.c.b.a_2.a(bytes);
        f = processed;
        if (processed != null) {
            new String(processed);
        }
    }

    private boolean a(f_2 task, Object data, boolean synchronous, int id, long interval, byte priority, Object extra,
            com.igexin.c.a.d.a.d_2 callback) {
        // Every field is written unconditionally, overwriting what the cached task held; the
        // overloads' defaults are id -1, interval -1 ms, priority 0, and null extra and callback.
        task.d = data;
        task.a(interval, TimeUnit.MILLISECONDS);
        task.A = id;
        task.a(priority);
        task.F = extra;
        task.a(callback);
        return a(task, synchronous);
    }

    private e_2() {}

    /**
     * Requires a() to have run first: J is null until then, and these writes would throw
     * NullPointerException.
     */
    public static void c() {
        J.a = 0L;
        J.c = 0L;
        J.b = 0L;
        J.d = 0L;
    }

    private byte[] g() {
        return e;
    }

    private byte[] h() {
        return f;
    }

    /**
     * 清除单实例对象，下次调用时会重建
     */
    private static void i() {
        J = null;
    }

    public final void b() {
        e();
    }
}
