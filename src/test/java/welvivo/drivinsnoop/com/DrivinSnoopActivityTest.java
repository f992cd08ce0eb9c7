package welvivo.drivinsnoop.com;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import welvivo.drivinsnoop.com.mesh.SimplePlane;

/** The jobs, started from the manifest, touched as the host touches, drawn into a recording GL10. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DrivinSnoopActivityTest {
    List<Object[]> calls = new ArrayList<>();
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
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(DrivinSnoopActivity.class).setup();
        activity = controller.get();
        plane = activity.plane;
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
        return calls.stream().filter(c -> c[0].equals(name)).map(c -> (Object[]) c[1]).toList();
    }

    /** How far the ground moves in a frame, skipping one on which it wraps. */
    float groundStep() {
        float before, after;
        do {
            frames(1);
            before = (Float) args("glTranslatef").get(1)[0];
            frames(1);
            after = (Float) args("glTranslatef").get(1)[0];
        } while (after < before);
        return after - before;
    }

    int plays(int rawId) {
        SoundPool pool = getStaticField(SoundManager.class, "mSoundPool");
        return shadowOf(pool).getResourcePlaybacks(rawId).size();
    }

    boolean played(int... rawIds) {
        return Arrays.stream(rawIds).allMatch(id -> plays(id) > 0);
    }

    @Test
    public void startShowsFullScreenGameWithBannerSoundsAndMusic() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View ad = activity.thisadview;
        assertEquals(List.of(240, activity.top - 46, 440, activity.bot + 46),
                List.of(ad.getPaddingLeft(), ad.getPaddingTop(), ad.getPaddingRight(), ad.getPaddingBottom()));
        assertEquals(15, ((Map<?, ?>) getStaticField(SoundManager.class, "mSoundPoolMap")).size());
        assertTrue(activity.mp.isLooping() && activity.mp.isPlaying());
        controller.pause();
        assertFalse(activity.mp.isPlaying());
        controller.resume();
        assertTrue(activity.mp.isPlaying());
    }

    @Test
    public void framesLoadTexturesOnceAndDrawEachQuad() {
        frames(1);
        assertEquals(14, args("glTexParameterf").stream().filter(a -> a[1].equals(GL10.GL_TEXTURE_MIN_FILTER)).count());
        assertEquals(19, args("glDrawElements").size());
        frames(1);
        assertTrue(args("glTexParameterf").isEmpty());
        assertEquals(17, args("glDrawElements").size()); // no pedal highlights
        tap(600, 100);
        frames(1);
        assertEquals(15, args("glDrawElements").size()); // no ad
        tap(40, 40);
        touch(ACTION_DOWN, 760, 440);
        frames(2);
        assertEquals(16, args("glDrawElements").size());
    }

    @Test
    public void projectionPutsPedalsAndKeyInTheirTouchZones() {
        Object[] f = args("glFrustumf").get(0);
        float halfWidth = (Float) f[1] / (Float) f[4] * 4, halfHeight = (Float) f[3] / (Float) f[4] * 4;
        assertTrue(2.35f / halfWidth >= 0.8f && 1.175f / halfHeight >= 0.6f);
        assertTrue(halfWidth < 2.9f && halfHeight < 2.0f);
    }

    @Test
    public void gasWithEngineRunningBuildsSpeedAndRunsTheEngineSchedule() {
        tap(40, 40);
        touch(ACTION_DOWN, 799, 479);
        frames(1);
        assertFalse(played(R.raw.g1));
        frames(1);
        assertTrue(played(R.raw.g1));
        float early = groundStep();
        frames(537);
        assertFalse(plane.saysomething);
        frames(1);
        assertTrue(played(R.raw.g4, R.raw.a3) && plane.saysomething);
        assertTrue(groundStep() > early);
        frames(536);
        assertTrue(played(R.raw.g2, R.raw.g3, R.raw.g5, R.raw.g6) && !played(R.raw.kaboom));
        frames(1);
        assertTrue(played(R.raw.kaboom, R.raw.a5) && plane.enginedestroyed && !plane.accpressed);
    }

    @Test
    public void gasWithEngineOffTalks() {
        tap(719, 479);
        tap(799, 383);
        assertFalse(plane.saysomething);
        touch(ACTION_DOWN, 720, 384);
        assertTrue(played(R.raw.a1) && plane.saysomething && !plane.accpressed);
        assertEquals(0f, groundStep(), 0f);
    }

    @Test
    public void brakeStopsTheCarAndSqueaksOnlyAfterFastDriving() {
        tap(40, 40);
        touch(ACTION_DOWN, 80, 479);
        assertFalse(plane.breakpressed);
        touch(ACTION_UP, 80, 479);
        touch(ACTION_DOWN, 79, 384);
        assertTrue(plane.breakpressed && !played(R.raw.breaking));
        touch(ACTION_UP, 79, 384);
        touch(ACTION_DOWN, 760, 440);
        frames(545);
        touch(ACTION_UP, 400, 240);
        touch(ACTION_DOWN, 40, 440);
        assertTrue(plane.breakpressed && played(R.raw.breaking));
        frames(100);
        assertEquals(0f, groundStep(), 1e-6f);
    }

    @Test
    public void keyStartsAndStopsTheEngine() {
        tap(80, 0);
        tap(0, 96);
        assertTrue(plane.enginedestroyed);
        tap(79, 95);
        assertTrue(played(R.raw.enginestart) && !plane.enginedestroyed && !plane.saysomething);
        tap(40, 40);
        assertTrue(played(R.raw.enginestop, R.raw.a2) && plane.enginedestroyed && plane.saysomething);
    }

    @Test
    public void liftingReleasesThePedalsAndSpeedRunsBackDown() {
        tap(40, 40);
        touch(ACTION_DOWN, 40, 440);
        touch(ACTION_UP, 400, 240);
        assertFalse(plane.breakpressed);
        assertEquals(0.01f, groundStep(), 1e-6f);
        touch(ACTION_DOWN, 760, 440);
        frames(400);
        float top = groundStep();
        assertEquals(0.43f, top, 0.01f); // levelled off after 360 frames
        assertEquals(top, groundStep(), 1e-6f);
        touch(ACTION_UP, 400, 240);
        assertFalse(plane.accpressed);
        frames(1);
        assertTrue(groundStep() < top);
        frames(450);
        assertEquals(0.01f, groundStep(), 1e-6f);
    }

    @Test
    public void adOverlayClosesAndOpensTheStoreOnlyInsideItsAreas() {
        for (int[] miss : new int[][] {{280, 240}, {520, 240}, {400, 156}, {400, 360}, {600, 48}, {680, 100}}) {
            tap(miss[0], miss[1]);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(plane.showadnow);
        tap(281, 157);
        assertEquals("market://details?id=welvivo.thegrudge.com", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(679, 155);
        assertFalse(plane.showadnow);
        tap(400, 240);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyStopsTheMusicAndCloses() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.mp).getState());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
    }

    @Test
    public void soundManagerPlaysLoadedSoundsAndTestsoundEverySixthCall() {
        SoundManager.addSound(16, R.raw.wind);
        SoundManager.playSound(16, 1, 10);
        SoundManager.stopSound(16);
        for (int i = 0; i < 7; i++) {
            SoundManager.testsound(1);
        }
        assertTrue(played(R.raw.wind) && plays(R.raw.a3) == 2);
        assertThrows(NullPointerException.class, () -> SoundManager.playSound(17, 1, 10));
        SoundManager.cleanup();
        assertThrows(NullPointerException.class, () -> SoundManager.playSound(1, 1, 10));
    }
}
