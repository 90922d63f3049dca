package math;

import java.util.Arrays;

/**
 * Static statistics and indicator helpers over double arrays. Most helpers skip NaN entries and
 * count only the values actually used.
 */
public class Stats {
	/*
	 * returns the std. dev for a window of an array.
	 */
	public static double stdev(double[] x, int size, int offset){
		double std = 0;
		int total = 0;
		double m = avg(x, size, offset);
		for(int i = offset; i < size+offset; i++){
			if(Double.isNaN(x[i]))
				continue;
			std += (x[i]-m) * (x[i]-m);
			total++;
		}
		// With only one or two valid samples the sum of squares is not divided, so the result is
		// the root of the raw sum.
		if(total > 2)
			std /= (total-1);
		std = Math.sqrt(std);
		
		return std;
	}

		public static double avg(double[] x, int size, int offset){
			double y = 0;
			int total = 0;
			for(int i = offset; i < size+offset; i++){
				if(Double.isNaN(x[i]))
					continue;
				y += x[i];
				total++;
			}
			// With no valid values this returns 0, and with one valid value the sum already equals
			// it.
			if(total > 1)
				y/=total;
			return y;
		}
		
		public static double getWindowSum(double[] x, int size, int offset){
			double y = 0;
			int total = 0;
			for(int i = offset; i < size+offset; i++){
				if(Double.isNaN(x[i]))
					continue;
				y += x[i];
				total++;
			}
		
			return y;
		}
		
		/**
		 * Entry i averages x[i..i+days-1]. The result has x.length-days entries, for example 7 for
		 * length 10 and days 3. days greater than x.length throws NegativeArraySizeException.
		 */
		public static double[] getAvg(double[] x, int days){
			
			double[] y = new double[x.length-days];
			for(int i = 0; i < x.length-days; i++){
		
				y[i] = avg(x, days, i);
			}

			return y;
		}
	
		/*
		 * returns the avg of a vector
		 */
		public static double getAverage(double[] num){
			
			// The integer division by length gives NaN for an empty array.
			return  Mat1.add(num)/ num.length;
		}
		
		public static double getAverage(short[] num){
			
			return  Mat1.add(num)/ num.length;
		}
		
		
		public static double getAverage(byte[] num){
			
			return  Mat1.add(num)/ num.length;
		}
		
		public static double getAverageUnsigned(byte[] num){
			
			return  Mat1.addUnsigned(num)/ num.length;
		}
		
		public static double[] getWindowedSums(double[] x, int days){
				
				
				double[] y = new double[x.length-days];
				for(int i = 0; i < x.length-days; i++){
				
					y[i] = getWindowSum(x, days, i);
				}
				return y;
		}
		
		/**
		 * Uses only the first position entries; NaN entries are left out of both the mean and the
		 * count.
		 */
		public static double getStandardDeviation(double[] data, int position){
			double mean = getMean(data, position);
			int i;
			int total = 0;
			double y = 0;
			for(i = 0; i < position; i++){
				double val = data[i];
				if(Double.isNaN(val))
					continue;
				y += (val-mean)*(val-mean);
				total++;
			}
			if(total > 2)
				y /= (total-1);
			y = Math.sqrt(y);
		
			
			return y;
		}
		
		public static double getStandardDeviation(double[] data){
			return Stats.getStandardDeviation(data, data.length);
		}
		
		public static double getMean(double[] data, int position){
			double sum = 0;
			int i;
			int total = 0;
			for(i = 0; i < position; i++){
				double val = data[i];
				if(Double.isNaN(val))
					continue;
				sum+=val;
				total++;
			}
			if(total > 1)
				sum/=(double)total;
			return sum;
		}
		
		public static double[] getEma(double[] over, int window, double a){
			double[] y = new double[over.length-window];
			for(int i = 0; i < over.length-window; i++){
				y[i] = ema(over, window, i, a);
			}
	
			return y;
		}
	
		/**
		 * The first non-NaN value seeds the average, and each later one moves it by a times the
		 * gap. With a=0.1, values 10 then 20 give 11. If every value is NaN the result is 0.
		 */
		public static double ema(double[] over, int window, int position, double a){
			double e = 0;
			double ePrev = 0;
			
			int total = 0;
			
			for(int i = position; i < window+position; i++){
				double val = over[i];
				if(Double.isNaN(val))
					continue;
				if(total >= 1)
					e = ePrev + a * (val - ePrev);
				else
					e = val; // initialize ema
			
				ePrev = e;
				
				total++;
			}
			
			return e;
		}
		
