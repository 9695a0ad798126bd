/*
 * Holds three error values of one grid cell; onStep receives a cell together with its x and y
 * position.
 */
package com.jaldevex.pen.core;

/**
 * One cell of the matching grid of StepContext.
 */
final class PenStep
{
	float rad_err;
	float speed_error;
	float reverse_error;
}
