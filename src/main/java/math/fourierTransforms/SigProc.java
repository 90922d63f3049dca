package math.fourierTransforms;

import math.complex.ComplexBusted;

/**
 * This class contains basic signal processing methods.
 *
 */
public final class SigProc {
    private static final double TWO_PI = 2. * Math.PI;

    /**
     * Flags for the normalize argument of correl.
     */
    public static final boolean NO_NORM = false;
    public static final boolean NORM = true;

    /**
     * <p><b>Description</b><br/>
     * The method calcFreq calculates fftSize frequency values for a signal
     * with samplingRate Hz sampling frequency.
     * </p>
     *
     * @param samplingRate the sampling rate in Hz of the original source data.
     * @param fftSize      the number of array elements in the FFT.
     * @return an array of length fftSize with contains the frequency values corresponding to
     * the FFT result of the source array.
     */
    public static double[] calcFreq(double samplingRate, int fftSize) {
        // step in frequency of FFT X(1)
        double deltaFreq = samplingRate / fftSize;

        double[] freq = new double[fftSize];
        freq[0] = 0;
        // Index fftSize/2 holds the positive Nyquist frequency. Upper indices hold the negative
        // frequencies, so fftSize 8 at 8 Hz gives 0, 1, 2, 3, 4, -3, -2, -1. fftSize must be at
        // least 1.
        freq[freq.length / 2] = samplingRate / 2;

        for (int i = 1; i < freq.length / 2; i++) {
            freq[i] = i * deltaFreq;
            freq[freq.length - i] = -i * deltaFreq;
        }
        return freq;
    }

    /**
     * <p><b>Description</b><br/>
     * The method correl performs cross-correlation on the two complex-valued
     * input signals, x[n] and y[n].
     * </p>
     *
     * @param x a finite length array representing the first signal sequence.
     * @param y a finite length array representing the second signal sequence.
     * @return an array containing the correl result sequence, z[n].
     * <p>
     */

    public static ComplexBusted[] correl(ComplexBusted[] x, ComplexBusted[] y) {
        return correlCore(x, y, NO_NORM);
    }

    /**
     * <p><b>Description</b><br/>
     * The method correl performs cross-correlation on the two real-valued
     * input signals, x[n] and y[n].
     * </p>
     *
     * @param x a finite length array representing the first signal sequence.
     * @param y a finite length array representing the second signal sequence.
     * @return an array containing the correl result sequence, z[n].
     * <p>
     */
    public static double[] correl(double[] x, double[] y) {
        return correlCore(x, y, NO_NORM);
    }

    /**
     * <p><b>Description</b><br/>
     * The method correl performs cross-correlation on the two complex-valued
     * input signals, x[n] and y[n].
     * </p>
     *
     * @param x         a finite length array representing the first signal sequence.
     * @param y         a finite length array representing the second signal sequence.
     * @param normalize if true, the result is normalized by the signal energies, otherwise, not normalized
     * @return an array containing the correl result sequence, z[n].
     * <p>
     */
    public static ComplexBusted[] correl(ComplexBusted[] x, ComplexBusted[] y, boolean normalize) {
        return correlCore(x, y, normalize);
    }

    /**
     * <p><b>Description</b><br/>
     * The method correl performs cross-correlation on the two real-valued
     * input signals, x[n] and y[n].
     * </p>
     *
     * @param x         a finite length array representing the first signal sequence.
     * @param y         a finite length array representing the second signal sequence.
     * @param normalize if true, the result is normalized by the signal energies, otherwise, not normalized
     * @return an array containing the correl result sequence, z[n].
     * <p>
     */
    public static double[] correl(double[] x, double[] y, boolean normalize) {
        return correlCore(x, y, normalize);
    }

    /**
     * <p><b>Description</b><br/>
     * The method conv convolves two complex-valued input signals, x[n] and
     * y[n].
     * </p>
     *
     * @param x a finite length array representing the first signal sequence.
     * @param y a finite length array representing the second signal sequence.
     * @return an array containing the convolution result sequence, z[n].
     * <p>
     */
    public static ComplexBusted[] conv(ComplexBusted[] x, ComplexBusted[] y) {
        return convCore(x, y);
    }

