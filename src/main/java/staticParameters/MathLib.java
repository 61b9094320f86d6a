/*
 * Numeric helpers that evaluate a function string through an interpretation object at one point,
 * then scan an interval in fixed steps for the minimum, the maximum or the positions where they
 * occur. Every evaluated value and scanned position goes through keepNDigits, which cuts values to
 * two decimals. The class also has mean and spread helpers, an intersection without duplicates and
 * a cartesian-product builder made from three chained concatenation methods.
 */
package staticParameters;

import prideMex.Interpretation;
import prideMex.InterpretationImpl;

import java.util.Collection;
import java.util.Vector;

public class MathLib
{
	/********************************** CONSTANTS ********************************/
	protected static final int NBDIGITS 				= 2;
	
	
	/**
	 * Passes x as the only parameter to prideMex. Any exception is printed to stderr and turned
	 * into 0, so a failed evaluation counts as a real value of 0 in the scans below.
	 */
	public static float functionValue(String f, float x)
	{
		try 
		{
			double[] params = new double[1];
			params[0] = x;
			Interpretation interpret = new InterpretationImpl();
			double result = interpret.prideMex(f, params);
			float value = new Double(result).floatValue();
			return keepNDigits(value, NBDIGITS);
		} 
		catch (Exception e) 
		{
			System.err.println("functionValue_MathLib: "+e.getMessage());
			return 0;
		}
	}

	public static float minFunctionValue(String f, float lowerBound, float upperBound, float step)
	{
		float min = functionValue(f, lowerBound);
		float value;
		// The position is truncated before it is compared, so float drift just above the bound
		// still counts. For example, 1.0000001 is cut to 1.0 and the point at upperBound is still
		// evaluated.
		for(float x = lowerBound + step; (keepNDigits(x, NBDIGITS) <= upperBound); x = x+step)
		{
			value = functionValue(f, x);
			if(value < min)
				min = value;
		}
		return keepNDigits(min, NBDIGITS);
	}

	public static float maxFunctionValue(String f, float lowerBound, float upperBound, float step) 
	{
		float max = functionValue(f, lowerBound);
		float value;
		for(float l = lowerBound + step; keepNDigits(l, NBDIGITS) <= upperBound; l = l+step)
		{
			value = functionValue(f, l);
			if(value > max)
				max = value;
		}
		return keepNDigits(max, NBDIGITS);
	}
	
	/**
	 * Returns every scanned position that gives the lowest value: a strictly lower value clears
	 * the list and an equal value adds its position. The first entry is lowerBound as given and is
	 * not truncated.
	 */
	public static Vector<Float> indexMinFunctionValue(String f, float lowerBound, float upperBound, float step)
	{
		float indexMin = lowerBound;
		Vector<Float> results = new Vector<Float>();
		results.add(new Float(indexMin));

		float minCurrentValue = functionValue(f, indexMin);
		float value;
		for(float l = lowerBound + step; keepNDigits(l, NBDIGITS) <= upperBound; l = l+step)
		{
			value = functionValue(f, l);
			if(value < minCurrentValue)
			{
				minCurrentValue = value;
				results.removeAllElements();
				results.add(keepNDigits(l, NBDIGITS));
			}
			else if(Double.compare(value, minCurrentValue) == 0)
			{
				results.add(keepNDigits(l, NBDIGITS));
			}
		}
		return results;
	}

	
	
	
	/**
	 * Works like indexMinFunctionValue with the comparison reversed.
	 */
	public static Vector<Float> indexMaxFunctionValue(String f, float lowerBound, float upperBound, float step)
	{
		float indexMax = lowerBound;
		Vector<Float> results = new Vector<Float>();
		results.add(new Float(indexMax));
		float maxCurrentValue = functionValue(f, indexMax);
		float value;
		for(float l = lowerBound + step; keepNDigits(l, NBDIGITS) <= upperBound; l = l+step)
		{
			value = functionValue(f, l);
			if(value > maxCurrentValue)
			{
				maxCurrentValue = value;
				results.removeAllElements();
				results.add(keepNDigits(l, NBDIGITS));
			}
			else if(Double.compare(value, maxCurrentValue) == 0)
			{
				results.add(keepNDigits(l, NBDIGITS));
			}
		}
		return results;
	}

