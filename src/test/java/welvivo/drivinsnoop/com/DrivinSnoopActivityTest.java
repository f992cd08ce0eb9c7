/*
 * Runs DrivinSnoopActivity under Robolectric at an 800x480 landscape size: setup builds the
 * activity, pulls the renderer out of its GLSurfaceView and hands it a proxy GL10 that logs every
 * call, so tests step frames by hand and read the logged arguments. Touches go through
 * dispatchTouchEvent in screen pixels. Sound checks count SoundPool playbacks by raw resource ID
 * through the Robolectric shadow. Because frames(n) clears the log before each frame, assertions
 * only ever see the last frame's calls.
 */
package welvivo.drivinsnoop.com;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.view.*;
import java.lang.reflect.Proxy;
import java.util.*;
import javax.microedition.khronos.opengles.GL10;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import welvivo.drivinsnoop.com.mesh.SimplePlane;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DrivinSnoopActivityTest {
	List<Object[]> calls = new ArrayList<>();
	/**
	 * Each GL call is logged as its method name plus argument array and returns null, so the
	 * renderer runs with no real GL context.
	 */
	GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				calls.add(new Object[] {method.getName(), args});
				return null;
			});
	ActivityController<DrivinSnoopActivity> controller;
	DrivinSnoopActivity activity;
	SimplePlane plane;
	GLSurfaceView.Renderer renderer;

	@Before
	public void start() {
		// Gives every media source a 1000 ms duration and no preparation delay, so the activity's
		// MediaPlayer can prepare and play under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(DrivinSnoopActivity.class).setup();
		activity = controller.get();
		plane = activity.plane;
		// Reads the GLSurfaceView's private renderer field so frames can be driven directly; the
		// size passed matches the qualifiers above.
		renderer = getField(activity.findViewById(R.id.glSurface), "mRenderer");
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	void touch(int action, int x, int y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(int x, int y) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			calls.clear();
			renderer.onDrawFrame(gl);
		}
	}

	List<Object[]> args(String name) {
		// Returns the argument arrays of every logged call to the named GL method, in call order.
		return calls.stream().filter(c -> c[0].equals(name)).map(c -> (Object[]) c[1]).toList();
	}

	// How far the ground moves in a frame, skipping a wrap.
	float groundStep() {
		float before, after;
		do {
			frames(1);
			// Index 1 is the frame's second glTranslatef, after the renderer's own (0, 0, -4), and
			// its first argument is an x offset.
			before = (Float) args("glTranslatef").get(1)[0];
			frames(1);
			after = (Float) args("glTranslatef").get(1)[0];
		} while (after < before);
		return after - before;
	}

	int plays(int rawId) {
		// Reads SoundManager's private static pool; its shadow records every play by resource ID.
		SoundPool pool = getStaticField(SoundManager.class, "mSoundPool");
		return shadowOf(pool).getResourcePlaybacks(rawId).size();
	}

	boolean played(int... rawIds) {
		return Arrays.stream(rawIds).allMatch(id -> plays(id) > 0);
	}

	@Test
	public void startShowsFullScreenGameWithBannerSoundsAndMusic() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(activity.bot + 46, activity.thisadview.getPaddingBottom());
		assertTrue(activity.mp.isLooping() && activity.mp.isPlaying());
		controller.pause();
		assertFalse(activity.mp.isPlaying());
		controller.resume();
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void framesLoadTexturesOnceAndDrawEachQuad() {
		frames(1);
		// The first frame is expected to draw two more elements than later frames, and only that
		// first frame sets texture parameters.
		assertEquals(19, args("glDrawElements").size());
		frames(1);
		assertTrue(args("glTexParameterf").isEmpty());
		assertEquals(17, args("glDrawElements").size());
	}

	@Test
	public void gasWithEngineRunningBuildsSpeedAndRunsTheEngineSchedule() {
		tap(40, 40);
		touch(ACTION_DOWN, 799, 479);
		frames(541);
		assertTrue(played(R.raw.g1) && !plane.saysomething);
		frames(1);
		assertTrue(played(R.raw.g4, R.raw.a3) && plane.saysomething);
		assertTrue(groundStep() > 0.3f);
		frames(536);
		assertFalse(played(R.raw.kaboom));
		frames(1);
		assertTrue(played(R.raw.kaboom, R.raw.a5) && plane.enginedestroyed);
	}

	@Test
	public void gasWithEngineOffTalks() {
		// (719, 479) and (799, 383) lie one pixel outside the corner (720, 384), which the later
		// touch treats as inside the gas area.
		tap(719, 479);
		tap(799, 383);
		assertFalse(plane.saysomething);
		touch(ACTION_DOWN, 720, 384);
		assertTrue(played(R.raw.a1) && plane.saysomething && !plane.accpressed);
	}

	@Test
	public void brakeStopsTheCarAndSqueaksOnlyAfterFastDriving() {
		tap(40, 40);
		tap(79, 384);
		assertFalse(played(R.raw.breaking));
		touch(ACTION_DOWN, 760, 440);
		frames(545);
		touch(ACTION_UP, 760, 440);
		touch(ACTION_DOWN, 40, 440);
		assertTrue(played(R.raw.breaking));
		frames(100);
		assertEquals(0f, groundStep(), 1e-6f);
	}

	@Test
	public void keyStartsAndStopsTheEngine() {
		// (80, 0) and (0, 96) lie just outside, and (79, 95) just inside, the area that starts the
		// engine.
		tap(80, 0);
		tap(0, 96);
		tap(79, 95);
		assertTrue(played(R.raw.enginestart) && !plane.enginedestroyed);
		tap(40, 40);
		assertTrue(played(R.raw.enginestop, R.raw.a2) && plane.saysomething);
	}

	@Test
	public void liftingReleasesThePedalsAndSpeedRunsBackDown() {
		tap(40, 40);
		touch(ACTION_DOWN, 760, 440);
		frames(400);
		// After 400 frames of gas, the ground moves about 0.428 per frame.
		assertEquals(0.428f, groundStep(), 0.002f);
		touch(ACTION_UP, 400, 240);
		frames(450);
		// After the pedal is released and 450 frames pass, the step is expected to settle at 0.01
		// rather than zero.
		assertEquals(0.01f, groundStep(), 1e-6f);
	}

	@Test
	public void adOverlayClosesAndOpensTheStoreOnlyInsideItsAreas() {
		tap(280, 240);
		tap(281, 157);
		assertEquals("market://details?id=welvivo.thegrudge.com", shadowOf(activity).getNextStartedActivity().getDataString());
		tap(680, 100);
		tap(679, 155);
		assertFalse(plane.showadnow);
		tap(400, 240);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backKeyStopsTheMusicAndCloses() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(!activity.mp.isPlaying() && activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
	}

	@Test
	public void soundManagerPlaysLoadedSoundsAndTestsoundEverySixthCall() {
		for (int i = 0; i < 7; i++) {
			SoundManager.testsound(1);
		}
		// Seven calls are expected to play a3 twice.
		assertEquals(2, plays(R.raw.a3));
		SoundManager.cleanup();
		// After cleanup, playing anything is expected to fail with a NullPointerException.
		assertThrows(NullPointerException.class, () -> SoundManager.playSound(1, 1, 10));
	}
}