    /**
     * <p><b>Description</b><br/>
     * The method fft performs a 2^n point Fast Fourier Transform of data where
     * n is an integer greater than one.
     * </p>
     *
     * @param data the array which contains the sequence to be transformed.
     *             The <CODE>data</CODE> array must contain a 2^n size ComplexBusted
     *             array, where n is some positive integer.
     * @return an array containing the fft transformed data.
     * @throws math.fourierTransforms.SigProc.InvalidArraySizeException if the number of
     *                                                                  elements in <CODE>data</CODE> is not a multiple of
     *                                                                  a power of 2.
     */
    public static ComplexBusted[] fft(ComplexBusted[] data) throws InvalidArraySizeException {
        int mx = 0;
        int mmax = 2;

        int n = data.length;

        // if the array size is not (2^n then quit
        do {
            mx = mx + 1;
            mmax = 2 * mmax;
        } while (mmax < data.length);

        // The doubling starts from 2 and runs at least once, so mmax is never below 4. Lengths 1
        // and 2 are rejected along with any length that is not a power of two.
        if (mmax != data.length) {
            String s = "Invalid FFT array size: " + data.length;
            throw new InvalidArraySizeException(s);
        }

        double[] a = new double[n];
        double[] b = new double[n];

        for (int i = 0; i < n; i++) {
            a[i] = data[i].re();
            b[i] = data[i].im();
        }

        fftCore(a, b, false);

        ComplexBusted[] retval = new ComplexBusted[data.length];

        for (int i = 0; i < n; i++) {
            retval[i] = new ComplexBusted(a[i], b[i]);
        }

        return retval;
    }

    /**
     * <p><b>Description</b><br/>
     * The method fft performs an nfft point Fast Fourier Transform of data where
     * n is an integer greater than one.
     * </p>
     *
     * @param data the Array which contains the sequence to be transformed.
     *             The <CODE>data</CODE> array must contain a 2^n size complex
     *             array, where n is some positive integer.
     * @param nfft the number of array elements in the FFT.
     * @return an array containing the fft transformed data.
     * @throws math.fourierTransforms.SigProc.InvalidArraySizeException if the number of
     *                                                                  elements in <CODE>data</CODE> is not a multiple of
     *                                                                  a power of 2.
     */
    public static ComplexBusted[] fft(ComplexBusted[] data, int nfft) throws InvalidArraySizeException {
        int mx = 0;
        int mmax = 2;
        int n = nfft;

        // if the array size is not (2^n then quit
        do {
            mx = mx + 1;
            mmax = 2 * mmax;
        } while (mmax < nfft);

        // Only nfft is checked. data must hold at least nfft elements, and anything past index
        // nfft - 1 is ignored.
        if (mmax != nfft) {
            String s = "Invalid FFT array size: " + nfft;
            throw new InvalidArraySizeException(s);
        }

        double[] a = new double[n];
        double[] b = new double[n];

        for (int i = 0; i < n; i++) {
            a[i] = data[i].re();
            b[i] = data[i].im();
        }

        fftCore(a, b, false);

        ComplexBusted[] retval = new ComplexBusted[nfft];

        for (int i = 0; i < n; i++) {
            retval[i] = new ComplexBusted(a[i], b[i]);
        }

        return retval;
    }

    /**
     * <p><b>Description</b><br/>
     * Swaps the first half of a sequence (real or imaginary samples) with its
     * second half in order to have real or imaginary samples symmetrical in
     * relation to time 0. This is like fftswap and fftshift methods in MATLAB.
     * </p>
     *
     * @param data a complex valued finite-length array containing an
     *             even number of samples.
     * @return an <CODE>data</CODE>-sized Array where data.re array is data.re[0..(data.re.length -1/2)] = data.re[(data.re.length+1) .. (data.re.length -1) ]
     * and data.im[0..(data.re.length -1/2)] = data.re[(data.re.length+1) .. (data.re.length -1) ];
     */
    public static ComplexBusted[] fftswap(ComplexBusted[] data) {
        ComplexBusted[] result = new ComplexBusted[data.length];
        int half = data.length / 2;
        int i = 0;

        // The elements after the middle move to the front and indices 0 to half follow them. For
        // length 8, data[5..7] come first and data[0] lands at index 3. data must not be empty, or
        // the second loop reads data[0] out of bounds.
        for (int j = half + 1; j < data.length; j++) {
            result[i++] = data[j];
        }

        for (int j = 0; j < half + 1; j++) {
            result[i++] = data[j];
        }

        return result;
    }

