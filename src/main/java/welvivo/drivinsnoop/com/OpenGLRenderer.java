/*
 * Keeps an ordered list of meshes and serves as a GLSurfaceView renderer: onSurfaceCreated sets
 * depth-tested smooth shading once, onSurfaceChanged sets a 45-degree perspective for each new
 * size, and onDrawFrame clears and redraws every mesh in the order added.
 */
package welvivo.drivinsnoop.com;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import welvivo.drivinsnoop.com.mesh.Mesh;

/** Draws each mesh added once a frame, 4 units in front of the eye. */
public class OpenGLRenderer implements GLSurfaceView.Renderer {

	private final List<Mesh> meshes = new ArrayList<Mesh>();

	public void addMesh(Mesh mesh) {
		meshes.add(mesh);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets each quad at z 0 cover the ones drawn before it.
		gl.glDepthFunc(GL10.GL_LEQUAL);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The aspect ratio is width over height, so the 800x480 surface the tests use gives about
		// 1.667.
		GLU.gluPerspective(gl, 45.0f, (float) width / height, 0.1f, 100.0f);
		// Switching back leaves the modelview matrix current, so onDrawFrame's reset and translate
		// never touch the projection.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Resetting each frame keeps the -4 translate from building up frame after frame.
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, -4.0f);
		for (Mesh mesh : meshes) {
			mesh.draw(gl);
		}
	}
}
