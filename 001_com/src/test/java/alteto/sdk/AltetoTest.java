/*
 * Exercises the static Alteto facade: how handler registrations fare across dispose, and how each
 * stringFrom lookup maps a nested constants class's int values back to the constant names.
 */
package alteto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** On the same Robolectric configuration as every other test that loads the native library. */
@RunWith(RobolectricTestRunner.class)
public class AltetoTest {
    @Test
    public void disposeSweepsTheHandlersRegisteredBeforeItAndKeepsLaterOnes() {
        Alteto.bind(RuntimeEnvironment.getApplication());
        // onReady returns an int handle; unwrapFromNativeCallback resolves it to the handler, or
        // to null once dispose has swept it.
        int before = Alteto.onReady(event -> { });
        Alteto.dispose();
        int after = Alteto.onReady(event -> { });
        assertNull(Alteto.unwrapFromNativeCallback(before));
        assertNotNull(Alteto.unwrapFromNativeCallback(after));
        // Disposes again so the handler registered after the first dispose does not remain for the
        // tests that follow.
        Alteto.dispose();
    }

    @Test
    public void eachConstantHasItsNameAndAValueWithNoNameHasNone() throws Exception {
        int named = 0;
        for (Class<?> constants : Alteto.class.getDeclaredClasses()) {
            Method stringFrom;
            try {
                // Nested classes without a matching static stringFrom<Name>(int) method are
                // skipped and not counted.
                stringFrom = Alteto.class.getMethod("stringFrom" + constants.getSimpleName(), int.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            int highest = Integer.MIN_VALUE;
            for (Field constant : constants.getFields()) {
                assertEquals(constant.getName(), stringFrom.invoke(null, constant.getInt(null)));
                highest = Math.max(highest, constant.getInt(null));
            }
            // The value one above the largest constant names nothing; for example, constants 0 to
            // 3 give null for 4.
            assertNull(stringFrom.invoke(null, highest + 1));
            named++;
        }
        // Exactly 14 nested classes must have a lookup, and AdFormat has no name for the value 0.
        assertEquals(14, named);
        assertNull(Alteto.stringFromAdFormat(0));
    }
}
