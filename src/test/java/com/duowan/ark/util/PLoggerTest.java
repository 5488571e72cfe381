/*
 * Exercises PLogger's timing records: nested enter/leave pairs kept per thread, the linear
 * enterByLinear/leaveByLinear pairs, the two log lines finish writes under the PLogger tag, and
 * the reset that follows. The first message holds the per-thread records and the second the linear
 * ones.
 */
package com.duowan.ark.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallevex.mtp.logwrapper.KLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PLoggerTest {

    @Test
    public void finishLogsNestedPerThreadAndLinearTimingsThenResets() throws Exception {
        // PLogger writes through KLog, which App (the manifest's application) keeps out of logcat
        KLog.setSysLogEnabled(true);
        PLogger logger = new PLogger();
        logger.enter("outer");
        logger.enter("inner");
        logger.leave();
        logger.leave();
        // The second thread's enter/leave must land in a recorder of its own, which is why the
        // first message is expected to hold two recorder headers.
        Thread other = new Thread(() -> {
            logger.enter("background");
            logger.leave();
        });
        other.start();
        other.join();
        logger.enterByLinear("step");
        // The repeated enterByLinear with a single leaveByLinear is still expected to yield just
        // one "step" record.
        logger.enterByLinear("step");
        logger.leaveByLinear("step");

        logger.finish("Launch");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PLogger");
        assertEquals(2, logs.size());
        String threads = logs.get(0).msg;
        assertTrue(threads.startsWith("performance for Launch: TraceMultiThreadRecorder:"));
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the exact
        // number of headers even when one ends the string.
        assertEquals(2, threads.split("TraceMultiThreadRecorder:", -1).length - 1);
        // Nesting depth shows as indent: eight dots for the outer call, twelve for the inner one.
        assertTrue(threads.contains("\n........outer, start:"));
        assertTrue(threads.contains("\n............inner, start:"));
        assertTrue(threads.contains("background, start:"));
        String linear = logs.get(1).msg;
        assertEquals(1, linear.split("step, start:", -1).length - 1);
        assertFalse(threads.contains("cost:-") || linear.contains("cost:-"));

        // After finish the logger starts empty: a new entry appears again at the top indent and
        // the earlier "outer" record is gone.
        logger.enter("again");
        logger.leave();
        assertFalse(logger.toString().contains("outer"));
        assertTrue(logger.toString().contains("\n........again, start:"));
    }
}