    /**
     * <p><b>Description</b><br/>
     * Swaps the first half of a sequence (real samples) with its
     * second half in order to have real or imaginary samples symmetrical in
     * relation to time 0. This is like fftswap and fftshift methods in MATLAB.
     * </p>
     *
     * @param data an real valued finite-length array containing an
     *             even number of samples.
     * @return an <CODE>data</CODE>-sized Array where data.re array is data.re[0..(data.re.length -1/2)] = data.re[(data.re.length+1) .. (data.re.length -1) ]
     * and data.im[0..(data.re.length -1/2)] = data.re[(data.re.length+1) .. (data.re.length -1) ];
     */
    public static double[] fftswap(double[] data) {
        double[] result = new double[data.length];
        int half = data.length / 2;
        int i = 0;

        // The elements after the middle move to the front and indices 0 to half follow them. For
        // length 8, data[5..7] come first and data[0] lands at index 3. data must not be empty, or
        // the second loop reads data[0] out of bounds.
        for (int j = half + 1; j < data.length; j++) {
            result[i++] = data[j];
        }

        for (int j = 0; j < half + 1; j++) {
            result[i++] = data[j];
        }

        return result;
    }

    /**
     * This method does an Inverse Fast Fourier
     * Transform of <CODE>data</CODE>
     *
     * @param data The ComplexBusted data to perform the inverse FFT on.
     * @return The transformed data
     * @throws math.fourierTransforms.SigProc.InvalidArraySizeException
     *          on error
     */
    public static ComplexBusted[] ifft(ComplexBusted[] data) throws InvalidArraySizeException {
        int mx = 0;
        int mmax = 2;

        int n = data.length;

        // if the array size is not (2^n then quit
        do {
            mx = mx + 1;
            mmax = 2 * mmax;
        } while (mmax < data.length);

        if (mmax != data.length) {
            String s = "Invalid FFT array size: " + data.length;
            throw new InvalidArraySizeException(s);
        }

        double[] a = new double[n];
        double[] b = new double[n];

        for (int i = 0; i < n; i++) {
            a[i] = data[i].re();
            b[i] = data[i].im();
        }

        fftCore(a, b, true);

        ComplexBusted[] retval = new ComplexBusted[data.length];

        for (int i = 0; i < n; i++) {
            retval[i] = new ComplexBusted(a[i], b[i]);
        }

        return retval;
    }

    /**
     * This method does an Inverse Fast Fourier
     * Transform of <CODE>data</CODE>
     *
     * @param data   The ComplexBusted data to perform the inverse FFT on.
     * @param nfft   the size of the FFT
     * @return The transformed data
     * @throws math.fourierTransforms.SigProc.InvalidArraySizeException
     *          on error
     */
    public static ComplexBusted[] ifft(ComplexBusted[] data, int nfft) throws InvalidArraySizeException {
        int mx = 0;
        int mmax = 2;
        int n = nfft;

        // if the array size is not (2^n then quit
        do {
            mx = mx + 1;
            mmax = 2 * mmax;
        } while (mmax < nfft);

        // Only nfft is checked. data must hold at least nfft elements, and anything past index
        // nfft - 1 is ignored.
        if (mmax != nfft) {
            String s = "Invalid FFT array size: " + nfft;
            throw new InvalidArraySizeException(s);
        }

        double[] a = new double[n];
        double[] b = new double[n];

        for (int i = 0; i < n; i++) {
            a[i] = data[i].re();
            b[i] = data[i].im();
        }

        fftCore(a, b, true);

        ComplexBusted[] retval = new ComplexBusted[nfft];

        for (int i = 0; i < n; i++) {
            retval[i] = new ComplexBusted(a[i], b[i]);
        }

        return retval;
    }

