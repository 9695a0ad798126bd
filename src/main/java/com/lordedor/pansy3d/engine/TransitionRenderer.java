/*
 * Renders slide transitions through a GLSurfaceView that draws only when a render is requested.
 * init checks for OpenGL ES 2.0, configures the view, installs SurfaceRenderer, starts a daemon
 * RenderLoop thread, assigns shader resource ids and finally sets ready. RenderLoop polls the
 * loader queue and requests renders. On the GL thread, onDrawFrame handles pending loader work
 * through redrawFlag, runs tick once ready, and calls the frame callbacks while not paused.
 * onSurfaceCreated registers mesh producers, builds a TransitionModel2 sized to the view and runs
 * the stored step. stopped, redrawFlag.pending and timeState.paused are shared between RenderLoop
 * and the GL thread.
 */
package com.lordedor.pansy3d.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;

import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.slideshow.HslSlideShowTransitionView;
import com.lordedor.pansy3d.FrameCallback;
import com.lordedor.pansy3d.RendererConfig;
import com.lordedor.pansy3d.RendererProxy;
import com.lordedor.pansy3d.engine.common.FpsCounter;
import com.lordedor.pansy3d.engine.resourcemanager.ResourceManager;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.transitions.TransitionManager;
import com.lordedor.pansy3d.transitions.models.TransitionModel2;
import com.lordedor.sidetransition.TransitionCallback;
import com.lordedor.sidetransition.TransitionStep;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 슬라이드 전환 효과를 렌더링 하는 클래스.
// 모델의 관리 및 호출하는데 GL 스레드에 대한 처리를 담당한다.
public final class TransitionRenderer
{
	// 슬라이드 전환 애플리케이션 컨텍스트
	Context context;
	
	// GLSurfaceView
	GLSurfaceView surfaceView;
	
	// GLSurfaceView 렌더러
	SurfaceRenderer surfaceRenderer;
	
	// 로더 큐를 감시하는 스레드
	Thread loop;
	
	// 렌더 스레드
	Thread renderThread;

	// 엔진 컨텍스트.
	public EngineContext engineContext;
	
	// 3D 전환 효과 모델의 관리자
	public TransitionManager transitionManager = new TransitionManager();
	
	// TimeState
	TimeState timeState = new TimeState();
	
	// 렌더러가 준비되었는지 나타낸다.
	boolean ready;
	
	// GL 설정이 끝났는지 나타낸다.
	boolean initialized;
	
	// 엔진이 중지되었는지 나타낸다.
	public boolean stopped = false;
	
	int count = 0;
	
	// 서피스가 만들어진 뒤 실행할 단계
	TransitionStep step;

	// 역방향 전환 여부
	boolean reverse;
	
	// FPS 카운터
	FpsCounter fpsCounter = new FpsCounter();

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs this renderer, and
	 * throws if that thread has no Looper.
	 */
	Handler handler = new Handler();
	
	// Readiness 조건 콜백입니다.
	public RendererProxy.ReadyCondition readyCondition;
	
	// 일시 정지 상태가 아닐 때 매 프레임 호출되는 콜백
	public ArrayList<FrameCallback> frameCallbacks;

	// GL 스레드에 로더 큐 처리를 알리는 플래그
	RedrawFlag redrawFlag = new RedrawFlag();
	
	// GL 스레드에서 로더 큐를 처리하도록 알리는 플래그를 담는다.
	final class RedrawFlag {
		/**
		 * RenderLoop sets this when the loader queue has items, and onDrawFrame clears it after
		 * processing them on the GL thread.
		 */
		boolean pending;
		
		public RedrawFlag() {
			this.pending = false;
		}
	}
	