		/**
		 * This is an instance method, unlike the rest of the class. A zero deviation in either
		 * series returns 0. Pairs with a NaN on either side are skipped.
		 */
		public double corr(double[] df1, double[] df2, int range){
			double corr = 0;
			double mean1 = Stats.getMean(df1, range);
			double standarddeviation1 = Stats.getStandardDeviation(df1, range);
			double mean2 = Stats.getMean(df2, range);
			double standarddeviation2 = Stats.getStandardDeviation(df2, range);
			int total = 0;
			if(standarddeviation1 != 0 && standarddeviation2 != 0){
	            for(int i = 0; i < range; i++){
	            	if((Double.isNaN(df1[i]) || Double.isNaN(df2[i])))
	            		continue;
	            	
	            	corr += ((df1[i] - mean1)/standarddeviation1) * ((df2[i] - mean2)/standarddeviation2);
	            	total++;
	            }
	            if(total > 1)
	            	corr /= (total-1);
			}
			return corr;
		}
		/**
		 * Returns the RSI
		 * @param data
		 * @param period
		 */
		public static double rsi(double[] data, int period){
			/** the average gain for the data period **/
			double averageGain = 0; 
			/** The average loss for the data period **/
			double averageLoss = 0;
			/** The total number of gains for the data period **/
			int totalGains = 0;
			/** The total number of losses for the data period **/
			int totalLosses = 0;
			/** The previous data point **/
			double previousDataPoint = Double.NaN;
			int i = 0;
			// Leading NaN values are skipped to find the first reference point.
			while(Double.isNaN(previousDataPoint) && i < period){
				previousDataPoint = data[i++];
			}
			/** go through all the data, accumulate all the losses and gains **/
			for(; i < period; i++){
				double d = data[i];
				if(Double.isNaN(d))
					continue;
				if(d > previousDataPoint){
					averageGain += (d-previousDataPoint);
					totalGains++;
				}
				else if(d < previousDataPoint){
					averageLoss += (previousDataPoint-d);
					totalLosses++;
				}
				previousDataPoint = d;
			}
			
			// No price movement at all counts as neutral, 50.
			if(totalLosses == 0 && totalGains == 0)
				return 50;
			
			/** if we have no losses, return 100 **/
			if(totalLosses == 0 || averageLoss/totalLosses == 0){
				return 100;
			}
			/** we had all the losses accumulated, so divide to get the average **/
			averageLoss /= totalLosses;
			// Averages are taken per move, not per period. An average gain of 2 and an average
			// loss of 1 give 100-100/3, about 66.67.
			if(totalGains == 0)
				averageGain = 0;
			else
				averageGain /= totalGains;
			
			
			return (100-(100/(1+(averageGain/averageLoss))));
		}
	
		public static double ema(double[] over, int window, double a){
			double e = 0;
			double ePrev = 0;
			int total = 0;

			for(int i = 0; i < window; i++){
				double val = over[i];
				if(Double.isNaN(val))
					continue;
			
				if(total >= 1)
					e = ePrev + a * (val - ePrev);
				else
					e = val; // initialize ema
			
				ePrev = e;
				total++;
			}
			return e;
		}
	