    /**
     * To determine the smallest power of two, at least 4, that is not
     * smaller than nfft.
     *
     * @param nfft the FFT size
     * @return the power of two not smaller than the FFT size
     */
    public static int nextMul(int nfft) {
        int mx = 0;
        int mmax = 2;

        // The loop always doubles at least once, so the result is never below 4. For example,
        // nextMul(1) = 4, nextMul(4) = 4 and nextMul(5) = 8.
        do {
            mx = mx + 1;
            mmax = 2 * mmax;
        } while (mmax < nfft);

        return mmax;
    }

    /**
     * Since correlation is a lag quantity, this method computes the
     * lag array from the data.
     *
     * @param x the first aray of values to determine the lag
     * @param y the second array of values to determine the lag
     * @return the lag array
     */
    public static double[] calcLags(double[] x, double[] y) {
        double[] ny = new double[x.length + y.length - 1];
        // Lags run from -(x.length - 1) upward, one per correlation output. x of length 3 and y of
        // length 2 give -2, -1, 0, 1.
        int m = -x.length + 1;

        for (int i = 0; i < x.length + y.length - 1; i++) {
            ny[i] = m++;
        }

        return ny;
    }

    /**
     * Since correlation is a lag quantity, this method computes the
     * lag array from the data.
     *
     * @param x the first aray of values to determine the lag
     * @param y the second array of values to determine the lag
     * @return the lag array
     */
    public static double[] calcLags(ComplexBusted[] x, ComplexBusted[] y) {
        double[] ny = new double[x.length + y.length - 1];
        // Lags run from -(x.length - 1) upward, one per correlation output. x of length 3 and y of
        // length 2 give -2, -1, 0, 1.
        int m = -x.length + 1;

        for (int i = 0; i < x.length + y.length - 1; i++) {
            ny[i] = m++;
        }

        return ny;
    }

    //
    // private methods section
    // N O T E : Methods are independent of the caller's array size.
    //
    private static ComplexBusted[] convCore(ComplexBusted[] x, ComplexBusted[] y) {
        // nfft must be at least x.length + y.length - 1 so that the circular convolution equals
        // the linear one. Lengths 3 and 3 give nextMul(6) = 8.
        int nfft = nextMul(x.length + y.length);

        // do the fft of each array of ComplexBusted data
        double[] xre = new double[nfft];
        double[] yre = new double[nfft];
        double[] xim = new double[nfft];
        double[] yim = new double[nfft];

        // load values from input arrays
        for (int i = 0; i < x.length; i++) {
            xre[i] = x[i].re();
            xim[i] = x[i].im();
        }

        for (int i = 0; i < y.length; i++) {
            yre[i] = y[i].re();
            yim[i] = y[i].im();
        }

        // take care of padding
        for (int i = x.length; i < nfft; i++) {
            xre[i] = 0;
            xim[i] = 0;
        }

        for (int i = y.length; i < nfft; i++) {
            yre[i] = 0;
            yim[i] = 0;
        }

        // fft the arrays
        fftCore(xre, xim, false);
        fftCore(yre, yim, false);

        // multiply the arrays
        for (int i = 0; i < nfft; i++) {
            // Complex product of the two spectra, which is convolution in the time domain.
            double s1 = xre[i] * yre[i] - xim[i] * yim[i];
            double s2 = xre[i] * yim[i] + yre[i] * xim[i];

            xre[i] = s1;
            xim[i] = s2;
        }

        fftCore(xre, xim, true);

        // setup the output array
        ComplexBusted[] zout = new ComplexBusted[x.length + y.length - 1];

        for (int i = 0; i < x.length + y.length - 1; i++) {
            zout[i] = new ComplexBusted(xre[i], xim[i]);
        }

        return zout;
    }

