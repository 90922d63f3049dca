/*
 * Holds a two-dimensional grid of complex numbers as two parallel float arrays, real parts and
 * imaginary parts, and updates them in place one element at a time. The arithmetic methods
 * overwrite this object's arrays and read the other operand through its per-element getters, so
 * that operand must be at least as large as this grid. Every loop takes its column count from the
 * first row, so all rows are expected to share that length.
 */
package math.complex;

import math.Mat2;

public class ComplexFloat2d {
	private float[][] re, im;

	/**
	 * Leaves both arrays null, so every other method fails until setRe and setIm have supplied
	 * arrays.
	 */
	public ComplexFloat2d() {}

	public ComplexFloat2d(final int mm, final int nn) {
		re = new float[mm][nn];
		im = new float[mm][nn];
	}

	/**
	 * Keeps the given arrays themselves, so later in-place operations also change the caller's
	 * arrays.
	 */
	public ComplexFloat2d(final float[][] re, final float[][] im) {
		this.re = re;
		this.im = im;
	}

	public void scale(final float a) {
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++)
				re[i][j] = re[i][j] * a;
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++)
				im[i][j] = im[i][j] * a;
	}

	public void mult(final ComplexFloat2d b) {
		// The products are held in temporaries because re[i][j] is overwritten before im[i][j] is
		// computed; for example, (1+2i)(3+4i) gives ac=3, bd=8, ad=4, bc=6, so the result is
		// -5+10i.
		float ac, bd, ad, bc;
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++) {
				ac = re[i][j] * b.getRe(i, j);
				bd = im[i][j] * b.getIm(i, j);
				ad = re[i][j] * b.getIm(i, j);
				bc = im[i][j] * b.getRe(i, j);
				re[i][j] = (ac - bd);
				im[i][j] = (ad + bc);
			}
	}

	public void plus(final ComplexFloat2d b) {
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++)
				re[i][j] = re[i][j] + b.getRe(i, j);
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++)
				im[i][j] = im[i][j] + b.getIm(i, j);
	}

	public void minus(final ComplexFloat2d b) {
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++)
				re[i][j] = re[i][j] - b.getRe(i, j);
		for (int i = 0; i < re.length; i++)
			for (int j = 0; j < re[0].length; j++)
				im[i][j] = im[i][j] - b.getIm(i, j);
	}

	public float[][] getIm() {
		return im;
	}

	public float getIm(final int i, final int j) {
		return im[i][j];
	}

	public void setIm(final float[][] im) {
		this.im = im;
	}

	public float getRe(final int i, final int j) {
		return re[i][j];
	}

	public float[][] getRe() {
		return re;
	}

	public int getLength() {
		return re.length;
	}

	public void setRe(final float[][] re) {
		this.re = re;
	}

	/**
	 * Passes the real grid and then the imaginary grid to the same report, both under the same
	 * label.
	 */
	public void printStats(final String text) {
		Mat2.printStats(text, re);
		Mat2.printStats(text, im);
	}
}
