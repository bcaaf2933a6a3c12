/*
 * Robolectric tests cover the app.messages handlers: which message codes each one takes, how they
 * fail on a missing or wrong-typed object, and which implementation SessionHolder picks for each
 * mode.
 */
package lib;

import static org.junit.Assert.*;

import android.os.Message;
import app.messages.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    static Message message(int what, Object obj) {
        Message m = Message.obtain();
        m.what = what;
        m.obj = obj;
        return m;
    }

    @Test
    public void callbacksTakeOnlyTheirCodesAndNeverReturnFromThem() {
        MessageCallback callback = new MessageCallback();
        // Code 2 is not taken and returns false. Codes 0 and 1 read the message object, so null
        // throws NullPointerException and a string throws ClassCastException.
        assertFalse(callback.handleMessage(message(2, null)));
        assertThrows(NullPointerException.class, () -> callback.handleMessage(message(0, null)));
        assertThrows(ClassCastException.class, () -> callback.handleMessage(message(1, "x")));
        ReadyHandler ready = new ReadyHandler(new SessionHolder(0));
        // ReadyHandler does not take code 1 but does read the object for code 0.
        assertFalse(ready.handleMessage(message(1, null)));
        assertThrows(NullPointerException.class, () -> ready.handleMessage(message(0, null)));
    }

    @Test
    public void sessionHolderPicksItsImplementation() {
        SessionHolder holder = new SessionHolder(1);
        // Mode 1 selects P.l_2, and mode 0 a plain Object.
        assertTrue(holder.impl instanceof P.l_2);
        assertSame(Object.class, new SessionHolder(0).impl.getClass());
    }
}
