/*
 * Pins down ErrorObject.equals as a pattern match rather than value equality. The codes must be
 * equal. The receiver's message and URL must each either match the argument's ignoring case or,
 * when blank, match anything. Only the receiver's blanks act as wildcards, so swapping the two
 * objects can change the result.
 */
package ixraro.com.smarttourism.dispatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorObjectTest {

    @Test
    public void emptyFieldsOnThisSideAreWildcardsAndTheMatchIgnoresCase() {
        ErrorObject anyFor404 = new ErrorObject(404, "", "");
        assertTrue(anyFor404.equals(new ErrorObject(404, "服务器开小差啦", "http://a/b")));
        assertFalse(anyFor404.equals(new ErrorObject(500, "", "")));

        // A null URL on the receiver also matches any URL, just as an empty one does.
        ErrorObject byMessage = new ErrorObject(1, "Wrong", null);
        assertTrue(byMessage.equals(new ErrorObject(1, "wrong", "http://any")));
        assertFalse(byMessage.equals(new ErrorObject(1, "other", null)));

        ErrorObject byUrl = new ErrorObject(1, "", "http://A/x");
        assertTrue(byUrl.equals(new ErrorObject(1, "anything", "http://a/X")));
        assertFalse(byUrl.equals(new ErrorObject(1, "", "http://a/y")));

        // asymmetric: the other side's empty fields are no wildcard
        assertFalse(new ErrorObject(1, "m", null).equals(new ErrorObject(1, "", null)));
    }
}
