/*
 * Tests the mechanics screens and holds the helpers that the other test classes import. lesson
 * walks from the Mechanics launcher through a menu to a practical screen, and text and type read
 * and write fields. finish joins the screen's worker thread, checks that the watched views have
 * not moved yet, and then drains the main looper. This matches screens that run their animation on
 * a background thread and post view changes to the UI thread. The tests cover Velocity,
 * Acceleration, Freefall_main and Freefall.
 */
package math.com.physics;

import static math.com.physics.MenusTest.open;
import static math.com.physics.MenusTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MechanicsTest {

	/**
	 * Makes two hops: the menu button opens a law screen, and that screen's practical button opens
	 * the screen under test. Each hop asserts the started class.
	 */
	static Activity lesson(int menuButton, Class<? extends Activity> menu, int practical, Class<? extends Activity> screen) {
		return open(open(start(Mechanics.class), menuButton, menu), practical, screen);
	}

	/**
	 * Works for EditText fields as well, since EditText extends TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Replaces the whole text with one setText call, and no key events are sent.
	 */
	static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/**
	 * Waits for the worker started by the last click, checks that it left the images to the UI
	 * thread, then runs what it posted to the screen.
	 */
	static void finish(Thread worker, View... images) throws InterruptedException {
		// Stores x then y for each view, so view i sits at slots 2i and 2i+1; two views fill four
		// slots.
		float[] at = new float[images.length * 2];
		for (int i = 0; i < images.length; i++) {
			at[2 * i] = images[i].getX();
			at[2 * i + 1] = images[i].getY();
		}
		// Waits at most 20 seconds. A worker that is still alive then fails the next assertion
		// rather than hanging the test.
		worker.join(20000);
		assertFalse(worker.isAlive());
		// The positions must be unchanged after the join, because the worker only posts its moves
		// and the main looper has not run them yet.
		for (int i = 0; i < images.length; i++) {
			assertEquals(at[2 * i], images[i].getX(), 0);
			assertEquals(at[2 * i + 1], images[i].getY(), 0);
		}
		// Runs everything queued on the main looper, so the posted moves and label updates land
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void velocityFillsTheTimeAndRunsTheDistance() throws Exception {
		Velocity v = (Velocity) lesson(R.id.velocity, VelocityLaw.class, R.id.practical, Velocity.class);
		type(v, R.id.Edit_distance, "100");
		v.findViewById(R.id.start).performClick();
		assertEquals("Two values required", ShadowToast.getTextOfLatestToast());
		// A rejected click must not leave the screen's worker thread running.
		assertFalse(v.thread.isAlive());
		assertEquals("", text(v, R.id.distance));

		type(v, R.id.Edit_velocity, ".");
		v.findViewById(R.id.start).performClick();
		assertEquals("Valid numbers required", ShadowToast.getTextOfLatestToast());
		// Start stays enabled after a rejected click, so the user can try again.
		assertTrue(v.findViewById(R.id.start).isEnabled());

		type(v, R.id.Edit_velocity, "5");
		v.findViewById(R.id.start).performClick();
		// Distance 100 and velocity 5 give time 100 / 5 = 20.0. It is filled in at once, before
		// the worker finishes.
		assertEquals("20.0", text(v, R.id.Edit_time));
		View image = v.findViewById(R.id.uae);
		finish(v.thread, image);
		assertEquals("  Distance : 100.00 m", text(v, R.id.distance));
		// Only the end of the time label is pinned. It reads 20 seconds as 0 hr 0 min 20 sec with
		// the total in brackets.
		assertTrue(text(v, R.id.time), text(v, R.id.time).endsWith("0 hr    0 min 20 sec     ( 20 sec)"));
		assertEquals("  Velocity   : 5 m/sec", text(v, R.id.velocity));
		assertTrue(v.findViewById(R.id.start).isEnabled());
		// The image must end flush with the right edge of the base view: x plus width equals the
		// base width.
		assertEquals(v.findViewById(R.id.base).getWidth(), (int) image.getX() + image.getWidth());

		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(v.isFinishing());
	}

	static Acceleration acceleration() {
		return (Acceleration) lesson(R.id.acceleration, Acceleration_law.class, R.id.practical, Acceleration.class);
	}

	@Test
	public void accelerationFillsTheDistanceAndShowsTheFinalVelocity() throws Exception {
		Acceleration a = acceleration();
		type(a, R.id.Edit_velocity, "2");
		type(a, R.id.Edit_time, "3");
		type(a, R.id.Edit_acc, "4");
		// Initial velocity 2, time 3 and acceleration 4 give distance 2·3 + ½·4·3² = 6 + 18 =
		// 24.00 and final velocity 2 + 4·3 = 14.00.
		a.findViewById(R.id.start).performClick();
		assertEquals("24.00", text(a, R.id.Edit_distance));
		finish(a.thread, a.findViewById(R.id.uae));
		assertEquals("  Distance : 24.00", text(a, R.id.distance));
		assertEquals("  Initial velocity : 2 m/sec            Final velocity : 14.00 m/sec", text(a, R.id.velocity));
		assertEquals(" Acceleration : 4.00 m/s^2", text(a, R.id.acc));
		assertEquals("  Time        : 0 hr    0 min  3 sec", text(a, R.id.time));
		assertTrue(a.findViewById(R.id.start).isEnabled());
	}

	@Test
	public void accelerationSolvesTheTimeAndTheFinalVelocityAfterIt() throws Exception {
		Acceleration a = acceleration();
		type(a, R.id.Edit_distance, "24");
		type(a, R.id.Edit_velocity, "2");
		type(a, R.id.Edit_acc, "4");
		a.findViewById(R.id.start).performClick();
		// With no views passed, finish only waits for the worker and drains the main looper.
		finish(a.thread);
		// Solving 24 = 2t + ½·4·t² gives t² + t − 12 = 0, so t = 3.0.
		assertEquals("3.0", text(a, R.id.Edit_time));

		a.findViewById(R.id.reset).performClick();
		// From rest, distance 5 and acceleration 4 give final velocity sqrt(2·4·5) = sqrt(40) ≈
		// 6.32.
		type(a, R.id.Edit_distance, "5");
		type(a, R.id.Edit_velocity, "0");
		type(a, R.id.Edit_acc, "4");
		a.findViewById(R.id.start).performClick();
		finish(a.thread);
		assertTrue(text(a, R.id.velocity), text(a, R.id.velocity).endsWith("Final velocity : 6.32 m/sec"));
	}

	@Test
	public void accelerationShowsMinutesPastTheHour() throws Exception {
		Acceleration a = acceleration();
		type(a, R.id.Edit_velocity, "1");
		type(a, R.id.Edit_time, "3725");
		type(a, R.id.Edit_acc, "0");
		a.findViewById(R.id.start).performClick();
		finish(a.thread);
		// 3725 seconds splits as 3600 + 120 + 5, that is 1 hr 2 min 5 sec.
		assertEquals("  Time        : 1 hr    2 min  5 sec", text(a, R.id.time));
	}

	@Test
	public void accelerationWantsThreeValuesAndResetsAtOnce() {
		Acceleration a = acceleration();
		type(a, R.id.Edit_velocity, "2");
		type(a, R.id.Edit_time, "3");
		a.findViewById(R.id.start).performClick();
		// With only two fields filled, the screen solves nothing: distance stays empty and start
		// stays enabled.
		assertEquals("Three values  are required", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(a, R.id.Edit_distance));
		assertTrue(a.findViewById(R.id.start).isEnabled());

		type(a, R.id.Edit_acc, "4");
		// Reset is clicked with three fields filled, and every field must be cleared and enabled
		// at once, with no worker to wait for.
		a.findViewById(R.id.reset).performClick();
		for (int id : new int[] {R.id.Edit_distance, R.id.Edit_time, R.id.Edit_velocity, R.id.Edit_acc}) {
			assertEquals("", text(a, id));
			assertTrue(a.findViewById(id).isEnabled());
		}
	}

	static Freefall_main freefallMain() {
		// Here the calculator screen sits behind practical1, not practical.
		return (Freefall_main) lesson(R.id.freefall, FreeFallLaw.class, R.id.practical1, Freefall_main.class);
	}

	@Test
	public void freefallSolvesDistanceAndTime() throws Exception {
		Freefall_main f = freefallMain();
		f.findViewById(R.id.start).performClick();
		// A click with every field empty gives the same three-values toast as Acceleration.
		assertEquals("Three values  are required", ShadowToast.getTextOfLatestToast());
		type(f, R.id.Edit_distance, ".");
		f.findViewById(R.id.start).performClick();
		assertEquals("Valid numbers required", ShadowToast.getTextOfLatestToast());
		// Both buttons stay enabled after the parse-failure toast.
		assertTrue(f.findViewById(R.id.start).isEnabled());
		assertTrue(f.findViewById(R.id.reset).isEnabled());

		f.findViewById(R.id.reset).performClick();
		type(f, R.id.Edit_time, "2");
		f.findViewById(R.id.start).performClick();
		// Time 2 alone gives distance ½·9.8·2² = 19.60 and final velocity 9.8·2 = 19.60, with
		// acceleration fixed at 9.80.
		assertEquals("19.60", text(f, R.id.Edit_distance));
		View image = f.findViewById(R.id.uae);
		finish(f.thread, image);
		assertEquals("  Distance : 19.60", text(f, R.id.distance));
		assertEquals("Final velocity :19.60 m/sec", text(f, R.id.finalvelocity));
		assertEquals(" Acceleration : 9.80 m/s^2", text(f, R.id.acc));
		assertEquals("  Time   : 0 hr   0 min  2 sec", text(f, R.id.time));
		assertTrue(f.findViewById(R.id.reset).isEnabled());
		// The falling image must end flush with the bottom of its field.
		assertEquals(f.findViewById(R.id.fallfield).getHeight(), (int) image.getY() + image.getHeight());

		f.findViewById(R.id.reset).performClick();
		type(f, R.id.Edit_distance, "19.6");
		f.findViewById(R.id.start).performClick();
		// Distance 19.6 solves back to time sqrt(2·19.6 / 9.8) = sqrt(4) = 2.0.
		assertEquals("2.0", text(f, R.id.Edit_time));
		finish(f.thread);

		f.findViewById(R.id.reset).performClick();
		type(f, R.id.Edit_distance, "10");
		f.findViewById(R.id.start).performClick();
		finish(f.thread);
		// Distance 10 gives final velocity sqrt(2·9.8·10) = sqrt(196) = 14.00.
		assertEquals("Final velocity :14.00 m/sec", text(f, R.id.finalvelocity));

		f.findViewById(R.id.reset).performClick();
		type(f, R.id.Edit_time, "3725");
		f.findViewById(R.id.start).performClick();
		finish(f.thread);
		assertEquals("  Time   : 1 hr   2 min  5 sec", text(f, R.id.time));
	}

	@Test
	public void freefallLandsTheFlameWithAndWithoutResistance() throws Exception {
		Freefall f = (Freefall) lesson(R.id.freefall, FreeFallLaw.class, R.id.practical2, Freefall.class);
		// Ground line: the topright height minus the base height, read before any click.
		int ground = f.findViewById(R.id.topright).getHeight() - f.findViewById(R.id.base).getHeight();
		View rocket = f.findViewById(R.id.rocket), flame = f.findViewById(R.id.flame);
		// Start and start_no each run a full fall and must pass the same landing checks.
		for (int button : new int[] {R.id.start, R.id.start_no}) {
			f.findViewById(button).performClick();
			// Start is disabled while the worker runs and must be enabled again once the posted
			// work has run.
			assertFalse(f.findViewById(R.id.start).isEnabled());
			finish(f.thread, rocket, flame);
			assertEquals(ground, (int) rocket.getY() + rocket.getHeight());
			float flameBottom = flame.getY() + flame.getHeight();
			// The rocket must land exactly, while the flame's bottom may overshoot the ground by
			// less than 3 pixels.
			assertTrue(flameBottom + " against " + ground, flameBottom >= ground && flameBottom < ground + 3);
			assertTrue(f.findViewById(R.id.start).isEnabled());
			assertTrue(f.findViewById(R.id.start_no).isEnabled());
		}
	}
}
