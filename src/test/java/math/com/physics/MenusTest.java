/*
 * Checks which activities the app declares as launchers and that every menu button opens its
 * expected screen. It also provides start and open, the navigation helpers the other test classes
 * build on. start launches an activity with the intent a home screen sends. open clicks a button,
 * takes the intent that the click recorded, asserts its target class and builds that activity from
 * the same intent, so chained open calls walk down to a practical screen.
 */
package math.com.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/** Clicks the button, then opens the screen that the click started and returns it. */
	static Activity open(Activity menu, int button, Class<? extends Activity> expected) {
		menu.findViewById(button).performClick();
		// Robolectric records started intents instead of launching them. The screen is built from
		// the recorded intent, so any extras the menu set reach it.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(expected, started).setup().get();
		// Fails if the new screen finished itself during setup.
		assertFalse(screen.isFinishing());
		return screen;
	}

	@Test
	public void theLaunchersOpenEveryScreen() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<String> launchers = new ArrayList<>();
		// Lists the activities in this package that answer MAIN with the LAUNCHER category.
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			launchers.add(info.activityInfo.name);
		}
		// Sorting in natural order makes the check independent of manifest order. Exactly three
		// launchers are expected.
		launchers.sort(null);
		assertEquals("[math.com.physics.ElectromahnetismLaws, math.com.physics.Mechanics, math.com.physics.NewtonLaws]",
				launchers.toString());

		Activity mechanics = start(Mechanics.class);
		// The same menu activity is clicked again and again. Each click queues one started intent,
		// and the open call right after it takes that intent.
		open(open(mechanics, R.id.velocity, VelocityLaw.class), R.id.practical, Velocity.class);
		open(open(mechanics, R.id.acceleration, Acceleration_law.class), R.id.practical, Acceleration.class);
		Activity freefall = open(mechanics, R.id.freefall, FreeFallLaw.class);
		open(freefall, R.id.practical1, Freefall_main.class);
		open(freefall, R.id.practical2, Freefall.class);

		Activity newton = start(NewtonLaws.class);
		open(newton, R.id.practical1, Newton1.class);
		open(newton, R.id.practical2, Newton2.class);
		open(newton, R.id.practical3, Newton3.class);

		Activity electro = start(ElectromahnetismLaws.class);
		open(electro, R.id.ohmpractical, Ohm.class);
		open(electro, R.id.flemingpractical, Fleming.class);
	}

	/** Starts a launcher activity with the intent the home screen sends it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Class<T> launcher) {
		// setClassName targets the launcher explicitly while keeping MAIN and LAUNCHER, as a home
		// screen would.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}
}
