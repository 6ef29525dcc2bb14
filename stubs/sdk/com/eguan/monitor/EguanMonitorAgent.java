/*
 * Stand-in for eguan's monitor SDK (com.eguan.monitor.EguanMonitorAgent), which can't be had here:
 * an analytics stand-in that records nothing; the call is a no-op.
 */
package com.eguan.monitor;

public class EguanMonitorAgent {

    public static void a() {
    }
}
