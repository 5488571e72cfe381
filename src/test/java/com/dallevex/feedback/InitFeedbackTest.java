/*
 * Sends feedback through InitFeedback and checks both the answer it reports and the archive it
 * leaves in the log folder. A Timber tree planted for the test copies every message tagged
 * initFeedback into a blocking queue, so the test can wait up to 10 seconds for the answer. The
 * tree is uprooted after the test so it does not keep collecting messages from later ones.
 */
package com.dallevex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dallevex.mtp.api.MTPApi;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class InitFeedbackTest {
    /**
     * Filled by the tree's log method and read by poll; a blocking queue lets poll wait for a
     * message logged on any thread.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if ("initFeedback".equals(tag)) {
                answers.add(message);
            }
        }
    };

    @After
    public void restore() {
        Timber.uproot(tree);
        AppStart.restore();
    }

    @Test
    public void submitFeedbackZipsTheLogFolderWithTheImageAndReportsTheAnswer() throws Exception {
        Timber.plant(tree);
        // Writes one log line so the log folder holds at least one logs_*.xlog file for the
        // archive to include.
        MTPApi.LOGGER.info("InitFeedbackTest", "a line to send");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        String logPath = Kits.Path.getLogDir();

        InitFeedback.submitFeedback("title", "content", image.getPath(), "log", logPath);

        assertEquals("sendFeedback onSuccess", answers.poll(10, TimeUnit.SECONDS));
        // Exactly one .zip is expected, so the submit must leave a single archive in logPath.
        File[] zips = new File(logPath).listFiles((dir, name) -> name.endsWith(".zip"));
        assertNotNull(zips);
        assertEquals(1, zips.length);
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zips[0])) {
            Collections.list(zip.entries()).forEach(e -> entries.add(e.getName()));
        }
        assertTrue(entries.toString(), entries.contains("shot.png"));
        assertTrue(entries.toString(), entries.stream().anyMatch(n -> n.startsWith("logs_") && n.endsWith(".xlog")));
    }
}