	public static float mean(Collection<Float> values)
	{
		float sum = 0;
		
		for (float value : values) 
		{
				sum = sum + value;
		}
		// An empty collection gives 0/0 here, which is NaN in float arithmetic.
		sum = sum/values.size();
		return sum;
	}

	/**
	 * Returns the sum of absolute deviations from the mean, not divided by the count.
	 */
	public static float variance(Collection<Float> values) 
	{
		float sumGap = 0;
		float gap;
		float mean = mean(values);
		for (float value : values) {
			gap = Math.abs(value - mean);
			sumGap = sumGap + gap;
		}
		return sumGap;
	}
	
	public static Collection<Float> intersection(Collection<Float> c1, Collection<Float> c2)
	{
		Vector<Float> result = new Vector<Float>();
		for (Float o1 : c1)
		{
			if(c2.contains(o1) && !result.contains(o1))
			{
				result.add(o1);
			}
		}
		return result;
	}
	
	
	/**
	 * Each pair (f1, f2) becomes its own two-element vector, in the order of c1 and then c2.
	 */
	public static Collection<Collection<Float>> allConcatenations(Collection<Float> c1, Collection<Float> c2) 
	{
		Collection<Collection<Float>> result = new Vector<Collection<Float>>();
		for (Float f1 : c1)
		{
			for (Float f2 : c2) 
			{
				Vector<Float> v = new Vector<Float>();
				v.add(f1);
				v.add(f2);
				result.add(v);
			}
		}
		return result;
	}
	
	/**
	 * Copies c1 once for each element of c2 and adds that element to the copy. When c2 is empty,
	 * c1 itself is kept, not a copy.
	 */
	public static Collection<Collection<Float>> allConcatenationsAux2(Collection<Float> c1, Collection<Float> c2) 
	{
		Collection<Collection<Float>> result = new Vector<Collection<Float>>();
		if(!c2.isEmpty())
		{
			for (Float f2 : c2) 
			{
				Vector<Float> v = new Vector<Float>(c1);
				v.add(f2);
				result.add(v);
			}
		}
		else
		{
			result.add(c1);
		}	
		return result;
	}
	
	public static Collection<Collection<Float>> allConcatenationsAux(Collection<Collection<Float>> cc, Collection<Float> c)
	{
		Collection<Collection<Float>> result =  new Vector<Collection<Float>>();
		//If the collection of concatenations to create is empty
		if(cc.isEmpty())
		{
			for (Float f : c)
			{
				Vector<Float> v = new Vector<Float>();
				v.add(f);
				result.add(v);
			}
			return result;
		}
		for (Collection<Float> c1 : cc)
		{
			Collection<Collection<Float>> v = allConcatenationsAux2(c1, c);
			result.addAll(v); 
		}
		return result;
	}
	
	/**
	 * Folds the collections into their cartesian product, one at a time. For example, {{1,2},{3}}
	 * gives [[1],[2]] first and then [[1,3],[2,3]]. An empty first collection leaves the result
	 * empty, so the next collection starts the product again.
	 */
	public static Collection<Collection<Float>> allConcatenations(Collection<Collection<Float>> cc)
	{
		Collection<Collection<Float>> result = new Vector<Collection<Float>>() ;
		for (Collection<Float> c : cc) 
		{
			result = MathLib.allConcatenationsAux(result, c);
		}
		return result;
	}
	
	/**
	 * Values below a threshold set by nbDigitsToKeep become 0, and values printed in exponent form
	 * are returned unchanged. Any other value is truncated, not rounded, in its string form:
	 * 3.14159 becomes "3.14" and then 3.14.
	 */
	public static float keepNDigits(float f, int nbDigitsToKeep)
	{
		if(nbDigitsToKeep == 2 
				&& Math.abs(f) < 0.001F) return 0;
		if(nbDigitsToKeep == 3
				&& Math.abs(f) < 0.0001F) return 0;
		if(nbDigitsToKeep > 3 
				&& Math.abs(f) < 0.0001F) return 0;
		if(Float.toString(f).contains("E"))
				return f;
		else
		{
			String s = Float.toString(f);
			int indexPoint = s.indexOf(".");
			if(indexPoint != 0)
				if(indexPoint + nbDigitsToKeep +1 < s.length())
					s = s.substring(0, indexPoint + nbDigitsToKeep + 1);
			f = Float.parseFloat(s);
			return f;
		}
	}
}
