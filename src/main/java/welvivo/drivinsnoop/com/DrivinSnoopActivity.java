/*
 * Runs a fullscreen driving screen: onCreate puts one SimplePlane into an OpenGLRenderer on the GL
 * surface, loads a banner ad, fills the shared SoundManager and loops the theme music. Touches are
 * mapped to screen regions measured in two-hundredths of the display and turned into flags on the
 * plane. The lifecycle methods pause and resume the GL view together with the music.
 */
package welvivo.drivinsnoop.com;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import welvivo.drivinsnoop.com.mesh.SimplePlane;

public class DrivinSnoopActivity extends Activity {
	
	/**
	 * Last position of the first pointer; x2 and y2 change only when two or more pointers are
	 * down, otherwise they keep old values.
	 */
	int x;
	int y;
	int x2;
	int y2;
	/**
	 * Ad view padding as read before onCreate repositions the view; top and bot are the bases for
	 * the new vertical padding.
	 */
	public int bot;
	public int top;
	public int lef;
	public int rig;
	Display display;
	MediaPlayer mp;
	AdView thisadview;
	GLSurfaceView view;
	Activity act = this;
	public static SoundManager sm;
	
	
	/**
	 * The same instance is handed to the renderer and changed by the touch handler.
	 */
	SimplePlane plane =new SimplePlane(1,1);
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        
        
        view = findViewById(R.id.glSurface);
        OpenGLRenderer renderer = new OpenGLRenderer();
        
        
        view.setRenderer(renderer);
        // Create an ad request.
        AdRequest adRequest = new AdRequest();
        // Look up the AdView as a resource and load a request.
        thisadview = this.findViewById(R.id.adView);
        thisadview.loadAd(adRequest);
        plane.res= getResources();
        
        // initSounds must run before loadSounds, because it creates the pool and map that
        // loadSounds fills; sm is static, so other code can reach it.
        sm = SoundManager.getInstance();
        SoundManager.initSounds(getApplicationContext());
        SoundManager.loadSounds();
        
        renderer.addMesh(plane);
        mp = MediaPlayer.create(getApplicationContext(), R.raw.maintheme);
        mp.setLooping(true);
        mp.start();
        
        bot = thisadview.getPaddingBottom();
        top = thisadview.getPaddingTop();
        lef = thisadview.getPaddingLeft();
        rig = thisadview.getPaddingRight();
        
        // Integer arithmetic; for an 800x480 screen: left 400-160=240, top top-96+50=top-46, right
        // 1000-400-160=440, bottom bot+96-50=bot+46.
        thisadview.setPadding(getScreenX()/2-160, top-(getScreenY()/10)*2+50, 1000-getScreenX()/2-160, bot+(getScreenY()/10)*2-50);
        
        }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the GL view's render thread along with the activity.
        view.onPause();
        // Back may have stopped the theme already.
        if (mp.isPlaying())
            mp.pause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        mp.start();
    }
    
    @Override
    protected void onDestroy() {
        // The player is unusable after release.
        mp.release();
        super.onDestroy();
    }
    
    public int getScreenX() {
    	 display = getWindowManager().getDefaultDisplay();
    	    return display.getWidth();
    }
    
    public int getScreenY() {
    	 display = getWindowManager().getDefaultDisplay();
    	    return display.getHeight();
    }
   
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// Back stops the theme and finishes the activity, returning true so the default handling
    	// does not run as well.
    	boolean erg = false;
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		mp.stop();
    		act.finish();
    		erg = true;
    		
    	}
    	else
    		erg = super.onKeyDown(keyCode, event);
    	
    	return erg;
    			
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	boolean ret = false;
    	
    	// get coordinates of the first pointer
    	int pointerIndex =0;
    	x = (int) event.getX(pointerIndex);
    	y = (int) event.getY(pointerIndex);
    	
    	int pointerCount = event.getPointerCount();
        
    	if (pointerCount >=2) {
    	x2 = (int) event.getX(1);
    	y2 = (int) event.getY(1);
    	}
	 
        // getAction is not masked, so only plain down and up events reach the cases below; any
        // other action returns false.
        int action = event.getAction();
        
        switch (action) {
        
        case MotionEvent.ACTION_DOWN:  {
        	
        	// bottom area: accelerator on the right, brake on the left
        	if (y>= (getScreenY()/200.0f)*160)
        	{
        	     if (x>=(getScreenX()/200.0f)*180)
                 {
        	    	 // With the engine destroyed, the accelerator instead starts the mouth
        	    	 // animation and plays sound 1.
        	    	 if (plane.enginedestroyed == false)
        	    		 plane.accpressed = true;
        	    	 else {
        	    		 plane.saysomething = true;
        	    		 plane.mouthcnt = 0;
        	    		 plane.changemouthdirect= false;
        	    		 sm.playSound(1, 1, 10);
        	    	 }
                 }
        	    else if (x< (getScreenX()/200.0f)*20)
                {
                	 plane.breakpressed = true;
                	 if (plane.playbreaksound)
             			sm.playSound(14, 1, 10);
                 }
        	}
        	// top left corner toggles the engine
        	else if (y< (getScreenY()/200.0f)*40 && x< (getScreenX()/200.0f)*20)
            {
            	if (plane.enginedestroyed) { 
            	 	plane.enginedestroyed = false;   
            	 	sm.playSound(12, 1, 10);
            	}
            	else {
            		plane.enginedestroyed = true;
            		 plane.saysomething = true;
            		 sm.playSound(13, 1, 10);
            		 sm.playSound(2, 1, 10);
            	}
            }
        	
            ret = super.onTouchEvent(event);
            				   
            break;
        }
        case MotionEvent.ACTION_UP: {
        	
        	
        	// While the ad overlay is shown, on 800x480 a lift at x 520..680, y 48..156 hides it,
        	// and a lift at x 280..520, y 156..360 opens the market page.
        	if (plane.showadnow== true)
        	{
        		if (y> (getScreenY()/200.0f)*20 && y<(getScreenY()/200.0f)*65 && x> (getScreenX()/200.0f)*130 && x< (getScreenX()/200.0f)*170 )
        		{
        			plane.showadnow = false;
        		}
        		if (y> (getScreenY()/200.0f)*65 && y<(getScreenY()/200.0f)*150 && x> (getScreenX()/200.0f)*70 && x< (getScreenX()/200.0f)*130 )
        		{
        			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=welvivo.thegrudge.com"));
        			startActivity(i);
        		}
        	}
        	
        	
        	// Any lift releases both pedals, even if the finger went down elsewhere.
        	plane.breakpressed = false;
            plane.accpressed = false;
        	  ret= super.onTouchEvent(event);
            
            break;
        }
        
        }

    return ret;
}
    /**
     * For 0<=Low<High the result runs from Low to High-1, because Math.random is below 1 and the
     * cast truncates; Low==High gives Low.
     */
    public int RandomNumber2(int Low, int High)
    {
    	int rnd = (int)(Math.random()*(High-Low)+Low);
    return rnd;
    }

}