	// loader queue를 감시하며 렌더링을 요청하는 스레드
	final class RenderLoop extends Thread {
		@Override
		public final void run() {
			// Runs until stopped becomes true; the thread is a daemon, so it does not keep the
			// process alive.
			while (!stopped) {
				// Takes one snapshot per pass, so the same emptiness value drives both the render
				// request and the sleep decision.
				boolean finish = engineContext.loader.queue.items.isEmpty();
				if (!finish) {
					// The flag is set before requestRender so the next onDrawFrame sees pending
					// work.
					redrawFlag.pending = true;
					surfaceView.requestRender();
				}
				
				// 일시 정지 중에는 계속 렌더링을 요청한다.
				if (timeState.paused) {
					// While paused, renders are requested on every pass with no sleep.
					surfaceView.requestRender();
				} else {// 큐가 비어 있으면 잠시 쉰다.
					// Sleeps only when not paused and the queue is empty; a non-empty queue loops
					// straight back, and an interrupt merely ends the sleep early.
					if (finish)
						try { sleep(10); } catch (InterruptedException ie) { }
				}
			}
			// One last render request after stopping, so the GL thread draws once more.
			surfaceView.requestRender();
		}
	}
	
	// GLSurfaceView 렌더러
	public final class SurfaceRenderer implements GLSurfaceView.Renderer
	{
		// 서피스가 처음 만들어졌을때 호출된다.
		@Override
		public final void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			// 전환 중이 아닐 때만 리소스를 초기화한다.
			if ( transitionManager == null || ! transitionManager.isAnimating() )
			{
				// Everything in this block is skipped if the surface is created again during a
				// transition, which keeps the running model. put replaces any producer already
				// stored under the same key.
				ResourceManager resourceManager = engineContext.resourceManager;
				resourceManager.context = context;
				resourceManager.meshProducers.put("mesh", new ResourceManager.FootballMeshProducer(resourceManager));

				resourceManager.meshProducers.put("solidshape", new ResourceManager.SolidShapeMeshProducer(resourceManager));
				resourceManager.meshProducers.put("coloredshape", new ResourceManager.ColoredShapeMeshProducer(resourceManager));
				resourceManager.meshProducers.put("solidbox", new ResourceManager.SolidBoxMeshProducer(resourceManager));
				resourceManager.meshProducers.put("quadshape", new ResourceManager.QuadShapeMeshProducer(resourceManager));
				resourceManager.meshProducers.put("densedshape10x10", new ResourceManager.DensedShapeMeshProducer10x10(resourceManager));
				resourceManager.meshProducers.put("densedshape20x20", new ResourceManager.DensedShapeMeshProducer20x20(resourceManager));
				resourceManager.meshProducers.put("densedshape30x30", new ResourceManager.DensedShapeMeshProducer30x30(resourceManager));
				resourceManager.meshProducers.put("densedshape15x1", new ResourceManager.DensedShapeMeshProducer15x1(resourceManager));
				resourceManager.meshProducers.put("densedshape4x4", new ResourceManager.DensedShapeMeshProducer4x4(resourceManager));
				resourceManager.meshProducers.put("cone", new ResourceManager.Cone(resourceManager));
				resourceManager.meshProducers.put("solidhasnormalshape", new ResourceManager.SolidShapeHasNormalMeshProducer(resourceManager));
				resourceManager.meshProducers.put("heightshape", new ResourceManager.HeightFullShapeMesh(resourceManager));
				resourceManager.meshProducers.put("circle", new ResourceManager.Circle(resourceManager));
				resourceManager.meshProducers.put("diamond", new ResourceManager.Diamond(resourceManager));
				resourceManager.meshProducers.put("clockshape", new ResourceManager.ClockShapeMesh(resourceManager));
				resourceManager.meshProducers.put("square", new ResourceManager.Square(resourceManager));

				// The loader and GL context need the Android context to load resources.
				engineContext.glContext.context = context;
				engineContext.loader.context = context;

				// The size comes from the view's local visible rect, not from onSurfaceChanged,
				// which has not run yet at this point.
				Rect rect = new Rect();
				surfaceView.getLocalVisibleRect(rect);
				int width = rect.width();
				int height = rect.height();

				// 현재 크기로 전환 모델을 만든다.
				try
				{
					// Storing the size here lets onSurfaceChanged skip the resize when it reports
					// the same dimensions.
					transitionManager.width = width;
					transitionManager.height = height;
					// The model is stored as currentModel, in models[1] and as activeModel, which
					// tick draws. Any exception from init is discarded, and fields assigned before
					// it stay set.
					transitionManager.currentModel = new TransitionModel2();
					transitionManager.currentModel.init(context, timeState, width, height, engineContext);
					transitionManager.models[1] = transitionManager.currentModel;
					transitionManager.activeModel = transitionManager.currentModel;
				}
				catch (Exception e)
				{
				}

				// The step runs after the model exists, on the GL thread; its exceptions are
				// printed and not rethrown.
				if (step != null)
				{
					try
					{
						step.execute();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
				// Records the GL thread that created the surface.
				renderThread = Thread.currentThread();
			}
		}

		@Override
		public final void onDrawFrame(GL10 gl) 
		{
			// 대기 중인 로더 요청을 처리한다.
			if (redrawFlag.pending) {
				// Loader work runs here because GL calls are only valid on the GL thread.
				engineContext.loader.processPending();
				redrawFlag.pending = false;
			}
			
			// 전환 애니메이션을 진행한다.
			if (ready) 
				tick();
			
			// 프레임 콜백 호출
			if (!timeState.paused) {
				if (frameCallbacks != null) {
					for (FrameCallback fc : frameCallbacks) {
						// Each callback receives the constant 2, not a frame count.
						fc.onFrame(2);
					}
				}
			}
		}

		@Override
		public final void onSurfaceChanged(GL10 gl, int w, int h) 
		{
			try
			{
				// The viewport always follows the new surface size, even when the model is not
				// resized.
				GLES20.glViewport(0, 0, w, h);

				// 크기가 바뀌면 현재 모델에 알린다.
				if (transitionManager.width != w || transitionManager.height != h)
				{
					// A model created in onSurfaceCreated may not exist yet, for example if its
					// init threw.
					if ( transitionManager.currentModel != null )
					{
						transitionManager.currentModel.resize(w, h);
					}

					transitionManager.width = w;
					transitionManager.height = h;
				}
			}
			catch (Exception e)
			{
				// Exceptions are dropped, and the stored size stays unchanged if resize throws.
				return;
			}
		}
	};
	
