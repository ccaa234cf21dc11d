/*
 * Checks that the test application is AdsCrashReport, that ACRA's ErrorReporter is the default
 * uncaught-exception handler, and that a silently handled exception is posted as a report to the
 * configured form URI. A local HttpServer on a free port collects request bodies in a queue. The
 * form URI points at it for the test and is restored afterwards.
 */
package com.velbevio.ads_manager.crash_report;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void aHandledExceptionIsReportedToTheReportAddress() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdsCrashReport);
        assertSame(ErrorReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        BlockingQueue<String> reports = new ArrayBlockingQueue<>(10);
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request body is queued and answered with 200 and no body; once ten reports are
        // waiting, offer drops further ones instead of blocking.
        collector.createContext("/report", exchange -> {
            reports.offer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        // The configured URI is kept so that the finally block can put it back for later tests.
        String formUri = ACRA.getConfig().formUri();
        try {
            ACRA.getConfig().setFormUri("http://127.0.0.1:" + collector.getAddress().getPort() + "/report");
            ErrorReporter.getInstance().handleSilentException(new IllegalStateException("crash-report-boom"));
            // Waits up to 30 seconds for a report; on a timeout poll returns null, which fails the
            // next assertion.
            String report = reports.poll(30, TimeUnit.SECONDS);
            assertNotNull("no report arrived", report);
            assertTrue(report, report.contains("crash-report-boom"));
        } finally {
            ACRA.getConfig().setFormUri(formUri);
            collector.stop(0);
        }
    }
}
