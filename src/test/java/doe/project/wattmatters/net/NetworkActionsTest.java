/*
 * Checks that NetworkActions.doThis fetches categories from a URL and prints one line per
 * category, and that a URL nobody answers prints nothing and throws nothing. printedBy sends
 * System.out into a buffer and runs the AsyncTask on the calling thread. It then drains the main
 * looper, so the background step and the UI step both finish before the buffer is read.
 */
package doe.project.wattmatters.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.CategoryService;

/** Reads the categories from the stand-in web service, and survives a url that nothing answers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkActionsTest {

    /** Runs doThis, its task in place of a background thread, and returns what it printed. */
    private static String printedBy(String url) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            // Runnable::run makes the task's background work run inline, so no other thread is
            // still running when the output is read.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            new NetworkActions(url).doThis();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restoring System.out in finally keeps later output on the console even when doThis
            // throws.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void printsEachCategoryFromTheService() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back through getAddress.
        HttpServer service = CategoryService.start(0, "Aircon", "Electric Fan", "Television");
        try {
            assertEquals("Category 0: Aircon\nCategory 1: Electric Fan\nCategory 2: Television\n",
                    printedBy("http://127.0.0.1:" + service.getAddress().getPort() + "/categories"));
        } finally {
            service.stop(0);
        }
    }

    @Test
    public void printsNothingWhenNoServiceAnswers() throws Exception {
        // Binding port 0 and closing the socket gives a port that was just free, so nothing should
        // answer there.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        assertEquals("", printedBy("http://127.0.0.1:" + port + "/categories"));
    }
}
