package com.dallevex.mtp.logwrapper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dallevex.mtp.api.MTPApi;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class KLogTest {

    @After
    public void restore() {
        AppStart.restore();
    }

    @Test
    public void theLoggerSdkWritesLinesAtOrAboveItsLevelToTheLogFile() throws Exception {
        // App (the manifest's application) started the logger SDK on its log folder
        String logDir = Kits.Path.getLogDir();
        KLog.setLogLevel(Log.INFO);
        String id = Long.toString(System.nanoTime());

        MTPApi.LOGGER.warn("KLogTest", "kept " + id);
        MTPApi.LOGGER.debug("KLogTest", "dropped " + id);
        MTPApi.LOGGER.flushToDisk();

        StringBuilder text = new StringBuilder();
        for (File file : new File(logDir).listFiles((dir, name) -> name.startsWith("logs_") && name.endsWith(".xlog"))) {
            text.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        assertTrue(text.toString(), text.toString().contains("W/KLogTest: kept " + id));
        assertFalse(text.toString().contains("dropped " + id));
    }
}