	// TransitionRenderer를 초기화한다.
	// ES 2.0을 지원하지 않으면 false를 반환한다.
	public final boolean init(Context context, GLSurfaceView surfaceView, TransitionStep step, RendererConfig config)
	{
		// Each init call replaces the engine context, so resources from a previous one are no
		// longer reachable through this renderer.
		engineContext = new EngineContext();
		 
		this.step = step;
		this.context = context;
		this.surfaceView = surfaceView;
		
		// ES 2.0을 지원하지 않는 경우 아무것도 하지 않도록 한다.
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo configInfo = activityManager.getDeviceConfigurationInfo();
		
		// reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 means 2.0 and
		// 0x30000 also passes.
		if (configInfo.reqGlEsVersion >= 0x20000) // 2.0
		{
			try {
				// GL 설정
				surfaceView.setEGLContextClientVersion(2);
			} catch (Exception e) {
				e.printStackTrace();
				// Retries once after one second; a second failure returns false before RenderLoop
				// is started.
				try {
					Thread.sleep(1000);
					surfaceView.setEGLContextClientVersion(2);
				} catch (Exception e1) {
					e1.printStackTrace();
					return false;
				}
			}

			// 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil.
			surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			surfaceRenderer = new SurfaceRenderer();
			surfaceView.setRenderer(surfaceRenderer);
			// In this mode a frame is drawn only after requestRender, which is why RenderLoop and
			// the start methods request renders.
			surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			surfaceView.requestFocus();

			// Translucency is applied only when a config is given and asks for it.
			if(null != config	 && config.translucent) {
				surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			}

			initialized 	= true;
			reverse 		= false;
		}
		else // ES 2.0 미지원
			return false;

		// A new thread is never alive yet, so this check always starts it.
		loop = new RenderLoop();
		if (!loop.isAlive ()) {
			loop.setDaemon (true);
			loop.start ();
		}
	
		// The loop thread also becomes the time state's thread and runs at minimum priority.
		timeState.thread = loop;
		timeState.thread.setPriority(Thread.MIN_PRIORITY);

		// 셰이더 리소스 설정
		ShaderProgram.sdAVs = R.raw.sd_a_vs;
		// These are static fields, so the ids apply to ShaderProgram everywhere, not only to this
		// renderer.
		ShaderProgram.sdAFs = R.raw.sd_a_fs;
		ShaderProgram.sdAbVs = R.raw.sd_ab_vs;
		ShaderProgram.sdAbFs = R.raw.sd_ab_fs;
		ShaderProgram.sdBVs = R.raw.sd_b_vs;
		ShaderProgram.sdBFs = R.raw.sd_b_fs;
		ShaderProgram.sdC1Vs = R.raw.sd_c1_vs;
		ShaderProgram.sdC1Fs = R.raw.sd_c1_fs;
		ShaderProgram.sdC2Vs = R.raw.sd_c2_vs;
		ShaderProgram.sdC2Fs = R.raw.sd_c2_fs;
		ShaderProgram.sdC3Vs = R.raw.sd_c3_vs;
		ShaderProgram.sdC3Fs = R.raw.sd_c3_fs;
		ShaderProgram.sdC4Vs = R.raw.sd_c4_vs;
		ShaderProgram.sdC4Fs = R.raw.sd_c4_fs;
		ShaderProgram.sdD1Vs = R.raw.sd_d1_vs;
		ShaderProgram.sdD1Fs = R.raw.sd_d1_fs;
		ShaderProgram.sdD2Vs = R.raw.sd_d2_vs;
		ShaderProgram.sdD2Fs = R.raw.sd_d2_fs;
		ShaderProgram.sdHVs = R.raw.sd_h_vs;
		ShaderProgram.sdHFs = R.raw.sd_h_fs;
		ShaderProgram.sdLVs = R.raw.sd_l_vs;
		ShaderProgram.sdLFs = R.raw.sd_l_fs;
		ShaderProgram.sdPVs = R.raw.sd_p_vs;
		ShaderProgram.sdPFs = R.raw.sd_p_fs;
		ShaderProgram.sdR1Vs = R.raw.sd_r1_vs;
		ShaderProgram.sdR1Fs = R.raw.sd_r1_fs;
		ShaderProgram.sdR2Vs = R.raw.sd_r2_vs;
		ShaderProgram.sdR2Fs = R.raw.sd_r2_fs;
		ShaderProgram.sdSVs = R.raw.sd_s_vs;
		ShaderProgram.sdSFs = R.raw.sd_s_fs;
		ShaderProgram.sdT1Vs = R.raw.sd_t1_vs;
		ShaderProgram.sdT1Fs = R.raw.sd_t1_fs;
		ShaderProgram.sdT2Vs = R.raw.sd_t2_vs;
		ShaderProgram.sdT2Fs = R.raw.sd_t2_fs;
		ShaderProgram.sdVVs = R.raw.sd_v_vs;
		ShaderProgram.sdVFs = R.raw.sd_v_fs;
		ShaderProgram.sdW1Vs = R.raw.sd_w1_vs;
		ShaderProgram.sdW1Fs = R.raw.sd_w1_fs;
		ShaderProgram.sdW2Vs = R.raw.sd_w2_vs;
		ShaderProgram.sdW2Fs = R.raw.sd_w2_fs;
		ShaderProgram.sdW3Vs = R.raw.sd_w3_vs;
		ShaderProgram.sdW3Fs = R.raw.sd_w3_fs;

		// onDrawFrame can run as soon as setRenderer is called, but tick is gated on this flag,
		// which is set only at the end of init.
		ready = true;
		return true;
	}

