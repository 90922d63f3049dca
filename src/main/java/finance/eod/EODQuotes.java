/*
 * Holds end-of-day quotes in a Vector in the order they were added and derives everything else
 * from that order: lookups by index, date-range and filter subsets, per-field price arrays, moving
 * averages, extreme-price quotes and simulated trades. Most readers go through getRecords, which
 * copies the list into a fresh array, so each call sees the current order. The two sort methods
 * reorder the list in place, while reverseRecords returns a new instance. The static test methods
 * fetch CSV rows, reverse them and replay a daily long/short rule, booking each day's
 * open-to-close move against the signal set the day before.
 */
package finance.eod;

import finance.stocks.Trade;
import finance.stocks.Trades;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import math.Mat1;
import math.Stats;

import utils.DateUtils;
import utils.PrintUtils;

/**
 * End of day quotes.
 */

public class EODQuotes 
	{
		
		/**
		 * Raw Vector of EODQuote; its index order is what getQuote(int), the trading rules and
		 * every derived array see, so sorting or adding changes what an index refers to.
		 */
		private Vector list = new Vector();
		
		public EODQuotes()
			{
			}
		
		public int getSize()
		{
		return list.size();
		}
		
		
		public EODQuotes(EODQuote[] q)
			{
				for(int i=0;i<q.length;i++)
					{
						add(q[i]);
					}
			}
		
		public void add(EODQuote q)
			{
				list.addElement(q);
			}
		
		/**
		 * Builds a new instance holding the same quote objects from last to first and leaves this
		 * one unchanged; quotes A, B, C come back as C, B, A.
		 */
		public EODQuotes reverseRecords()
			{
				EODQuotes reverseQuotes = new EODQuotes();
				for(int i=list.size()-1;i>=0;i--)
					reverseQuotes.add((EODQuote)list.elementAt(i));
				return reverseQuotes;
			}
		
		/**
		 * Returns a new array on each call, so callers may reorder it without touching the list,
		 * but the EODQuote objects in it are shared.
		 */
		public EODQuote[] getRecords()
			{
				EODQuote[] q = new EODQuote[list.size()];
				list.copyInto(q);
				return q;
			}
		
		/**
		 * Keeps the quotes whose date is between startDate and endDate, both ends included, in
		 * list order; when none match, an empty array comes back.
		 */
		public EODQuote[] getRecords(Date startDate, Date endDate)
			{
				EODQuote[] v = getRecords();
				Vector vr = new Vector();
				for(int i=0;i<v.length;i++)
					{
						if(inRange(v[i],startDate,endDate)) vr.add(v[i]);
					}
				EODQuote[] q = new EODQuote[vr.size()];
				vr.copyInto(q);
				return q;
			}
		
	
		
		private boolean inRange(EODQuote q,Date startDate, Date endDate)
			{
				Date date = q.getDate();
					
				 // after and before are strict, so the equals checks are what make both ends
				 // inclusive; if startDate is later than endDate, only an exact match on either
				 // date passes.
				 boolean dateInRange = (date.after(startDate)&&
				 		                                     date.before(endDate))||
				 		                  date.equals(startDate)||
                                          date.equals(endDate);	
				return dateInRange;	
			}
		
		public EODQuote getQuote(int i)
			{
			
				return (EODQuote)list.elementAt(i);
			
			}
		
		/**
		 * Index 0 is skipped because it holds the CSV header row; each later row is parsed by
		 * EODQuote, and a row that fails to parse stops construction with ParseException.
		 */
		public EODQuotes(String[] a) throws ParseException
			{
				for(int i=1;i<a.length;i++)
					add(new EODQuote(a[i]));
			}
		
		
		/**
		 * return next day quote after the given date.
		 */
		public static EODQuote getNextDayQuote( String symbol, Date today ) throws ParseException, IOException
		{
			// Fetches a seven-day window that starts at today and returns the second-to-last
			// parsed row of it; with fewer than two data rows the array access throws
			// ArrayIndexOutOfBoundsException.
			Date dt = DateUtils.addDays( today, 7 );
			EODQuote[] eodQuotes = new EODQuotes(YahooEODQuotes.getEodCSVData( symbol, DateUtils.getCalendar( today ), DateUtils.getCalendar( dt ) ) ).getRecords(); 
			return eodQuotes[ eodQuotes.length - 2 ];
		}
		
		
		public String toString()
			{
				StringBuffer sb = new StringBuffer();
				 sb.append("Date, Open, High, Low, Close"+"\n");
				 
				 
				 EODQuote[] q = getRecords();
				 for(int i=0;i<q.length;i++)
				 	{
				 		sb.append(q[i]+"\n");
				 	}
				 return sb.toString();
			}
		
		/**
		 * get n-period sma for Close price
		 * @param n
		 * @return
		 */
		public double[] getSmaClose(int n)
			{
				// Jump 1 gives every start index a value, so the result has n fewer entries than
				// there are closes.
				return getSmaWindow(getClosePrices(),1,n);
			}
		   
		
		/**
		 * relative price volatility.
		 * <p>
		 * coefficient-of-variation = sd/mean
		 * <p>
		 * Higher the coeff-of-var, higher the profit, but lower the win rate.
		 * 
		 */
		public double getCoefficientOfVariation()
			{
				
				return Stats.getCoefficientOfVariation(getClosePrices());
			}
		
		/**
		 * @param a vector of raw quotes.
		 * @param jump 1 compute overlapping targets, 2 generates non-overlapping targets etc.
		 * @param n the number of periods to take for calculating the target.
		 * @return a target array of length reduced by n.
		 */
		
		public static double[] getSmaWindow(double[] a, int jump, int n)
			{
				// The result has a.length-n slots, so n larger than a.length throws
				// NegativeArraySizeException. With jump above 1 the skipped slots stay 0.0:
				// a.length 10, n 3 and jump 2 fill slots 0, 2, 4 and 6 and leave 1, 3 and 5 at
				// zero.
				double[] r = new double[a.length-n];
				for(int i=0;i<r.length;i+=jump)
					{
						r[i]= Stats.sma(a,i,n);
				
					}
				return r;
			}
		
		public void printSma(int n)
			{
				double[] sma = getSmaClose(n);
				double[] x = getClosePrices();
				System.out.println("Period"+"\t"+"Close"+"\t"+"SMA");
				// The first n periods print without an SMA column; from n on, close x[i] is
				// printed beside sma[i], and printing stops at sma.length, n short of the number
				// of closes.
				for(int i=0;i<n;i++)
					System.out.println(i+"\t"+x[i]);
				
				for(int i=n;i<sma.length;i++)
					System.out.println(i+"\t"+x[i]+"\t"+getFormat(sma[i]));
			}
		
   
		public double getRsi(int n)
			    {
			        return Stats.rsi(getClosePrices(),n);
			    }
			    
		/**
		 *  get exponential moving average.
		 * In tech-analysis, the need is to take small amount from data every period and
		 * compute a smooth data pattern in the out-put array.
		 * <br>
		 *   The out-put array is what is called an ExponentialMovingAverage.
		 * <br>
		 * Only the data is n-period sma is output.
		 * @param: n ussually 7,12,16,20 etc.
		 * @param: alpha is ussually 2/(1+n) or 2/n
		 */
		public double getEma(int n, double alpha)
			{
			
		double[] x = getClosePrices();
		double u = 0;
		double ema = 0;	
	   System.out.println("Smoothing Constant:"+alpha);
	   System.out.println("Period"+"\t"+"Close"+"\t"+"OldEMA"+"\t"+"EMA");	
	   int i=0;
	   
	   /**
	    *  1. Get first week sma for the first week quotes.
	    */
	   for(int j=x.length;j>x.length-n;j--)
	       {
		         u+=x[j-1];
		         i++;		         
		         if(i<n){System.out.println(i+"\t"+x[j-1]);}
		         else
				         {
				         double old_ema = ema;
				         ema = u/n;
                         System.out.println(i+"\t"+x[j-1]+"\t"+getFormat(old_ema)+"\t"+getFormat(ema));
				         }
	       }
	   
	   // Carries on from index x.length-n-1 down to 0, moving ema toward each close by alpha times
	   // the gap: ema 10, close 12 and alpha 0.5 give 11. The value after index 0 is returned, and
	   // every step is also printed.
	   for(int j=x.length-n;j>0;j--)
	   		{
	   		
	         double x_minus_ema = (x[j-1]-ema);
	         double old_ema = ema;
	         ema = ema + alpha*(x_minus_ema);
	         i++;
	         System.out.println(i+"\t"+x[j-1]+"\t"+getFormat(old_ema)+"\t"+getFormat(ema));
	   	
	   		}
	   return ema;		
			}
		
		/**
		 *  @return Array of all the dates in the rec's. 
		 */
		public Date[] getDates()
			{
				EODQuote[] q = getRecords();
				Date[]     dates = new Date[q.length];
				for(int i=0;i<dates.length;i++)
					dates[i] = q[i].getDate();
				return dates;
			}
		
		/**
		 *  @return Array of all the ClosePrices in the rec's. 
		 */		
		public double[] getClosePrices()
			{
				EODQuote[] q = getRecords();
				double[] closePrices = new double[q.length];
				for(int i=0;i<closePrices.length;i++)
					closePrices[i]=q[i].getClose();
				return closePrices;
			}
	
		/**
		 * Directly return the low-price quote.
		 */
		public EODQuote getLowestPriceQuote()
			{
				// The index found in the low-price array picks the same position in getRecords,
				// which holds because both arrays are built from the list in the same order.
				int imin = Mat1.locateMin(getLowPrices());
				return getRecords()[imin];
			}
		
		/**
		 * Directly return the high-priced quote.
		 */
		public EODQuote getHighestPriceQuote()
			{
				int imax = Mat1.locateMax(getHighPrices());
				return getRecords()[imax];
			}
		
		
		/**
		 * get those EODQuotes that pass the filter.
		 */
		
		public EODQuotes getQuotes(EODQuoteFilter ef)
			{
				// Returns a new instance with the accepted quotes in list order; the same quote
				// objects are added, not copies.
				EODQuotes er = new EODQuotes();
				EODQuote[] q = getRecords();
				for(int i=0;i<q.length;i++)
					{
				
						if(ef.accept(q[i])) er.add(q[i]);
					}
				return er;
			}
		
		/**
		 * compute the trades.
		 */
		public Trades getTrades(String symbol ,int n, EODQuoteFilter enter, EODQuoteFilter exitMonday)
			{
				double commision=9.99;
				Trades trades = new Trades(commision);
				EODQuote[] q = getRecords();
				EODQuoteFilter openFilter = enter; 
				// Walks from the last record to the first and alternates between the filters: a
				// quote accepted by the entry filter records an entry and hands over to the exit
				// filter, which then waits for its own match before handing back. Quotes that only
				// the inactive filter would accept are ignored.
				for(int i=q.length-1;i>=0;i--)
					{
						EODQuote qi = q[i];
					
							if(openFilter.accept(qi))
								{
									// Both legs are priced at n times that day's low, and the
									// entry leg is negated: n 100 and low 20.5 give -2050 on entry
									// and +2050 for an exit at the same low. The 9.99 commission
									// is not in these amounts; it is only handed to Trades.
									double amount = n*qi.getLow();
									// Identity comparison: if the same filter object is passed for
									// both roles, every accepted quote is recorded as an entry.
									if(openFilter==enter) amount*=-1;
									trades.add(new Trade(symbol, n, amount, qi.getDate()));
									if(openFilter==enter)
										openFilter = exitMonday;
									else
										openFilter = enter;
								}
					}
				return trades;
			}
			
			
		/**
		 * Walks forward from index 0 and passes each index to accept along with the quote,
		 * alternating entry and exit as the other overload does. Here the commission is inside
		 * both amounts: the entry pays n times the low plus 9.99, and the exit receives n times
		 * the high minus 9.99 with quantity -n. With n 100, low 20 and high 22 the amounts are
		 * -2009.99, then 2190.01.
		 */
		public Trades getTrades( String symbol, int n, EODParmetricQuoteFilter enter, EODParmetricQuoteFilter exit  ) 
		{
		    double commission=9.99;
		    Trades trades = new Trades(commission);
		    EODQuote[] q = getRecords();
		    EODParmetricQuoteFilter openFilter = enter;
		
		    for(int i=0;i< q.length;i++)
		        {
		            EODQuote qi = q[i];
		            
		            if(openFilter.accept(qi,i))
		                {
		                    if(openFilter==enter)
		                        {
		                            double amount = -( n*qi.getLow()+commission );
		                            trades.add(new Trade(symbol, n, amount, qi.getDate()));
		                            openFilter = exit;
		                        }
		                    else
		                        {
		                            double amount = n*qi.getHigh()-commission;
		                            trades.add(new Trade(symbol, -n, amount, qi.getDate())); 
		                            openFilter = enter;      
		                        }
		                }
		        }
		    return trades;
		}
		
		
		/**
		 * 
		 * @return EODQuote with the lowest close price.
		 */
		public EODQuote getLowestClosingPriceQuote()
			{
				int imin = Mat1.locateMin(getClosePrices());
				return getRecords()[imin];
			}
		
		/**
		 * 
		 * @return EODQuote with the highest close price.
		 */
		public EODQuote getHighestClosingPriceQuote()
			{
				int imax = Mat1.locateMax(getClosePrices());
				return getRecords()[imax];
			}
		
		/**
		 * Each per-field array below is rebuilt from a fresh getRecords copy on every call, in
		 * list order.
		 */
		public double[] getLowPrices()
			{
				EODQuote[] q = getRecords();
				double[] lowPrices = new double[q.length];
				for(int i=0;i<lowPrices.length;i++)
					lowPrices[i]=q[i].getLow();
				return lowPrices;
			}
		
		public double[] getHighPrices()
			{
				EODQuote[] q = getRecords();
				double[] highPrices = new double[q.length];
				for(int i=0;i<highPrices.length;i++)
					highPrices[i]=q[i].getHigh();
				return highPrices;
			}
		
		public double[] getVolumes()
			{
				EODQuote[] q = getRecords();
				double[] volumes = new double[q.length];
				for(int i=0;i<volumes.length;i++)
					volumes[i]=q[i].getVolume();
				return volumes;
			}
		
		
		public double[] getOpenPrices()
			{
				EODQuote[] q = getRecords();
				double[] openPrices = new double[q.length];
				for(int i=0;i<openPrices.length;i++)
					openPrices[i]=q[i].getOpen();
				return openPrices;
			}
    
		public static String getFormat(double d)
			{
				// Always three decimals, so 1.5 prints as 1.500.
				DecimalFormat f = new DecimalFormat("0.000");
				return f.format(d);
			}
	    
		private class EODDateComparatorAscending implements Comparator
			{
			    public int compare(Object o1, Object o2)
			        {
			            EODQuote e1 = (EODQuote)o1;
			            EODQuote e2 = (EODQuote)o2;
			            // Comparing e2 to e1 and then negating gives the same sign as comparing e1
			            // to e2, so earlier dates sort first.
			            int cmp = e2.getDate().compareTo(e1.getDate());
			            return -1*cmp;
			        }
			}
		
		public void sortByDateAscending()
		{
		// Sorts the backing Vector in place, which changes the indices seen by getQuote(int) and
		// by any rule holding this instance; Collections.sort is stable, so quotes with equal
		// dates keep their relative order.
		Collections.sort(list, new EODDateComparatorAscending() );
		}
		
		
		public double getStandardDeviation()
			{
				return Stats.getStandardDeviation(getClosePrices());
			}
		
		
		/**
		 * Returns the first quote in list order that falls on the same calendar day as d; on a
		 * miss it prints a message and all records and then returns null, so callers have to check
		 * for null.
		 */
		public EODQuote getQuote( Date d )
			{
				EODQuoteDateFilter eve = new EODQuoteDateFilter( d );
				EODQuote[] q = getRecords();
				for( int i = 0; i < q.length; i++)
					{
						if( eve.accept(q[ i ])) return q[ i ];
					}
				System.out.println("ER:"+d+" not in history!");
				PrintUtils.print(q);
				return null;
			}
		
		
		
		/**
		 * descending sort class by date.
		 * 
		 */
		private class EODDateComparatorDescending implements Comparator
			
			{

				
				public EODDateComparatorDescending()
					{
						super();
					}

				
			
				public int compare(Object o1, Object o2)
					{
					
						EODQuote e1 = (EODQuote)o1;
						EODQuote e2 = (EODQuote)o2;
					
						
						// Comparing e2 to e1 puts later dates first.
						return e2.getDate().compareTo(e1.getDate());
					}
				
			}
		
		public void sortByDateDescending()
			{
			Collections.sort(list, new EODDateComparatorDescending() );
			}
		
		
		private static void testSandPTrading() throws ParseException, IOException
			{
				String symbol = "qsft";
				GregorianCalendar monthRecStart = DateUtils.getCalendar("9/15/2008");
				GregorianCalendar monthEnd = DateUtils.getCalendar("11/15/2008");
				String[] a = new String[0];
				a = YahooEODQuotes.getEodCSVData(symbol,monthRecStart, monthEnd);
				a = Mat1.truncateToIntegralPowerOfTwo(a);
				
				System.out.println("there were:"+a.length+" trading daze");
				EODQuotes eodQuotes = new EODQuotes(a);
				EODQuote presentDayQuote=null ;
				// The replay below walks the indices upward and applies each day's signal to the
				// next index, so the order set here decides which day a signal trades on.
				eodQuotes = eodQuotes.reverseRecords();
				System.out.println("eodQuotes:"+eodQuotes);
				//
				// compute the sp-oscillator trading- rule.
				//
				boolean short_it = false;
				boolean buy_it = false;
				double  total_day_profit=0;
				for(int m=0;m<eodQuotes.getSize();m++)
					{
						presentDayQuote = eodQuotes.getQuote( m );
						// Flags set while reading index m-1 decide whether index m's open-to-close
						// move is booked; at m 0 both are false, so nothing is booked.
						if(short_it) 
							{
							double thisDaysProfit = presentDayQuote.getOpen()-presentDayQuote.getClose();
							           total_day_profit+=thisDaysProfit;
							System.out.println("short day Profit:"+thisDaysProfit+" total:"+total_day_profit);
							}
						if(buy_it) 
							{
							double thisDaysProfit =  presentDayQuote.getClose()-presentDayQuote.getOpen();
				            total_day_profit+=thisDaysProfit;
							System.out.println("long day Profit:"+thisDaysProfit+" total:"+total_day_profit);
							}
						
						//
						// continue to compute the rule.
						//
				        double  spOscillator = presentDayQuote.getSAndP( );
				        System.out.println("quote#"+presentDayQuote+" spOsc:"+spOscillator);
				        // An oscillator above 0.7 arms a short and one below 0.30 arms a long for
				        // the next index; values from 0.30 to 0.7 clear both flags, and the two
				        // are never set together.
				        if( spOscillator > 0.7 ) 
				        	{
				        		System.out.println("short at open next day");
				        		short_it = true;
				        	}
				        else short_it = false;
				        if(spOscillator < 0.30) 
				        	{
				        		System.out.println("buy at open next day");
				        	    buy_it = true;
				        	}
				        else buy_it = false;
					}	
			  
			}
		
		
		
		private static double getProfitFromBuySellTradingRule(EODQuotes eodQuotes, BuySellTradingRuleInterface buySellTradingRule )
			{
				boolean short_it = false;
				boolean buy_it = false;
				double  total_day_profit=0;
				
				// Starts at m 2 because the rule reads quotes m-1 and m-2. Index m's profit uses
				// the flags computed at m-1, and the flags computed at the last index are never
				// used. Both flags can be true at once here, and then the short and long profits
				// cancel to zero.
				for(int m = 2; m < eodQuotes.getSize(); m++)
					{
						total_day_profit = computeProfit( short_it, buy_it, eodQuotes.getQuote( m ), total_day_profit );
						short_it = buySellTradingRule.getSellRule( m ).trade();
						buy_it = buySellTradingRule.getBuyRule( m ).trade();
					}
				return total_day_profit;
			}

		/**
		 * A short earns open minus close and a long earns close minus open: open 10 and close 9.5
		 * give +0.5 short or -0.5 long. The updated total is returned because the double argument
		 * is passed by value.
		 */
		private static double computeProfit( boolean isShortIt, boolean isBuyIt, EODQuote presentDayQuote, double  totalDayProfit  )
			{
				System.out.println("presentDayQuote:"+presentDayQuote);
			    if(isShortIt) 
					{
			           double thisDaysProfit = presentDayQuote.getOpen()-presentDayQuote.getClose();
			           totalDayProfit+=thisDaysProfit;
						System.out.println("short day Profit:"+thisDaysProfit+" total:"+totalDayProfit);
					}
				if(isBuyIt) 
					{
						double thisDaysProfit =  presentDayQuote.getClose()-presentDayQuote.getOpen();
			            totalDayProfit += thisDaysProfit;
						System.out.println("long day Profit:"+thisDaysProfit+" total:"+totalDayProfit);
					}
				return totalDayProfit;
			}
		
		
		/**
		 * Fetches about two months of rows, parses them without the header, reverses them and
		 * prints the profit of the double-top/double-bottom rule; the rule holds this same
		 * EODQuotes, so it reads the reversed order.
		 */
		public static void main(String[] args) throws ParseException, IOException {
			
			String symbol = "aapl";
			String[] a = Mat1.truncateToIntegralPowerOfTwo(YahooEODQuotes.getEodCSVData(symbol,
					DateUtils.getCalendar("10/8/2008"), DateUtils.getCalendar("12/8/2008")));
			System.out.println("there were:"+a.length+" trading daze");
			EODQuotes eodQuotes = new EODQuotes(a).reverseRecords();
			System.out.println("eodQuotes:"+eodQuotes);
			DoubleTopBuySellTradingRule doubleTopRule = new DoubleTopBuySellTradingRule( eodQuotes );
			System.out.println("doubleTopDoubleBottomProfit:"+getProfitFromBuySellTradingRule( eodQuotes, doubleTopRule ));
		}
		
		
	}
