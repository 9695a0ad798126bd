package com.lordedor.pansy3d.engine.resourcemanager;

// 셰이더 프로그램. 각 셰이더 소스의 raw 리소스 ID는 TransitionRenderer.init에서 정해진다.
public final class ShaderProgram {
	public static int sdAVs;
	public static int sdAFs;
	public static int sdAbVs;
	public static int sdAbFs;
	public static int sdBVs;
	public static int sdBFs;
	public static int sdC1Vs;
	public static int sdC1Fs;
	public static int sdC2Vs;
	public static int sdC2Fs;
	public static int sdC3Vs;
	public static int sdC3Fs;
	public static int sdC4Vs;
	public static int sdC4Fs;
	public static int sdD1Vs;
	public static int sdD1Fs;
	public static int sdD2Vs;
	public static int sdD2Fs;
	public static int sdHVs;
	public static int sdHFs;
	public static int sdLVs;
	public static int sdLFs;
	public static int sdPVs;
	public static int sdPFs;
	public static int sdR1Vs;
	public static int sdR1Fs;
	public static int sdR2Vs;
	public static int sdR2Fs;
	public static int sdSVs;
	public static int sdSFs;
	public static int sdT1Vs;
	public static int sdT1Fs;
	public static int sdT2Vs;
	public static int sdT2Fs;
	public static int sdVVs;
	public static int sdVFs;
	public static int sdW1Vs;
	public static int sdW1Fs;
	public static int sdW2Vs;
	public static int sdW2Fs;
	public static int sdW3Vs;
	public static int sdW3Fs;

	// The shader sources the models ask for by name (numbers only: no shader is compiled here).
	public static final int ALPHA_FRAGMENT_SHADER = 1;
	public static final int ALPHA_VERTEX_SHADER = 2;
	public static final int CLOCK_WIPE_FRAGMENT_SHADER = 3;
	public static final int CLOCK_WIPE_MODES_FRAGMENT_SHADER = 4;
	public static final int CLOCK_WIPE_MODES_VERTEX_SHADER = 5;
	public static final int CLOCK_WIPE_VERTEX_SHADER = 6;
	public static final int COLORED_FRAGMENT_SHADER = 7;
	public static final int COLORED_SHAPE_FRAGMENT = 8;
	public static final int COLORED_SHAPE_VERTEX = 9;
	public static final int COLORED_VERTEX_SHADER = 10;
	public static final int COLOR_FRAGMENT = 11;
	public static final int COLOR_FRAGMENT_SHADER = 12;
	public static final int COLOR_VERTEX = 13;
	public static final int COLOR_VERTEX_SHADER = 14;
	public static final int CROSS_FRAGMENT_SHADER = 15;
	public static final int CROSS_VERTEX_SHADER = 16;
	public static final int DARKNESS_FRAGMENT_SHADER = 17;
	public static final int DARKNESS_VERTEX_SHADER = 18;
	public static final int DEFAULT_FRAGMENT_SHADER = 19;
	public static final int DEFAULT_VERTEX_SHADER = 20;
	public static final int DIRECTIONAL_FLAG_FRAGMENT_SHADER = 21;
	public static final int DIRECTIONAL_FLAG_VERTEX_SHADER = 22;
	public static final int FLAG_FRAGMENT_SHADER = 23;
	public static final int FLAG_VERTEX_SHADER = 24;
	public static final int FLIP_SKINNING_FS = 25;
	public static final int FLIP_SKINNING_VS = 26;
	public static final int FRAGMENT_SHADER = 27;
	public static final int HIVE_FRAGMENT_SHADER = 28;
	public static final int HIVE_VERTEX_SHADER = 29;
	public static final int MASK_FRAGMENT_SHADER = 30;
	public static final int MASK_VERTEX_SHADER = 31;
	public static final int NORMAL_FRAGMENT_SHADER = 32;
	public static final int NORMAL_VERTEX_SHADER = 33;
	public static final int PAGE_FRAGMENT_SHADER = 34;
	public static final int PAGE_VERTEX_SHADER = 35;
	public static final int QUAD_SKINNING_FS = 36;
	public static final int QUAD_SKINNING_VS = 37;
	public static final int ROTATE_SKINNING_FS = 38;
	public static final int ROTATE_SKINNING_VS = 39;
	public static final int ROTATING_SKINNING_FS = 40;
	public static final int ROTATING_SKINNING_VS = 41;
	public static final int SHADOW_FRAGMENT_SHADER = 42;
	public static final int SHADOW_VERTEX_SHADER = 43;
	public static final int SHAPE_WIPE_FRAGMENT_SHADER = 44;
	public static final int SHAPE_WIPE_VERTEX_SHADER = 45;
	public static final int SOLID_MASK_FRAGMENT_SHADER = 46;
	public static final int SOLID_MASK_VERTEX_SHADER = 47;
	public static final int TEXTURE_ALPHA_FRAGMENT = 48;
	public static final int TEXTURE_ALPHA_FRAGMENT_SHADER = 49;
	public static final int TEXTURE_ALPHA_VERTEX = 50;
	public static final int TEXTURE_ALPHA_VERTEX_SHADER = 51;
	public static final int TEXTURE_FRAGMENT_SHADER = 52;
	public static final int TEXTURE_FS = 53;
	public static final int TEXTURE_VERTEX_SHADER = 54;
	public static final int TEXTURE_VS = 55;
	public static final int TILE_FLIP_FRAGMENT_SHADER = 56;
	public static final int TILE_FLIP_VERTEX_SHADER = 57;
	public static final int VERTEX_SHADER = 58;

