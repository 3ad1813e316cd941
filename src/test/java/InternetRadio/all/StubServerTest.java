/*
 * Base for the Robolectric tests: starts RadioServer once per test class on a free port and points
 * CommUtils.serverUrl at it, so every app request reaches it. RadioServer reads its data file by a
 * path relative to the working directory, so the tests must run from the project root.
 */
package InternetRadio.all;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import cn.anyradio.utils.CommUtils;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.RadioServer;

import java.util.function.BooleanSupplier;

/** Runs the tests against stubs/RadioServer on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = RadioServer.start(0);
		CommUtils.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms, up to 500 times, running the main looper's queued tasks so that
		// results posted from background threads get delivered. The final assert fails the test on
		// timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The rows of a list, each followed by ";". */
	static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.append(list.getAdapter().getItem(i)).append(';');
		}
		return rows.toString();
	}
}
