/*
 * Replays a script of calls against a MainActivity built under Robolectric, with a local
 * VivoTradeServer for orders and the log streamed to standard output. Each line is run, the looper
 * settled, then the line printed with any return value and, if a new toast appeared, its text.
 */
package com.norratix.channel.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import com.norratix.constants.Constants;
import com.vivo.trade.VivoTradeServer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Plays Unity's part: calls MainActivity's public methods by name, a line of the calls file each (see README)
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        VivoTradeServer tradeServer = new VivoTradeServer(Constants.VIVO_APP_KEY);
        Constants.VIVO_TRADE_URL = tradeServer.getUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toast lastToast = null;
        // The calls system property chooses the script, else example/unity-calls.txt from the
        // working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/unity-calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] call = line.trim().split(" ", 2);
            // Name, one space, then '|'-separated arguments; limit -1 keeps trailing empties, so
            // "a|" gives "a" and "".
            Object[] args = call.length > 1 ? call[1].split("\\|", -1) : new Object[0];
            // Matches by name and argument count only; the arguments are all Strings, so invoke
            // throws IllegalArgumentException on other parameter types.
            Method method = Arrays.stream(MainActivity.class.getMethods())
                    .filter(m -> m.getName().equals(call[0]) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(line));
            Object result = method.invoke(activity, args);
            settle();
            System.out.println("> " + line + (method.getReturnType() == void.class ? "" : " -> " + result));
            // Compared by object, so a new toast with the same text is still printed.
            if (ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("> toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        tradeServer.stop();
    }

    // runs the main looper until the log has been quiet for half a second (a network answer arrives there)
    private static void settle() throws InterruptedException {
        // -1 makes the first pass count as new output; each change restarts the 500 ms quiet
        // window.
        int logs = -1;
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 500; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogs().size() != logs) {
                logs = ShadowLog.getLogs().size();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }
}
