/*
 * Tests the three Newton practical screens opened from the NewtonLaws launcher. Each test clicks
 * start, then uses MechanicsTest.finish to join the screen's worker thread and drain the main
 * looper. It then checks where the animated views stopped and what the labels say, and that reset
 * puts the views and fields back.
 */
package math.com.physics;

import static math.com.physics.MechanicsTest.finish;
import static math.com.physics.MechanicsTest.text;
import static math.com.physics.MechanicsTest.type;
import static math.com.physics.MenusTest.open;
import static math.com.physics.MenusTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewtonTest {

	/**
	 * Builds a new launcher on every call, so tests share no screen state.
	 */
	static Activity law(int practical, Class<? extends Activity> screen) {
		return open(start(NewtonLaws.class), practical, screen);
	}

	@Test
	public void firstLawHoldsThePusherAtTheBlockWhileTheObjectGoesOn() throws Exception {
		Newton1 n = (Newton1) law(R.id.practical1, Newton1.class);
		View pusher = n.findViewById(R.id.uae), obj = n.findViewById(R.id.obj);
		n.findViewById(R.id.start).performClick();
		finish(n.thread, pusher, obj);
		// The pusher stops with its right edge at the block's left edge, while the object goes on
		// until its right edge meets the base width.
		assertEquals((int) n.findViewById(R.id.block).getX(), (int) pusher.getX() + pusher.getWidth());
		assertEquals(n.findViewById(R.id.base).getWidth(), (int) obj.getX() + obj.getWidth());
		assertTrue(n.findViewById(R.id.start).isEnabled());

		n.findViewById(R.id.reset).performClick();
		// Reset returns both views to x 0.
		assertEquals(0, pusher.getX(), 0);
		assertEquals(0, obj.getX(), 0);
	}

	@Test
	public void secondLawFillsTheForceAndPushesToTheEnd() throws Exception {
		Newton2 n = (Newton2) law(R.id.practical2, Newton2.class);
		type(n, R.id.Edit_time, "5");
		n.findViewById(R.id.start).performClick();
		assertEquals("Two values required", ShadowToast.getTextOfLatestToast());
		assertFalse(n.thread.isAlive());

		// A lone minus sign fills the second field but does not parse as a number.
		type(n, R.id.Edit_velocity, "-");
		n.findViewById(R.id.start).performClick();
		assertEquals("Valid numbers required", ShadowToast.getTextOfLatestToast());
		assertTrue(n.findViewById(R.id.start).isEnabled());

		type(n, R.id.Edit_velocity, "2");
		n.findViewById(R.id.start).performClick();
		// Mass 5 and acceleration 2 give force 5 × 2 = 10.0, written into the empty field at once.
		assertEquals("10.0", text(n, R.id.Edit_distance));
		View cart = n.findViewById(R.id.uae);
		// Passing the cart, the acc view and man_push makes finish check that none of them moved
		// before the posted work ran.
		finish(n.thread, cart, n.findViewById(R.id.acc), n.findViewById(R.id.man_push));
		assertEquals("  Force : 10.0 N (kg.m/s^2)", text(n, R.id.distance));
		// The expected mass label ends with a space, and the match is exact.
		assertEquals("  Mass  : 5 kg ", text(n, R.id.time));
		assertEquals("  Acceleration   : 2 m/sec^2", text(n, R.id.velocity));
		assertEquals(n.findViewById(R.id.base).getWidth(), (int) cart.getX() + cart.getWidth());
		assertTrue(n.findViewById(R.id.start).isEnabled());

		n.findViewById(R.id.reset).performClick();
		for (int id : new int[] {R.id.Edit_distance, R.id.Edit_time, R.id.Edit_velocity}) {
			assertEquals("", text(n, id));
			assertTrue(n.findViewById(id).isEnabled());
		}
		// Reset also empties the force label, not only the input fields.
		assertEquals("", text(n, R.id.distance));
	}

	@Test
	public void thirdLawLiftsTheRocketOnItsFlame() throws Exception {
		Newton3 n = (Newton3) law(R.id.practical3, Newton3.class);
		ImageView rocket = n.findViewById(R.id.rocket), flame = n.findViewById(R.id.flame);
		// Launch pad height: topright height minus base height. It is where the flame's bottom
		// must rest after reset.
		int pad = n.findViewById(R.id.topright).getHeight() - n.findViewById(R.id.base).getHeight();
		n.findViewById(R.id.start).performClick();
		// The flame drawable is set as soon as start is clicked, before the worker finishes.
		assertEquals(R.drawable.flame, shadowOf(flame.getDrawable()).getCreatedFromResId());
		finish(n.thread, rocket, flame);
		// After the run the flame's bottom is at or above y 0, so it has left the top of its
		// parent, and the rocket still sits directly on it.
		assertTrue(flame.getY() + flame.getHeight() <= 0);
		assertEquals(flame.getY(), rocket.getY() + rocket.getHeight(), 0);
		assertTrue(n.findViewById(R.id.start).isEnabled());

		n.findViewById(R.id.reset).performClick();
		assertEquals(pad, flame.getY() + flame.getHeight(), 0);
		assertEquals(flame.getY(), rocket.getY() + rocket.getHeight(), 0);
		// Reset removes the flame drawable entirely, not just its position.
		assertNull(flame.getDrawable());
	}
}
