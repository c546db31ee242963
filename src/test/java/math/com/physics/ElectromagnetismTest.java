/*
 * Robolectric tests for the two electromagnetism screens opened from the ElectromahnetismLaws
 * launcher: the Ohm calculator and the Fleming wire animation. Each test opens a practical screen
 * through MenusTest.open. It then drives the screen by typing into fields and clicking start and
 * reset, using the text, type and finish helpers from MechanicsTest.
 */
package math.com.physics;

import static math.com.physics.MechanicsTest.finish;
import static math.com.physics.MechanicsTest.text;
import static math.com.physics.MechanicsTest.type;
import static math.com.physics.MenusTest.open;
import static math.com.physics.MenusTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElectromagnetismTest {

	/**
	 * Builds a new launcher on every call, so each test starts from a screen stack of its own.
	 */
	static Activity law(int practical, Class<? extends Activity> screen) {
		return open(start(ElectromahnetismLaws.class), practical, screen);
	}

	@Test
	public void ohmSolvesTheMissingValue() {
		Activity o = law(R.id.ohmpractical, Ohm.class);
		type(o, R.id.Edit_velocity, "12");
		o.findViewById(R.id.start).performClick();
		assertEquals("Two values required", ShadowToast.getTextOfLatestToast());
		// With only one value typed, the Current label is left without a result.
		assertEquals("  Current    :", text(o, R.id.distance));

		// A lone dot fills the second field but is not a number, so the parse-failure toast is
		// expected instead of the two-values one.
		type(o, R.id.Edit_time, ".");
		o.findViewById(R.id.start).performClick();
		assertEquals("Valid numbers required", ShadowToast.getTextOfLatestToast());

		// Voltage 12 and resistance 4 give current 12 / 4 = 3.0, written into the empty field. The
		// labels repeat the typed inputs without decimals.
		type(o, R.id.Edit_time, "4");
		o.findViewById(R.id.start).performClick();
		assertEquals("3.0", text(o, R.id.Edit_distance));
		assertEquals("  Current    : 3.0 Amp", text(o, R.id.distance));
		assertEquals("  Voltage    : 12 volt", text(o, R.id.velocity));
		assertEquals("  Resistance : 4 ohm", text(o, R.id.time));

		// Reset must clear and re-enable all three fields, including the one the solver filled.
		// The second run then solves voltage 3 × 4 = 12.0.
		o.findViewById(R.id.reset).performClick();
		for (int id : new int[] {R.id.Edit_distance, R.id.Edit_time, R.id.Edit_velocity}) {
			assertEquals("", text(o, id));
			assertTrue(o.findViewById(id).isEnabled());
		}
		assertEquals("  Voltage    :", text(o, R.id.velocity));
		type(o, R.id.Edit_distance, "3");
		type(o, R.id.Edit_time, "4");
		o.findViewById(R.id.start).performClick();
		assertEquals("12.0", text(o, R.id.Edit_velocity));
	}

	@Test
	public void flemingMovesTheWireUpAndDown() throws Exception {
		Fleming f = (Fleming) law(R.id.flemingpractical, Fleming.class);
		ImageView wire = f.findViewById(R.id.uae);
		// Read before any click; the wire is expected to rest at a third of its parent's height
		// and to come back there on reset.
		int rest = f.findViewById(R.id.wireparent).getHeight() / 3;
		// Each row holds the button to click, the drawable the wire should then show, and its
		// expected offset from rest in pixels.
		int[][] runs = {{R.id.startup, R.drawable.wireup, -70}, {R.id.startdown, R.drawable.wiredown, 70}};
		for (int[] run : runs) {
			f.findViewById(run[0]).performClick();
			finish(f.thread, wire);
			assertEquals(rest + run[2], wire.getY(), 0);
			assertEquals(run[1], shadowOf(wire.getDrawable()).getCreatedFromResId());
		}
		f.findViewById(R.id.reset).performClick();
		assertEquals(rest, wire.getY(), 0);
		assertEquals(R.drawable.wire, shadowOf(wire.getDrawable()).getCreatedFromResId());
	}
}
