/*
 * Drives the Remote activity under Robolectric and checks what its buttons do, seen through the
 * shadowed IR emitter's last carrier frequency and pattern, the vibrator's duration, toasts and
 * button icons. The helper methods read those shadows, and emitter() works only because the
 * @Config shadow replaces the consumer IR service. The ad tests put an ad up with NativeAd.serve
 * and then build a second activity, because the activity in the field has already asked for its
 * ad.
 */
package ralvivio.remote.universalforsony;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class RemoteTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly created,
     * started and resumed activity whose ad load has already run.
     */
    private final Remote remote = Robolectric.buildActivity(Remote.class).setup().get();

    private ShadowConsumerIrManager emitter() {
        return Shadow.extract(remote.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    private long vibrated() {
        return shadowOf((Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private void assertShows(int drawable, int view) {
        // Two drawables from the same resource may be different objects, so they are compared by
        // their shared constant state rather than by identity.
        assertEquals(remote.getResources().getDrawable(drawable).getConstantState(),
                ((ImageView) remote.findViewById(view)).getDrawable().getConstantState());
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Remote").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startsOnTheNumberKeys() {
        assertEquals(View.VISIBLE, remote.findViewById(R.id.numbers).getVisibility());
        assertEquals(View.GONE, remote.findViewById(R.id.analog).getVisibility());
        assertShows(R.drawable.ic_power_24dp, R.id.power);
    }

    @Test
    public void aKeyVibratesAndSendsItsCodeInMicroseconds() {
        remote.findViewById(R.id.Db_vol_up).performClick();
        assertEquals(100, vibrated());
        // 1,000,000 / 39857 Hz is about 25.09 us, truncated to a 25 us cycle; the cycle counts go
        // out as microseconds, so 24 cycles become 600 and 96 become 2400.
        assertEquals(39857, emitter().frequency);
        assertArrayEquals(new int[] {2400, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600,
                600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26450}, emitter().pattern);

        // Exit's carrier code 0x0067 gives 40244 Hz, whose cycle truncates to 24 us.
        remote.findViewById(R.id.Db_exit).performClick();
        assertEquals(40244, emitter().frequency);
        assertArrayEquals(new int[] {2304, 576, 1152, 576, 1152, 576, 576, 576, 576, 576, 576, 576, 1152, 576,
                1152, 576, 1152, 576, 576, 576, 576, 576, 576, 576, 576, 26496}, emitter().pattern);
    }

    @Test
    public void withoutAnEmitterAKeySendsNothingAndSaysSo() {
        emitter().hasIrEmitter = false;
        remote.findViewById(R.id.Db_ch_up).performClick();
        // The shadow starts with no pattern, so null proves transmit was never reached.
        assertNull(emitter().pattern);
        assertEquals("IR emitter not available in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void powerSendsOnThenOff() {
        remote.findViewById(R.id.power).performClick();
        // Only the final gap, index 25, is checked: 25325 on the first press and 24750 on the
        // second show that two different codes go out.
        assertEquals(25325, emitter().pattern[25]);
        assertShows(R.drawable.ic_power_settings_new_black_24dp, R.id.power);

        remote.findViewById(R.id.power).performClick();
        assertEquals(24750, emitter().pattern[25]);
        assertShows(R.drawable.ic_power_24dp, R.id.power);
    }

    @Test
    public void muteVibratesAndTogglesItsIcon() {
        remote.findViewById(R.id.a_sn).performClick();
        assertEquals(100, vibrated());
        int[] mute = {2400, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200,
                600, 600, 600, 600, 600, 600, 600, 600, 26450};
        assertArrayEquals(mute, emitter().pattern);
        assertShows(R.drawable.ic_volume_off_black_24dp, R.id.a_sn);

        // The TV's mute key is one toggle, so unmuting sends the same code.
        emitter().pattern = null;
        remote.findViewById(R.id.a_sn).performClick();
        assertArrayEquals(mute, emitter().pattern);
        assertShows(R.drawable.ic_volume_up_black_24dp, R.id.a_sn);
    }

    @Test
    public void keysSwitchesBetweenNumbersAndArrows() {
        remote.findViewById(R.id.keys).performClick();
        assertEquals(View.GONE, remote.findViewById(R.id.numbers).getVisibility());
        assertEquals(View.VISIBLE, remote.findViewById(R.id.analog).getVisibility());

        remote.findViewById(R.id.keys).performClick();
        assertEquals(View.VISIBLE, remote.findViewById(R.id.numbers).getVisibility());
        assertEquals(View.GONE, remote.findViewById(R.id.analog).getVisibility());
    }

    @Test
    public void withNoAdServedTheContainerStaysEmpty() {
        // The stub NativeAd found no entry for the placement, so it posted onError with "No fill",
        // and the activity logged that under the "Remote" tag.
        assertTrue(logged("Native ad failed to load: No fill"));
        assertEquals(0, ((ViewGroup) remote.findViewById(R.id.native_ad_container)).getChildCount());
    }

    private Remote startWithAd(String callToAction) {
        // The served map is static and keyed by placement id, so this must be the id the activity
        // loads with; its first loadAd removes the entry, so one serve feeds one activity.
        NativeAd.serve(RuntimeEnvironment.getApplication().getString(R.string.natif), "Advertiser", "Body",
                "Social", callToAction, "Sponsored");
        // The assertions that follow rely on the posted load callback having run by the time
        // setup() returns.
        return Robolectric.buildActivity(Remote.class).setup().get();
    }

    @Test
    public void aServedAdIsShownAndItsClicksReachTheListener() {
        Remote shown = startWithAd("Install");
        assertEquals("Advertiser", ((TextView) shown.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Body", ((TextView) shown.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Social", ((TextView) shown.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) shown.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        TextView callToAction = shown.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Install", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        ViewGroup choices = shown.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);

        // The title answers clicks only if the activity passed it to registerViewForInteraction
        // among the clickable views, which routes clicks to onAdClicked.
        shown.findViewById(R.id.native_ad_title).performClick();
        assertTrue(logged("Native ad clicked!"));
    }

    @Test
    public void anAdWithoutCallToActionHidesItsButton() {
        Remote shown = startWithAd(null);
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}
