/*
 * Draws one frame of a layered 2D scene with OpenGL ES 1.0 and then advances the animation state
 * that the next frame will use. A subclass constructor has to fill the shared index buffer and the
 * numbered vertex and texture-coordinate slots first, and res must be set before the first draw,
 * because that draw decodes and uploads every image. After that, each draw call places textured
 * quads by translating and rotating the modelview matrix and then undoing each step. It then
 * updates the counters for scrolling, head sway, eyes, mouth and speed, and fires sounds at fixed
 * frame counts. The public flags accpressed, breakpressed and saysomething are the inputs that
 * steer this state.
 */
package welvivo.drivinsnoop.com.mesh;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import welvivo.drivinsnoop.com.R;
import welvivo.drivinsnoop.com.SoundManager;

public class Mesh {

	
	public Resources res = null;
	/**
	 * Receives the names written by glGenTextures in genGLTexture; draw binds the literal numbers
	 * 0 to 13 directly rather than reading them back from here.
	 */
	int [] textures = new int [15000];
	
	private final int mTextureId = -1;
	
	/**
	 * Vertex slots filled by setVertices; draw reads slots 0 to 5, and each slot is one quad
	 * shape.
	 */
	private final FloatBuffer[] mVerticesBuffer = new FloatBuffer[15000];
	private ShortBuffer mIndicesBuffer = null;
	private final FloatBuffer[] mTextureBuffer = new FloatBuffer[15000];
	/**
	 * Holds each decoded image only until loadGLTexture uploads and recycles it.
	 */
	private final Bitmap[] mBitmap = new Bitmap[15000];
	/**
	 * While true, the next draw decodes and uploads every texture; loadBitmap sets it again.
	 */
	private boolean mShouldLoadTexture = true;
	/**
	 * Stays -1 until setIndices runs, and every glDrawElements call uses it as the element count.
	 */
	private int mNumOfIndices = -1;

	/**
	 * Flat colour passed to glColor4f each frame; white by default, so textures show with their
	 * own colours.
	 */
	private final float[] mRGBA = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	private FloatBuffer mColorBuffer = null;


	/**
	 * Eye glance state machine: lookleft starts a glance, switchxdirect marks the return leg, and
	 * eyexpos/eyeypos are the pupil offsets.
	 */
	boolean lookleft = false;
	boolean lookstraight = false;
	float eyexpos = 0.0f;
	float eyeypos = 0.0f;
    boolean switchxdirect = false;

    /**
     * Horizontal scroll offset of the ground image, kept in the range [0, 5.6).
     */
    float miamixpos = 0.0f;
    
    /**
     * Vertical lip offset; saysomething runs open/close cycles and mouthcnt counts the closes.
     */
    float mouthopen = 0.0f;
    public boolean changemouthdirect = false;
    public boolean saysomething = false;
    public int mouthcnt = 0;
    
    /**
     * Head sway angle in degrees, moved by 0.15 each frame; changehrot gives the direction.
     */
    float hrot = 0.0f;
    boolean changehrot = false;

    /**
     * Speed step added per accelerating frame; it shrinks by 0.995 each frame and is reset to
     * 0.0025 when motion stops.
     */
    float speedpot = 0.0025f;
    float speed = 0.0f;
    public boolean accpressed = false;
    /**
     * acccnt counts accelerating frames (up to 360); noisecnt is the frame clock for engine sounds
     * (up to 1081).
     */
    int acccnt = 0;
    int noisecnt = 0;
    public boolean enginedestroyed = true;

    /**
     * Each is 0 or 1 and is used as a loop bound in draw, so it decides whether the highlight
     * texture 11 is drawn over a button.
     */
    int buttonvisibillity = 1;
    int button2visibillity = 1;

    public boolean breakpressed = false;
    /**
     * Zero or negative amount added to the scroll step while braking.
     */
    float breaking = 0.0f;

    public boolean playbreaksound = false;

    public boolean showadbeforequit = true; // show ad before quitting
    public boolean showadnow = true; // show ad

    

	/** Returns true if a random number in [low, high) equals 1 */
	public boolean RandomNumber(int low, int high)
	{
		// With low=0 and high=100, n lands in 0..99, so each call returns true about once in 100.
		int n = (int) (Math.random() * (high - low) + low);
		if (n == 1) return true;
		return false;
	}
	
