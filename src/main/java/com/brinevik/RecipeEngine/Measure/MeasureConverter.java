/*
 * Keeps conversion factors between pairs of Measure units in one weighted directed graph that all
 * instances share. The graph is built on the first constructor call from every converter held by
 * the ClassIndexer, and each new conversion adds a forward edge, an inverse edge and two self
 * edges. Looking up a pair takes the weight of the path the graph finds, so a factor can come from
 * a chain of stored conversions. For storage the two measures are swapped for their indexes, and
 * when loaded for use they are looked up again and their edges re-added to the graph.
 */
package com.brinevik.RecipeEngine.Measure;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.GrammaticalNumber.GrammaticalNumber;
import com.brinevik.RecipeEngine.Graph.NoPathException;
import com.brinevik.RecipeEngine.Graph.WeightedDirectedGraph;
import com.brinevik.Test.Testable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class MeasureConverter
  extends Storable2
  implements Testable, Serializable
{
  /**
   * Transient, so after loading these are rebuilt from Xindex and Yindex in internalCloneForUse.
   */
  private transient Measure from;
  private transient Measure to;
  // The non-transient field names are part of the serialized form
  private Integer Xindex;
  private Integer Yindex;
  /**
   * Factor such that 1 unit of from equals c units of to.
   */
  private MeasureGraphWeight c;
  private static final long serialVersionUID = -8352202157957867988L;
  /**
   * Shared by every instance and null until the first constructor call builds it.
   */
  private static WeightedDirectedGraph graph = null;
  
  /**
   * Rebuilds the graph from every stored converter and skips any whose conversion is already
   * reachable.
   */
  private static void initialise()
  {
    graph = new WeightedDirectedGraph();
    Iterator it;
    try
    {
      it = ClassIndexer.getClassIndexer(MeasureConverter.class).retrieveAll().iterator();
    }
    catch (CodeException e)
    {
      // The graph is already assigned here, so a failed retrieval leaves it empty and later
      // constructors will not try again.
      return;
    }
    while (true == it.hasNext())
    {
      MeasureConverter source = (MeasureConverter)it.next();
      try
      {
        // Throws when a path already exists, which happens when an earlier converter has already
        // linked these measures directly or through others.
        source.storeInGraph();
      }
      catch (ConversionExistsException cee) {}
    }
  }
  
  /**
   * Leaves measures and factor null; the clone methods fill them in.
   */
  public MeasureConverter()
  {
    if (null == graph) {
      initialise();
    }
    from = null;
    to = null;
    c = null;
  }
  
  /**
   * Looks up a factor rather than defining one: a measure paired with itself gets 1, and any other
   * pair gets the graph's path weight.
   */
  public MeasureConverter(Measure from, Measure to)
    throws NoConversionException, UnrecoverableException
  {
    if (null == graph) {
      initialise();
    }
    try
    {
      this.from = from;
      this.to = to;
      if (this.from.equals(this.to)) {
        c = new MeasureGraphWeight(1.0D);
      } else {
        c = new MeasureGraphWeight((MeasureGraphWeight)graph.getPathWeight(from, to));
      }
    }
    catch (NoPathException npe)
    {
      // No chain of stored conversions links the two measures.
      Object[] errorDetails = {
        from, 
        to };
      LargoExceptionMessage message = new LargoExceptionMessage("MeasureConverterCannotConvert", errorDetails);
      throw new NoConversionException(message);
    }
  }
  
  /**
   * Defines a new conversion and stores it.
   */
  public MeasureConverter(Measure from, Measure to, double quantity1)
    throws IOException, ConversionExistsException, UnrecoverableException
  {
    if (null == graph) {
      initialise();
    }
    this.from = from;
    this.to = to;
    c = new MeasureGraphWeight(quantity1);
    // Runs before the store, so a conversion that already exists throws before anything is
    // written.
    storeInGraph();
    ClassIndexer ci = ClassIndexer.getClassIndexer(MeasureConverter.class);
    ci.store(this);
  }
  
  /**
   * The copy shares the same weight object as the source.
   */
  private MeasureConverter(MeasureConverter source)
  {
    if (null == graph) {
      initialise();
    }
    from = source.from;
    to = source.to;
    c = source.c;
  }
  
  /**
   * Refuses a pair that any path already links, and a measure paired with itself unless its factor
   * is 1. With c = 4, it adds from->to weighted 4 and to->from weighted 0.25.
   */
  private void storeInGraph()
    throws ConversionExistsException
  {
    if ((graph.isPath(from, to)) || (
      (from.equals(to)) && (c.doubleValue() != 1.0D)))
    {
      Object[] errorDetails = {
        from, 
        to };
      LargoExceptionMessage message = new LargoExceptionMessage("MeasureConverterConversionExists", errorDetails);
      throw new ConversionExistsException(message);
    }
    MeasureGraphWeight inverseWeight = new MeasureGraphWeight(1.0D / c.doubleValue());
    graph.addEdge(from, to, c);
    graph.addEdge(to, from, inverseWeight);
    // Self edges of weight 1 let path queries from a measure to itself succeed.
    graph.addEdge(from, from, new MeasureGraphWeight(1.0D));
    graph.addEdge(to, to, new MeasureGraphWeight(1.0D));
  }
  
  /**
   * With c = 4, 2 units of from give 8 units of to, and 8 units of to give 2 units of from. Any
   * other unit throws IllegalArgumentException.
   */
  public double convert(double quantity, Measure unit)
  {
    if (unit.equals(from)) {
      return quantity * c.doubleValue();
    }
    if (unit.equals(to)) {
      return quantity / c.doubleValue();
    }
    Object[] errorDetails = {
      unit, 
      from, 
      to };
    LargoExceptionMessage message = new LargoExceptionMessage("MeasureConverterWrongMeasure", errorDetails);
    throw new IllegalArgumentException(message.toString());
  }
  
  public String toString()
  {
    // The to unit takes the grammatical number of c, so a factor of 1 and a factor of 4 can give
    // different unit forms.
    return "1 " + 
      from.toString() + 
      " = " + 
      c.doubleValue() + 
      " " + 
      to.toString(new GrammaticalNumber(c.doubleValue()));
  }
  
  /**
   * Converters have no secondary indexes.
   */
  public Vector getSecondaryIndexInfo()
  {
    return new Vector();
  }
  
  /**
   * Converters cannot be queried by method name, so this always throws.
   */
  public Object getValue(String methodName)
    throws CodeException
  {
    LargoExceptionMessage message = new LargoExceptionMessage("MeasureConverterQuery");
    throw new CodeException(message);
  }
  
  /**
   * Resolves the stored indexes back to measures and throws if either is missing. It then re-adds
   * the edges and ignores a conversion that is already present.
   */
  protected Storable2 internalCloneForUse()
    throws CodeException
  {
    MeasureConverter result = new MeasureConverter(this);
    
    ClassIndexer ci = ClassIndexer.getClassIndexer(Measure.class);
    result.from = ((Measure)ci.retrieve(Xindex));
    result.to = ((Measure)ci.retrieve(Yindex));
    if ((null == result.from) || (null == result.to))
    {
      Object[] errorDetails = {
        Xindex, 
        Yindex };
      LargoExceptionMessage message = new LargoExceptionMessage("MeasureConverterBadMeasures", errorDetails);
      throw new CodeException(message);
    }
    try
    {
      result.storeInGraph();
    }
    catch (ConversionExistsException cee) {}
    return result;
  }
  
  /**
   * The measures are transient, so their indexes are copied into fields that do get serialized.
   */
  protected Storable2 internalCloneForStorage()
    throws CodeException
  {
    MeasureConverter result = new MeasureConverter(this);
    result.Xindex = from.getIndex();
    result.Yindex = to.getIndex();
    return result;
  }
  
  /**
   * Splits the arguments on commas into six slots, filling missing ones with empty strings, and
   * returns any exception as text. "add,A,B,q" keeps an existing A-to-B conversion and only
   * defines one with factor q when none is found. "convert,A,B,q,U" converts q given in U and
   * prints the result in the other measure.
   */
  public String runTest(String argString)
  {
    String storedResult = "";
    String[] args = new String[6];
    
    StringTokenizer st = new StringTokenizer(argString, ",");
    for (int q = 0; q < 6; q++) {
      if (true == st.hasMoreTokens()) {
        args[q] = st.nextToken();
      } else {
        args[q] = "";
      }
    }
    try
    {
      if (true == args[0].equalsIgnoreCase("add"))
      {
        Measure fromM = Measure.retrieveByName(args[1]);
        Measure toM = Measure.retrieveByName(args[2]);
        MeasureConverter testMC;
        try
        {
          testMC = new MeasureConverter(fromM, toM);
        }
        catch (NoConversionException nce)
        {
          Double fromQ = new Double(args[3]);
          testMC = new MeasureConverter(fromM, toM, fromQ.doubleValue());
        }
        storedResult = testMC.toString();
      }
      if (true == args[0].equalsIgnoreCase("convert"))
      {
        Measure fromM = Measure.retrieveByName(args[1]);
        Measure toM = Measure.retrieveByName(args[2]);
        MeasureConverter testMC = new MeasureConverter(fromM, toM);
        Double fromQ = new Double(args[3]);
        Measure targetM = Measure.retrieveByName(args[4]);
        Double toQ = new Double(testMC.convert(fromQ.doubleValue(), targetM));
        Measure otherM;
        if (true == targetM.equals(fromM)) {
          otherM = toM;
        } else {
          otherM = fromM;
        }
        storedResult = otherM.getQuantityString(toQ);
      }
      if (true == args[0].equalsIgnoreCase("initialise")) {
        initialise();
      }
    }
    catch (Exception e)
    {
      storedResult = e.toString();
      e.printStackTrace();
    }
    return storedResult;
  }
}
