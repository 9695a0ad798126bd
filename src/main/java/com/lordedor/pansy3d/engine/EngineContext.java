/*
 * Builds one loader, resource manager, GL context and shader manager per instance, and the alias
 * fields point at those same objects. Each alias must follow its target because field initializers
 * run in declaration order.
 */
package com.lordedor.pansy3d.engine;

import com.lordedor.pansy3d.engine.resourcemanager.Loader;
import com.lordedor.pansy3d.engine.resourcemanager.ResourceManager;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderManager;

// 엔진이 공유하는 로더와 리소스.
public class EngineContext {
	public final Loader loader = new Loader();
	public final ResourceManager resourceManager = new ResourceManager();
	public final GLContext glContext = new GLContext();

	// 모델이 쓰는 이름들: 메쉬는 리소스 관리자, 셰이더는 셰이더 관리자.
	public final ResourceManager meshManager = resourceManager, meshes = resourceManager, shapeManager = resourceManager;
	public final ShaderManager shaderManager = new ShaderManager(), shaders = shaderManager, programs = shaderManager;
}