	// 슬라이드 쇼 중에 3D 애니메이션을 움직인다.
	protected final void tick()
	{
		try
		{
			// On the first tick elapsed is 0. Later, for example, lastMillis 1000 and a current
			// time of 1033 give 0.033 s.
			if(0 == timeState.lastMillis)
			{
				timeState.lastMillis = System.currentTimeMillis();
			}

			float elapsed = (float) (System.currentTimeMillis() - timeState.lastMillis) / 1000;
			float maxElapsed = elapsed;
			timeState.lastMillis = System.currentTimeMillis();

			// The result is ignored; the call is made only for whatever the callback does.
			if (readyCondition != null)
				readyCondition.isReady();

			if (transitionManager != null)
			{
				// 전환 중이면 진행률에 따라 페이지를 강제로 갱신한다.
				if( transitionManager.isAnimating() )
				{
					// Progress stays 0 when there is no model or animation.
					float progress = 0;
					if ( transitionManager.currentModel != null )
					{
						if ( transitionManager.currentModel.animation != null )
						{
							progress = transitionManager.currentModel.animation.getProgress();
						}
					}

					boolean forceReset;
					// Forward, progress 0.3 exceeds 0.2 and forces the reset. Reverse, 0.9 is not
					// below 0.8, so no reset happens until progress falls under 0.8.
					if( reverse )
					{
						forceReset = progress < 0.8f;
					}
					else
					{
						forceReset = progress > 0.2f;
					}

					if( forceReset )
					{
						// If the view is not this type, the ClassCastException reaches the outer
						// catch, and both update and draw are skipped for that frame.
						HslSlideShowTransitionView v = (HslSlideShowTransitionView)surfaceView;
						if(v.runShowView != null)
						{
							// drawn is only set here, so the reset page is updated once until
							// other code clears the flag.
							if(!v.drawn)
							{
								v.runShowView.updateForceResetPage();
								v.drawn = true;
							}
						}
					}
				}

				// The model time advances by the elapsed seconds measured above.
				transitionManager.update(maxElapsed);
			}

			if (transitionManager != null)
			{
				try
				{
					// Draw exceptions are swallowed so the FPS counter still counts the frame.
					if (transitionManager.activeModel != null)
					{
						transitionManager.activeModel.draw();
					}
				}
				catch (Exception e)
				{
				}
            
				// FPS 계산
				fpsCounter.frameCount++;
				long now = System.currentTimeMillis();
				// fps is the number of frames in the last window of at least one second; for
				// example, 58 frames before the second passes gives fps 58.
				if (now - fpsCounter.lastMillis >= 1000)
				{
					fpsCounter.fps = fpsCounter.frameCount;
					fpsCounter.frameCount = 0;
					fpsCounter.lastMillis = now;
				}
			}
		}
		catch (Exception e)
		{
			// Any failure ends this tick silently, and the next frame measures from the updated
			// lastMillis.
			return;
		}
	}
	