	/**
	 * returns the 26 period ema of data1 minus the 12 period ema of data2
	 * @param data1
	 * @param data2
	 */
	public static double macd(double[] data1, double[] data2){
		// Both averages use a fixed a of 0.1 over the first 26 entries of data1 and the first 12
		// of data2.
		double macd = 0;
		double e26 = 0;
		double e12 = 0;
		double a = 0.1;
		e26 = ema(data1, 26, a);
		e12 = ema(data2, 12, a);
		
		macd = e26-e12;
		

		return macd;
	}
	/**
	 * if current price higher than N days ago price: Summ > 0
	 * if current price lower than N days ago price: Summ < 0
	 * 
	 * @param data
	 * @param period
	 */
	public static double momentum(double[] data, int period){
		double sum = 0;
		double firstNum = data[0];
		if(Double.isNaN(firstNum))
			return sum;
		// Searches back from data[period-1] to data[1] for the latest non-NaN value. If period is
		// 1 or less, or no such value exists, the result is 0.
		for(int i = period-1; i > 0; i--){
			if(Double.isNaN(data[i]))
				continue;
			sum = data[i]-firstNum;
			break;
		}
		
		return sum;
	}
	/**
	 * On Balance Volume.
If the stock price was up from the previous period, the volume is added to the On Balance Volume total.
If the stock price was down from the previous period, its volume is subtracted from On Balance Volume.
If the stock price did not change at all, then it is ignored (its volume is not added to the On Balance Volume total).
	 * @param data
	 * @param pastData
	 * @param pastVolumes
	 * @param length
	 * @param previousOnBalanceVolume
	 */
	public static int obv(double[] data, double[] pastData, double[] pastVolumes, int length, int previousOnBalanceVolume){
		/** the current on balance volume */
		int onBalanceVolume = previousOnBalanceVolume;
		/** go through all the data backwards **/
		for(int i = length-1; i >= 0; i--){
			double datum = data[i];
			double pastDatum = pastData[i];
			double volume = pastVolumes[i];
			
			/** skip NaN data **/
			if(Double.isNaN(datum) || Double.isNaN(pastDatum))
				continue;
			if(Double.isNaN(volume))
				continue;
			/** if price is up then volume is added **/
			if(datum > pastDatum){
				Double d = new Double(volume);
				// Volume is truncated toward zero to an int before it is accumulated.
				onBalanceVolume += d.intValue();
			}
			/** if price is down then volume is subtracted **/
			else if(datum < pastDatum){
				Double d = new Double(volume);
				onBalanceVolume -= d.intValue();
			}
			
			
		
		}
		return onBalanceVolume;
	}
	/**
	 * Returns the upper Bollinger band: the mean plus the given number
	 * of standard deviations.
	 * @param data
	 * @param period
	 * @param deviations
	 */
	public static double bollingerUpper(double[] data, int period, double deviations){
		double upper = getStandardDeviation(data, period);
		
		upper *= deviations;
		
		upper += getMean(data, period);
		
		return upper;
	}
	/**
	 * Returns the lower Bollinger band: the mean minus the given number
	 * of standard deviations.
	 * @param data
	 * @param period
	 * @param deviations
	 */
	public static double bollingerLower(double[] data, int period, double deviations){
		double lower = getStandardDeviation(data, period);
		lower *= deviations;
		
		lower = getMean(data, period) - lower;
		
		return lower;
	}
	
	public static double roundDouble(double d, int c){
		// Scales, rounds and scales back. For example 3.14159 with c=2 becomes 314.159, which
		// rounds to 314, giving 3.14.
		double d2 = d * Math.pow(10, c);
		return ((double)Math.round(d2) / Math.pow(10, c));
	}
	
	
	/**
	 * Returns the value of the best fit line at the point after the period
	 * @param data
	 * @param period
	 */
	public static double bestFit(double[] data, int period){
		double m = 0;
		double b = 0;
		double xTotal = 0;
		double xSqrTotal = 0;
		double xyTotal = 0;
		double yTotal = 0;
		double sum = 0;
		// x runs from 1 to period. NaN points drop out of the totals, but n stays period in the
		// formulas below.
		for(int i = 1; i <= period; i++){
			double d = data[i-1];
			if(Double.isNaN(d))
				continue;
			xyTotal += i * d;
			xTotal += i;
			yTotal += d;
			xSqrTotal += i*i;
		}
		// For data {1,2,3} with period 3, m=(42-36)/(42-36)=1 and b=0, so the value returned at
		// x=4 is 4.
		m = (period*xyTotal-xTotal*yTotal)/(period*xSqrTotal-(xTotal*xTotal));
		b = (yTotal-m*xTotal)/period;
		
		/** return the y value of the best fit line */
		return m*(period+1)+b;
	}
	
	public static double[] bestFitFunction(double[] data, int period){
		
		double[] function = new double[2];
		double m = 0;
		double b = 0;
		double xTotal = 0;
		double xSqrTotal = 0;
		double xyTotal = 0;
		double yTotal = 0;
		double sum = 0;
		for(int i = 1; i <= period; i++){
			double d = data[i-1];
			if(Double.isNaN(d))
				continue;
			xyTotal += i * d;
			xTotal += i;
			yTotal += d;
			xSqrTotal += i*i;
		}
		m = (period*xyTotal-xTotal*yTotal)/(period*xSqrTotal-(xTotal*xTotal));
		b = (yTotal-m*xTotal)/period;
		
		/** return the slope and intercept of the best fit line */
		
		function[0] = m;
		function[1] = b;
		
		return function;
	}
	
	public static void testSma(){
		double[] n = new double[]{1,1,1,3,3,3};
		System.out.println(Stats.sma(n, 0, 6));
	}
/**
 *  sma is the simple moving average
 * @param data
 * @param startPosition
 * @param period
 */
	public static double sma(double[] data, int startPosition, int period){
		double sma = 0;
		
		// No NaN filtering is done here, so a single NaN makes the result NaN.
		for(int i = startPosition; i < startPosition+period; i++)
			sma += data[i];
		sma /= period;
		
		return sma;
	}
	
