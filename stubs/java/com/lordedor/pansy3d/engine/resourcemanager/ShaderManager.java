package com.lordedor.pansy3d.engine.resourcemanager;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the 3D transition engine's shader cache (an OpenGL renderer that can't be had):
// one program object per pair of shader sources, nothing compiled.
public class ShaderManager {
	final Map<String, ShaderProgram> programs = new HashMap<String, ShaderProgram>();

	public ShaderProgram getProgram(int vertexShader, int fragmentShader) {
		String key = vertexShader + "/" + fragmentShader;
		ShaderProgram program = programs.get(key);
		if (program == null) {
			program = new ShaderProgram();
			programs.put(key, program);
		}
		return program;
	}

	public ShaderProgram getShader(int vertexShader, int fragmentShader) {
		return getProgram(vertexShader, fragmentShader);
	}

	public ShaderProgram get(int vertexShader, int fragmentShader) {
		return getProgram(vertexShader, fragmentShader);
	}

	public ShaderProgram load(int vertexShader, int fragmentShader) {
		return getProgram(vertexShader, fragmentShader);
	}
}
