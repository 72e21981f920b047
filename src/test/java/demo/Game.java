// Stand-in for the game engine, run with -Dtest=Game (see README).
package demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Game {

    @Test
    public void run() throws Exception {
        // Sends Log output to standard out, beside each call's result.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Tokens look like name:arg:arg; an empty property gives one empty token, which matches no
        // method.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            String[] parts = call.split(":");
            Object[] args = new Object[parts.length - 1];
            for (Method method : Func.class.getMethods()) {
                // Every public Func method with that name and argument count is called.
                if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
                    for (int i = 0; i < args.length; i++) {
                        String[] pair = parts[i + 1].split("=");
                        // A Map parameter gets a one-entry map from key=value, any other the raw
                        // string: saveSettingNote:prefs:level=3 passes "prefs" and {level=3}.
                        args[i] = method.getParameterTypes()[i] == Map.class ? Map.of(pair[0], pair[1]) : parts[i + 1];
                    }
                    Object result = method.invoke(null, args);
                    shadowOf(getMainLooper()).idle();
                    System.out.println(call + " -> " + result);
                }
            }
        }
    }
}
