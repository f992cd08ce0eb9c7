package welvivo.drivinsnoop.com.mesh;

/**
 * Builds the quads Mesh.draw() uses; slot numbers must match the mVerticesBuffer indices there.
 */
public class SimplePlane extends Mesh {

	/**
	 * Initiate the plane with default values
	 */
	public SimplePlane() {
		this(1.0f, 1.0f);
	}

	/** Initiate the plane; width and height are not used */
	public SimplePlane(float width, float height) {
		// t is 1 at the bottom and 0 at the top because bitmap rows start at the top; every quad
		// shares these.
		float textureCoordinates[] = {
		         0.0f,  1.0f,
		         1.0f,  1.0f,
		         0.0f,  0.0f,
		         1.0f,  0.0f
		
			
		};
		
		
		// Two counter-clockwise triangles, 0-1-2 and 1-3-2, matching glFrontFace(GL_CCW); each
		// vertex set keeps this corner order.
		short[] indices = new short[] {0,1,2,1,3,2};
		
	    // 5.8 wide, 0.2 more than the 5.6 wrap distance, so the two ground copies overlap.
	    float verticesground[] = {
	    	-2.9f, -2.0f, 0.0f,  // 0. left-bottom
	    	2.9f, -2.0f, 0.0f,  // 1. right-bottom
	    	-2.9f,  2.0f, 0.0f,  // 2. left-top
	    	2.9f,  2.0f, 0.0f   // 3. right-top
	    };

	    float verticespupils[] = {
	    	-0.25f, -0.25f, 0.0f,  // 0. left-bottom
	    	0.25f, -0.25f, 0.0f,  // 1. right-bottom
	    	-0.25f,  0.25f, 0.0f,  // 2. left-top
	    	0.25f,  0.25f, 0.0f   // 3. right-top
	    };

	    float verticeslips[] = {
	    	-0.65f, -0.59f, 0.0f,  // 0. left-bottom
	    	0.65f, -0.59f, 0.0f,  // 1. right-bottom
	    	-0.65f,  0.59f, 0.0f,  // 2. left-top
	    	0.65f,  0.59f, 0.0f   // 3. right-top
	    };
	    
	    
	    float verticesacc[] = {
	    	-0.35f, -0.35f, 0.0f,  // 0. left-bottom
	    	0.35f, -0.35f, 0.0f,  // 1. right-bottom
	    	-0.35f,  0.35f, 0.0f,  // 2. left-top
	    	0.35f,  0.35f, 0.0f   // 3. right-top
	    };
	    
	    
	    float verticesad[] = {
	    	-1.5f, -1.0f, 0.0f,  // 0. left-bottom
	    	1.5f, -1.0f, 0.0f,  // 1. right-bottom
	    	-1.5f,  1.0f, 0.0f,  // 2. left-top
	    	1.5f,  1.0f, 0.0f   // 3. right-top
	    };
	    
	    // Spans -0.85 to 0.95, so its centre sits 0.05 above the origin.
	    float verticesadgrudge[] = {
		    	-1.25f, -0.85f, 0.0f,  // 0. left-bottom
		    	1.25f, -0.85f, 0.0f,  // 1. right-bottom
		    	-1.25f,  0.95f, 0.0f,  // 2. left-top
		    	1.25f,  0.95f, 0.0f   // 3. right-top
		    };
	    
	    
	    setIndices(indices);
		// Slot 0 ground, sticker, eye white and head; 1 pupils; 2 lips; 3 buttons and lock; 4 and
		// 5 the ad layers.
		setVertices(verticesground, 0);
		setVertices(verticespupils, 1);
		setVertices(verticeslips, 2);
		setVertices(verticesacc, 3);
		setVertices(verticesad, 4);
		setVertices(verticesadgrudge, 5);
		setTextureCoordinates(textureCoordinates, 0);
	}
}