    private static double[] correlCore(double[] x, double[] y, boolean normalize) {
        // Padding to at least twice the longer input keeps the circular result free of wrap-around
        // for lags from -(x.length-1) to y.length-1. That range needs only x.length + y.length - 1
        // points.
        int nfft = nextMul(2 * Math.max(x.length, y.length));

        // do the fft of each array of ComplexBusted data
        double[] xre = new double[nfft];
        double[] yre = new double[nfft];
        double[] xim = new double[nfft];
        double[] yim = new double[nfft];

        // calculate energy in order to normalize result
        double firstChannelEnergy = 0;

        // load values from input arrays
        for (int i = 0; i < x.length; i++) {
            xre[i] = x[i];
            xim[i] = 0;
            firstChannelEnergy += (xre[i] * xre[i]);
        }

        double secondChannelEnergy = 0;

        for (int i = 0; i < y.length; i++) {
            yre[i] = y[i];
            yim[i] = 0;
            secondChannelEnergy += (yre[i] * yre[i]);
        }

        // setup the normalization factor
        double normFactor;

        // Zero energy in either input leaves the factor at 1 instead of dividing by zero. When
        // normalizing, the zero-lag value of a signal with itself comes out as 1.
        if ((!normalize) || (firstChannelEnergy == 0) || (secondChannelEnergy == 0)) {
            normFactor = 1.;
        } else {
            normFactor = 1. / Math.sqrt(firstChannelEnergy * secondChannelEnergy);
        }

        // take care of padding
        for (int i = x.length; i < nfft; i++) {
            xre[i] = 0;
            xim[i] = 0;
        }

        for (int i = y.length; i < nfft; i++) {
            yre[i] = 0;
            yim[i] = 0;
        }

        // fft the arrays
        fftCore(xre, xim, false);
        fftCore(yre, yim, false);

        // multiply the arrays
        for (int i = 0; i < nfft; i++) {
            // This is conj(X) times Y, not X times Y, which turns the product into a correlation
            // instead of a convolution.
            double s1 = xre[i] * yre[i] + xim[i] * yim[i];
            double s2 = xre[i] * yim[i] - yre[i] * xim[i];

            xre[i] = s1;
            xim[i] = s2;
        }

        fftCore(xre, xim, true);

        // Only the real part is returned, since both inputs are real.
        return getZOut(x, y, normalize, normFactor, xre);
    }

    private static double[] getZOut(double[] x, double[] y, boolean normalize, double normFactor, double[] xre) {
        // setup the output array
        double[] zout = new double[x.length + y.length - 1];
        int m = 0;

        if (normalize) {
            // Negative lags sit at the end of the circular result. With x of length 3, y of length
            // 2 and nfft 8, indices 6 and 7 give lags -2 and -1, and indices 0 and 1 give lags 0
            // and 1. This matches calcLags.
            for (int i = xre.length - x.length + 1; i < xre.length; i++) {
                zout[m++] = xre[i] * normFactor;
            }

            for (int i = 0; i < y.length; i++) {
                zout[m++] = xre[i] * normFactor;
            }
        } else {
            for (int i = xre.length - x.length + 1; i < xre.length; i++) {
                zout[m++] = xre[i];
            }

            for (int i = 0; i < y.length; i++) {
                zout[m++] = xre[i];
            }
        }

        return zout;
    }

    private static ComplexBusted[] correlCore(ComplexBusted[] x, ComplexBusted[] y, boolean normalize) {
        // Unlike the real overload, this sizes the padding from the sum of the lengths. That is
        // still at least the x.length + y.length - 1 points needed to avoid wrap-around.
        int nfft = SigProc.nextMul(x.length + y.length);

        // do the fft of each array of ComplexBusted data
        double[] xre = new double[nfft];
        double[] yre = new double[nfft];
        double[] xim = new double[nfft];
        double[] yim = new double[nfft];

        // calculate energy in order to normalize result
        double firstChannelEnergy = 0;

        // load values from input arrays
        for (int i = 0; i < x.length; i++) {
            xre[i] = x[i].re();
            xim[i] = x[i].im();
            firstChannelEnergy += (xre[i] * xre[i] + xim[i] * xim[i]);
        }

        double secondChannelEnergy = 0;

        for (int i = 0; i < y.length; i++) {
            yre[i] = y[i].re();
            yim[i] = y[i].im();
            secondChannelEnergy += (yre[i] * yre[i] + yim[i] * yim[i]);
        }

        // setup the normalization factor
        double normFactor;

        if ((!normalize) || (firstChannelEnergy == 0) || (secondChannelEnergy == 0)) {
            normFactor = 1.;
        } else {
            normFactor = 1. / Math.sqrt(firstChannelEnergy * secondChannelEnergy);
        }

        // take care of padding
        for (int i = x.length; i < nfft; i++) {
            xre[i] = 0;
            xim[i] = 0;
        }

        for (int i = y.length; i < nfft; i++) {
            yre[i] = 0;
            yim[i] = 0;
        }

        // fft the arrays
        fftCore(xre, xim, false);
        fftCore(yre, yim, false);

        // multiply the arrays
        for (int i = 0; i < nfft; i++) {
            double s1 = xre[i] * yre[i] + xim[i] * yim[i];
            double s2 = xre[i] * yim[i] - yre[i] * xim[i];

            xre[i] = s1;
            xim[i] = s2;
        }

        fftCore(xre, xim, true);

        // setup the output array
        ComplexBusted[] zout = new ComplexBusted[x.length + y.length - 1];
        int m = 0;

        if (normalize) {
            for (int i = xre.length - x.length + 1; i < xre.length; i++) {
                zout[m++] = new ComplexBusted(xre[i] * normFactor, xim[i] * normFactor);
            }

            for (int i = 0; i < y.length; i++) {
                zout[m++] = new ComplexBusted(xre[i] * normFactor, xim[i] * normFactor);
            }
        } else {
            for (int i = xre.length - x.length + 1; i < xre.length; i++) {
                zout[m++] = new ComplexBusted(xre[i], xim[i]);
            }

            for (int i = 0; i < y.length; i++) {
                zout[m++] = new ComplexBusted(xre[i], xim[i]);
            }
        }

        return zout;
    }

