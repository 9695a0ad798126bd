/*
 * Builds meshes on demand from named producers and keeps each built mesh for reuse. getMesh, get,
 * load and getShape all resolve through meshProducers and produce a mesh only on the first
 * request. The producers share three builders: grid for flat or domed rectangles, fan for discs,
 * cones and polygons, and box for a cube, all within -1 to 1.
 */
package com.lordedor.pansy3d.engine.resourcemanager;

import android.content.Context;

import com.lordedor.pansy3d.engine.meshresource.ClockMesh;

import java.util.HashMap;
import java.util.Map;

// 이름으로 메쉬를 만드는 생산자들을 모아 둔다.
public final class ResourceManager {
	public Context context;

	// 메쉬 이름 -> 생산자. TransitionRenderer가 서피스 생성 시 채운다.
	public final Map<String, MeshProducer> meshProducers = new HashMap<String, MeshProducer>();

	// 만들어진 메쉬
	final Map<String, Mesh> meshes = new HashMap<String, Mesh>();

	// 이름의 메쉬를 돌려준다. 처음 요청할 때 만든다. 생산자가 없으면 null.
	public final Mesh getMesh(String name) {
		Mesh mesh = meshes.get(name);
		if (mesh == null) {
			// A missing producer returns null without caching anything, so a producer registered
			// later still works for that name.
			MeshProducer producer = meshProducers.get(name);
			if (producer == null) {
				return null;
			}
			mesh = producer.produce();
			// If produce returns null, the null is stored but still reads as a miss next time, so
			// the producer runs again.
			meshes.put(name, mesh);
		}
		return mesh;
	}

	// 모델이 쓰는 다른 이름들
	public final Mesh get(String name) {
		return getMesh(name);
	}

	public final Mesh load(String name) {
		return getMesh(name);
	}

	public final Shape getShape(String name) {
		Mesh mesh = getMesh(name);
		// Builds a new Shape on every call from the cached mesh's arrays; a missing mesh gives
		// null.
		return mesh == null ? null : new Shape(mesh.positions, mesh.texCoords, mesh.indices);
	}

	public abstract static class MeshProducer {
		protected final ResourceManager resourceManager;

		protected MeshProducer(ResourceManager resourceManager) {
			this.resourceManager = resourceManager;
		}

		public abstract Mesh produce();
	}

