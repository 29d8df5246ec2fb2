/*
 * Holds one double as a graph edge weight; composing two weights multiplies their values, so
 * chained weights yield the product. runTest parses a comma-separated command string and returns
 * the composed value as text, or the caught exception's text.
 */
package com.brinevik.RecipeEngine.Measure;

import com.brinevik.RecipeEngine.Graph.GraphWeight;
import com.brinevik.Test.Testable;

import java.io.Serializable;
import java.util.StringTokenizer;

public class MeasureGraphWeight
  implements GraphWeight, Testable, Serializable
{
  // The field name is part of the serialized form
  private Double D;
  private static final long serialVersionUID = -7929204760700106986L;
  
  public MeasureGraphWeight()
  {
    D = new Double(0.0D);
  }
  
  public MeasureGraphWeight(double source)
  {
    D = new Double(source);
  }
  
  public MeasureGraphWeight(Double source)
  {
    this(source.doubleValue());
  }
  
  public MeasureGraphWeight(MeasureGraphWeight source)
  {
    this(source.doubleValue());
  }
  
  public GraphWeight compose(GraphWeight gw)
  {
    // Throws ClassCastException if gw is any other GraphWeight type.
    MeasureGraphWeight mgw = (MeasureGraphWeight)gw;
    // For example 2.0 composed with 0.5 gives a new weight of 1.0; neither operand changes.
    return new MeasureGraphWeight(D.doubleValue() * mgw.D.doubleValue());
  }
  
  public String toString()
  {
    return D.toString();
  }
  
  public double doubleValue()
  {
    return D.doubleValue();
  }
  
  public String runTest(String argString)
  {
    String storedResult = "";
    String[] args = new String[4];
    
    StringTokenizer st = new StringTokenizer(argString, ",");
    // Missing tokens become empty strings, so "compose,3" leaves args[2] empty and the Double
    // parse throws, caught below.
    for (int q = 0; q < 4; q++) {
      if (true == st.hasMoreTokens()) {
        args[q] = st.nextToken();
      } else {
        args[q] = "";
      }
    }
    try
    {
      // Any other command returns an empty string.
      if (true == args[0].equalsIgnoreCase("compose"))
      {
        Double firstValue = new Double(args[1]);
        Double secondValue = new Double(args[2]);
        storedResult = ((MeasureGraphWeight)
          new MeasureGraphWeight(firstValue).compose(
          new MeasureGraphWeight(secondValue))).toString();
      }
    }
    catch (Exception e)
    {
      storedResult = e.toString();
    }
    return storedResult;
  }
}