    /**
     * In-place radix-2 transform of the complex sequence held as real parts x and imaginary parts
     * y, which must share a power-of-two length. The stages run on natural-order input and leave
     * the result in bit-reversed order, which the second loop undoes. isigin selects the inverse:
     * the twiddle sign flips and the result is divided by the length.
     */
    private static void fftCore(double[] x, double[] y, boolean isigin) {
        int mx = 0;
        int mmax = 2;

        int n = x.length;

        do {
            mx = mx + 1;
            mmax = 2 * mmax;
        } while (mmax < x.length);

        // mmax is at least the length, so this runs more passes than the log2(length) butterfly
        // stages. Once n has halved to 0, the inner loop body no longer runs, so the extra passes
        // change nothing.
        for (int m = 1; m <= mmax; m++) {
            int nn = n;
            n = n / 2;

            double dtheta = TWO_PI / nn;
            double theta = 0.;

            for (int i = 1; i <= n; i++) {
                double cos;
                double sin;

                if (!isigin) {
                    cos = Math.cos(theta);
                    sin = -Math.sin(theta);
                } else {
                    cos = Math.cos(theta);
                    sin = Math.sin(theta);
                }

                // theta is advanced only after cos and sin are taken, so pass i uses angle (i - 1)
                // * dtheta and the first butterfly of each stage has a twiddle of 1.
                theta = i * dtheta;

                // Indices here are 1-based, so every array access subtracts 1. Each block of nn
                // samples pairs element j with element j + n in the block's second half.
                for (int j = i; j <= x.length; j += nn) {
                    int p = j + n;
                    double real = x[j - 1] - x[p - 1];
                    x[j - 1] += x[p - 1];
                    double imag = y[j - 1] - y[p - 1];
                    y[j - 1] += y[p - 1];
                    x[p - 1] = real * cos - imag * sin;
                    y[p - 1] = real * sin + imag * cos;
                }
            }
        }

        int i;
        int j = 1;

        // bit-reversal reordering
        for (i = 1; i <= x.length - 1; i++) {
            int m;

            if (i < j) {
                double real = x[j - 1];
                x[j - 1] = x[i - 1];

                double imag = y[j - 1];
                y[j - 1] = y[i - 1];

                x[i - 1] = real;
                y[i - 1] = imag;
            }

            m = x.length / 2;

            while (m < j) {
                j = j - m;
                m = m / 2;
            }

            j = j + m;
        }

        // The 1/N scaling is applied only on the inverse, so an ifft of an fft gives back the
        // original samples.
        if (isigin) {
            for (i = 0; i < x.length; i++) {
                x[i] = x[i] / x.length;
                y[i] = y[i] / x.length;
            }
        }
    }

    /**
     * Thrown when data for a given method that will be operated on is not in the powers of 2
     */
    private static class InvalidArraySizeException extends Throwable {
        /**
         * @param s String containing the exception information
         */
        public InvalidArraySizeException(String s) {
            super(s);
            System.out.println(s);
        }
    }
}