	// (-1,-1)..(1,1) 평면을 cols x rows 칸으로 나눈 격자. z는 height(u, v).
	static Mesh grid(int cols, int rows, boolean height) {
		// There is one more vertex than cells in each direction: a 1x1 grid has 4 vertices and a
		// 16x16 grid has 289.
		int vc = (cols + 1) * (rows + 1);
		float[] pos = new float[vc * 3];
		float[] uv = new float[vc * 2];
		for (int r = 0; r <= rows; r++) {
			for (int c = 0; c <= cols; c++) {
				int i = r * (cols + 1) + c;
				float u = (float) c / cols, v = (float) r / rows;
				// u from 0 to 1 maps x from -1 to 1, and v maps y from 1 down to -1. Row 0 is
				// therefore the top edge, and texture v=0 lands there.
				pos[i * 3] = u * 2 - 1;
				pos[i * 3 + 1] = 1 - v * 2;
				// 높이 메쉬는 가운데가 솟은 모양
				pos[i * 3 + 2] = height ? (float) (Math.sin(Math.PI * u) * Math.sin(Math.PI * v)) : 0;
				uv[i * 2] = u;
				uv[i * 2 + 1] = v;
			}
		}
		short[] idx = new short[cols * rows * 6];
		int k = 0;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Index values are cast to short, so the vertex count must stay below 32768; the
				// 30x30 grid uses 961.
				short a = (short) (r * (cols + 1) + c), b = (short) (a + 1);
				short d = (short) (a + cols + 1), e = (short) (d + 1);
				// a is the cell's top-left corner, b top-right, d bottom-left and e bottom-right.
				// Both triangles run counterclockwise seen from +z.
				idx[k++] = a; idx[k++] = d; idx[k++] = b;
				idx[k++] = b; idx[k++] = d; idx[k++] = e;
			}
		}
		return new Mesh(pos, uv, idx);
	}

	// 중심 (0,0,apex)과 반지름 1의 원둘레를 잇는 부채꼴. 면 수는 segments.
	static Mesh fan(int segments, float apex, float startAngle) {
		// Holds one centre vertex plus segments+1 ring vertices. s runs up to segments inclusive,
		// which repeats the start angle so the last triangle can close onto it.
		float[] pos = new float[(segments + 2) * 3];
		float[] uv = new float[(segments + 2) * 2];
		pos[2] = apex;
		uv[0] = 0.5f;
		uv[1] = 0.5f;
		for (int s = 0; s <= segments; s++) {
			double a = startAngle + 2 * Math.PI * s / segments;
			float x = (float) Math.cos(a), y = (float) Math.sin(a);
			int i = s + 1;
			pos[i * 3] = x;
			pos[i * 3 + 1] = y;
			uv[i * 2] = (x + 1) / 2;
			uv[i * 2 + 1] = (1 - y) / 2;
		}
		short[] idx = new short[segments * 3];
		for (int s = 0; s < segments; s++) {
			// Every triangle shares centre vertex 0 and joins neighbours s+1 and s+2 in order of
			// increasing angle, which runs counterclockwise seen from +z.
			idx[s * 3] = 0;
			idx[s * 3 + 1] = (short) (s + 1);
			idx[s * 3 + 2] = (short) (s + 2);
		}
		return new Mesh(pos, uv, idx);
	}

	// 중심이 원점인 한 변 2의 상자, 면마다 텍스쳐 전체.
	static Mesh box() {
		float[][] n = { {0,0,1}, {0,0,-1}, {1,0,0}, {-1,0,0}, {0,1,0}, {0,-1,0} };
		float[] pos = new float[6 * 4 * 3];
		float[] uv = new float[6 * 4 * 2];
		short[] idx = new short[6 * 6];
		float[][] corners = { {-1, 1}, {1, 1}, {-1, -1}, {1, -1} };
		for (int f = 0; f < 6; f++) {
			float[] nn = n[f];
			// 면 위의 두 축
			float[] ax = nn[0] != 0 ? new float[] {0, 0, -nn[0]} : new float[] {nn[2] != 0 ? nn[2] : 1, 0, 0};
			float[] ay = nn[1] != 0 ? new float[] {0, 0, -nn[1]} : new float[] {0, 1, 0};
			for (int c = 0; c < 4; c++) {
				int i = f * 4 + c;
				for (int k = 0; k < 3; k++) {
					pos[i * 3 + k] = nn[k] + corners[c][0] * ax[k] + corners[c][1] * ay[k];
				}
				uv[i * 2] = (corners[c][0] + 1) / 2;
				uv[i * 2 + 1] = (1 - corners[c][1]) / 2;
			}
			short b = (short) (f * 4);
			short[] q = { b, (short) (b + 2), (short) (b + 1), (short) (b + 1), (short) (b + 2), (short) (b + 3) };
			System.arraycopy(q, 0, idx, f * 6, 6);
		}
		return new Mesh(pos, uv, idx);
	}

	static class GridProducer extends MeshProducer {
		final int cols, rows;
		final boolean height;

		GridProducer(ResourceManager rm, int cols, int rows, boolean height) {
			super(rm);
			this.cols = cols;
			this.rows = rows;
			this.height = height;
		}

		@Override
		public Mesh produce() {
			return grid(cols, rows, height);
		}
	}

	static class FanProducer extends MeshProducer {
		final int segments;
		final float apex, startAngle;

		FanProducer(ResourceManager rm, int segments, float apex, float startAngle) {
			super(rm);
			this.segments = segments;
			this.apex = apex;
			this.startAngle = startAngle;
		}

		@Override
		public Mesh produce() {
			return fan(segments, apex, startAngle);
		}
	}

	// 둥근 면: 촘촘한 격자에 높이를 준 것
	public static final class FootballMeshProducer extends GridProducer {
		/**
		 * A 16x16 domed grid: the corners sit at z=0 and the middle vertex (u=v=0.5) at z=1.
		 */
		public FootballMeshProducer(ResourceManager rm) { super(rm, 16, 16, true); }
	}

	public static final class SolidShapeMeshProducer extends GridProducer {
		public SolidShapeMeshProducer(ResourceManager rm) { super(rm, 1, 1, false); }
	}

	public static final class ColoredShapeMeshProducer extends GridProducer {
		public ColoredShapeMeshProducer(ResourceManager rm) { super(rm, 1, 1, false); }
	}

	public static final class SolidBoxMeshProducer extends MeshProducer {
		public SolidBoxMeshProducer(ResourceManager rm) { super(rm); }

		@Override
		public Mesh produce() {
			return box();
		}
	}

	public static final class QuadShapeMeshProducer extends GridProducer {
		public QuadShapeMeshProducer(ResourceManager rm) { super(rm, 1, 1, false); }
	}

	public static final class DensedShapeMeshProducer10x10 extends GridProducer {
		public DensedShapeMeshProducer10x10(ResourceManager rm) { super(rm, 10, 10, false); }
	}

	public static final class DensedShapeMeshProducer20x20 extends GridProducer {
		public DensedShapeMeshProducer20x20(ResourceManager rm) { super(rm, 20, 20, false); }
	}

	public static final class DensedShapeMeshProducer30x30 extends GridProducer {
		public DensedShapeMeshProducer30x30(ResourceManager rm) { super(rm, 30, 30, false); }
	}

	public static final class DensedShapeMeshProducer15x1 extends GridProducer {
		public DensedShapeMeshProducer15x1(ResourceManager rm) { super(rm, 15, 1, false); }
	}

	public static final class DensedShapeMeshProducer4x4 extends GridProducer {
		public DensedShapeMeshProducer4x4(ResourceManager rm) { super(rm, 4, 4, false); }
	}

	public static final class Cone extends FanProducer {
		public Cone(ResourceManager rm) { super(rm, 32, 1, 0); }
	}

	public static final class SolidShapeHasNormalMeshProducer extends GridProducer {
		public SolidShapeHasNormalMeshProducer(ResourceManager rm) { super(rm, 1, 1, false); }
	}

	public static final class HeightFullShapeMesh extends GridProducer {
		public HeightFullShapeMesh(ResourceManager rm) { super(rm, 20, 20, true); }
	}

	public static final class Circle extends FanProducer {
		public Circle(ResourceManager rm) { super(rm, 64, 0, 0); }
	}

	public static final class Diamond extends FanProducer {
		/**
		 * Four segments starting at angle 0 put the corners on the axes at (1,0), (0,1), (-1,0)
		 * and (0,-1).
		 */
		public Diamond(ResourceManager rm) { super(rm, 4, 0, 0); }
	}

	// 12시 방향에서 시작하는 시계 모양 부채꼴
	public static final class ClockShapeMesh extends FanProducer {
		/**
		 * Sixty segments starting at angle pi/2, so the first ring vertex is (0,1) and the angles
		 * then grow counterclockwise.
		 */
		public ClockShapeMesh(ResourceManager rm) { super(rm, 60, 0, (float) (Math.PI / 2)); }

		// 시계 닦기 모델은 이 메쉬를 ClockMesh로 읽는다.
		@Override
		public Mesh produce() {
			Mesh fan = super.produce();
			return new ClockMesh(fan.positions, fan.texCoords, fan.indices);
		}
	}

	public static final class Square extends FanProducer {
		/**
		 * Four segments rotated by pi/4 put the corners at about (0.707, 0.707) and the other
		 * diagonals, giving a square with sides parallel to the axes.
		 */
		public Square(ResourceManager rm) { super(rm, 4, 0, (float) (Math.PI / 4)); }
	}
}
