package com.lordedor.pansy3d.engine;

import com.lordedor.pansy3d.engine.resourcemanager.Loader;
import com.lordedor.pansy3d.engine.resourcemanager.ResourceManager;

// 엔진이 공유하는 로더와 리소스.
public final class EngineContext {
	public final Loader loader = new Loader();
	public final ResourceManager resourceManager = new ResourceManager();
	public final GLContext glContext = new GLContext();
}