	// Locations are handed out per name, as a linked program would.
	final java.util.Map<String, Integer> locations = new java.util.HashMap<String, Integer>();

	// The mesh, texture and transform last bound; drawing itself is left to GL, which isn't here.
	public Mesh currentMesh;
	public Texture currentTexture;
	public com.lordedor.pansy3d.engine.common.Matrix2 currentTransform;

	public int getUniformLocation(String name) {
		Integer location = locations.get(name);
		if (location == null) {
			location = locations.size();
			locations.put(name, location);
		}
		return location;
	}

	public int getAttribLocation(String name) { return getUniformLocation(name); }
	public int getAttributeLocation(String name) { return getUniformLocation(name); }
	public int getAttribute(String name) { return getUniformLocation(name); }
	public int attribute(String name) { return getUniformLocation(name); }
	public int getUniform(String name) { return getUniformLocation(name); }
	public int uniform(String name) { return getUniformLocation(name); }

	public void begin() { }
	public void end() { }
	public void use() { }
	public void unuse() { }
	public void release() { locations.clear(); }

	public void setMesh(Mesh mesh) { currentMesh = mesh; }
	public void bindMesh(Mesh mesh) { setMesh(mesh); }
	public void useMesh(Mesh mesh) { setMesh(mesh); }
	public void bind(Mesh mesh) { setMesh(mesh); }
	public void setShape(Mesh mesh) { setMesh(mesh); }
	public void bindShape(Mesh mesh) { setMesh(mesh); }

	public void setTexture(Texture texture) { currentTexture = texture; }
	public void bindTexture(Texture texture) { setTexture(texture); }
	public void bindTexture(Texture texture, int unit) { setTexture(texture); }
	public void useTexture(Texture texture) { setTexture(texture); }
	public void bind(Texture texture) { setTexture(texture); }
	public void bind(Texture texture, int unit) { setTexture(texture); }

	public void setMatrices(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { currentTransform = transform; }
	public void applyMatrices(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { setMatrices(transform, scene, params); }
	public void applyTransform(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { setMatrices(transform, scene, params); }
	public void setTransform(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { setMatrices(transform, scene, params); }
	public void draw(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { setMatrices(transform, scene, params); }
	public void render(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { setMatrices(transform, scene, params); }
	public void drawPanel(com.lordedor.pansy3d.engine.common.Matrix2 transform, com.lordedor.pansy3d.engine.scene.Scene scene, Object params) { setMatrices(transform, scene, params); }

	public static void setVertexAttribute(int location, int size, java.nio.FloatBuffer buffer) { }
	public static void setAttribPointer(int location, int size, java.nio.FloatBuffer buffer) { }
	public static void setAttribute(int location, int size, java.nio.FloatBuffer buffer) { }
	public static void setAttributePointer(int location, int size, java.nio.FloatBuffer buffer) { }
	public static void bindVertexBuffer(int location, int size, java.nio.FloatBuffer buffer) { }
}