	// 현재 전환 모델로 전환을 시작한다.
	public final void startTransition(	float durationSecond,
										boolean reverse,
										TransitionCallback transitionCallback )
	{
		// Unlike startTransitionTo, this leaves the reverse field unchanged, so tick's reset
		// threshold follows the last startTransitionTo call, or false after init.
		TransitionModel2 currentModel = transitionManager.getTransitionModel();
		
		if ( currentModel != null )
		{
			currentModel.start(reverse, durationSecond, transitionCallback);
			// A render is requested because the surface draws only on demand.
			surfaceView.requestRender();
		}
	}

	// 슬라이드 쇼를 지정된 전환 모델로 설정된 시간 길이로 전환한다.
	public final void startTransitionTo(	int modelType,
											float durationSecond,
											boolean reverse,
											int direction,
											TransitionCallback transitionCallback )
	{
		// Stored so tick chooses the matching reset threshold.
		this.reverse = reverse;
		
		TransitionModel2 nextModel = transitionManager.getTransitionModel();
		
		if ( nextModel != null )
		{
			nextModel.start(modelType, direction, reverse, durationSecond, transitionCallback);
			surfaceView.requestRender();
		}
	}
	
	// 현재 전환 모델을 반환한다.
	public final TransitionModel2 getCurrentTransition() {
		return transitionManager.currentModel;
	}
	
	// 주어진 인수를 기준으로 이 뷰를 보이거나 숨긴다.
	public final void setVisible(boolean visible) {
		// GONE removes the view from layout as well as hiding it.
		surfaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
