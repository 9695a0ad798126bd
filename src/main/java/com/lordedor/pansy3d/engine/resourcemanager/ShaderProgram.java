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
}