	/** The draw method for the Mesh with the GL context */
	public void draw(GL10 gl) {
		gl.glFrontFace(GL10.GL_CCW);

		/* Enable blending for transparancy of png's */
		gl.glEnable(GL10.GL_BLEND);
		// A source factor of GL_ONE expects image colours already multiplied by alpha, which suits
		// bitmaps uploaded from Android.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		/* Enabled the vertices buffer for writing and to be used during rendering. */
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		/* Set flat color */
		gl.glColor4f(mRGBA[0], mRGBA[1], mRGBA[2], mRGBA[3]);

		// Enable the color array buffer to be used during rendering.
		if (mColorBuffer != null)
		{
			// Only enabled when setColors has supplied per-vertex colours; otherwise the flat
			// colour applies.
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		}

		// Load all textures from the drawable resources once.
		if (mShouldLoadTexture) {
			// Must come before the texture uploads. Every loadGLTexture call goes through
			// loadBitmap, which sets mShouldLoadTexture back to true, so the reset after the last
			// upload is what stops the reload on later frames.
			genGLTexture(gl);
			
			loadGLTexture(gl, 0, 0, R.drawable.miami);
		    loadGLTexture(gl, 1, 1, R.drawable.augenweiss);
		    loadGLTexture(gl, 2, 2, R.drawable.snoop);
		    loadGLTexture(gl, 3, 3, R.drawable.eye);
		    loadGLTexture(gl, 4, 4, R.drawable.lippe1);
		    loadGLTexture(gl, 5, 5, R.drawable.lippe2);
		    loadGLTexture(gl, 6, 6, R.drawable.snoophead);
		    loadGLTexture(gl, 7, 7, R.drawable.acc);
		    loadGLTexture(gl, 8, 8, R.drawable.breaker);
		    loadGLTexture(gl, 9, 9, R.drawable.key);
		    loadGLTexture(gl, 10, 10, R.drawable.button);
		    loadGLTexture(gl, 11, 11, R.drawable.button2);
		    loadGLTexture(gl, 12, 12, R.drawable.adshower);		    
		    loadGLTexture(gl, 13, 13, R.drawable.grudgegrafik);		    
		    
			mShouldLoadTexture = false;
		}

		gl.glEnable(GL10.GL_TEXTURE_2D);

		/* Enable the texture state */
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);


		// display ground miami grafik
         if (miamixpos<5.6f)
         {
           if (enginedestroyed == false) {
        	   // With the engine running, the ground drifts 0.01 per frame plus speed plus the
        	   // negative braking. For example, speed 0.02 and breaking -0.03 give 0.0, and the
        	   // ground stops.
        	   miamixpos+= 0.01f+speed+breaking;
           } else {
        	   miamixpos+=speed;
           }
         
         } else {
    	   // Wrapping to 0 at 5.6 matches the second copy drawn 5.6 to the left, so the two tiles
    	   // scroll without a visible jump.
    	   miamixpos = 0.0f;
       }
        
         /* Point to our vertex buffer */
 		gl.glTranslatef(miamixpos, 0.0f, 0.0f);
 		// Ground quad (slot 0, 5.8 wide) drawn at miamixpos, then again 5.6 further left; the
 		// slightly wider quad overlaps the seam.
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[0]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		gl.glTranslatef(-5.6f, 0.0f, 0.0f);
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[0]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		// These two translations undo the offsets applied above, so the later quads start from the
 		// original origin. The same undo pattern is used for every element below, because draw
 		// never saves or restores the matrix.
 		gl.glTranslatef(5.6f, 0.0f, 0.0f);
 		gl.glTranslatef(-miamixpos, 0.0f, 0.0f);

 		
 		