	public static double powerMovingAverage(double[] data, int startPosition, int period){
		double sma = 0;
		
		// Returns the mean of the squares over the window.
		for(int i = startPosition; i < startPosition+period; i++)
			sma += data[i]*data[i];
		sma /= period;
		
		return sma;
	}
	
	public static double getCoefficientOfVariation(double[] data){
		
		// A zero mean gives infinity or NaN.
		return Stats.getStandardDeviation(data)/Stats.getMean(data, data.length);
	}
	/**
	 * The cumulative normal distribution function
	 * @param x
	 */
	public static double cumulativeNormalDistributionFunction(double x){
		double a1 = .31938153;
		double a2 = -.356563782;
		double a3 = 1.781477937;
		double a4 = -1.821255978;
		double a5 =  1.330274429;
		double l = 0;
		double k = 0;
		double phi = 0;
		l = Math.abs(x);
		// Polynomial approximation in k, computed for |x|. Negative x is then mirrored using
		// phi(-x) = 1 - phi(x).
		k = 1/(1+.2316419*l);
		phi = 1-((1/Math.sqrt(2*Math.PI))* Math.exp((-l*l)/2)*
				(a1*k+a2*k*k+a3*(Math.pow(k,3))+
						a4*(Math.pow(k,4))+a5*(Math.pow(k,5))));
		
		if(x < 0)
			phi = 1-phi;
		
		return phi;
	}
	
	public static double median(double[] a){
		double med = 0;
		if(a.length < 1)
			return 0;
		// sort a copy so the input stays untouched
	    double[] clone = new double[a.length];
	    for(int i = 0; i < a.length; i++)
	    	clone[i] = a[i];
	    Arrays.sort(clone);
	    // For an even length the two middle values are averaged. {3,1,2,4} gives 2.5.
	    if(clone.length % 2 == 0){
	    	med = (clone[clone.length/2-1]+clone[clone.length/2])/2;
	    }
	    else{
	    	med = clone[clone.length/2];
	    }
	    
	    return med;
	
	}
	
	public static double getVariance(double[] x){
		if(x.length < 2)
			return 0;
		double sum = 0;
		double squareSum = 0;
		double squareSumOverSum = 0;

		for(int i = 0; i < x.length; i++){
			sum += x[i];

			squareSum += x[i]*x[i];
		}
		// Sample variance as (n*sum of squares - sum^2)/(n(n-1)). {1,2,3} gives (42-36)/6 = 1.
		squareSumOverSum = squareSum*x.length-sum*sum;
		squareSumOverSum/=((double)x.length*(x.length-1));
		return  squareSumOverSum;
	}
	
	/*
	 * returns the probability that the elements in
	 * set range are less than or equal to the y axis points
	 */
	public static double[] cumProbability(double[] array, double[] x){
	
		
		
	
		// Sorts the caller's array in place. An empty array throws here.
		Arrays.sort(array);
		double max = array[array.length-1];
		double min = array[0];
		double[] probability = new double[x.length];
		
		

		int i;
		int j = 0;
		for(i = 0; i < x.length; i++){
			// Each x value gets the fraction of array entries at or below it. Array {1,2,3,4} with
			// x=2.5 gives 0.5.
			for(j = 0; j < array.length; j++){
				if(array[j] <= x[i])
					probability[i]++;
			}
			
		}
		for(i = 0; i < x.length; i++){
			probability[i] /= (array.length);
		
		}
	
		return probability;
	}
	
	/**
	 * One dimensional interpolation
	 * y = interp1(x, y, point);
	 * @param x
	 * @param y
	 * @param point
	 */
	public static double interp1(double[] x, double[] y, double point){
		double interp = 0;
		/** if the point value is less than our smallest x point, we just use the
		 * smallest corresponding y value**/
		if(point < x[0])
			interp = y[0];
		/** if the point value is greater than the biggest x point, then we use the biggest y point **/
		else if(point >= x[x.length-1])
			interp = y[x.length-1];
		else{
			int i = 0;
			/** iterate through x to see between which two x value our point is */
			while(i < x.length-1 && !(point >= x[i] && point <= x[i+1]))
				i++;
			/** If we are not at the end of the array then we get their interpolation*/
			if(i < x.length-1){
				double intPosition = (point-x[i])/(x[i+1]-x[i]); 
				interp = y[i] + (y[i+1]-y[i])*intPosition;
			}
			else
				/** if we are at the end of the array, then we just use the last element */
				interp = y[x.length-1];
		}
		return interp;
	}
}
