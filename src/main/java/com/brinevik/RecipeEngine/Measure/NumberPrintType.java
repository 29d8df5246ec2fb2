/*
 * Chooses whether quantities are written and read as decimals or as mixed fractions. In fraction
 * mode makeString splits off the whole part and matches the remainder to the fraction with the
 * smallest denominator, up to 100, that lies within 0.001 of it. When no fraction matches it falls
 * back to a rounded decimal in the default locale's format. fromString reads "W N/D", "N/D" or "W"
 * in fraction mode and locale decimals otherwise, and stringToNumber tries fraction first and then
 * decimal.
 */
package com.brinevik.RecipeEngine.Measure;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberPrintType
  implements Serializable
{
  /**
   * The constructors accept only these two values for printType.
   */
  public static final int DECIMAL = 0;
  public static final int FRACTION = 1;
  private int printType;
  private static final long serialVersionUID = -7012717519913300682L;
  
  /**
   * Defaults to fraction printing.
   */
  public NumberPrintType()
  {
    printType = FRACTION;
  }
  
  public NumberPrintType(int source)
    throws CodeException
  {
    if ((DECIMAL != source) && (FRACTION != source))
    {
      LargoExceptionMessage message = new LargoExceptionMessage("NumberPrintTypeOutOfBounds", String.valueOf(source));
      throw new CodeException(message);
    }
    printType = source;
  }
  
  public NumberPrintType(String source)
    throws CodeException
  {
    if (true == source.equalsIgnoreCase("decimal")) {
      printType = DECIMAL;
    } else if (true == source.equalsIgnoreCase("fraction")) {
      printType = FRACTION;
    } else {
      LargoExceptionMessage message = new LargoExceptionMessage("NumberPrintTypeIllegalString", source);
      throw new CodeException(message);
    }
  }
  
  public int getPrintType()
  {
    return printType;
  }
  
  public String toString()
  {
    String name;
    if (FRACTION == printType) {
      name = "Fraction";
    } else {
      name = "Decimal";
    }
    return name;
  }
  
  /**
   * Fraction mode works on the absolute value and puts the sign back in front. -2.333 gives W = 2
   * and remainder 0.333, which matches 1/3, so the result is "-2 1/3". 0.5 gives "1/2" and 3.0
   * gives "3".
   */
  public String makeString(double val, int maxPlaces)
  {
    String result = null;
    if (FRACTION == printType)
    {
      double V = val;
      int sign = 1;
      if (V < 0.0D)
      {
        V = -V;
        sign = -1;
      }
      int W = (int)Math.floor(V);
      Fraction F = matchFraction(V - W);
      if (null != F)
      {
        result = 0 > sign ? "-" : "";
        // The whole part is printed when it is non-zero or when no fraction is left, so 0.0 prints
        // as "0".
        if ((0 != W) || (0 == F.num)) {
          result = result + String.valueOf(W);
        }
        if ((0 != W) && (0 != F.num)) {
          result += " ";
        }
        if (0 != F.num) {
          result = result + 
            String.valueOf(F.num) + 
            "/" + 
            String.valueOf(F.den);
        }
      }
    }
    // Used in decimal mode and when no fraction matches. It rounds to maxPlaces by scaling, so
    // 1.23456 with 2 places gives 1.23, and it then strips a trailing ".0".
    if (null == result)
    {
      double roundValue = Math.pow(10.0D, maxPlaces);
      Double v = new Double(Math.rint(val * roundValue) / roundValue);
      NumberFormat nf = NumberFormat.getNumberInstance();
      result = nf.format(v);
      if ((0 <= result.indexOf(".0")) && 
        (result.indexOf(".0") == result.length() - 2)) {
        result = result.substring(0, result.length() - 2);
      }
    }
    return result;
  }
  
  /**
   * An empty string gives 0. In decimal mode a parse failure is logged and 0 is returned.
   */
  public double fromString(String source)
  {
    if (0 == source.length()) {
      return 0.0D;
    }
    double result = 0.0D;
    if (DECIMAL == printType)
    {
      NumberFormat nf = NumberFormat.getNumberInstance();
      try
      {
        return nf.parse(source).doubleValue();
      }
      catch (ParseException e)
      {
        LargoException.logException(e);
      }
    }
    else
    {
      Integer W = null;
      Integer T = null;
      Integer B = null;
      
      // "1 3/4" gives W = 1, T = 3 and B = 4, so the result is (1*4+3)/4 = 1.75. "-1 1/2" moves
      // the sign out of W and gives -(1*2+1)/2 = -1.5.
      int i = source.indexOf(' ');
      if (i > 0)
      {
        W = new Integer(source.substring(0, i));
        source = source.substring(i).trim();
      }
      else if (source.indexOf('/') < 0)
      {
        // A string such as "1.5" makes Integer throw NumberFormatException here, and
        // stringToNumber relies on that to fall back to decimal parsing.
        W = new Integer(source);
        source = new String("");
      }
      else
      {
        W = new Integer(0);
      }
      i = source.indexOf('/');
      if (i > 0)
      {
        T = new Integer(source.substring(0, i));
        B = new Integer(source.substring(i + 1));
      }
      else
      {
        T = new Integer(0);
        B = new Integer(1);
      }
      i = 1;
      if (W.intValue() < 0)
      {
        i = -1;
        W = new Integer(-W.intValue());
      }
      result = (i * (W.doubleValue() * B.doubleValue() + T.doubleValue())) / B.doubleValue();
    }
    return result;
  }
  
  /**
   * Fraction parsing is tried first, and decimal parsing only when it throws
   * NumberFormatException.
   */
  public static double stringToNumber(String source)
  {
    double result = 0.0D;
    
    NumberPrintType fpt = null;
    NumberPrintType dpt = null;
    try
    {
      fpt = new NumberPrintType("Fraction");
      dpt = new NumberPrintType("Decimal");
    }
    catch (CodeException e)
    {
      return 0.0D;
    }
    try
    {
      result = fpt.fromString(source);
    }
    catch (NumberFormatException e)
    {
      try
      {
        result = dpt.fromString(source);
      }
      catch (NumberFormatException nfe)
      {
        LargoException.logException(e);
      }
    }
    return result;
  }
  
  /**
   * Euclid's algorithm, which needs a non-zero b: gcd(6,8) goes 8,6 then 6,2 and returns 2.
   */
  private int gcd(int a, int b)
  {
    int ra = a % b;
    while (ra != 0)
    {
      a = b;
      b = ra;
      ra = a % b;
    }
    return b;
  }
  
  /**
   * Denominators are tried in ascending order and numerators from 0, so 0.3333 stops at 1/3 and
   * 0.0 stops at 0/1. A value with no match returns null.
   */
  private Fraction matchFraction(double fracValue)
  {
    int MAX_DENOMINATOR = 100;
    double EPSILON = 0.001D;
    
    Fraction result = null;
    for (double E = 1.0D; (E <= MAX_DENOMINATOR) && (null == result); E += 1.0D) {
      for (double N = 0.0D; (N < E) && (null == result); N += 1.0D) {
        if (Math.abs(fracValue - N / E) <= EPSILON)
        {
          result = new Fraction((int)N, (int)E);
          int factor = gcd(result.num, result.den);
          if (0 != factor)
          {
            result.num /= factor;
            result.den /= factor;
          }
        }
      }
    }
    return result;
  }
  
  private class Fraction
    implements Serializable
  {
    public int num;
    public int den;
    private static final long serialVersionUID = 2L;
    
    public Fraction(int numerator, int denominator)
    {
      num = numerator;
      den = denominator;
    }
  }
}