 		// display snoop sticker
 		
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[0]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		// Overlay drawn at the origin with the same ground quad and no offset.
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 2);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

        // display acc button
 		gl.glTranslatef(2.35f, -1.175f, 0.0f);
 		// Slot 3 is the 0.7-wide button square, placed at the lower right by the translation just
 		// before.
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[3]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);

 		// Draws the highlight under the button only while accelerating, since buttonvisibillity is
 		// 1 then and 0 otherwise.
 		for (int r=0;r<buttonvisibillity;r++)
 		{
 	 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 11);
 	 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 	 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		}
 		

 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 10);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 7);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		gl.glTranslatef(-2.35f, 1.175f, 0.0f);
 	
 		// display brake button
 		gl.glTranslatef(-2.35f, -1.175f, 0.0f);
 		// Brake button: the same layout as the accelerate button, mirrored to the lower left and
 		// highlighted by button2visibillity.
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[3]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);

 		for (int r=0;r<button2visibillity;r++)
 		{
 	 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 11);
 	 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 	 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		}

 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 10);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 8);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		gl.glTranslatef(2.35f, 1.175f, 0.0f);

 		// display ignition lock
 		gl.glTranslatef(-2.35f, 1.175f, 0.0f);
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[3]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		
 		// The ignition background shows texture 11 while the engine runs and 10 once
 		// enginedestroyed is set.
 		if (enginedestroyed == true) gl.glBindTexture(GL10.GL_TEXTURE_2D, 10);
 		else gl.glBindTexture(GL10.GL_TEXTURE_2D, 11);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 9);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		
 		gl.glTranslatef(2.35f, -1.175f, 0.0f);
 		
 		
 		
        // Display head sticker
 		gl.glTranslatef(0.05f, -0.005f, 0.0f);
     
        // Head movement
 		gl.glTranslatef(1.5f, 0.0f, 0.0f);
        // The head sways by rotating hrot degrees around the point (1.5, 0), then counter-rotating
        // 1.5 times as far around (1.1, 0.57). These steps are undone in reverse order after the
        // mouth is drawn.
        gl.glRotatef(hrot, 0.0f, 0.0f, 1.0f);
        gl.glTranslatef(-1.5f, 0.0f, 0.0f);
        
        gl.glTranslatef(1.1f, 0.57f, 0.0f);
        gl.glRotatef(-hrot*1.5f, 0.0f, 0.0f, 1.0f);
        gl.glTranslatef(-1.1f, -0.57f, 0.0f);
 		
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[0]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		

 		// eye - white
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 1);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		// pupils
 		gl.glTranslatef(0.6f+eyexpos, 0.55f+eyeypos, 0.0f);
 		// Slot 1 is the 0.5 pupil quad. Both pupils share the eyexpos/eyeypos offset, and the
 		// second is 0.5 right and 0.155 up from the first.
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[1]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 3);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		gl.glTranslatef(0.5f, 0.155f, 0.0f);
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[1]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 3);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		gl.glTranslatef(-0.5f, -0.155f, 0.0f);
 		gl.glTranslatef(-0.6f-eyexpos, -0.55f-eyeypos, 0.0f);

 		
        // head

 		gl.glTranslatef(1.1f, 0.57f, 0.0f);
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[0]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		// The head is drawn after the eye white and pupils, so it covers them where it is opaque.
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 6);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		gl.glTranslatef(-1.1f, -0.57f, 0.0f);
 		
 		
 		gl.glTranslatef(0.92f, 0.09f, 0.0f);
 		gl.glRotatef(18.5f, 0.0f, 0.0f, 1.0f);
 		// Lip frame: moved to (0.92, 0.09) and tilted 18.5 degrees. The upper lip is lifted by
 		// mouthopen.
 		gl.glTranslatef(0.0f, mouthopen, 0.00f);
 		
 		// upper mouth
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[2]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 4);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		
 		// lower mouth
 		gl.glTranslatef(0.0f, -mouthopen, 0.00f);
 		
 		// The translation before this one cancels the upper lip's lift and this one lowers by the
 		// same amount, so the lips sit 2 × mouthopen apart. For example, 0.014 gives a gap of
 		// 0.028.
 		gl.glTranslatef(0.0f, -mouthopen, 0.0f);
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[2]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 5);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		gl.glTranslatef(0.0f, mouthopen, 0.00f);

 		
 		// Reverses the lip tilt, the head counter-rotation, the head sway and the initial head
 		// offset, in the opposite order to how they were applied.
 		gl.glRotatef(-18.5f, 0.0f, 0.0f, 1.0f);
 		gl.glTranslatef(-0.92f, -0.09f, 0.0f);
 		gl.glTranslatef(1.1f, 0.57f, 0.0f);
        gl.glRotatef(hrot*1.5f, 0.0f, 0.0f, 1.0f);
        gl.glTranslatef(-1.1f, -0.57f, 0.0f);
        gl.glTranslatef(1.5f, 0.0f, 0.0f);
        gl.glRotatef(-hrot, 0.0f, 0.0f, 1.0f);
        gl.glTranslatef(-1.5f, 0.0f, 0.0f);
        gl.glTranslatef(-0.05f, 0.005f, 0.0f);

 		
 		
 		
 		
 		// Two extra quads (slots 4 and 5, textures 12 and 13) drawn on top of everything while
 		// showadnow is true.
 		if (showadnow)
 		{
 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[4]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 12);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

 		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer[5]);
 		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer[0]);
 		gl.glBindTexture(GL10.GL_TEXTURE_2D, 13);
 		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
 				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
 		}
 		 		
 		 		
 		
 		// head movement
        if (changehrot == false) {
        	// hrot rises 0.15 per frame until it reaches 1.5, then falls until it is no longer
        	// positive. With float rounding, the ends of the sway may overshoot slightly.
        	if (hrot <1.5f)
        	{
        		hrot += 0.15f;
        	} else changehrot = true;
        } else if (changehrot == true) {
        	if (hrot >0.0f)
        	{
        		hrot -= 0.15f;
        	} else changehrot = false;
        }
 		
 		
 		
 		
        if (lookleft == false) {
        	// Each frame with no glance in progress has about a 1 in 100 chance of starting one.
        	lookleft = RandomNumber(0, 100);

        } else {
        	if (switchxdirect == false) {
        		// The pupils move left 0.001 and down 0.0005 per frame until eyexpos passes -0.05,
        		// which takes about 50 frames. They then wait for a 1 in 100 chance before
        		// returning to 0.
        		if (eyexpos > -0.05f)
        		{
        			eyexpos -= 0.001f;
        			eyeypos -= 0.0005f;
        		} else {
        			lookstraight = RandomNumber(0, 100);
        			if (lookstraight == true) switchxdirect = true;
        		}
        	} else {
        		if (eyexpos < 0.0f)
        		{
        			eyexpos += 0.001f;
        			eyeypos += 0.0005f;
        		} else {
        			switchxdirect = false;
        			lookstraight = false;
        			lookleft = false;
        		}
        	}

        }
        
        if (saysomething == true)
        {
        	if (changemouthdirect == false) {
        		// The mouth opens by 0.002 per frame until it reaches 0.014, then closes. Each
        		// close adds 1 to mouthcnt, and talking stops after 11 closes.
        		if (mouthopen < 0.014f)
        		{
        			mouthopen += 0.002f;
        		} else changemouthdirect = true;
        	} else if (changemouthdirect == true) {
        		if (mouthopen > 0.000f)
        		{
        			mouthopen -= 0.002f;
        		} else {
        			changemouthdirect = false;
        			mouthcnt++;
        		}
        	} 
        	
        	if (mouthcnt > 10) {
        		saysomething = false;
        		mouthcnt = 0;
        	}
        }

        if (breakpressed == true) {
        	// Braking deepens by 0.01 per frame until speed plus breaking is at or below -0.01.
        	// That cancels the 0.01 base drift, and then all acceleration state is reset so the
        	// vehicle stays stopped.
        	if (speed+breaking > -0.01f)
        		{
        		  breaking -= 0.01f;
        		} else {
        		  speedpot = 0.0025f;
                  acccnt = 0;
                  noisecnt = 0;
                  breaking = -0.01f;
                  speed = 0.0f;
                  
        		}
        	button2visibillity = 1;
        } else {
        	// Releasing the brake clears braking immediately and hides the brake highlight.
        	breaking = 0.0f;
        	button2visibillity = 0;
        }

        
        if (accpressed == true) {
        	buttonvisibillity = 1;

        	// noisecnt rises once per accelerating frame, so the sounds are placed in steps of
        	// about 180 frames. At 541 talking starts, and at 1080 the engine is marked destroyed
        	// and acceleration is switched off.
        	if (noisecnt == 1) SoundManager.playSound(5, 1, 10);
        	else if (noisecnt == 181) SoundManager.playSound(6, 1, 10);
        	else if (noisecnt == 361) SoundManager.playSound(7, 1, 10);
        	else if (noisecnt == 541) {
        		SoundManager.playSound(8, 1, 10);
        		playbreaksound = true;
        		saysomething = true;
        		SoundManager.playSound(3, 1, 10);

        	}
        	else if (noisecnt == 721) SoundManager.playSound(9, 1, 10);
        	else if (noisecnt == 900) SoundManager.playSound(10, 1, 10);
        	else if (noisecnt == 1080) {
        		SoundManager.playSound(11, 1, 10);
        		SoundManager.playSound(15, 1, 20);
        		saysomething = true;
        		enginedestroyed = true;
        		// Clearing accpressed here means the release branch runs on the next frame, so the
        		// vehicle coasts down.
        		accpressed = false;
            	
        	}
        	
        }
 		
        if (accpressed == true) {
        	if (acccnt <360)
        	{
        		speed += speedpot;
        		// speedpot shrinks by a factor of 0.995 each frame. Over the first 360 frames
        		// speed gains about 0.0025 × (1 − 0.995^360) / 0.005, which is roughly 0.42.
        		speedpot = (speedpot/10000.0f)*9950.0f;
        		acccnt++;
        	}
        	
        	// The cap at 1081 stops noisecnt just past the last sound at 1080, so that sound fires
        	// only once per climb.
        	if (noisecnt < 1081) noisecnt++;
        }
        else {
        	   buttonvisibillity = 0;

        	   if (speed>0.0f)      
		        {
        		 // When coasting, the acceleration curve runs backwards: speedpot is divided by
        		 // 0.995 before being subtracted, so the step grows again as it unwinds.
        		 speedpot = (speedpot/9950.0f)*10000.0f;
		           speed -= speedpot;
        		 if (acccnt>0) acccnt--;
        		 
		        } else {
        		  
		          noisecnt = 0;
		          // Clamps any small negative overshoot to 0 and restores the starting step for
		          // the next acceleration.
		          speed = 0.0f;
        		  speedpot = 0.0025f;
		        }
        	   if (noisecnt>0) {
        		   noisecnt--;
		       
		           // Counting back below 541 clears playbreaksound, the flag that was set at frame
		           // 541 on the way up.
		           if (noisecnt < 541) playbreaksound = false;
       		}
		       
		 }
        
        
        
        
        
        
        
		/* Disable the client state before leaving */
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Only the vertex and texture-coordinate arrays are disabled here; the colour array and
		// texturing stay as they were set.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		/* Disable face culling. */
		gl.glDisable(GL10.GL_CULL_FACE);
	}

	/**
	 * Set the vertices according to our {@link FloatBuffer}, this method could
	 * be overrided to set other vertices (non-static).
	 */
	protected void setVertices(float[] vertices, int i) {
		// a float has 4 bytes so we allocate for each coordinate 4 bytes
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		// Native byte order and a direct buffer are needed so GL can read the floats straight from
		// this memory. position(0) makes GL start reading at the first vertex.
		vbb.order(ByteOrder.nativeOrder());
		mVerticesBuffer[i] = vbb.asFloatBuffer();
		mVerticesBuffer[i].put(vertices);
		mVerticesBuffer[i].position(0);
	}

	/**
	 * Set the indices according to our {@link ShortBuffer}, this method
	 * could be overrided to set other indices (non-static).
	 */
	protected void setIndices(short[] indices) {
		// short is 2 bytes, therefore we multiply the number of
		// indices with 2.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		// Every draw call reuses this single index list for all slots; SimplePlane passes 6
		// indices, which make two triangles per quad.
		mNumOfIndices = indices.length;
	}

	/**
	 * Set the texture coordinates according to our {@link FloatBuffer}, this method
	 * could be overrided to set other texture coordinates (non-static).
	 */
	protected void setTextureCoordinates(float[] textureCoords, int i) {
		// float is 4 bytes, therefore we multiply the number of
		// coordinates with 4.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(textureCoords.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		mTextureBuffer[i] = byteBuf.asFloatBuffer();
		mTextureBuffer[i].put(textureCoords);
		// Only slot 0 is ever read by draw, so every quad uses the same full-image mapping.
		mTextureBuffer[i].position(0);
	}
	
	/**
	 * Set the color, if no texture is used or if the texture fails to load.
	 */
	protected void setColor(float red, float green, float blue, float alpha) {
		// Setting the flat color
		mRGBA[0] = red;
		mRGBA[1] = green;
		mRGBA[2] = blue;
		// Used by glColor4f on every draw; values are expected in the range 0..1.
		mRGBA[3] = alpha;
	}

	/**
	 * Set the colors for each vertex (r,g,b,alpha)
	 */
	protected void setColors(float[] colors) {
		// float has 4 bytes.
		ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		mColorBuffer = cbb.asFloatBuffer();
		mColorBuffer.put(colors);
		// Four floats per vertex. Once set, draw enables the colour array on every frame.
		mColorBuffer.position(0);
	}

	/**
	 * Store a bitmap and flag the textures for loading
	 * 
	 */
	public void loadBitmap(Bitmap bitmap, int i) {
			this.mBitmap[i] = bitmap;
			// Setting this flag makes the next draw decode and upload all fourteen textures again.
			mShouldLoadTexture = true;
		}

	/**
	 * Decodes the resource through res, uploads it with linear filtering, clamped horizontally and
	 * repeated vertically, and then recycles the bitmap. The bitmap cannot be used after this
	 * call.
	 */
	private void loadGLTexture(GL10 gl, int indexgl, int indexbipm, int resid) {  

		loadBitmap(BitmapFactory.decodeResource(res, resid), indexbipm);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, indexgl);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_REPEAT);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap[indexbipm], 0);

		mBitmap[indexbipm].recycle();
	}
	
	
	private void genGLTexture(GL10 gl) {
		
	    // Requests 1000 names into textures; the array holds 15000, so the write fits.
	    gl.glGenTextures(1000, textures, 0);
	    

		}


}
